package com.ixtania.utils;

/**
 * 字符串判空与转码
 */
public class StringUtils {

    /**
     * 非 null 且去掉空白后不为空
     */
    public static boolean isNotBlank(CharSequence str) {
        return !isNullOrBlank(str);
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isNullOrBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 把中文等非 ASCII 字符转成 \\uXXXX 形式，ASCII 字符原样保留（用于 HTTP 头这类只收 ASCII 的地方）
     */
    public static String chinaToUnicode(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
