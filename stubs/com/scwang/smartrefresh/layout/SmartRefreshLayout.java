// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): pull down to refresh, pull up to load more, around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The first child from the layout is the content. A text header sits above it and a text footer
 * below it; a pull past their height (the content being at its top or bottom) starts a refresh or
 * a load-more, which keeps the header or footer shown until finishRefresh()/finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int triggerHeight;
    private final int touchSlop;
    private View content;
    private TextView header;
    private TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private boolean pullDown;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // The header and footer are plain text views, not the library's default drawn header and
        // footer.
        header = edge(Gravity.TOP);
        footer = edge(Gravity.BOTTOM);
        setOffset(0);
    }

    private TextView edge(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, gravity));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * The library animates the header into place and calls the listener afterwards; this stub
     * jumps straight to the refreshing position and calls onRefresh within this call.
     */
    public void autoRefresh() {
        if (!refreshing) refresh();
    }

    /**
     * The header and content snap back at once, where the library animates their return.
     */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            setOffset(0);
        }
    }

    public void finishLoadMore() {
        if (loading) {
            loading = false;
            setOffset(0);
        }
    }

    private void refresh() {
        refreshing = true;
        setOffset(triggerHeight);
        header.setText("正在刷新...");
        onRefreshListener.onRefresh(this);
    }

    private void loadMore() {
        loading = true;
        setOffset(-triggerHeight);
        footer.setText("正在加载...");
        onLoadMoreListener.onLoadMore(this);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        content.setTranslationY(offset);
        header.setTranslationY(offset - triggerHeight);
        footer.setTranslationY(offset + triggerHeight);
    }

    private boolean canPull(float dy) {
        if (refreshing || loading) return false;
        if (dy > touchSlop && onRefreshListener != null && !content.canScrollVertically(-1)) {
            pullDown = true;
            return true;
        }
        if (dy < -touchSlop && enableLoadMore && onLoadMoreListener != null && !content.canScrollVertically(1)) {
            pullDown = false;
            return true;
        }
        return false;
    }

    private void pull(float dy) {
        int distance = (int) (dy / 2);
        if (pullDown) {
            setOffset(Math.max(distance, 0));
            header.setText(offset >= triggerHeight ? "释放立即刷新" : "下拉刷新");
        } else {
            setOffset(Math.min(distance, 0));
            footer.setText(-offset >= triggerHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release() {
        if (pullDown && offset >= triggerHeight) refresh();
        else if (!pullDown && -offset >= triggerHeight) loadMore();
        else setOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canPull(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = canPull(ev.getY() - downY);
                if (dragging) pull(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                break;
        }
        return true;
    }
}
