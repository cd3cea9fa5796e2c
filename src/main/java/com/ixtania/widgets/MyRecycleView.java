/*
 * A RecyclerView with a way to make its item animator instant.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * RecyclerView，可关闭默认的条目刷新动画（避免 notifyItemChanged 时闪烁）
 */
public class MyRecycleView extends RecyclerView {
    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 关闭默认动画
     */
    public void closeDefaultAnimator() {
        closeDefaultAnimator(this);
    }

    /**
     * Package-level and static so classes in this package can apply the same change to any
     * RecyclerView. It does nothing when the animator is null.
     */
    static void closeDefaultAnimator(RecyclerView recyclerView) {
        ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator == null) {
            return;
        }
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        // Zero durations still leave change animations in place; turning those off lets
        // notifyItemChanged rebind the same holder in place instead of cross-fading.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
