/*
 * A loading animation with two coloured balls that slide past each other. A ValueAnimator sweeps
 * fraction from 0 to 1 and back without end, and each update invalidates the view. onDraw places
 * the two balls mirror-wise across the width by that fraction. The animation starts on attach and
 * is cancelled and dropped on stop or detach.
 */
package com.ixtania.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 抖音式加载动画：两个不同颜色的小球左右交替移动；attach 时开始，stop() 或 detach 时停止
 */
public class DYLoadingView extends View {
    private final Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint1.setColor(0xFFFF3366);
        paint2.setColor(0xFF33CCFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detaching keeps the animator from invalidating a detached view.
        stop();
        super.onDetachedFromWindow();
    }

    public void start() {
        // The guard stops a second animator from being created while one runs; after stop the
        // field is null, so start builds a new one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // 700 ms per direction with REVERSE, so one full back-and-forth cycle takes 1400 ms.
        animator.setDuration(700);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is limited by a sixth of the width or half the height. For example, a 120×40
        // view gives radius 20, and the ball centres travel between 20 and 100.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        float cy = getHeight() / 2f;
        float left = radius;
        float right = getWidth() - radius;
        // The first ball moves left to right and the second right to left; they overlap at
        // fraction 0.5.
        canvas.drawCircle(left + (right - left) * fraction, cy, radius, paint1);
        canvas.drawCircle(right - (right - left) * fraction, cy, radius, paint2);
    }
}
