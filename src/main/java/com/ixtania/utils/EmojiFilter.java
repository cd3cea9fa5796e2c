/*
 * Input filter that strips emoji-like code points from typed or pasted text. It walks the source
 * by code point and creates a builder only at the first match, so text with no matches is accepted
 * unchanged by returning null.
 */
package com.ixtania.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号（代理对、杂项符号、变体选择符等）
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        int i = start;
        while (i < end) {
            // Reading whole code points keeps surrogate pairs together; len is 2 for them, so i
            // never lands between the two halves.
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.appendCodePoint(cp);
            }
            i += len;
        }
        // null 表示原样接受
        return sb == null ? null : sb.toString();
    }

    static boolean isEmoji(int cp) {
        // Every supplementary code point counts, which covers most emoji but also any other
        // character outside the Basic Multilingual Plane.
        return Character.isSupplementaryCodePoint(cp)
                || (cp >= 0x2600 && cp <= 0x27BF)   // 杂项符号、装饰符号
                || (cp >= 0x2300 && cp <= 0x23FF)   // 杂项技术符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // 箭头、星形等
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // 变体选择符
                || cp == 0x200D || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }
}
