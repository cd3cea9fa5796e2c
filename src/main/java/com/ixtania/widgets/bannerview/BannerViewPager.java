/*
 * A carousel made of a RelativeLayout with a full-size ViewPager2 and an IndicatorView pinned
 * bottom-center over it. Chained setters only store options; the adapter, page style and click
 * listener are applied in create, which starts the pager near the middle of
 * BaseBannerAdapter.MAX_VALUE, while indicator setters take effect at once. Auto-play is a
 * self-reposting loopRunnable guarded by isLooping: startLoop and stopLoop switch it, touches
 * pause it, and a registered Lifecycle starts it on resume and stops it on pause or destroy. A
 * page callback maps each selected pager position to a data index for the indicator.
 */
package com.ixtania.widgets.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 ViewPager2 的轮播图：可循环、自动轮播、一屏多页，底部带指示器
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout implements DefaultLifecycleObserver {

    /** 指示器样式：圆角矩形；其它值画圆点 */
    private static final int INDICATOR_ROUND_RECT = 4;
    /** 页面样式：普通 */
    private static final int PAGE_STYLE_NORMAL = 0;

    protected ViewPager2 mViewPager;
    private final IndicatorView mIndicator;
    private BaseBannerAdapter<T, VH> mAdapter;
    private OnPageClickListener mPageClickListener;

    private boolean autoPlay;
    /**
     * True while auto-play is active, so startLoop doesn't post a second runnable.
     */
    private boolean isLooping;
    /**
     * Milliseconds between auto-play steps, and also the delay before the first step.
     */
    private int interval = 3000;
    /**
     * 0, the default, means each step uses ViewPager2's own smooth scroll.
     */
    private int scrollDuration;
    private int pageMargin;
    private int revealWidth;
    private int pageStyle = PAGE_STYLE_NORMAL;
    private float pageScale = 0.85f;
    private Lifecycle lifecycle;
    private ValueAnimator scrollAnimator;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once there is no adapter or at most one item.
            if (mAdapter != null && mAdapter.getData().size() > 1) {
                scrollToNext();
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        // The indicator is added after the pager, so it is drawn over the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(mIndicator, lp);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The adapter's getRealPosition turns the pager position into the index the
                // indicator draws as checked.
                if (mAdapter != null) mIndicator.setCurrent(mAdapter.getRealPosition(position));
            }
        });
    }

    private int dp(float v) {
        // dp to px, truncated: dp(4) at density 2.75 is 11px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /*------------------------------------ 配置 ------------------------------------*/

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * 自动翻页时滑动一页所用的毫秒数
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /**
     * Like revealWidth, pageStyle and pageScale, this is read only in setupPageStyle, so it takes
     * effect at the next create.
     */
    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /**
     * 一屏多页时左右露出的宽度
     */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /**
     * @param pageScale 一屏多页时两侧页面的缩放比例
     */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        // Indicator options are written straight into IndicatorView and show on its next layout or
        // draw.
        mIndicator.style = style;
        mIndicator.requestLayout();
        return this;
    }

    /**
     * 指示器切换方式（这里只做直接切换）
     */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        mIndicator.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        mIndicator.gap = gap;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        mIndicator.indicatorHeight = height;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicator.normalWidth = normalWidth;
        mIndicator.checkedWidth = checkedWidth;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicator.normalColor = normalColor;
        mIndicator.checkedColor = checkedColor;
        mIndicator.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        // The cast relies on the RelativeLayout params given to the indicator in the constructor.
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mAdapter = adapter;
        return this;
    }

    /**
     * 跟随页面生命周期：onResume 开始轮播，onPause/onDestroy 停止
     */
    public BannerViewPager<T, VH> addLifecycleRegistry(Lifecycle lifecycle) {
        // Passing the same Lifecycle again is skipped so the observer isn't added twice; passing
        // null only detaches the old one.
        if (this.lifecycle != lifecycle) {
            if (this.lifecycle != null) this.lifecycle.removeObserver(this);
            this.lifecycle = lifecycle;
            if (lifecycle != null) lifecycle.addObserver(this);
        }
        return this;
    }

    public void setUserInputEnabled(boolean enabled) {
        mViewPager.setUserInputEnabled(enabled);
    }

    public List<T> getData() {
        // Without an adapter a fresh empty list is returned, and changing it affects nothing.
        return mAdapter == null ? new ArrayList<>() : mAdapter.getData();
    }

    /*------------------------------------ 创建与轮播 ------------------------------------*/

    /**
     * 用这些数据建立页面，显示第一页，自动轮播时开始轮播
     */
    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        // Stopping first keeps an old runnable or fake drag from acting on the new data.
        stopLoop();
        mAdapter.setData(data);
        mAdapter.setCanLoop(true);
        // The click listener is handed over only here, so one set after create reaches the adapter
        // at the next create.
        mAdapter.setPageClickListener(mPageClickListener);
        // Runs before setAdapter, so padding and transformer are in place for the first layout.
        setupPageStyle();
        mViewPager.setAdapter(mAdapter);
        int size = mAdapter.getData().size();
        mIndicator.setPageSize(size);
        if (size > 1) {
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            // middle - middle % size is the largest multiple of size not above middle; with a
            // middle of 500 and 3 items it is 498.
            mViewPager.setCurrentItem(middle - middle % size, false);
        }
        mIndicator.setCurrent(0);
        startLoop();
    }

    private void setupPageStyle() {
        // ViewPager2's first child is its internal RecyclerView, which carries the padding and
        // clipping for the multi-page look.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle != PAGE_STYLE_NORMAL) {
            // Each side keeps revealWidth + pageMargin px of the neighboring pages visible;
            // clipToPadding false lets them draw there, and an offscreen limit of 1 keeps them
            // laid out.
            int padding = revealWidth + pageMargin;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
            mViewPager.setOffscreenPageLimit(1);
            final float scale = pageScale;
            transformer.addTransformer((page, position) -> {
                // Scales height only, from 1 at the center to pageScale one page away: with 0.85 a
                // page at position 0.5 gets 1 - 0.15 * 0.5 = 0.925.
                float s = 1 - (1 - scale) * Math.min(1f, Math.abs(position));
                page.setScaleY(s);
            });
        } else {
            // Clears padding left over from an earlier multi-page create.
            recyclerView.setPadding(0, 0, 0, 0);
        }
        mViewPager.setPageTransformer(transformer);
    }

    public void startLoop() {
        if (!isLooping && autoPlay && mAdapter != null && mAdapter.getData().size() > 1) {
            // The first step comes one interval after starting, not immediately.
            postDelayed(loopRunnable, interval);
            isLooping = true;
        }
    }

    public void stopLoop() {
        removeCallbacks(loopRunnable);
        // Cancelling also fires onAnimationEnd, which ends a fake drag still in progress.
        if (scrollAnimator != null) scrollAnimator.cancel();
        isLooping = false;
    }

    /**
     * 翻到下一页；设置了滑动时长时用假拖动按这个时长滑过去
     */
    private void scrollToNext() {
        int current = mViewPager.getCurrentItem();
        // The next position would fall past the adapter's last item, so the pager first moves back
        // toward the middle.
        if (current + 1 >= mAdapter.getItemCount()) {
            // 循环到头了：不动声色地跳回中间的同一页
            int size = mAdapter.getData().size();
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            // Same data index near the middle: with base 498, 3 items and the current page at data
            // index 2, the pager jumps without animation to 500.
            current = middle - middle % size + mAdapter.getRealPosition(current);
            mViewPager.setCurrentItem(current, false);
        }
        int next = current + 1;
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        int pageWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        // Falls back to the pager's own smooth scroll when no duration is set, the pager has no
        // width yet, or a real or fake drag is under way.
        if (scrollDuration <= 0 || pageWidth <= 0 || mViewPager.isFakeDragging()
                || mViewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        // Animates 0..pageWidth px over scrollDuration; pageWidth excludes the reveal padding, so
        // one pass moves exactly one page.
        scrollAnimator = ValueAnimator.ofInt(0, pageWidth);
        scrollAnimator.setDuration(scrollDuration);
        // One-element array so the lambda can keep the previous value; each frame drags only the
        // increment, e.g. values 0, 120, 300 drag 120 then 180 px.
        final int[] last = {0};
        scrollAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // In ViewPager2 a negative offset drags toward the next page.
            if (mViewPager.isFakeDragging()) mViewPager.fakeDragBy(-(value - last[0]));
            last[0] = value;
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mViewPager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // endFakeDrag lets the pager settle on a page; the check avoids ending a drag that
                // is not in progress.
                if (mViewPager.isFakeDragging()) mViewPager.endFakeDrag();
            }
        });
        scrollAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后继续
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isLooping) {
                    // The pending step is removed but isLooping stays true, so the UP below knows
                    // to resume.
                    removeCallbacks(loopRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLooping) {
                    removeCallbacks(loopRunnable);
                    // Resuming waits a full interval after the finger lifts.
                    postDelayed(loopRunnable, interval);
                }
                break;
        }
        // Touches still reach the pager, so swiping works while auto-play is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        // Detaches from the destroyed lifecycle and forgets it only if it is the registered one,
        // so a later addLifecycleRegistry can attach again.
        owner.getLifecycle().removeObserver(this);
        if (lifecycle == owner.getLifecycle()) lifecycle = null;
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    /**
     * 底部指示器：当前页画成 checkedWidth 宽，其它页 normalWidth 宽
     */
    private class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        /**
         * Defaults: round rects 4dp apart and 6dp wide, checked item opaque white, others white at
         * about half alpha.
         */
        int style = INDICATOR_ROUND_RECT;
        int slideMode;
        int gap = dp(4);
        int normalWidth = dp(6);
        int checkedWidth = dp(6);
        int indicatorHeight;
        int normalColor = 0x80FFFFFF;
        int checkedColor = 0xFFFFFFFF;
        private int pageSize;
        private int current;

        IndicatorView(Context context) {
            super(context);
        }

        void setPageSize(int pageSize) {
            this.pageSize = pageSize;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        private int itemHeight() {
            // indicatorHeight is used only for round rects with a positive height; otherwise the
            // larger width, which keeps dots round.
            if (style == INDICATOR_ROUND_RECT && indicatorHeight > 0) return indicatorHeight;
            return Math.max(normalWidth, checkedWidth);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 只有一页时不显示
            if (pageSize <= 1) {
                // With 0 or 1 pages the indicator takes no space.
                setMeasuredDimension(0, 0);
                return;
            }
            // One checked item plus the rest: 5 pages with normal 6, gap 4 and checked 6 px gives
            // 4 * 10 + 6 = 46 px; the parent's measure specs are ignored.
            int width = (pageSize - 1) * (normalWidth + gap) + checkedWidth;
            setMeasuredDimension(width, itemHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (pageSize <= 1) return;
            int h = itemHeight();
            float left = 0;
            // A current index outside 0..pageSize-1 leaves every item unchecked.
            for (int i = 0; i < pageSize; i++) {
                int w = i == current ? checkedWidth : normalWidth;
                paint.setColor(i == current ? checkedColor : normalColor);
                if (style == INDICATOR_ROUND_RECT) {
                    rect.set(left, 0, left + w, h);
                    // A corner radius of half the height draws a pill.
                    canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
                } else {
                    // A circle sized by the smaller of slot width and height, centered in its
                    // slot.
                    canvas.drawCircle(left + w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
                }
                left += w + gap;
            }
        }
    }
}
