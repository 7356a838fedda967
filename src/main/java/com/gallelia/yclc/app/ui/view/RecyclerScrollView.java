/*
 * ScrollView that takes a gesture away from its children once the finger has moved vertically
 * farther than the system touch slop, so nested scrolling children such as a RecyclerView do not
 * get that scroll. Each constructor reads the slop for its context; onInterceptTouchEvent records
 * the down position and compares each move against it.
 */
package com.gallelia.yclc.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 拦截ScrollView事件
 */
public class RecyclerScrollView extends ScrollView {
    //拖动门槛
    private int slop;
    //屏幕按下位置
    private int touch;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSlop(context);
    }

    /**
     * 首先当按下时记录手指按下的位置，然后在手指滑动时判断是否大于拖动的门槛
     * 如果大于门槛就返回真，拦截事件，这样事件就不会向下传递，所以子控件也不会响应滚动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so the starting point does not shift while the content
                // scrolls.
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int move = (int) ev.getRawY();
                // E.g. with a slop of 16 px and a down at 500, a move to 520 differs by 20 and is
                // intercepted; a move to 510 falls through to the ScrollView's own check.
                if (Math.abs(move - touch) > slop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

}
