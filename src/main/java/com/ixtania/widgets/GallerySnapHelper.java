/*
 * A LinearSnapHelper that aligns the item nearest the list's start edge to that edge instead of to
 * the centre. findSnapView picks the child whose decorated start is closest to the padded start.
 * calculateDistanceToFinalSnap returns the offset that brings that start onto the edge. An
 * OrientationHelper is cached for each axis and rebuilt when a different LayoutManager is passed.
 */
package com.ixtania.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式吸附：滑动停止后让最靠近起始边的条目对齐到列表起始边（而不是居中）
 */
public class GallerySnapHelper extends LinearSnapHelper {
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager, true);
            // Positive when the view starts after the edge, so the list scrolls forward. For
            // example, a start of 40 with 16 px padding gives 24.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getHelper(layoutManager, false);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.getChildCount() == 0) {
            return null;
        }
        // The axis follows horizontal scrollability, so a manager that scrolls both ways is judged
        // along the horizontal axis here.
        OrientationHelper helper = getHelper(layoutManager, layoutManager.canScrollHorizontally());
        int start = helper.getStartAfterPadding();
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // An absolute distance, so items partly past the start edge also compete; on a tie the
            // strict < keeps the earlier child.
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager, boolean horizontal) {
        if (horizontal) {
            // Rebuilt when a different LayoutManager is passed.
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
