/*
 * Divides two doubles as exact decimals, rounding half up to two places.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import java.math.BigDecimal;

/**
 * 金额、距离的精确运算（分转元、米转千米）
 */
public class BigDecimalUtil {
    /**
     * 除法结果保留的小数位数
     */
    private static final int DEF_DIV_SCALE = 2;

    /**
     * v1 / v2，保留两位小数，四舍五入
     */
    public static BigDecimal divide(double v1, double v2) {
        // Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1. For example,
        // divide(1234, 100) gives 12.34 and divide(1, 3) gives 0.33; a zero v2 throws
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP);
    }
}
