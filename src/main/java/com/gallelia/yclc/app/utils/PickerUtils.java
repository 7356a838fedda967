/*
 * Shows up to three linked NumberPicker columns side by side in an AlertDialog. Column two lists
 * options2 at column one's choice, and column three lists options3 at the first two choices. One
 * shared listener refills the dependent columns whenever an earlier one changes. The confirm
 * button reports the three indices, using 0 for any missing column, together with the layout.
 */
package com.gallelia.yclc.app.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * 条件选择器（最多三列联动）
 */
public class PickerUtils {

    /**
     * options1 indexes options1, options2 indexes the sub-list at options1, and options3 the
     * sub-list at both.
     */
    public interface PickerListener {
        void onSelect(int options1, int options2, int options3, View v);
    }

    /**
     * options2、options3 按上一列的选中项取子列表，为 null 时不显示该列
     */
    public static void showAreaPicker(Context context, ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
                                      ArrayList<ArrayList<ArrayList<String>>> options3, int select1, int select2, int select3,
                                      PickerListener listener) {
        LinearLayout layout = new LinearLayout(context);
        NumberPicker p1 = addColumn(layout, options1, select1);
        // The starting selections must be valid indices: select1 into options1, select2 into
        // options2.get(select1), and select3 into the matching third list.
        NumberPicker p2 = options2 == null ? null : addColumn(layout, options2.get(select1), select2);
        NumberPicker p3 = options3 == null ? null : addColumn(layout, options3.get(select1).get(select2), select3);
        // A change in column one refills column two, and any change refills column three from the
        // current first two values. setMaxValue pulls a now-too-high value down; for example a
        // column at 4 given a 3-item list moves to 2.
        NumberPicker.OnValueChangeListener relink = (picker, oldVal, newVal) -> {
            if (p2 != null && picker == p1) {
                setValues(p2, options2.get(newVal));
            }
            if (p3 != null) {
                setValues(p3, options3.get(p1.getValue()).get(p2.getValue()));
            }
        };
        // Column three gets no listener because no other column depends on it.
        p1.setOnValueChangedListener(relink);
        if (p2 != null) {
            p2.setOnValueChangedListener(relink);
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onSelect(p1.getValue(),
                        p2 == null ? 0 : p2.getValue(), p3 == null ? 0 : p3.getValue(), layout))
                .show();
    }

    private static NumberPicker addColumn(LinearLayout layout, ArrayList<String> values, int select) {
        NumberPicker picker = new NumberPicker(layout.getContext());
        // Blocks focus on the picker's inner text field, so values are chosen by scrolling rather
        // than typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setValues(picker, values);
        picker.setValue(select);
        // Zero width with weight 1 gives every column an equal share of the width.
        layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setValues(NumberPicker picker, ArrayList<String> values) {
        // The old labels are cleared first, since a new range longer than them would index past
        // their end.
        picker.setDisplayedValues(null);
        // The minimum stays at the default 0, so the indices run from 0 to size minus one.
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
    }
}
