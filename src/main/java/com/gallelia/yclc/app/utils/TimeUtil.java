/*
 * Pads one-digit values to two characters for time display.
 */
package com.gallelia.yclc.app.utils;

/**
 * 时间显示工具类
 */
public class TimeUtil {

    /**
     * 个位数补零，如 7 得 "07"
     */
    public static String SingleDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
