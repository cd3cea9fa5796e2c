package com.ixtania.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与高度
 */
public class StatusBarUtil {

    /** setColor 默认叠加的黑色透明度（0~255） */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * 状态栏高度（px），取系统的 status_bar_height
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏设为 color，叠加默认透明度的黑色
     */
    public static void setColor(Activity activity, int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * 可侧滑返回的页面设置状态栏颜色：color 叠加 statusBarAlpha 的黑色
     */
    public static void setColorForSwipeBack(Activity activity, int color, int statusBarAlpha) {
        setColor(activity, color, statusBarAlpha);
    }

    private static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * color 按 alpha（0 不变，255 全黑）压暗
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
