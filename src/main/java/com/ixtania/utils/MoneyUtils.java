/*
 * Turns amounts and odds, given as strings or doubles, into BigDecimal and formats them with two
 * decimals, truncated toward zero. From 10000 upward the 万 unit is used, and unparsable input
 * formats as 0.
 */
package com.ixtania.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额与赔率的显示格式
 */
public class MoneyUtils {

    private static final BigDecimal WAN = new BigDecimal(10000);

    /**
     * 金额保留两位小数，多余位直接舍去（不进位，显示的余额不会多于实际），如 12.349 → "12.34"。
     * 空或非数字按 0 处理
     */
    public static String rahToStrNo(String money) {
        return rahToStrNo(toBigDecimal(money));
    }

    public static String rahToStrNo(double money) {
        return rahToStrNo(toBigDecimal(money));
    }

    private static String rahToStrNo(BigDecimal money) {
        return money.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 金额两位小数；一万及以上以“万”为单位，如 12345.6 → "1.23万"
     */
    public static String wanMoneyToString2(String money) {
        return wanToString2(toBigDecimal(money));
    }

    public static String wanMoneyToString2(double money) {
        return wanToString2(toBigDecimal(money));
    }

    /**
     * 赔率两位小数；一万及以上以“万”为单位（串关总赔率可能很大）
     */
    public static String wanOddsToString2(String odds) {
        return wanToString2(toBigDecimal(odds));
    }

    public static String wanOddsToString2(double odds) {
        return wanToString2(toBigDecimal(odds));
    }

    private static String wanToString2(BigDecimal value) {
        // The test uses the absolute value, so negatives get the unit too: -25000 becomes -2.5 and
        // then "-2.50万". RoundingMode.DOWN truncates toward zero for both signs.
        if (value.abs().compareTo(WAN) >= 0) {
            return value.divide(WAN, 2, RoundingMode.DOWN).toPlainString() + "万";
        }
        return value.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    private static BigDecimal toBigDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal toBigDecimal(double value) {
        // NaN and infinities have no BigDecimal form and would throw, so they format as 0.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return BigDecimal.ZERO;
        }
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its long
        // binary expansion before the two-decimal cut.
        return BigDecimal.valueOf(value);
    }
}
