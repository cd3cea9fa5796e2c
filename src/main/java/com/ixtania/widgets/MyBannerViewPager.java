/*
 * A BannerViewPager that never intercepts touches at its own level. It makes the inner ViewPager2
 * focusable, turns off nested scrolling on that ViewPager2's internal RecyclerView after
 * inflation, and exposes the ViewPager2.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtania.widgets.bannerview.BannerViewPager;
import com.ixtania.widgets.bannerview.BaseViewHolder;

/**
 * 自定义viewpage2拦截事件
 *
 */
public class MyBannerViewPager<T, VH extends BaseViewHolder> extends BannerViewPager {

    public MyBannerViewPager(Context context) {
        super(context);
        init();
    }

    public MyBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyBannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // mViewPager comes from the parent class; the check skips the step when it is not yet
        // created.
        if (mViewPager != null ){
            mViewPager.setFocusable(true);
            mViewPager.setFocusableInTouchMode(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every gesture to the children; ViewPager2 still handles its own
        // swipes.
        return false;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mViewPager != null ){
            if (mViewPager.getChildCount() > 0){
                // ViewPager2 holds its RecyclerView as first child; turning off nested scrolling
                // stops swipes from being shared with scrolling parents.
                RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
                if (recyclerView != null) recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    public ViewPager2 getViewPager(){
        return mViewPager;
    }
}
