/*
 * Money helpers that use BigDecimal.valueOf on each operand so the doubles' decimal forms are
 * used.
 */
package com.gallelia.yclc.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算工具类
 */
public class ECCalculateUtils {

    /**
     * 除法，四舍五入保留两位小数
     */
    public static double div(double v1, double v2) {
        // The quotient is rounded to two places inside BigDecimal, so div(10, 3) gives 3.33 and
        // div(2, 3) gives 0.67. A v2 of 0 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 比较大小：v1 大于 v2 返回 1，相等返回 0，小于返回 -1
     */
    public static int compareTo(double v1, double v2) {
        // The BigDecimal comparison gives exactly -1, 0 or 1.
        return BigDecimal.valueOf(v1).compareTo(BigDecimal.valueOf(v2));
    }

    /**
     * 金额四舍五入保留两位小数
     */
    public static double formatMoney(double v) {
        // Same two-place HALF_UP rounding as CalculateUtils.round, still returned as a double.
        return CalculateUtils.round(v, 2);
    }
}
