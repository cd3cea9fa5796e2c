/*
 * Encrypts and decrypts strings with AES-CBC, a fresh random 16-byte IV per encryption, and Base64
 * text without line breaks. Both directions rebuild the key through key() on every call and catch
 * every exception, logging it and returning an empty string, so an empty result stands for both
 * failure and an empty plaintext.
 */
package com.ixtania.utils.wustrive;

import android.text.TextUtils;
import android.util.Base64;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.PrivateStringData;
import com.ixtania.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（请求的 data 字段、内置域名文件 json/d.json）。
 * <p>
 * 算法 AES/CBC/PKCS5Padding。密钥来自 PrivateStringData.getK：UTF-8 字节长度为 16/24/32 时
 * 直接使用，否则取其 SHA-256 的前 16 字节。密文格式为 Base64(16 字节随机 IV + 密文)。
 */
public class AESCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * @param urlSafe true 时输出 URL 安全的 Base64（- 和 _），否则标准 Base64；都不换行
     * @return 密文，失败返回空字符串
     */
    public static String getEncrypt(String content, boolean urlSafe) {
        if (content == null) {
            return "";
        }
        try {
            // Output layout is 16 IV bytes then the ciphertext: a 5-byte UTF-8 input pads to one
            // 16-byte block, giving 32 bytes and 44 Base64 characters.
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, flags(urlSafe));
        } catch (Exception e) {
            LogUtils.e("AESCipher encrypt failed: " + e);
            return "";
        }
    }

    /**
     * @param urlSafe 密文是否为 URL 安全的 Base64
     * @return 明文，失败返回空字符串
     */
    public static String getDecrypt(String content, boolean urlSafe) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(content.trim(), flags(urlSafe));
            // Anything not longer than the IV has no ciphertext block to decrypt, so it returns
            // empty without touching the cipher.
            if (data.length <= IV_LENGTH) {
                return "";
            }
            byte[] iv = Arrays.copyOfRange(data, 0, IV_LENGTH);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(iv));
            // Decrypts straight from the offset after the IV, so the ciphertext is never copied
            // out separately.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("AESCipher decrypt failed: " + e);
            return "";
        }
    }

    private static int flags(boolean urlSafe) {
        // Both modes use NO_WRAP; URL_SAFE swaps + and / for - and _, and decoding must use the
        // same flag the text was encoded with.
        return urlSafe ? (Base64.URL_SAFE | Base64.NO_WRAP) : Base64.NO_WRAP;
    }

    private static SecretKeySpec key() throws Exception {
        String k = PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
        if (TextUtils.isEmpty(k)) {
            throw new IllegalStateException("AES key unavailable");
        }
        byte[] raw = k.getBytes(StandardCharsets.UTF_8);
        // Bytes, not characters, decide: 16, 24 or 32 UTF-8 bytes are used as is; any other
        // length, including 16 characters that take more than 16 bytes, becomes the first 16 bytes
        // of its SHA-256 digest.
        if (raw.length != 16 && raw.length != 24 && raw.length != 32) {
            raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(raw), 16);
        }
        return new SecretKeySpec(raw, "AES");
    }
}
