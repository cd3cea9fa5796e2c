/*
 * Reads colors, integers and drawables by resource id from SkinManager's current Resources, each
 * through the shared resources() guard.
 */
package com.ixtania.utils.skinlibrary.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ixtania.utils.skinlibrary.loader.SkinManager;

/**
 * 从当前皮肤取资源
 */
public class SkinResourcesUtils {

    public static int getColor(int resId) {
        return resources().getColor(resId, null);
    }

    public static int getInteger(int resId) {
        return resources().getInteger(resId);
    }

    public static Drawable getDrawable(int resId) {
        return resources().getDrawable(resId, null);
    }

    /**
     * Fails fast with a clear message when SkinManager.init has not run, instead of a
     * NullPointerException at the call site.
     */
    private static Resources resources() {
        Resources resources = SkinManager.getInstance().getResources();
        if (resources == null) {
            throw new IllegalStateException("SkinManager.init has not been called");
        }
        return resources;
    }
}
