/*
 * Wraps each double with BigDecimal.valueOf, which uses the double's shortest decimal string. For
 * example, 0.1 + 0.2 is computed as exact decimals and returns 0.3 instead of 0.30000000000000004.
 */
package com.ixtania.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 以 BigDecimal 计算 double 的加乘除，避免二进制浮点误差
 */
public class ArithUtil {

    /** 除法默认保留的小数位 */
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除数为 0 时返回 0
     */
    public static double div(double v1, double v2) {
        if (v2 == 0) {
            return 0;
        }
        // The quotient is rounded half-up to 10 places before converting back, e.g. 1 / 3 →
        // 0.3333333333.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
