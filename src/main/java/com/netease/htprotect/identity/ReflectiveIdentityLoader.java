package com.netease.htprotect.identity;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectiveIdentityLoader {
    public static String loadIdentifier(Context context) {
        try {
            Class<?> clazz = Class.forName(decode(new char[]{}, ""));
            Object instance = clazz.newInstance();

            Method method = clazz.getMethod(decode(new char[]{}, ""), Context.class);
            return (String) method.invoke(instance, context);

        } catch (Exception ex) {
            return null;
        }
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decode(char[] c, String key) {
        int b = key.length();
        for (int i = 0; i < c.length; ++i) {
            if (c[i] > 255) {
                c[i] = (char) ((c[i] ^ (key.charAt(i % b) & 0xff)) & 0xffff);
            } else {
                int k = c[i];
                k = (((k << 7) | (k >> 1)) & 0xff);
                k = (((k + i) & 0xff) ^ i) & 0xff;
                k += 0xcf;
                k &= 0xff;
                k = (((k << 7) & 0xff) ^ ((k >> 1) & 0xff));
                k &= 0xff;
                k -= 0x31;
                k &= 0xff;
                k = (((k << 5) & 0xff) | ((k >> 3) & 0xff));
                k &= 0xff;
                c[i] = (char) ((k ^ (key.charAt(i % b) & 0xff)) & 0xff);
                c[i] &= 0xffff;
            }
        }
        return new String(c);
    }
}
