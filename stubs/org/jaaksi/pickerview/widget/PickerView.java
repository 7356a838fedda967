// Stand-in for jaaksi pickerview's PickerView: a column of rows; dragging or tapping moves a row to the centre, which is the selection.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

public class PickerView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<? extends CharSequence> items = Collections.emptyList();
    private int selected;
    private float offset;
    private float downY;
    private float lastY;
    private boolean moved;
    private float normalSize;
    private float selectedSize;
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private DefaultCenterDecoration centerDecoration;
    private Runnable onSelected;

    public PickerView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(14, 18);
    }

    public void setCenterDecoration(DefaultCenterDecoration centerDecoration) {
        this.centerDecoration = centerDecoration;
        invalidate();
    }

    /** Text sizes in sp: minSize for the other rows, maxSize for the centre row. */
    public void setTextSize(int minSize, int maxSize) {
        normalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minSize, getResources().getDisplayMetrics());
        selectedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxSize, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    /** Shows items with row `selected` at the centre. */
    public void setItems(List<? extends CharSequence> items, int selected) {
        this.items = items;
        this.selected = selected;
        offset = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return selected;
    }

    /** Run when the user brings another row to the centre. */
    public void setOnSelectedListener(Runnable onSelected) {
        this.onSelected = onSelected;
    }

    private float rowHeight() {
        return selectedSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selected) * rowHeight + offset;
            if (y < -rowHeight || y > getHeight() + rowHeight) continue;
            boolean center = Math.abs(y - centerY) < rowHeight / 2;
            paint.setTextSize(center ? selectedSize : normalSize);
            paint.setColor(center ? selectedColor : normalColor);
            canvas.drawText(items.get(i).toString(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (centerDecoration != null) {
            centerDecoration.draw(canvas, getWidth(), centerY - rowHeight / 2, centerY + rowHeight / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        float rowHeight = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.abs(y - downY) > touchSlop;
                offset = Math.max((selected - items.size() + 1) * rowHeight, Math.min(selected * rowHeight, offset + y - lastY));
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // On release, the selection changes at once and the offset resets to zero. After a
                // drag, the new row is the one nearest the drag; after a tap, it is the tapped
                // row. This stub has no fling and no eased settle, while the library's PickerView
                // scrolls on with momentum before it stops on a row.
                int target = moved ? selected - Math.round(offset / rowHeight)
                        : selected + Math.round((y - getHeight() / 2f) / rowHeight);
                target = Math.max(0, Math.min(items.size() - 1, target));
                offset = 0;
                if (target != selected) {
                    selected = target;
                    if (onSelected != null) onSelected.run();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
