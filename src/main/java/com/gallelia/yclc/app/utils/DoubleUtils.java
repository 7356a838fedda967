/*
 * add, sub and mul send each double through BigDecimal.valueOf, so its shortest decimal form is
 * used; for example add(0.1, 0.2) gives 0.3, not 0.30000000000000004. round returns text padded to
 * the scale for display.
 */
package com.gallelia.yclc.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算工具类，round 返回显示用的文本
 */
public class DoubleUtils {

    /**
     * 加法
     */
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 减法
     */
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 乘法
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 四舍五入保留两位小数，如 12.5 得 "12.50"
     */
    public static String round(double v) {
        return round(v, 2);
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static String round(double v, int scale) {
        // toPlainString keeps trailing zeros and never uses exponent form; for example 2.345 gives
        // "2.35", and 0.000001 gives "0.00".
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
