package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 昵称输入：允许中文、英文字母、数字和下划线，其它字符丢弃
 */
public class NicknameInputFilter implements InputFilter {

    private static final Pattern ALLOWED = Pattern.compile("[a-zA-Z0-9_\u4E00-\u9FA5]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (ALLOWED.matcher(String.valueOf(c)).matches()) {
                sb.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? sb.toString() : null;
    }
}
