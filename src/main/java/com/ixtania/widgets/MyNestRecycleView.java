/*
 * A MyRecycleView that ignores the parent's height limit and measures to fit all of its content.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 嵌在 ScrollView 里的列表：按全部条目的高度测量，自身不滚动
 */
public class MyNestRecycleView extends MyRecycleView {
    public MyNestRecycleView(Context context) {
        super(context);
    }

    public MyNestRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // in the remaining bits. AT_MOST lets the height follow the items.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
