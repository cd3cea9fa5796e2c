package com.ixtania.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtania.IxtaNiaApplicationLike;

/**
 * 资源、屏幕尺寸、dp/px 换算以及 View 的边距
 */
public class UIUtils {

    private static Context getContext() {
        return IxtaNiaApplicationLike.getContext();
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return IxtaNiaApplicationLike.getMyString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 文字之间的分隔空格
     */
    public static String getSpace() {
        return " ";
    }

    public static int dip2px(float dp) {
        return dip2px(getContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return dip2px(context.getResources().getDisplayMetrics().density, dp);
    }

    /**
     * 按给定的屏幕密度 scale 换算
     */
    public static int dip2px(float scale, float dp) {
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dip(float px) {
        float density = getResource().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWidth(getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 应用可用的屏幕高度（px，不含导航栏）
     */
    public static int getScreenHeight() {
        return getResource().getDisplayMetrics().heightPixels;
    }

    /**
     * 整个屏幕的物理高度（px，含状态栏和导航栏）
     */
    public static int getScreenHeight3(Activity activity) {
        if (activity == null) {
            return getScreenHeight();
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /**
     * View 的高度；还没布局时按内容测量
     */
    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * 以 dp 设外边距
     */
    public static void setMargins(Context context, View view, float left, float top, float right, float bottom) {
        if (context == null) {
            context = getContext();
        }
        setMargins2(view, dip2px(context, left), dip2px(context, top), dip2px(context, right), dip2px(context, bottom));
    }

    /**
     * 以 px 设外边距
     */
    public static void setMargins2(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    /**
     * 以 px 设外边距，并设在父布局（FrameLayout / LinearLayout）中的 gravity
     */
    public static void setMargins3(View view, int left, int top, int right, int bottom, int gravity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        }
        setMargins2(view, left, top, right, bottom);
    }

    /**
     * 以 dp 设内边距
     */
    public static void setPadding(Context context, View view, float left, float top, float right, float bottom) {
        if (view == null) {
            return;
        }
        if (context == null) {
            context = getContext();
        }
        view.setPadding(dip2px(context, left), dip2px(context, top), dip2px(context, right), dip2px(context, bottom));
    }

    /**
     * 以 px 设内边距
     */
    public static void setPadding2(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }
}
