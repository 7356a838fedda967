// Stand-in for StyledDialog (com.hss01248.dialog): a built dialog, waiting to be shown.
package com.hss01248.dialog.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

/**
 * This stub builds the whole dialog in its constructor and offers only show(), unlike the
 * library's ConfigBean, which also has setters for things such as button colours and
 * cancelability.
 */
public class ConfigBean {
    private final Dialog dialog;

    public ConfigBean(Context context, List<? extends CharSequence> items, CharSequence bottomTxt,
                      MyItemDialogListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final CharSequence text = items.get(i);
            row(sheet, text, Color.BLACK).setOnClickListener(v -> listener.onItemClick(text, position));
        }
        row(sheet, bottomTxt, Color.GRAY).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(LinearLayout sheet, CharSequence text, int color) {
        TextView row = new TextView(sheet.getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                sheet.getResources().getDisplayMetrics());
        sheet.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
