/*
 * Builds a lookup from each drawable resource name to its id by reflecting over R.drawable, so an
 * image name sent by the server can be mapped to a packaged image.
 */
package com.ixtania.utils;

import com.ixtania.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页平台（PJ）图片：接口返回的图片名 -> 本地打包的 drawable 资源 id
 */
public class HomePJImageUtils {

    public static final Map<String, Integer> ICON = new HashMap<>();

    /**
     * 按 R.drawable 的字段名建立映射，只建一次
     */
    public static synchronized void init() {
        // A non-empty map means init already ran, so later calls return at once.
        if (!ICON.isEmpty()) {
            return;
        }
        for (Field field : R.drawable.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    ICON.put(field.getName(), field.getInt(null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
