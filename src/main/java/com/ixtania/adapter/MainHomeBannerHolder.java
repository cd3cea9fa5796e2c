/*
 * Displays one home banner page. The constructor builds a rounded GradientDrawable coloured from
 * the skin resources, using the pixel radius it receives. bindData loads the normalized big image
 * URL into the image view without an error placeholder, and sends taps on the content view to the
 * page click listener together with the page position.
 */
package com.ixtania.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.HomeBannerData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;
import com.ixtania.widgets.bannerview.BannerViewPager;
import com.ixtania.widgets.bannerview.BaseViewHolder;
import com.ixtania.widgets.glide.GlideUtil;

public class MainHomeBannerHolder extends BaseViewHolder<HomeBannerData> {

    // 圆角半径
    private int radius;
    private GradientDrawable mBackground;
    private ActivityHost mActivity;

    private BannerViewPager.OnPageClickListener pageClickListener;

    public MainHomeBannerHolder(View itemView, ActivityHost activity, int radius, BannerViewPager.OnPageClickListener listener) {
        super(itemView);
        mActivity = activity;
        pageClickListener = listener;
        this.radius = radius;
        mBackground = new GradientDrawable();
        mBackground.setColor(SkinResourcesUtils.getColor(R.color.main_home_banner_item_bg));
        mBackground.setCornerRadius(radius);
    }

    @Override
    public void bindData(HomeBannerData data, int position, int pageSize) {
        // For null data, nothing is rebound, so the view keeps its previous image and click
        // handler.
        if (data != null) {
            // 获取控件并加载图片
            View rlBannerItemContent = findView(R.id.rl_banner_item_content);
            ImageView imageView = (ImageView) findView(R.id.iv_image);
            String imgUrl = HttpRequestUtil.normalizeApiUrl(data.getBigImgUrl());
            GlideUtil.loadImageNoError(mActivity.getContext(), imgUrl, imageView);
            // The position is captured at bind time, and that captured value is what the listener
            // later receives.
            rlBannerItemContent.setOnClickListener(v -> dispatchPageClick(position, v));
        }
    }

    /*-------------------------------------------事件回调------------------------------------*/

    private void dispatchPageClick(int position, View v) {
        // With no listener, taps are ignored. The clicked view is not passed on.
        if (pageClickListener != null) {
            pageClickListener.onPageClick(position);
        }
    }

}
