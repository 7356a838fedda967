// Stand-in for IndexLib (com.mcxtzhang.indexlib): the side bar of index letters that indexes, sorts and jumps the list.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {
    private static final String OTHER = "#";

    private List<String> indexes = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHER);
    private List<? extends BaseIndexPinyinBean> mSourceDatas = Collections.emptyList();
    private TextView mPressedShowTextView;
    private boolean needRealIndex;
    private LinearLayoutManager mLayoutManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /** Shows the touched letter while the bar is touched. */
    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** With true, the bar lists only the letters that occur in the data. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    /** Scrolled to the first entry of the touched letter. */
    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Gives each entry the pinyin of its target text and, as its tag, that pinyin's first letter
     * ('#' when it is not A-Z), then sorts the list itself by tag ('#' last) and pinyin.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        mSourceDatas = datas;
        // The platform's transliteration exists from API 29; before that, only Latin text gets a letter.
        Transliterator toLatin = Build.VERSION.SDK_INT >= 29 ? Transliterator.getInstance("Han-Latin; Latin-ASCII") : null;
        for (BaseIndexPinyinBean bean : datas) {
            String target = bean.getTarget();
            // Below API 29 this stub leaves Chinese text as it is, so such entries get the '#' tag
            // and sort last; IndexLib converts Chinese characters to pinyin on every API level.
            String pinyin = (toLatin != null ? toLatin.transliterate(target) : target).toUpperCase(Locale.ROOT);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexPinyin(pinyin);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER);
        }
        sort(datas);
        if (needRealIndex) {
            List<String> real = new ArrayList<>();
            for (BaseIndexPinyinBean bean : datas) {
                if (!real.contains(bean.getBaseIndexTag())) {
                    real.add(bean.getBaseIndexTag());
                }
            }
            indexes = real;
        }
        return this;
    }

    private static <T extends BaseIndexPinyinBean> void sort(List<T> datas) {
        Collections.sort(datas, (a, b) -> {
            String tagA = a.getBaseIndexTag();
            String tagB = b.getBaseIndexTag();
            if (tagA.equals(tagB)) {
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
            if (OTHER.equals(tagA)) {
                return 1;
            }
            if (OTHER.equals(tagB)) {
                return -1;
            }
            return tagA.compareTo(tagB);
        });
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float baseline = getPaddingTop() + cell * i + cell / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (indexes.isEmpty()) {
                    break;
                }
                int i = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                String letter = indexes.get(Math.max(0, Math.min(indexes.size() - 1, i)));
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(letter);
                }
                for (int position = 0; position < mSourceDatas.size(); position++) {
                    if (letter.equals(mSourceDatas.get(position).getBaseIndexTag())) {
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                break;
        }
        return true;
    }
}
