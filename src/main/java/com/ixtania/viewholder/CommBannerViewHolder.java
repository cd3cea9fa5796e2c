/*
 * Binds a home-list item to a carousel of advert children. onInitializeView must run before
 * setData, because setData uses the container, pager, adapter and config without null checks.
 * setData first sets spacing from whether a top banner sits above this item. It then shows the
 * pager when there is data and hides it when there is none. It rebuilds the pager only in some
 * cases, and finally starts or stops looping from the item's loop state.
 */
package com.ixtania.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtania.R;
import com.ixtania.adapter.MainHomeBannerAdapter;
import com.ixtania.bean.AdvertData;
import com.ixtania.bean.CommBannerConfig;
import com.ixtania.bean.MainHomeData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;
import com.ixtania.widgets.MyBannerViewPager;
import com.ixtania.widgets.multiitem.BaseViewHolder;

import java.util.List;

public class CommBannerViewHolder extends BaseViewHolder<MainHomeData> {
    private MyBannerViewPager bannerViewPager;
    private MainHomeBannerAdapter bannerAdapter;
    private CommBannerConfig bannerConfig;
    private LinearLayout contentLayout;

    @Override
    public void setData(MainHomeData homeData, int position) {
        List<AdvertData.ChildBean> datas = homeData.getCommBanner();
        boolean hasBannerTop = homeData.isHasBannerTop();
        // With a top banner the container gets a 12 top margin and no background; otherwise it
        // gets a zero margin and the skinned rounded background.
        UIUtils.setMargins(mContext,contentLayout,0,hasBannerTop?12:0,0,0);
        contentLayout.setBackground(hasBannerTop?null: SkinResourcesUtils.getDrawable(R.drawable.shape_main_home_banner_bg));
        int bannerLoopState = homeData.getBannerLoopState();
        if (bannerViewPager != null) {
            if (CommonUtils.ListNotNull(datas)) {
                bannerViewPager.setVisibility(View.VISIBLE);
                // The pager is rebuilt only when loop state is 0 or it holds no pages yet;
                // otherwise the existing pages are kept across rebinds.
                if (bannerLoopState == 0 || !CommonUtils.ListNotNull(bannerViewPager.getData())) {
                    // Passing the holder lifecycle lets the pager follow the holder's lifecycle;
                    // indicator colours come from the skin so they follow theme changes.
                    bannerViewPager.setAutoPlay(true)
                            .setIndicatorSliderGap(bannerConfig.sliderGap)
                            .addLifecycleRegistry(getLifecycle())
                            .setIndicatorSlideMode(4)
                            .setIndicatorHeight(bannerConfig.normalWidth)
                            .setIndicatorSliderWidth(bannerConfig.normalWidth,bannerConfig.checkedWidth)
                            .setPageStyle(8,0.8f)
                            .setIndicatorSliderColor(SkinResourcesUtils.getColor(R.color.banner_indicator_normal),SkinResourcesUtils.getColor(R.color.banner_indicator_check))
                            .setIndicatorStyle(4)
                            .setRevealWidth(bannerConfig.revealWidth)
                            .setPageMargin(bannerConfig.pageMargin)
                            .setScrollDuration(bannerConfig.scrollDuration)
                            .setAdapter(bannerAdapter)
                            .create(datas);
                }
            } else {
                bannerViewPager.setVisibility(View.GONE);
            }
            // Only state 1 keeps the carousel looping; every other value stops it, even after the
            // auto-play rebuild above.
            if (bannerLoopState == 1) {
                bannerViewPager.startLoop();
            }else{
                bannerViewPager.stopLoop();
            }
        }
    }

    @Override
    public void onInitializeView(){
        contentLayout = (LinearLayout) findViewById(R.id.ll_banner_content);
        bannerViewPager = (MyBannerViewPager) findViewById(R.id.banner_view);
        bannerAdapter = new MainHomeBannerAdapter(anInterface);
        bannerConfig = CommBannerConfig.getInstance();
    }

    public CommBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_main_home_banner);
    }
}
