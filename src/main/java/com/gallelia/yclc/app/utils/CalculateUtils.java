/*
 * Rounds through BigDecimal.valueOf, so the decimal string form of v is what gets rounded; for
 * example round(2.675, 2) gives 2.68, where rounding the raw binary value would give 2.67.
 */
package com.gallelia.yclc.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确计算工具类（结果为数值）
 */
public class CalculateUtils {

    /**
     * 四舍五入，保留 scale 位小数
     */
    public static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
