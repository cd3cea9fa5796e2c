/*
 * Limits input to Latin letters, CJK ideographs and the middle dot by rejecting any other inserted
 * text.
 */
package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class RealNameInputFilter implements InputFilter {
    static String dot = "\u00b7";
    Pattern filterPattern = null;

    public RealNameInputFilter() {
        // 限制只能输入中文、英文
        filterPattern = Pattern.compile("[a-zA-Z\u4E00-\u9FA5]+");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Null keeps the edit and "" drops it; the whole source is tested at once, so a paste that
        // mixes letters and the dot, such as "Li·Na", is dropped.
        if (filterPattern.matcher(source.toString()).matches() || source.toString().equals(dot)) {
            return null;
        } else {
            return "";
        }
    }
}
