// Stand-in for jaaksi pickerview's TimePicker: a bottom dialog with a day column and a time column over a range.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The range [start, end] is cut into time slots: the minutes of each day from the daily window
 * (whole day unless setStarAndEnd), every timeMinuteOffset minutes, that fall inside the range
 * (the end itself only with setContainsEndDate(true)). The day column lists the days that have
 * slots, the time column the slots of the day shown. The columns are made for type 96
 * (TYPE_MIXED_DATE | TYPE_MIXED_TIME), the only type the app asks for. Confirm hands the slot
 * at the centre to the listener.
 */
public class TimePicker extends BasePicker {
    public static final int TYPE_MIXED_DATE = 0x20;
    public static final int TYPE_MIXED_TIME = 0x40;
    private static final long MINUTE = 60000L;

    private final Dialog dialog;
    private final TextView titleView;
    private final PickerView dateView;
    private final PickerView timeView;
    private final Formatter formatter;
    private final List<Long> days = new ArrayList<>();
    private final List<List<Long>> times = new ArrayList<>();
    private final List<CharSequence> dayLabels = new ArrayList<>();
    private int shownDay;

    private TimePicker(Builder builder) {
        formatter = builder.formatter;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(builder.start);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        while (calendar.getTimeInMillis() <= builder.end) {
            long midnight = calendar.getTimeInMillis();
            List<Long> slots = new ArrayList<>();
            for (int m = builder.startMinute; m <= builder.endMinute; m += builder.timeMinuteOffset) {
                long time = midnight + m * MINUTE;
                if (time >= builder.start && (time < builder.end || builder.containsEndDate && time == builder.end)) {
                    slots.add(time);
                }
            }
            if (!slots.isEmpty()) {
                dayLabels.add(formatter.format(this, TYPE_MIXED_DATE, days.size(), midnight));
                days.add(midnight);
                times.add(slots);
            }
            calendar.add(Calendar.DATE, 1);
        }

        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", density);
        titleView = barText(context, "", density);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = barText(context, "确定", density);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout columns = new LinearLayout(context);
        dateView = column(builder, columns);
        timeView = column(builder, columns);
        root.addView(columns);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onTimeSelect(this, new Date(times.get(shownDay).get(timeView.getSelectedPosition())));
        });
        dateView.setOnSelectedListener(() -> {
            long timeOfDay = times.get(shownDay).get(timeView.getSelectedPosition()) - days.get(shownDay);
            int day = dateView.getSelectedPosition();
            showDay(day, days.get(day) + timeOfDay);
        });
        dateView.setItems(dayLabels, 0);
        showDay(0, 0);
    }

    private static TextView barText(Context context, String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.DKGRAY);
        int pad = (int) (15 * density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static PickerView column(Builder builder, LinearLayout parent) {
        PickerView view = new PickerView(builder.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (builder.interceptor != null) builder.interceptor.intercept(view, params);
        parent.addView(view, params);
        return view;
    }

    /** Shows the slots of the given day, centred on the first one at or after millis (else the last). */
    private void showDay(int day, long millis) {
        shownDay = day;
        List<Long> slots = times.get(day);
        int selected = 0;
        while (selected < slots.size() - 1 && slots.get(selected) < millis) selected++;
        List<CharSequence> labels = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) labels.add(formatter.format(this, TYPE_MIXED_TIME, i, slots.get(i)));
        timeView.setItems(labels, selected);
    }

    /** Centres both columns on the slot at or after millis (the first or last slot when outside the range). */
    public void setSelectedDate(long millis) {
        int day = 0;
        while (day < days.size() - 1 && days.get(day + 1) <= millis) day++;
        dateView.setItems(dayLabels, day);
        showDay(day, millis);
    }

    /** The first slot of the day at row position of the day column. */
    public Date getPositionDate(int position) {
        return new Date(times.get(position).get(0));
    }

    public void show() {
        dialog.show();
    }

    public Dialog getPickerDialog() {
        return dialog;
    }

    public ITopBar getTopBar() {
        return () -> titleView;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {
        /** value: the day's midnight for TYPE_MIXED_DATE, the slot's time for TYPE_MIXED_TIME (millis). */
        CharSequence format(TimePicker picker, int type, int position, long value);
    }

    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long value) {
            return new SimpleDateFormat(type == TYPE_MIXED_DATE ? "yyyy-MM-dd" : "HH:mm", Locale.getDefault()).format(value);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Interceptor interceptor;
        private boolean containsEndDate = true;
        private int timeMinuteOffset = 1;
        private int startMinute = 0;
        private int endMinute = 24 * 60 - 1;
        private long start;
        private long end;
        private Formatter formatter = new DefaultFormatter();

        /** type: the columns; the app passes 96, a day column and a time column. */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        /** Minutes between two time slots. */
        public Builder setTimeMinuteOffset(int timeMinuteOffset) {
            this.timeMinuteOffset = timeMinuteOffset;
            return this;
        }

        /** The daily window, in minutes after midnight, both ends included (540, 1260 = 09:00 to 21:00). */
        public Builder setStarAndEnd(int startMinute, int endMinute) {
            this.startMinute = startMinute;
            this.endMinute = endMinute;
            return this;
        }

        public Builder setRangDate(long start, long end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
