/*
 * Feeds a MagicIndicator CommonNavigator with one scaling title view per title and, optionally, a
 * rounded line indicator. Tapping a title moves the linked ViewPager with smooth scrolling. The
 * setters only change fields that getTitleView and getIndicator read when they build views, so
 * they apply only to views built after the change.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.ixtania.R;
import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;
import com.ixtania.widgets.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private int textSize = 16;
    private int normalColor;
    private int selectedColor;
    private Typeface typeface;
    private int titlePadding;
    private boolean singleLine = true;
    private int indicatorMode = 2;
    private float minScale = 1.0f;
    private boolean indicatorEnabled = true;

    /**
     * Uses the given colours. The other constructor reads both colours from the current skin
     * instead. Both set a 10dp side padding, converted to pixels.
     */
    public TabNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager, int selectedColor, int normalColor) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.titlePadding = UIUtil.dip2px(context, 10);
    }

    public TabNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.normalColor = SkinResourcesUtils.getColor(R.color.rr_navigator_normal);
        this.selectedColor = SkinResourcesUtils.getColor(R.color.rr_navigator_select);
        this.titlePadding = UIUtil.dip2px(context, 10);
    }

    private void onTitleClick(int i, View v) {
        if (viewPager != null) {
            viewPager.setCurrentItem(i, true);
        }
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isIndicatorEnabled() {
        return indicatorEnabled;
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs.
        return titles == null ? 0 : titles.size();
    }

    public void setTitlePadding(int titlePadding) {
        this.titlePadding = titlePadding;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // When disabled, no indicator is built.
        if (!indicatorEnabled) return null;
        // The line is 2dp tall and 30dp wide with 2dp rounded ends and uses the selected colour.
        // It starts its move with acceleration and ends with deceleration at factor 2.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(indicatorMode);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(selectedColor);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        // Falls back to "" only for a null or empty list. Any other index must be within the list.
        String titleText = titles != null && titles.size() > 0 ? titles.get(index) : "";
        titleView.setText(titleText);
        titleView.setSingleLine(singleLine);
        titleView.setTextSize(textSize);
        // A null typeface keeps the view's default.
        if (typeface != null) {
            titleView.setTypeface(typeface);
        }
        titleView.setMinScale(minScale);
        titleView.setPadding(titlePadding, 0, titlePadding, 0);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        // The captured index makes each title switch to its own page.
        titleView.setOnClickListener(v -> onTitleClick(index, v));
        return titleView;
    }

}
