/*
 * An IPagerNavigator for MagicIndicator that builds a title row and an indicator from a
 * CommonNavigatorAdapter and relays ViewPager paging to them. init rebuilds the whole tree: a
 * horizontal scroll view holding a frame, with a LinearLayout of titles and an indicator frame
 * stacked over it. onLayout records each title's bounds in mPositions and passes them to the
 * indicator. The paging callbacks drive the titles' enter, leave and selected states, the
 * indicator, and the scrolling that keeps the current title centred. The tree is built only while
 * the navigator is attached, so an adapter set before attachment is just stored until
 * onAttachToMagicIndicator.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用导航器：一行由 adapter 生成的标题（可横向滚动），下方叠一层指示器，跟随 ViewPager 翻页。
 * adjustMode 时标题平分宽度不滚动；needSetTitleWidth 时若标题总宽不足一行，则每个标题取相同宽度铺满。
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * Equal-width filling is on by default and never applies in adjust mode.
     */
    private boolean mNeedSetTitleWidth = true;
    /**
     * Holds one entry per title child, refilled on every layout and read by scrollToTitle and the
     * indicator.
     */
    private final List<PositionData> mPositions = new ArrayList<>();
    /**
     * Survives rebuilds; init resets it to 0 when it is beyond the new title count.
     */
    private int mCurrentIndex;
    private boolean mAttached;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setNeedSetTitleWidth(boolean needSetTitleWidth) {
        mNeedSetTitleWidth = needSetTitleWidth;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        // When the navigator is not attached, the build is deferred to onAttachToMagicIndicator.
        if (mAttached) {
            init();
        }
    }

    /** 只换已有标题的文字，不重建标题。 */
    public void setNewTitles(List<String> titles) {
        if (mTitleContainer == null || titles == null) {
            return;
        }
        // The loop stops at the shorter of the child list and the titles list; only TextView
        // children get new text and nothing is rebuilt.
        for (int i = 0; i < mTitleContainer.getChildCount() && i < titles.size(); i++) {
            View child = mTitleContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(titles.get(i));
            }
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void init() {
        // Rebuilds from scratch. Clearing the positions makes scrollToTitle do nothing until the
        // next layout records new bounds.
        removeAllViews();
        mPositions.clear();
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the content to at least the scroll view's width, which the
        // MATCH_PARENT content in adjust mode relies on.
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(getContext());
        // In adjust mode the content matches the visible width, so nothing can scroll; otherwise
        // it wraps the total title width.
        mScrollView.addView(content, new HorizontalScrollView.LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(getContext());
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Cleared first so that no indicator from an earlier adapter survives when the adapter is
        // null.
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so in that case child indices no longer match
            // adapter indices.
            if (title instanceof View) {
                // In adjust mode each title gets width 0 and weight 1, so they split the row
                // equally.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // For example, if the adapter shrinks from 5 titles to 3 while index 4 is selected,
        // selection falls back to 0; with zero titles selectTitles simply loops over nothing.
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        selectTitles(mCurrentIndex);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the width fitting runs after the current layout pass instead of changing
        // LayoutParams inside it.
        if (mNeedSetTitleWidth && !mAdjustMode && mTitleContainer != null && w > 0) {
            post(() -> fitTitleWidth(w));
        }
    }

    /** 标题总宽不足一行时，每个标题宽 w / 个数。 */
    private void fitTitleWidth(int w) {
        int count = mTitleContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int total = 0;
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            // An UNSPECIFIED measure gives each title its natural width, whatever width was
            // assigned earlier.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            total += child.getMeasuredWidth();
        }
        // For example, with w = 1080 and three titles totalling 600, each becomes 360 wide; 1000 /
        // 3 leaves a 1 px remainder unused. When the titles already fill the row, nothing changes
        // and the row scrolls.
        if (total < w) {
            for (int i = 0; i < count; i++) {
                mTitleContainer.getChildAt(i).getLayoutParams().width = w / count;
            }
            mTitleContainer.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        // Recomputed after every layout so the indicator follows the current title geometry.
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = child.getLeft();
            data.mTop = child.getTop();
            data.mRight = child.getRight();
            data.mBottom = child.getBottom();
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                float textWidth = tv.getPaint().measureText(tv.getText().toString());
                // Treats the text as centred in its title. For example, a child at 100..300 with
                // text 80 wide gets content bounds 160..240.
                data.mContentLeft = (int) (data.mLeft + (data.width() - textWidth) / 2);
                data.mContentRight = (int) (data.mContentLeft + textWidth);
            }
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            // Re-syncs the indicator to the stored index with no offset once new positions are
            // known.
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
        scrollToTitle(mCurrentIndex, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        // Only while moving toward a next title: the title at position leaves and the title at
        // position + 1 enters, both with the same offset.
        if (positionOffset > 0 && position + 1 < count) {
            View leaving = mTitleContainer.getChildAt(position);
            View entering = mTitleContainer.getChildAt(position + 1);
            if (leaving instanceof IPagerTitleView) {
                ((IPagerTitleView) leaving).onLeave(position, count, positionOffset, true);
            }
            if (entering instanceof IPagerTitleView) {
                ((IPagerTitleView) entering).onEnter(position + 1, count, positionOffset, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    /** 滚动标题行，让当前（翻页中为两个标题之间）的标题居中。 */
    private void scrollToTitle(int position, float offset) {
        if (mScrollView == null || mAdjustMode || mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        // Indices are clamped into range, so on the last page next equals current and the offset
        // causes no movement.
        PositionData current = mPositions.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositions.get(Math.max(0, Math.min(position + 1, last)));
        // Interpolates between the two title centres. For example, centres at 100 and 300 with
        // offset 0.25 give 150; the scroll is then 150 minus half the navigator width, and the
        // scroll view clamps it to its range.
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that later rebuilds and layouts restore this selection.
        mCurrentIndex = position;
        selectTitles(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    private void selectTitles(int position) {
        // Needs mTitleContainer, which init creates.
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) child;
            if (i == position) {
                // The selected title gets a full enter (fraction 1) plus onSelected; every other
                // title gets a full leave plus onDeselected.
                title.onEnter(i, count, 1f, true);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, true);
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state is only forwarded to the indicator; titles do not react to it.
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
