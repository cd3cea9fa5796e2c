/*
 * Binds the home page's arc banner row. When the row has banner data it configures a
 * BannerViewPager with indicator sizes, colors and margins from a CommBannerConfig and feeds it
 * the list; otherwise it hides the row. The row's loop state then decides whether the banner
 * auto-scrolls, so a rebind can start or stop it without rebuilding the pager.
 */
package com.ixtania.adapter;

import android.view.View;

import com.ixtania.R;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.AdvertData;
import com.ixtania.bean.CommBannerConfig;
import com.ixtania.bean.MainHomeData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;
import com.ixtania.widgets.bannerview.BannerViewPager;
import com.ixtania.widgets.multiitemtype.base.ItemViewDelegate;

import java.util.List;

/**
 * 圆弧图
 */
public class RoundBannerDelegate implements ItemViewDelegate<MainHomeData> {
    private CommBannerConfig bannerConfig;
    /**
     * Chooses the banner's top margin: 10 when true, otherwise the skin's top_list_banner_top
     * integer.
     */
    private boolean compactTop;// true居顶 false其它布局

    public RoundBannerDelegate(boolean compactTop) {
        this.compactTop = compactTop;

        // Sizes are written onto the object returned by CommBannerConfig.getInstance, so each new
        // delegate sets them again, and any other code holding that same object sees these values.
        this.bannerConfig = CommBannerConfig.getInstance();

        this.bannerConfig.normalWidth = UIUtils.dip2px(4);
        this.bannerConfig.checkedWidth = UIUtils.dip2px(8);
        this.bannerConfig.indicatorMargin = UIUtils.dip2px(6);
        this.bannerConfig.pageMargin = UIUtils.dip2px(10);
        this.bannerConfig.revealWidth = 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_round_banner;
    }

    @Override
    public boolean isForViewType(MainHomeData item, int position) {
        return item.getItemTypes() == MainHomeData.Type.HOME_ROUND_BANNER.getKey();
    }

    @Override
    public void convert(ViewHolder holder, MainHomeData data, int position) {
        List<AdvertData.ChildBean> bannerList = data.getRoundBannerData();
        View itemView = holder.getConvertView();
        BannerViewPager bannerView = holder.getView(R.id.banner_view);
        int viewState = data.getBannerLoopState();

        if (CommonUtils.ListNotNull(bannerList)) {
            itemView.setVisibility(View.VISIBLE);

            // The pager is rebuilt only when the loop state is 0 or it holds no data yet, so
            // rebinding a banner with another state leaves its pages alone.
            if (viewState == 0 || (bannerView != null && !CommonUtils.ListNotNull(bannerView.getData()))) {
                int topMargin = this.compactTop ? 10 : SkinResourcesUtils.getInteger(R.integer.top_list_banner_top);
                UIUtils.setMargins(holder.mContext, bannerView, 0, topMargin, 0, 0);
                // The adapter cast requires the item's context to implement ActivityHost;
                // sliderGap and scrollDuration are used as the config holds them, since the
                // constructor doesn't set them.
                bannerView
                        .setAutoPlay(true)
                        .setIndicatorSliderGap(this.bannerConfig.sliderGap)
                        .addLifecycleRegistry(holder.getLifecycle())
                        .setIndicatorSlideMode(4)
                        .setIndicatorHeight(this.bannerConfig.normalWidth)
                        .setIndicatorSliderWidth(this.bannerConfig.normalWidth, this.bannerConfig.checkedWidth)
                        .setIndicatorSliderColor(
                                SkinResourcesUtils.getColor(R.color.banner_indicator_normal),
                                SkinResourcesUtils.getColor(R.color.banner_indicator_check)
                        )
                        .setIndicatorStyle(4)
                        .setScrollDuration(this.bannerConfig.scrollDuration)
                        .setPageMargin(this.bannerConfig.pageMargin)
                        .setRevealWidth(this.bannerConfig.revealWidth)
                        .setIndicatorMargin(this.bannerConfig.indicatorMargin, this.bannerConfig.indicatorMargin, this.bannerConfig.indicatorMargin, this.bannerConfig.indicatorMargin)
                        .setAdapter(new CommRoundBannerAdapter((ActivityHost) holder.mContext))
                        .create(bannerList);
            }
        } else {
            // An empty or missing list hides the whole row, but the loop is still stopped below.
            itemView.setVisibility(View.GONE);
        }

        if (bannerView != null) {
            // State 1 starts auto-scrolling and every other value stops it, including right after
            // a fresh build with state 0.
            if (viewState == 1) {
                bannerView.startLoop();
            } else {
                bannerView.stopLoop();
            }
        }
    }
}
