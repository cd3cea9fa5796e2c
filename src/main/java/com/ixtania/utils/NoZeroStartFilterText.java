package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 账号输入：只接受英文字母和数字，且第一位不能是 0
 */
public class NoZeroStartFilterText implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean letterOrDigit = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            boolean leadingZero = c == '0' && dstart + sb.length() == 0;
            if (letterOrDigit && !leadingZero) {
                sb.append(c);
            } else {
                changed = true;
            }
        }
        if (dstart == 0 && sb.length() == 0 && dend < dest.length() && dest.charAt(dend) == '0') {
            return dest.subSequence(dstart, dend);
        }
        return changed ? sb.toString() : null;
    }
}
