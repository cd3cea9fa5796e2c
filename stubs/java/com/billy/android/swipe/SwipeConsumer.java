// Stand-in for smart-swipe (com.billy.android:smart-swipe), which no registry serves: a small stand-in written from the app's calls.
package com.billy.android.swipe;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑手势：从左边缘 edgeSize 内按下并向右拖时，把包装里的内容跟手右移；松手超过内容宽度三分之一
 * 即滑到底并通知 onSwipeOpened，否则弹回。只实现 app 开启的左边缘方向（DIRECTION_LEFT）。
 */
public class SwipeConsumer {
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 1 << 1;
    public static final int DIRECTION_TOP = 1 << 2;
    public static final int DIRECTION_BOTTOM = 1 << 3;

    protected SmartSwipeWrapper mWrapper;
    protected int mEnabledDirections;
    protected int mEdgeSize;
    protected int mScrimColor;
    protected int mShadowColor;
    protected int mShadowSize;
    private final List<SwipeListener> mListeners = new ArrayList<>();

    private float mDownX, mDownY;
    private boolean mTracking;
    private boolean mDragging;
    private int mTouchSlop;
    private final Paint mPaint = new Paint();

    public SwipeConsumer setScrimColor(int color) {
        mScrimColor = color;
        return this;
    }

    public SwipeConsumer setShadowColor(int color) {
        mShadowColor = color;
        return this;
    }

    public SwipeConsumer setShadowSize(int size) {
        mShadowSize = size;
        return this;
    }

    public SwipeConsumer setEdgeSize(int size) {
        mEdgeSize = size;
        return this;
    }

    public SwipeConsumer enableDirection(int direction) {
        return enableDirection(direction, true);
    }

    public SwipeConsumer enableDirection(int direction, boolean enable) {
        if (enable) {
            mEnabledDirections |= direction;
        } else {
            mEnabledDirections &= ~direction;
        }
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
        mTouchSlop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
    }

    private View content() {
        return mWrapper == null || mWrapper.getChildCount() == 0 ? null : mWrapper.getChildAt(0);
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mTracking = (mEnabledDirections & DIRECTION_LEFT) != 0 && content() != null
                        && mDownX <= (mEdgeSize > 0 ? mEdgeSize : mWrapper.getWidth() / 10);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                if (mTracking && dx > mTouchSlop && dx > Math.abs(dy)) {
                    mDragging = true;
                }
                break;
            default:
                mTracking = false;
                break;
        }
        return mDragging;
    }

    boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mTracking && ev.getX() - mDownX > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    move(Math.max(0, Math.min(ev.getX() - mDownX, content.getWidth())));
                }
                return mTracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    float x = content.getTranslationX();
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP && x > content.getWidth() / 3f;
                    settle(open ? content.getWidth() : 0, open);
                }
                mDragging = false;
                mTracking = false;
                return true;
            default:
                return mTracking;
        }
    }

    private void move(float x) {
        View content = content();
        if (content != null) {
            content.setTranslationX(x);
            onContentMoved(x);
            mWrapper.invalidate();
        }
    }

    /** 内容移动后调用，子类可据此移动其他东西。 */
    protected void onContentMoved(float x) {
    }

    private void settle(float target, boolean open) {
        View content = content();
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> move((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (open) {
                    for (SwipeListener listener : new ArrayList<>(mListeners)) {
                        listener.onSwipeOpened(mWrapper, SwipeConsumer.this, DIRECTION_LEFT);
                    }
                }
            }
        });
        animator.start();
    }

    /** 在已露出的左侧画遮罩，并在内容左边缘外画一条由 shadowColor 渐变到透明的阴影。 */
    void dispatchDraw(Canvas canvas) {
        View content = content();
        if (content == null) {
            return;
        }
        float x = content.getTranslationX();
        if (x <= 0) {
            return;
        }
        if (mScrimColor != 0) {
            float progress = x / Math.max(1, content.getWidth());
            int alpha = (int) ((mScrimColor >>> 24) * (1 - progress));
            mPaint.setShader(null);
            mPaint.setColor((alpha << 24) | (mScrimColor & 0xFFFFFF));
            canvas.drawRect(0, 0, x, mWrapper.getHeight(), mPaint);
        }
        if (mShadowSize > 0 && mShadowColor != 0) {
            mPaint.setShader(new LinearGradient(x, 0, x - mShadowSize, 0, mShadowColor,
                    mShadowColor & 0xFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(x - mShadowSize, 0, x, mWrapper.getHeight(), mPaint);
            mPaint.setShader(null);
        }
    }
}
