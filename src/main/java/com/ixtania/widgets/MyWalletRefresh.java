/*
 * Spins this ImageView with one lazily built ObjectAnimator on the rotation property, one full
 * turn every 800 ms at constant speed, repeating until stopped. start can be called repeatedly
 * without stacking animations, and stop or detaching from the window cancels it and sets the icon
 * back upright.
 */
package com.ixtania.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 钱包余额刷新中的旋转图标：start() 转起来，stop() 停下并回正
 */
@SuppressLint("AppCompatCustomView")
public class MyWalletRefresh extends ImageView {
    private ObjectAnimator animator;

    public MyWalletRefresh(Context context) {
        super(context);
    }

    public MyWalletRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWalletRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        // Skips a running animator, since starting it again would restart the spin from 0 degrees.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        // cancel leaves the view at whatever angle it reached, so rotation is reset explicitly;
        // this also runs if start was never called.
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
