/*
 * Text view that loads the fontawesome-webfont.ttf asset and sets it as its typeface, so
 * FontAwesome glyph characters render as icons. Each constructor chains to the three-argument one,
 * which applies the font.
 */
package com.gallelia.yclc.app.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 使用 FontAwesome 字体的 TextView
 */
public class ITextView extends AppCompatTextView {

    public ITextView(Context context) {
        this(context, null);
    }

    public ITextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf"));
    }

}
