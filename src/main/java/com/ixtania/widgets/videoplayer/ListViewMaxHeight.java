/*
 * A ListView whose height is capped at a maximum read from a styled attribute, or 100 pixels when
 * the attribute is absent. The cap is applied in onMeasure by replacing the incoming height spec
 * with an AT_MOST spec of the maximum.
 */
package com.ixtania.widgets.videoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.ixtania.R;

public class ListViewMaxHeight extends ListView {
    /**
     * Held in pixels; a value of -1 or lower turns the cap off.
     */
    private float mMaxHeight = 100;

    public ListViewMaxHeight(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The cap replaces the spec only when the parent offers at least that much height. With a
        // 300 px maximum and an 800 px spec, the list measures at most 300 px; with a 200 px spec,
        // the original spec is kept.
        if(mMaxHeight <= measureSpecHeight && mMaxHeight > -1){
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(), View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ListViewMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight, 0, defStyleAttr);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // The attribute at styleable index 0 is read as the maximum height, converted to
                // pixels, with -1 as the fallback.
                case 0:
                    mMaxHeight = a.getDimension(attr, -1f);
                    break;
            }
        }
        a.recycle();
    }

}
