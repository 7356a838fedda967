// Stand-in for jaaksi pickerview's DefaultCenterDecoration: the two lines around a picker's centre row.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws two full-width lines at the top and bottom of the centre band, light grey and 1 dp thick
 * by default.
 */
public class DefaultCenterDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultCenterDecoration(Context context) {
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public DefaultCenterDecoration setLineColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Line thickness in px. */
    public void setLineWidth(float width) {
        paint.setStrokeWidth(width);
    }

    void draw(Canvas canvas, float width, float top, float bottom) {
        canvas.drawLine(0, top, width, top, paint);
        canvas.drawLine(0, bottom, width, bottom, paint);
    }
}
