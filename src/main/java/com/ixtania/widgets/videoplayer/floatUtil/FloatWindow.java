/*
 * Manages a single app-wide overlay window through a static slot. with() returns a builder B that
 * gathers the view, sizes and position as fractions of the screen, the drag behaviour and an
 * optional per-Activity filter. build() destroys any current window, turns those settings into
 * WindowManager layout params and stores a new Window. The Window adds the view on its first
 * show(), hides it by making it invisible, follows drags by updating params.x and params.y, and
 * can slide to the nearer side on release; destroy() removes it and unregisters its Activity
 * callbacks.
 */
package com.ixtania.widgets.videoplayer.floatUtil;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

/**
 * 全局悬浮窗（同一时间只有一个）：按屏幕比例定大小和位置，可拖动，松手后贴边
 */
public class FloatWindow {

    /** 按屏幕宽度计算 */
    public static final int SCREEN_WIDTH = 0;
    /** 按屏幕高度计算 */
    public static final int SCREEN_HEIGHT = 1;

    /** 不能拖动 */
    public static final int MOVE_FIXED = 0;
    /** 拖动后贴到左右边 */
    public static final int MOVE_SLIDE = 3;

    /**
     * Holds the single current window; build() replaces it and destroy() clears it, so get() may
     * return null.
     */
    private static Window sWindow;

    private FloatWindow() {
    }

    public static B with(Context context) {
        // The application context lets the window outlive any page and lets the Activity filter
        // register on the Application.
        return new B(context.getApplicationContext());
    }

    /**
     * 当前的悬浮窗，没有时为 null
     */
    public static Window get() {
        return sWindow;
    }

    /**
     * 当前是否有悬浮窗正在显示
     */
    public static boolean getIsFloatView() {
        // The flag reflects only show(), hide() and dismiss(); the Activity filter changes the
        // view's visibility without touching it.
        return sWindow != null && sWindow.showing;
    }

    /**
     * 移除并销毁悬浮窗
     */
    public static void destroy() {
        if (sWindow != null) {
            // The view and the callbacks are removed before the reference is dropped, so a
            // replaced window does not stay on screen.
            sWindow.dismiss();
            sWindow = null;
        }
    }

    public static class B {
        private final Context context;
        private View view;
        /**
         * A value of -1 means unset, and size() then falls back to WRAP_CONTENT for width and
         * height and to 0 for x and y.
         */
        private int widthType = -1, heightType = -1, xType = -1, yType = -1;
        private float widthRatio, heightRatio, xRatio, yRatio;
        /**
         * Dragging is on by default: any value other than MOVE_FIXED allows dragging, and only
         * MOVE_SLIDE adds the slide to the side on release.
         */
        private int moveType = MOVE_SLIDE;
        private long slideDuration = 300;
        private TimeInterpolator slideInterpolator;
        private boolean filterShow;
        private List<Class<?>> filterActivities;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            widthType = screenType;
            widthRatio = ratio;
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            heightType = screenType;
            heightRatio = ratio;
            return this;
        }

        public B setX(int screenType, float ratio) {
            xType = screenType;
            xRatio = ratio;
            return this;
        }

        public B setY(int screenType, float ratio) {
            yType = screenType;
            yRatio = ratio;
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * 贴边动画的时长和插值器
         */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            slideDuration = duration;
            slideInterpolator = interpolator;
            return this;
        }

        /**
         * @param show       true：只在这些页面显示；false：在这些页面以外显示
         * @param activities 页面
         */
        public B setFilter(boolean show, Class<?>... activities) {
            // When called with no activities the list is empty: with show true the view is hidden
            // on each resumed page, and with false it stays visible everywhere.
            filterShow = show;
            filterActivities = Arrays.asList(activities);
            return this;
        }

        private int size(DisplayMetrics dm, int type, float ratio, int def) {
            // Example: a ratio of 0.5 on a 1080 px wide screen gives 540 px; a ratio above 1 is
            // not capped.
            if (type == SCREEN_WIDTH) return (int) (dm.widthPixels * ratio);
            if (type == SCREEN_HEIGHT) return (int) (dm.heightPixels * ratio);
            return def;
        }

        /**
         * 建立悬浮窗（替换掉已有的），之后用 get().show() 显示
         */
        public void build() {
            // A missing view fails here rather than later in show().
            if (view == null) throw new IllegalArgumentException("View has not been set!");
            destroy();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Android O and later take TYPE_APPLICATION_OVERLAY for app overlays, while older
            // versions use TYPE_PHONE; either way the app needs the overlay permission before
            // show() can add the view.
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            lp.format = PixelFormat.RGBA_8888;
            // The window is not focusable, so key input keeps going to the app window underneath.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-start gravity makes x and y plain offsets from the top-left corner, which
            // slideToEdge relies on when it aims for 0 or for the right edge.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.width = size(dm, widthType, widthRatio, WindowManager.LayoutParams.WRAP_CONTENT);
            lp.height = size(dm, heightType, heightRatio, WindowManager.LayoutParams.WRAP_CONTENT);
            lp.x = size(dm, xType, xRatio, 0);
            lp.y = size(dm, yType, yRatio, 0);
            sWindow = new Window(this, lp);
        }
    }

    public static class Window {
        private final B b;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private boolean added;
        private boolean showing;
        private ValueAnimator slideAnimator;
        private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

        Window(B b, WindowManager.LayoutParams params) {
            this.b = b;
            this.params = params;
            this.windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            // With MOVE_FIXED, no touch listener is installed on the view.
            if (b.moveType != MOVE_FIXED) initTouch();
            // The filter is installed only when the stored context is an Application.
            if (b.filterActivities != null && b.context instanceof Application) initFilter((Application) b.context);
        }

        public void show() {
            // The view is added to the WindowManager only once; later calls just make it visible
            // again.
            if (!added) {
                windowManager.addView(b.view, params);
                added = true;
            }
            b.view.setVisibility(View.VISIBLE);
            showing = true;
        }

        public void hide() {
            // INVISIBLE keeps the window added with its size and position, so show() brings it
            // back where it was.
            b.view.setVisibility(View.INVISIBLE);
            showing = false;
        }

        public boolean isShowing() {
            return showing;
        }

        void dismiss() {
            // Cancelling first stops a running slide from updating params after the view is
            // removed.
            if (slideAnimator != null) slideAnimator.cancel();
            if (lifecycleCallbacks != null) {
                ((Application) b.context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            if (added) {
                try {
                    // A removal error is printed, and the flags are reset anyway.
                    windowManager.removeViewImmediate(b.view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                added = false;
            }
            showing = false;
        }

        private void update() {
            // Before the first show(), changes to params are only stored, and addView applies them
            // later.
            if (added) windowManager.updateViewLayout(b.view, params);
        }

        /**
         * 页面切换时按过滤条件显示或隐藏
         */
        private void initFilter(Application app) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if (!added) return;
                    boolean inList = b.filterActivities.contains(activity.getClass());
                    // Example: with filterShow false and the list [A], resuming A hides the view,
                    // while resuming any other page shows it again, but only if show() was called
                    // and not undone by hide().
                    b.view.setVisibility(inList == b.filterShow && showing ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        private void initTouch() {
            b.view.setOnTouchListener(new View.OnTouchListener() {
                private float downX, downY, lastX, lastY;
                private boolean moved;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // A new touch stops any slide in progress so the animation doesn't
                            // fight the drag.
                            if (slideAnimator != null) slideAnimator.cancel();
                            downX = lastX = event.getRawX();
                            downY = lastY = event.getRawY();
                            moved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - lastX;
                            float dy = event.getRawY() - lastY;
                            // Movement under 10 pixels from the down point counts as a tap. Once
                            // past that distance, dx is still measured from the down point, so the
                            // window jumps to catch up with the finger.
                            if (!moved && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < 10) break;
                            moved = true;
                            params.x += (int) dx;
                            params.y += (int) dy;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            update();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Only a real drag ends in a slide, so a tap leaves the window where
                            // it is.
                            if (moved && b.moveType == MOVE_SLIDE) slideToEdge();
                            break;
                    }
                    // This returns false until a drag starts, so the view's own touch handling
                    // still sees taps; after that, events are consumed and no click fires on
                    // release.
                    return moved;
                }
            });
        }

        /**
         * 松手后滑到离得近的左边或右边
         */
        private void slideToEdge() {
            int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
            int width = b.view.getWidth();
            // Compares the view's center with the screen's center. Example: on a screen 1080 wide
            // with a view 300 wide, x 500 puts the center at 650 and the view slides to 780, while
            // x 100 puts it at 250 and the view slides to 0.
            int target = params.x + width / 2 < screenWidth / 2 ? 0 : screenWidth - width;
            slideAnimator = ValueAnimator.ofInt(params.x, target);
            slideAnimator.setDuration(b.slideDuration);
            if (b.slideInterpolator != null) slideAnimator.setInterpolator(b.slideInterpolator);
            slideAnimator.addUpdateListener(animation -> {
                // Only x animates, and y stays where the drag left it; each frame pushes params to
                // the WindowManager through update().
                params.x = (int) animation.getAnimatedValue();
                update();
            });
            slideAnimator.start();
        }
    }
}
