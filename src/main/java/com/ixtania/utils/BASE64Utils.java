/*
 * Converts between strings and Base64 with UTF-8 bytes and Android's Base64 class, and turns
 * Base64 image text into a Bitmap. Null or empty input gives "" or null instead of an exception.
 */
package com.ixtania.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码
 */
public class BASE64Utils {

    public static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // NO_WRAP leaves out the line breaks that DEFAULT inserts every 76 characters, so the
        // output is a single line.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 非法的 Base64 文本返回空字符串
     */
    public static String decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Bytes that are not valid UTF-8 are replaced rather than rejected; only malformed
            // Base64 reaches the catch.
            return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Base64 图片（可带 "data:image/...;base64," 前缀）转 Bitmap，失败返回 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String data = base64;
        // Everything up to and including the first "base64," is dropped, e.g.
        // "data:image/png;base64,AAAA" keeps "AAAA". Text without the marker is decoded whole.
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image, so valid Base64 that
            // is not a picture also yields null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
