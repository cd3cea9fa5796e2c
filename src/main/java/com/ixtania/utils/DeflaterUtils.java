/*
 * Compresses a string for transport: its UTF-8 bytes go through a Deflater at the highest level,
 * the output is drained in 1 KB chunks, and the result is returned as Base64 without line breaks.
 */
package com.ixtania.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

/**
 * 字符串压缩：Deflater 压缩后 Base64 编码
 */
public class DeflaterUtils {

    public static String zipString(String unzipString) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(unzipString.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // finish() is called before the loop, so deflate keeps producing output until finished()
        // turns true.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
