/*
 * Static helper that forwards each ViewPager page-change callback to a MagicIndicator, so the
 * indicator follows swipes and selection.
 */
package com.ixtania.base;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 把 MagicIndicator 绑定到 ViewPager：翻页的滚动、选中与状态变化都交给指示器
 */
public class IndicatorBinder {

    private IndicatorBinder() {
    }

    /**
     * Each call adds a new listener and none are removed, so binding the same pager twice forwards
     * every event twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
