package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入：只接受数字，且第一位不能是 0
 */
public class NoZeroStartFilterNumber implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int position = dstart + sb.length();
            boolean leadingZero = c == '0' && position == 0;
            if (c >= '0' && c <= '9' && !leadingZero) {
                sb.append(c);
            } else {
                changed = true;
            }
        }
        // 删掉首位后剩下的内容会以 0 开头时，拒绝这次删除
        if (sb.length() == 0 && dstart == 0 && dend < dest.length() && dest.charAt(dend) == '0') {
            return dest.subSequence(dstart, dend);
        }
        return changed ? sb.toString() : null;
    }
}
