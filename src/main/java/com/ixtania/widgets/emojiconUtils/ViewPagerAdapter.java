/*
 * Serves a prebuilt list of page views to a ViewPager. The page at each index is the view at the
 * same index in the list: the pager adds it to the container when it instantiates the page and
 * removes it when it destroys the page. The view itself serves as the page key, so
 * isViewFromObject is an identity check, and getCount follows the list size. Both the ViewGroup
 * and the View overloads cast the container to ViewPager.
 */
package com.ixtania.widgets.emojiconUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * @ClassName: ViewPagerAdapter
 * @Description: 表情页的ViewPager适配器
 */

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * The list is held by reference, and positions from the pager index straight into it.
     */
    private List<View> pageViews;

    public ViewPagerAdapter(List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    /**
     * 移除管理的一个view
     *
     * @param container ：ViewGroup
     * @param position ：索引
     * @param object ：要被移除的view
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    /**
     * 返回页面位置
     */
    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, which reports every page as unchanged, so calling
        // notifyDataSetChanged does not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    /**
     * 初始化出一个view
     *
     * @param container ：ViewGroup
     * @param position ：索引
     * @return ：返回索引的view
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        // Returning the view itself lets isViewFromObject match it by reference.
        return pageViews.get(position);
    }

    /**
     * Older View-based overload that removes the page by index in the same way.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    /**
     * 获取页卡数量
     */
    @Override
    public int getCount() {
        return pageViews.size();
    }

    /**
     * Older View-based overload that mirrors the ViewGroup version.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
