/*
 * Supplies banner pages to the banner view. Every page uses the same layout and is bound by
 * MainHomeBannerHolder, which receives the host, a margin in pixels and the base adapter's page
 * click listener.
 */
package com.ixtania.adapter;

import android.view.View;

import com.ixtania.R;
import com.ixtania.bean.HomeBannerData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.bannerview.BaseBannerAdapter;

public class CommRoundBannerAdapter extends BaseBannerAdapter<HomeBannerData, MainHomeBannerHolder> {

    private ActivityHost callback;
    private int marginPx;

    public CommRoundBannerAdapter(ActivityHost host) {
        callback = host;
        // Defaults to a 10dp margin, converted with the host's context.
        marginPx = UIUtils.dip2px(host.getContext(), 10);
    }

    public CommRoundBannerAdapter(int margCalcDp, ActivityHost host) {
        // A zero or negative dp value gives no margin at all.
        this.marginPx = margCalcDp > 0 ? UIUtils.dip2px(host.getContext(), margCalcDp) : 0;
        this.callback = host;
    }

    @Override
    public MainHomeBannerHolder createViewHolder(View view, int position) {
        return new MainHomeBannerHolder(view, callback, marginPx, mPageClickListener);
    }

    @Override
    protected void onBind(MainHomeBannerHolder holder, HomeBannerData data, int realPosition, int totalCount) {
        // The real position and the total count go to the holder unchanged.
        holder.bindData(data, realPosition, totalCount);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.banner_mian_home;
    }
}
