/*
 * Holds a menu item's name, introduction and selected state, none of which has a setter.
 */
package com.gallelia.yclc.app.model;

/**
 * 菜单项：名称、介绍、是否选中
 */
public class MenuModel {
    private String name;
    private String introduce;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public boolean isSelect() {
        return select;
    }
}
