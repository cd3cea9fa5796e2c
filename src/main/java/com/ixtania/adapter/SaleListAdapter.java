/*
 * Binds promotion rows and opens a promotion's page when its row is tapped. Each row shows a tag
 * icon, with the hot flag taking priority over the new flag, a background image loaded from an API
 * URL and a summary that is hidden when empty. The first row gets a top margin of 10. The click
 * target becomes an in-app route when it has no http in it. After a delay read from a resource,
 * the WebView screen is started with url, title and path, plus the row itself as the parcelable
 * "sale_data".
 */
package com.ixtania.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.SaleCategoryList;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

public class SaleListAdapter extends SimpleAdapter3<SaleCategoryList.RowsBean> {

    public SaleListAdapter(Context context, List<SaleCategoryList.RowsBean> datas) {
        super(context, datas, R.layout.items_sale_list);
    }

    /**
     * holder.mContext must be an ActivityHost; any other context fails the cast when the row is
     * clicked.
     */
    private static void openSaleDetail(SaleCategoryList.RowsBean data, ViewHolder holder, String url, String name, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("sale_data", data);
        ((ActivityHost) holder.mContext).startClass(IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity), IntentUtils.toHashMap(new String[]{"url", url, "title", name, "path", from}), false, bundle);
    }
    private static void openSaleDetailDelayed(SaleCategoryList.RowsBean data, ViewHolder holder, String url, String name, String from, View view) {
        // The delay length comes from the integer resource chick_touch_anim; the view argument is
        // not used.
        IxtaNiaApplicationLike.postDelayed(() -> openSaleDetail(data, holder, url, name, from), IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
    }

    @Override
    public void convert(ViewHolder holder, SaleCategoryList.RowsBean data, int position) {
        String name = data.getTitle();
        String summary = data.getSummary();
        String mobileImgUrl = data.getMobileImgUrl();

        int isHot = data.getIsHot();
        int isNew = data.getIsNew();
        // When both flags are 1 the hot icon wins, because the new branch is only reached as the
        // else case.
        if (isHot == 1) {
            holder.setImageResource(R.id.iv_tag, R.drawable.icon_sale_tag_hot);
        } else if (isNew == 1) {
            holder.setImageResource(R.id.iv_tag, R.drawable.icon_sale_tag_new);
        }
        // The tag is hidden when neither flag is 1, which also covers recycled rows that still
        // hold an old icon.
        holder.setVisible(R.id.iv_tag, isNew == 1 || isHot == 1);

        GlideUtil.loadImageNoError(context, HttpRequestUtil.buildApiUrl(mobileImgUrl), holder.getView(R.id.iv_image_bg));
        holder.setText(R.id.tv_content, summary);
        holder.setVisible(R.id.tv_content, CommonUtils.StringNotNull(summary));
        UIUtils.setMargins(context, holder.getConvertView(), 0.0F, position == 0 ? 10.0F : 0.0F, 0.0F, 0.0F);

        int prizeType = data.getPrizeType();
        String mobileGourl = data.getMobileGourl();

        // Relative targets are turned into an in-app route; prize type 1 has no id segment
        String from = "";
        // Absolute http targets are used as they are, and from stays "" for the path extra.
        if (!CommonUtils.isContainsHttp(mobileGourl)) {
            String id = data.getId();
            // Example: target "promo" with id "7" gives "/#/promo/7" when prizeType is 2, and just
            // "/#/promo" when prizeType is 1.
            from = "/#/" + mobileGourl + (prizeType == 1 ? "" : ("/" + id));
            mobileGourl = HttpRequestUtil.buildDefaultUrl(from);
        }
        // Copied into effectively final locals so the click lambda can capture them.
        String finalFrom = from;
        final String finalUrl = mobileGourl;
        holder.getConvertView().setOnClickListener(view -> openSaleDetailDelayed(data, holder, finalUrl, name, finalFrom, view));
    }
}
