/*
 * A MyRecycleView whose measured height is capped by the maxHeight attribute; the default of 0
 * leaves measuring unchanged.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ixtania.R;

/**
 * 有最大高度的列表（属性 maxHeight，见 ListViewMaxHeight 样式），超过后在自身范围内滚动
 */
public class MyMaxHeightRecyclerView extends MyRecycleView {
    private int maxHeight;

    public MyMaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MyMaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight);
        maxHeight = a.getDimensionPixelSize(R.styleable.ListViewMaxHeight_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightSpec);
            int mode = MeasureSpec.getMode(heightSpec);
            // Example with maxHeight 300: a parent spec of EXACTLY 500, or UNSPECIFIED, becomes
            // AT_MOST 300, and AT_MOST 200 stays AT_MOST 200. An EXACTLY spec turns into AT_MOST,
            // so the list can end up shorter than the parent asked.
            int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
