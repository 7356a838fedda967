/*
 * Holds the toolbar settings that CustomToolbar.init reads through the getters. Instances are
 * normally made with the nested Builder: its chained setters return the builder, and build copies
 * every builder field into a new ToolbarOptions. The no-argument constructor gives the same
 * defaults as an untouched Builder. Int fields use 0 for unset, and init decides how empty strings
 * and null listeners are handled.
 */
package com.gallelia.yclc.app.toolbar;

import android.view.View;

public class ToolbarOptions {

    private String titleText = "";
    /**
     * A color int, not a resource id; 0 leaves the layout's color.
     */
    private int titleTextColor = 0;
    /**
     * Drawable resource ids, here and in titleImage and leftImage; 0 means no image is applied.
     */
    private int rightImage = 0;
    private int titleImage = 0;
    private String rightText = "";
    private View.OnClickListener rightClick = null;
    /**
     * Defaults to true, so the back button shows unless it is turned off.
     */
    private boolean displayBack = true;
    private int leftImage = 0;
    private boolean transparent = false;
    /**
     * When null, init installs its own handler that calls onBackPressed and then finish.
     */
    private View.OnClickListener leftClick = null;
    private View.OnClickListener titleClick = null;

    /**
     * init applies this before transparent, so a transparent toolbar overrides it.
     */
    private int backgroundRes = 0;

    public ToolbarOptions(){}

    public ToolbarOptions(Builder builder){
        this.titleText = builder.titleText;
        this.rightImage = builder.rightImage;
        this.rightText = builder.rightText;
        this.rightClick = builder.rightClick;
        this.leftClick = builder.leftClick;
        this.titleClick = builder.titleClick;
        this.displayBack = builder.displayBack;
        this.leftImage = builder.leftImage;
        this.transparent = builder.transparent;
        this.backgroundRes = builder.backgroundRes;
        this.titleTextColor = builder.titleTextColor;
        this.titleImage = builder.titleImage;
    }



    /**
     * The builder fields start with the outer class's defaults, so skipping a setter keeps that
     * default.
     */
    public static class Builder{

        private String titleText = "";
        private int rightImage = 0;
        private String rightText = "";
        private View.OnClickListener rightClick = null;
        private boolean displayBack = true;
        private int leftImage = 0;
        private int titleImage = 0;
        private boolean transparent = false;
        private View.OnClickListener leftClick = null;
        private View.OnClickListener titleClick = null;
        private int backgroundRes = 0;
        private int titleTextColor = 0;


        public Builder titleText(String val){
            this.titleText = val;
            return this;
        }
        /**
         * rightMenuImage and leftMenuImage fill rightImage and leftImage, whose getters use the
         * shorter names.
         */
        public Builder rightMenuImage(int val){
            this.rightImage = val;
            return this;
        }
        public Builder titleImage(int val){
            this.titleImage = val;
            return this;
        }
        public Builder leftMenuImage(int val){
            this.leftImage = val;
            return this;
        }
        public Builder rightMenuText(String val){
            this.rightText = val;
            return this;
        }
        /**
         * Null is allowed and leaves tvRight without a click handler after init.
         */
        public Builder rightMenuOnClick(View.OnClickListener val){
            this.rightClick = val;
            return this;
        }
        public Builder titleMenuOnClick(View.OnClickListener val) {
            this.titleClick = val;
            return this;
        }
        public Builder displayBack(boolean val){
            this.displayBack = val;
            return this;
        }
        public Builder transparent(boolean val){
            this.transparent = val;
            return this;
        }
        public Builder leftMenuOnClick(View.OnClickListener val){
            this.leftClick = val;
            return this;
        }
        public Builder backgroundRes(int backgroundRes) {
            return this;
        }
        /**
         * init passes this value straight to setTextColor, so it must be a color int.
         */
        public Builder titleTextColor(int val) {
            this.titleTextColor = val;
            return this;
        }


        /**
         * Each call returns a new instance, so one builder can produce several options objects.
         */
        public ToolbarOptions build(){
            return new ToolbarOptions(this);
        }


    }


    public String getTitleText() {
        return titleText;
    }

    public int getRightImage() {
        return rightImage;
    }

    public String getRightText() {
        return rightText;
    }

    public int getTitleImage() {
        return titleImage;
    }

    public View.OnClickListener getRightClick() {
        return rightClick;
    }

    public View.OnClickListener getTitleClick() {
        return titleClick;
    }

    public boolean isDisplayBack() {
        return displayBack;
    }

    public int getLeftImage() {
        return leftImage;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public View.OnClickListener getLeftClick() {
        return leftClick;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

}
