/*
 * Estimates how far a LinearLayoutManager list has scrolled, horizontally or vertically. Each
 * item's size is cached the first time it is the first visible item, and the cached sizes of
 * earlier positions are summed. The two caches are static and shared by every list that calls
 * these methods. Nothing here clears them, so a size is recorded once per position and later size
 * changes are ignored. Positions that never became the first visible item, for example after a
 * fast fling or a jump, add nothing to the sum.
 */
package com.ixtania.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class RecycleUtils {

    /**
     * Maps adapter position to the height recorded for getScrollYDistance; viewWidthMap plays the
     * same part for getScrollXDistance.
     */
    private static HashMap<Integer, Integer> viewHeightMap = new HashMap<>();
    private static HashMap<Integer, Integer> viewWidthMap = new HashMap<>();

    /**
     * Adds the widths recorded for positions before the first visible item,
     * plus that item's distance from its left margin.
     */
    public static int getScrollXDistance(LinearLayoutManager layoutManager) {
        int scrollDistance = 0;
        //取到第一个可见的item位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        //通过位置，找到这个view对象
        View itemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (itemView != null) {
            //view的宽度
            int itemViewWidth = itemView.getWidth();
            //把宽度记录在map里，map如果之前记录过，就跳过。
            if (!viewWidthMap.containsKey(firstVisibleItemPosition))
                viewWidthMap.put(firstVisibleItemPosition, itemViewWidth);
            int totalHeight = 0;
            // Only positions before the first visible one count; despite its name, totalHeight
            // sums widths here.
            for (Map.Entry<Integer, Integer> integerIntegerEntry : viewWidthMap.entrySet()) {
                int position = integerIntegerEntry.getKey();
                int height = integerIntegerEntry.getValue();
                if (position < firstVisibleItemPosition) {
                    //所有已记录宽度相加
                    totalHeight += height;
                }
            }
            int topMargin = 0;
            // If the layout params are not MarginLayoutParams the cast throws, and the margin
            // stays 0.
            try {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                topMargin = layoutParams.leftMargin;
            } catch (Exception e) {
                e.printStackTrace();
            }
            //滑动条滑动的距离等于所有已经跳过的view的宽度.
            scrollDistance = totalHeight + Math.abs(itemView.getLeft() - topMargin);
        }
        return scrollDistance;
    }

    public static int getScrollYDistance(LinearLayoutManager layoutManager) {
        int scrollDistance = 0;
        //取到第一个可见的item位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View itemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (itemView != null) {
            int itemViewHeight = itemView.getHeight();
            if (!viewHeightMap.containsKey(firstVisibleItemPosition))
                viewHeightMap.put(firstVisibleItemPosition, itemViewHeight);
            int totalHeight = 0;
            for (Map.Entry<Integer, Integer> integerIntegerEntry : viewHeightMap.entrySet()) {
                int position = integerIntegerEntry.getKey();
                int height = integerIntegerEntry.getValue();
                if (position < firstVisibleItemPosition) {
                    //所有已记录高度相加
                    totalHeight += height;
                }
            }
            int topMargin = 0;
            try {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                topMargin = layoutParams.topMargin;
            } catch (Exception e) {
                e.printStackTrace();
            }
            //滑动条滑动的距离等于所有已经跳过的view的高度.
            scrollDistance = totalHeight + Math.abs(itemView.getTop() - topMargin);
        }
        return scrollDistance;
    }
}
