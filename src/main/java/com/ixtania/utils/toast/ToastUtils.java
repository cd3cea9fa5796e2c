/*
 * Builds each toast from a styled TextView and shows it on the main thread, whichever thread calls
 * show. init must supply the Application first; initStyle is optional, and without it the text
 * keeps TextView defaults. currentToast is read and written only inside showOnMain, which always
 * runs on the main thread, so it needs no locking.
 */
package com.ixtania.utils.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 全局 Toast：init 后在任意线程 show，按 initStyle 设置的样式显示在屏幕中间，
 * 新的 Toast 替换正在显示的那一个。
 */
public class ToastUtils {

    private static Application application;
    private static IToastStyle style;
    private static Toast currentToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        application = app;
    }

    public static void initStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * A missing init throws even for empty text, because that check comes before the empty-text
     * return.
     */
    private static void show(final CharSequence text, final int duration) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The Toast and TextView are built on the main looper's thread: a direct call when already
        // there, otherwise a post to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(text, duration);
        } else {
            MAIN.post(() -> showOnMain(text, duration));
        }
    }

    private static void showOnMain(CharSequence text, int duration) {
        // Cancelling the previous toast first makes rapid calls replace each other instead of
        // queueing.
        if (currentToast != null) {
            currentToast.cancel();
        }
        Toast toast = new Toast(application);
        toast.setView(createView(text));
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        currentToast = toast;
        toast.show();
    }

    private static TextView createView(CharSequence text) {
        TextView view = new TextView(application);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        if (style != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius());
            view.setBackground(background);
            view.setTextColor(style.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
            // Horizontal padding uses getpaddingLeft on both sides and vertical padding uses
            // getPaddingTop on both, all in pixels like the text size above.
            view.setPadding(style.getpaddingLeft(), style.getPaddingTop(),
                    style.getpaddingLeft(), style.getPaddingTop());
            view.setElevation(style.getZ());
        }
        return view;
    }
}
