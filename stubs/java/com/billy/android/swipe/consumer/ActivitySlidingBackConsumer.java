// Stand-in for smart-swipe (com.billy.android:smart-swipe), which no registry serves: a small stand-in written from the app's calls.
package com.billy.android.swipe.consumer;

import android.app.Activity;

import com.billy.android.swipe.SwipeConsumer;

/**
 * 页面侧滑返回。relativeMoveFactor 是上一页跟随移动的比例；本实现里上一页不可见，只记录该值。
 */
public class ActivitySlidingBackConsumer extends SwipeConsumer {
    protected final Activity mActivity;
    protected float mRelativeMoveFactor = 0.5f;

    public ActivitySlidingBackConsumer(Activity activity) {
        mActivity = activity;
    }

    public ActivitySlidingBackConsumer setRelativeMoveFactor(float factor) {
        mRelativeMoveFactor = Math.max(0f, Math.min(1f, factor));
        return this;
    }
}
