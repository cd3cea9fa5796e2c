/*
 * Lets a caller freeze an AppBarLayout's reaction to nested scrolling through setStop, while
 * keeping the stock Behavior otherwise.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 的 Behavior：setStop(true) 时 AppBarLayout 不再跟随嵌套滚动
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    private boolean stop;

    public AppBarLayoutBehavior() {
    }

    /**
     * The (Context, AttributeSet) constructor is the one CoordinatorLayout uses when the behavior
     * is named in layout XML.
     */
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild,
                                       @NonNull View target, int nestedScrollAxes, int type) {
        // Declining at the start declines the whole gesture, so a change to stop takes effect from
        // the next nested scroll.
        return !stop && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
