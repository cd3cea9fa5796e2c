/*
 * Watches the window for the soft keyboard: while attached it runs checkKeyboard after each global
 * layout, which compares the root view's height with the bottom of the visible window frame. The
 * single listener is told only when the open state changes, or when the height changes while the
 * keyboard is open.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘弹出 / 收起的根布局：可见区域比根视图高度少了四分之一以上视为键盘弹出
 */
public class KeyboardLayout extends FrameLayout {
    private KeyboardLayoutListener listener;
    private boolean keyboardActive;
    private int keyboardHeight;
    /**
     * Kept in a field so that onDetachedFromWindow removes the same listener instance that
     * onAttachedToWindow added; a new method reference would not match it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        // Example: a root of 2000 px with a visible bottom of 1200 gives 800, which is above 2000
        // / 4 = 500, so the keyboard counts as open with height 800. A bottom of 1700 gives 300,
        // so it counts as closed. A zero root height, as before layout, never counts as open.
        int height = screenHeight - visible.bottom;
        boolean active = screenHeight > 0 && height > screenHeight / 4;
        if (active != keyboardActive || (active && height != keyboardHeight)) {
            keyboardActive = active;
            keyboardHeight = active ? height : 0;
            if (listener != null) {
                listener.onKeyboardStateChanged(keyboardActive, keyboardHeight);
            }
        }
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public interface KeyboardLayoutListener {
        /**
         * @param isActive       键盘是否弹出
         * @param keyboardHeight 键盘高度（像素），收起时为 0
         */
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
