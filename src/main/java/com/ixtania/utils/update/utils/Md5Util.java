/*
 * Computes a file's MD5 as lowercase hex by streaming it in 8 KB blocks and compares it with an
 * expected value; any null input, non-file path or read error gives false.
 */
package com.ixtania.utils.update.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件 MD5 校验
 */
public class Md5Util {

    /**
     * 文件内容的 MD5 与 md5 相同（不区分大小写）时返回 true
     */
    public static boolean checkFileMd5(String md5, File file) {
        if (md5 == null || file == null || !file.isFile()) {
            return false;
        }
        String fileMd5 = getFileMd5(file);
        // The expected value is trimmed and compared ignoring case, since the computed hex is
        // lowercase.
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5.trim());
    }

    private static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two hex digits per byte, high nibble first; the & 0xF drops sign extension, so
                // byte 0xA3 (-93) gives "a3".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
