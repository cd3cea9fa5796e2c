/*
 * A LinearLayoutManager that swallows an IndexOutOfBoundsException thrown while laying out
 * children, and that turns off predictive item animations.
 */
package com.ixtania.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天列表用的 LinearLayoutManager：数据在布局中途被替换时 RecyclerView 会抛
 * IndexOutOfBoundsException（Inconsistency detected），这里吞掉这次布局，下一帧重新布局。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is logged and this layout pass ends without rethrowing it.
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView skips the pre-layout pass it runs for predictive
        // animations.
        return false;
    }
}
