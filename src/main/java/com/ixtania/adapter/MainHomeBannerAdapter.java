/*
 * Supplies the home banner pages. Every page uses the banner_mian_home layout. Each holder is
 * created with the host, a pixel corner radius and the page click listener inherited from
 * BaseBannerAdapter, and onBind passes the page data straight to the holder.
 */
package com.ixtania.adapter;

import android.view.View;

import com.ixtania.R;
import com.ixtania.bean.HomeBannerData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.bannerview.BaseBannerAdapter;

/**
 * 首页的bannner
 */
public class MainHomeBannerAdapter extends BaseBannerAdapter<HomeBannerData, MainHomeBannerHolder> {

    private int mRadius;

    private ActivityHost mActivity;

    public MainHomeBannerAdapter(ActivityHost mActivity) {
        this.mActivity = mActivity;
        // The default corner radius is 10 dp, converted to pixels.
        mRadius = UIUtils.dip2px(mActivity.getContext(), 10);
    }

    public MainHomeBannerAdapter(int radius, ActivityHost mActivity) {
        // radius is taken in dp. Zero or a negative value gives square corners (0 px), and for
        // example 8 becomes dip2px of 8.
        mRadius = radius > 0 ? UIUtils.dip2px(mActivity.getContext(), radius) : 0;
        this.mActivity = mActivity;
    }

    @Override
    public MainHomeBannerHolder createViewHolder(View itemView, int viewType) {
        return new MainHomeBannerHolder(itemView, mActivity, mRadius, mPageClickListener);
    }

    @Override
    protected void onBind(MainHomeBannerHolder holder, HomeBannerData data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_mian_home;
    }
}
