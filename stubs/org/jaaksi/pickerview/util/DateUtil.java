// Stand-in for jaaksi pickerview's DateUtil: day offsets, and the app's rental-day count getTimeOffset.
package org.jaaksi.pickerview.util;

import java.util.Calendar;

public class DateUtil {
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    /** Calendar days from t2's day to t1's day (1 when t1 is tomorrow relative to t2). */
    public static int getDayOffset(long t1, long t2) {
        return (int) Math.round((startOfDay(t1) - startOfDay(t2)) / (double) DAY);
    }

    /**
     * Rental days from t2 to t1, negative when t1 is earlier: whole 24 h periods, plus one more
     * when the hours left over exceed dayTime.
     */
    public static int getTimeOffset(long t1, long t2, int dayTime) {
        long diff = Math.abs(t1 - t2);
        int days = (int) (diff / DAY);
        if (diff % DAY > dayTime * HOUR) days++;
        return t1 < t2 ? -days : days;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
