/*
 * A ViewPagerFixed subclass that adds no behaviour, only the constructors for code and XML
 * inflation.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 启动页广告 / 引导图的 ViewPager
 */
public class CustomViewPager extends ViewPagerFixed {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
