/*
 * Checks the text an EditText would hold after an edit against the [min, max] range, then either
 * accepts the edit by returning null or drops the typed characters by returning "".
 */
package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数值范围输入：替换后的完整文本必须是 [min, max] 内的数，或继续输入后仍可能落入该范围，否则拒绝这次输入
 */
public class MinMaxInputFilter implements InputFilter {

    private final double min;
    private final double max;

    public MinMaxInputFilter(double min, double max) {
        // The bounds are ordered here, so passing (100, 1) behaves the same as (1, 100).
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the full text as it would read after the edit: the kept prefix, then the inserted
        // chunk, then the kept suffix.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 删光或只输入了小数点时先放行
        if (result.isEmpty() || ".".equals(result)) {
            return null;
        }
        // 允许负数范围时先放行只输入了负号的情况
        if (min < 0 && ("-".equals(result) || "-.".equals(result))) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
            // 尚未输完：继续输入只会让绝对值变大，仍可能落入范围
            if (result.startsWith("-") ? value > max : value < min) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
