/*
 * Shared Gson conversions plus a reader for text assets. Every JSON call goes through one Gson
 * instance. toJson falls back to String.valueOf when serialization throws, while the fromJson
 * variants let Gson's exceptions propagate.
 */
package com.ixtania.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * 基于 Gson 的 JSON 转换，以及读取 assets 下的文本文件
 */
public class JSONUtils {

    /**
     * Gson is thread-safe, so one instance is shared by all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            // 含 Context 等无法转换的对象（如弹窗数据，只用于日志）时，退回 toString
            return String.valueOf(object);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * 读取 assets 下 fileName 的全部内容（UTF-8），读不到时返回空串
     */
    public static String getStringByAss(String fileName, Context context) {
        if (context == null || fileName == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (InputStream in = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            // readLine strips line breaks and none are added back, so a multi-line file comes back
            // joined into one line.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            LogUtils.e(e);
            // Any failure, such as a missing asset, is logged and yields an empty string rather
            // than partial content.
            return "";
        }
        return sb.toString();
    }
}
