/*
 * Rotates a banner of images in a ViewPager, with one CarouselFragment per image, built by setUrl.
 * With more than one image, the list is padded with copies at both ends so swiping wraps around. A
 * runnable posted on the application-level handler moves to the next page every 4000 ms, and the
 * page listener re-arms it and jumps from a padding page to the matching real page without
 * animation. Attaching to a window starts the timer and detaching stops it; the context must be a
 * FragmentActivity.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.CommImageData;
import com.ixtania.ui.fragmnet.CarouselFragment;
import com.ixtania.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图 view
 */

public class CarouselView extends FrameLayoutFloat implements View.OnClickListener {
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewPager;
    List<CommImageData> dataList;
    /**
     * The current page, shared by the auto-advance runnable and the page-change listener.
     */
    int index;
    /**
     * setUrl casts this to FragmentActivity to get the fragment manager.
     */
    Context context;
    PagerBaseAdapter bannerPagerAdapter;

    private List<PageBaseFragment> bannerFragmentList = new ArrayList<>();

    public CarouselView(Context context) {
        super(context);
        init(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View root = View.inflate(getContext(), R.layout.view_carouse, this);
        ButterKnife.bind(root);

    }

    @Override
    public void onClick(View v) {
    }

    CarouselFragment initFragment(CommImageData commImageData) {
        CarouselFragment bannerFragment = new CarouselFragment();
        Bundle bundle = new Bundle();
        // The empty-string concatenation turns a null image URL into the text "null" rather than
        // passing null.
        bundle.putString("image", commImageData.getImageLocalUrl() + "");
        bundle.putString("url", commImageData.getUrl());
        bundle.putString("name", "");
        bannerFragment.setArguments(bundle);
        return bannerFragment;
    }

    /**
     * Example with 3 images padded to the 5 pages C,A,B,C,A: the timer moves the index 1 to 4, and
     * on page 4 the listener jumps back to page 1, so the wrap to 0 here only happens if the index
     * is already at the last page.
     */
    Runnable bannerAutoRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null) {
                index++;
                if (index >= bannerFragmentList.size()) {
                    index = 0;
                }
                viewPager.setCurrentItem(index);
                // The runnable queues itself again while the pager exists; it is not re-queued
                // once the pager is null.
                startBannerRunable();
            }
        }
    };

    public void setUrl(List<CommImageData> dataList) {
        this.dataList = dataList;
        // A null or empty list removes the inflated children and stops the auto-advance, and the
        // view stays visible. Later data puts the children back.
        if (dataList == null || dataList.size() <= 0) {
            this.setVisibility(VISIBLE);
            removeAllViews();
            IxtaNiaApplicationLike.removeCallbacks(bannerAutoRunnable);
            return;
        }
        // Re-adds the content that an earlier empty list removed.
        if (rootView.getParent() == null) addView(rootView);
        bannerFragmentList.clear();

        //数据多于一个的时候，首尾分别插入一个元素，这样ViewPage发生滑动时，就会一直切换，不会停留在滑到头了的状态。
        if (dataList.size() > 1) {
            // The caller's list itself is changed: three items become five, and passing the same
            // list again pads it a second time.
            CommImageData last = dataList.get(dataList.size() - 1);
            dataList.add(dataList.get(0));
            dataList.add(0, last);
        }
        for (int i = 0; i < dataList.size(); i++) {
            bannerFragmentList.add(initFragment(dataList.get(i)));
        }
        bannerPagerAdapter = new PagerBaseAdapter(((FragmentActivity) context).getSupportFragmentManager(), bannerFragmentList);
        viewPager.setAdapter(bannerPagerAdapter);
        viewPager.setOffscreenPageLimit(bannerFragmentList.size());
        // The listener moves the timer back to a full 4000 ms after every page change, whether it
        // came from a swipe or from the timer.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                index = i;
                CommonUtils.setInitFragmentData(bannerFragmentList, i);
                IxtaNiaApplicationLike.removeCallbacks(bannerAutoRunnable);

                startBannerRunable();

                // 滑到首尾补位页时，无动画跳回对应的真实页
                if (index + 1 == bannerFragmentList.size()) {
                    // The position is read again when this runs, after 250 ms, and is set without
                    // animation so the jump is not seen.
                    IxtaNiaApplicationLike.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(1, false);
                        }
                    }, 250);
                } else if (index == 0) {
                    IxtaNiaApplicationLike.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(bannerFragmentList.size() - 2, false);
                        }
                    }, 250);
                }
            }
        });

        if (bannerFragmentList.size() > 1) {
            // The index from earlier data is kept unless it is past the end, in which case it
            // moves to 1, the first real page; a single page always uses 0.
            if (index > bannerFragmentList.size() - 1) {
                index = 1;
            }
        } else {
            index = 0;
        }
        viewPager.setCurrentItem(index);
        IxtaNiaApplicationLike.removeCallbacks(bannerAutoRunnable);
        startBannerRunable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps repeated attaches from queuing more than one pending post.
        IxtaNiaApplicationLike.removeCallbacks(bannerAutoRunnable);
        startBannerRunable();
    }

    /** The auto-advance runs on the app's handler, so it stops when the view leaves its window. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IxtaNiaApplicationLike.removeCallbacks(bannerAutoRunnable);
    }

    /**
     * Posts only with more than one page. Setup paths remove any pending post before calling this,
     * while the runnable calls it for itself.
     */
    void startBannerRunable() {
        if (viewPager != null && bannerFragmentList.size() > 0) {
            if (bannerFragmentList.size() > 1) {
                IxtaNiaApplicationLike.postDelayed(bannerAutoRunnable, 4000);
            }
        }
    }
}
