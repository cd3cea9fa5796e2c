/*
 * Shows an auto-playing banner of ad entries with slider indicators inside a rounded layout.
 * ViewBase inflates view_round_banner and calls afterViews, which finds the pager, writes
 * indicator and margin sizes into the CommBannerConfig instance and creates the adapter. setData
 * hides the view for an empty list; otherwise it builds the pager from that config. startLoop and
 * stopLoop pass through to the pager and are ignored before afterViews has run.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.R;
import com.ixtania.adapter.CommRoundBannerAdapter;
import com.ixtania.base.ViewBase;
import com.ixtania.bean.AdvertData;
import com.ixtania.bean.CommBannerConfig;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;
import com.ixtania.widgets.bannerview.BannerViewPager;

import java.util.List;

/**
 * <p>描述：圆角banner</p>
 */
public class RoundBannerView extends ViewBase {
    private BannerViewPager banner;
    private CommRoundBannerAdapter roundBannerAdapter;
    /**
     * Holds the object returned by CommBannerConfig.getInstance. The values written in afterViews
     * are set on that returned object, and setData reads them from it.
     */
    private CommBannerConfig config;

    public RoundBannerView(Context context) {
        super(context);
    }

    public RoundBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View view) {
        banner = view.findViewById(R.id.banner_view);
        config = CommBannerConfig.getInstance();
        // Sizes are converted from dp: 4 for an idle slider, 8 for the checked one, 10 between
        // pages and 6 around the indicator. A revealWidth of 0 lets no side page show.
        config.normalWidth = UIUtils.dip2px(4f);
        config.checkedWidth = UIUtils.dip2px(8f);
        config.pageMargin = UIUtils.dip2px(10f);
        config.indicatorMargin = UIUtils.dip2px(6f);
        config.revealWidth = 0;
        roundBannerAdapter = new CommRoundBannerAdapter(getCtrl());
    }

    @Override
    public int getViewId() {
        return R.layout.view_round_banner;
    }

    public void setData(List<AdvertData.ChildBean> list) {
        // Indicators are shown by default.
        setData(list, true);
    }

    public void setData(List<AdvertData.ChildBean> list, boolean showIndicator) {
        // Visibility follows the list on every call. A null or empty list hides the view and
        // leaves the pager as it was.
        setVisibility(CommonUtils.ListNotNull(list) ? VISIBLE : GONE);
        if (banner != null && CommonUtils.ListNotNull(list)) {
            // Registers the pager with this view's lifecycle, after which create builds the pages
            // from list with the adapter made in afterViews.
            banner.setAutoPlay(true)
                    .setIndicatorSliderGap(config.sliderGap)
                    .addLifecycleRegistry(getLifecycle())
                    .setIndicatorVisibility(showIndicator ? View.VISIBLE : View.GONE)
                    .setIndicatorSlideMode(4)
                    .setIndicatorHeight(config.normalWidth)
                    .setIndicatorSliderWidth(config.normalWidth, config.checkedWidth)
                    .setIndicatorSliderColor(SkinResourcesUtils.getColor(R.color.banner_indicator_normal),
                            SkinResourcesUtils.getColor(R.color.banner_indicator_check))
                    .setIndicatorStyle(4)
                    .setScrollDuration(config.scrollDuration)
                    .setPageMargin(config.pageMargin)
                    .setRevealWidth(config.revealWidth)
                    .setIndicatorMargin(config.indicatorMargin, config.indicatorMargin,
                            config.indicatorMargin, config.indicatorMargin)
                    .setAdapter(roundBannerAdapter)
                    .create(list);
        }
    }

    public void startLoop() {
        if (banner != null)
            banner.startLoop();
    }

    // 停止轮播图
    public void stopLoop() {
        if (banner != null)
            banner.stopLoop();
    }
}
