/*
 * Ignores all swipes: both touch hooks return false, so the pager never intercepts or consumes
 * touches and they stay with the pages. setCurrentItem(int) is forced to jump without smooth
 * scrolling; the two-argument overload is left as is.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页底部 tab 的 ViewPager：不能手势滑动，切换页面没有滑动动画
 */
public class NoAnimationViewPager extends ViewPager {
    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
