/*
 * Grid layout manager that always reports right-to-left, so cells fill from the right edge
 * whatever the locale; with 3 spans and a single item, that item sits in the rightmost column.
 */
package com.gallelia.yclc.app.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 从右向左排列的网格，使按钮靠右
 */
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
