/*
 * Badge title whose badge text colour follows the tab's selection. The navigator calls onSelected
 * and onDeselected. Each lets the parent update the title first, then recolours the badge. Both
 * colours default to 0, which is fully transparent, so they should be set through the setters
 * before the first callback.
 */
package com.gallelia.yclc.app.utils;

import android.content.Context;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 带角标的标题，选中与未选中时角标文字分别使用 mSelectedColor、mNormalColor
 */
public class MyBadgePagerTitleView extends BadgePagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;

    public MyBadgePagerTitleView(Context context) {
        super(context);
    }

    public void setmNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    public void setmSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // A badge that is not a TextView, such as an image badge, keeps its colour.
        if (getBadgeView() instanceof TextView) {
            ((TextView) getBadgeView()).setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (getBadgeView() instanceof TextView) {
            ((TextView) getBadgeView()).setTextColor(mNormalColor);
        }
    }
}
