// Stand-in for smart-swipe (com.billy.android:smart-swipe), which no registry serves: a small stand-in written from the app's calls.
package com.billy.android.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** 包住页面内容的布局，把触摸交给它的 SwipeConsumer。 */
public class SmartSwipeWrapper extends FrameLayout {
    private final List<SwipeConsumer> mConsumers = new ArrayList<>();

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public SmartSwipeWrapper addConsumer(SwipeConsumer consumer) {
        if (consumer != null && !mConsumers.contains(consumer)) {
            mConsumers.add(consumer);
            consumer.onAttachToWrapper(this);
        }
        return this;
    }

    /** 对所有 consumer 开/关某个方向。 */
    public SmartSwipeWrapper enableDirection(int direction, boolean enable) {
        for (SwipeConsumer consumer : mConsumers) {
            consumer.enableDirection(direction, enable);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (SwipeConsumer consumer : mConsumers) {
            if (consumer.onInterceptTouchEvent(ev)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        for (SwipeConsumer consumer : mConsumers) {
            handled |= consumer.onTouchEvent(ev);
        }
        return handled || super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (SwipeConsumer consumer : mConsumers) {
            consumer.dispatchDraw(canvas);
        }
    }
}
