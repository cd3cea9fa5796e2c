/*
 * Detects a finger landing outside a registered view, while the keyboard flag is set or that view
 * is shown, and reports it to a single listener. The page supplies the view, keeps the keyboard
 * flag current and decides what to hide.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 聊天输入时：软键盘或表情面板打开，手指按在表情 / 输入区域以外时回调，让页面收起表情和键盘
 */
public class MyCoordinatorLayout extends CoordinatorLayout {
    private View faceView;
    private boolean showKeyBroad;
    private OnOutViewHideFceListener onOutViewHideFceListener;

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one gesture triggers at most one callback.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onOutViewHideFceListener != null
                && faceView != null && (showKeyBroad || faceView.isShown())) {
            Rect rect = new Rect();
            faceView.getGlobalVisibleRect(rect);
            // A touch inside the view's visible rectangle does not count as outside and fires
            // nothing.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                onOutViewHideFceListener.onOutViewHideFace();
            }
        }
        // The event is passed on in every case, so the touched child still receives it after the
        // callback.
        return super.dispatchTouchEvent(ev);
    }

    public void setFaceView(View faceView) {
        this.faceView = faceView;
    }

    public void setShowKeyBroad(boolean showKeyBroad) {
        this.showKeyBroad = showKeyBroad;
    }

    public void setOnOutViewHideFceListener(OnOutViewHideFceListener listener) {
        this.onOutViewHideFceListener = listener;
    }

    public interface OnOutViewHideFceListener {
        void onOutViewHideFace();
    }
}
