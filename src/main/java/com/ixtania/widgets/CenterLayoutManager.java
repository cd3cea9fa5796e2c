/*
 * Smooth-scrolls a RecyclerView so that the target item's centre lands on the list's centre. Each
 * call to smoothScrollToPosition builds a new CenterSmoothScroller that carries the distance
 * between the old and new positions. The scroller overrides both the fit offset, which centres the
 * item, and the per-pixel speed, so longer jumps scroll faster.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动时把选中的条目滚到列表中间
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * @param lastPosition 上一次选中的位置，跨度越大滚得越快
     * @param position     要居中的位置
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int lastPosition, int position) {
        if (position < 0) {
            return;
        }
        // Span is at least 1, so re-selecting the same position still gives a valid divisor; for
        // example, lastPosition 2 and position 7 give span 5.
        int span = Math.max(1, Math.abs(position - lastPosition));
        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext(), span);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        private final int span;

        CenterSmoothScroller(Context context, int span) {
            super(context);
            this.span = span;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box centre minus the view centre, whatever snapPreference is. For
            // example, a box of 0..1000 (centre 500) and a view of 700..900 (centre 800) give
            // -300, which moves the view left by 300 px.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * Span is capped at 4, so at 160 dpi a span of 5 gives 100 / 160 / 4 ≈ 0.156 ms per pixel,
         * against 0.625 ms for a span of 1.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 每英寸 100ms，跨多个条目时按跨度加快，最多快 4 倍
            return 100f / displayMetrics.densityDpi / Math.min(span, 4);
        }
    }
}
