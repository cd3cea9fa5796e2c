/*
 * Filters each inserted chunk character by character against a single-character pattern. It
 * returns null to accept the chunk unchanged, or only the kept characters when any were dropped.
 */
package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 名称输入：只保留中文、英文字母和数字，其它字符（空格、符号、表情）丢弃
 */
public class NameInputFilter implements InputFilter {

    private static final Pattern ALLOWED = Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            // Characters are checked one char at a time, so each of an emoji's two surrogate chars
            // is rejected.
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
