/*
 * Watches the first child of the Activity's content frame on every global layout and, when the
 * visible window height changes, sizes that child to the visible height if the keyboard looks
 * open, or back to MATCH_PARENT otherwise. The listener is told only when the keyboard state
 * flips. If the content frame has no child yet, no listener is attached and nothing happens.
 */
package com.ixtania.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏 / 沉浸式状态栏下 adjustResize 不起作用（Android issue 5497）：
 * 软键盘弹出时把内容区高度改成可见区域高度，收起时恢复，并回调键盘显示 / 隐藏。
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private boolean needStatusBar = true;
    private boolean keyboardShowing;
    private OnKeyboardVisibilityListener keyboardVisibilityListener;

    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = childOfContent == null ? null : (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        if (childOfContent != null) {
            childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    /**
     * 可见区域是否算上状态栏（沉浸式时为 false）
     */
    public AndroidBug5497Workaround setNeedStatusBar(boolean needStatusBar) {
        this.needStatusBar = needStatusBar;
        return this;
    }

    public AndroidBug5497Workaround setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.keyboardVisibilityListener = listener;
        return this;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // An unchanged height returns early, so the requestLayout below does not start another
        // resize on the layout pass it causes.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // The keyboard counts as shown when it covers over a quarter of the root height: a 1920 px
        // root with 1100 px visible gives 820 > 480, so the child becomes 1100 px tall.
        boolean showing = heightDifference > usableHeightSansKeyboard / 4;
        if (showing) {
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
        if (showing != keyboardShowing) {
            keyboardShowing = showing;
            if (keyboardVisibilityListener != null) {
                if (showing) {
                    keyboardVisibilityListener.onKeyboardShow();
                } else {
                    keyboardVisibilityListener.onKeyboardHide();
                }
            }
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // With needStatusBar false the area above r.top stays in the height, for layouts that draw
        // under the status bar.
        return needStatusBar ? r.bottom - r.top : r.bottom;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
