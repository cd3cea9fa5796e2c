/*
 * Lists the tutorials of a deposit channel as rows with a title and a description. Tapping a row
 * asks the ActivityHost navigator to start the screen named by a string resource, passing the
 * tutorial's title and url.
 */
package com.ixtania.adapter;

import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;

import java.util.List;

//在线充值说明列表
public class CtcPayTipAdapter extends SimpleAdapter3<DepositChannelType.ChannelDetailsBean.TutorialsBean> {

    private ActivityHost navigator;

    public CtcPayTipAdapter(ActivityHost navigator, List<DepositChannelType.ChannelDetailsBean.TutorialsBean> result, ItemClickListener itemClickListener) {
        super(navigator.getContext(), result, R.layout.view_ctc_pay_tip, itemClickListener);
        this.navigator = navigator;
    }

    @Override
    public void convert(ViewHolder holder, DepositChannelType.ChannelDetailsBean.TutorialsBean bean, int position) {
        // A null entry hides the row and removes its click listener, so a recycled view cannot
        // open the previous tutorial.
        if (null != bean) {
            holder.getView(R.id.ll_cgpay_viewgroup).setVisibility(View.VISIBLE);
            //标题
            String title = bean.getTitle();
            //描述
            String desc = bean.getDesc();
            //内容链接
            String urlCnt = bean.getUrl();

            // A missing title or description is shown as empty text.
            holder.setText(R.id.tv_cgpay_title, CommonUtils.StringNotNull(title) ? title : "");
            holder.setText(R.id.tv_cgapy_desc, !CommonUtils.StringNotNull(desc) ? "" : desc);
            holder.getView(R.id.ll_cgpay_parent).setOnClickListener(v -> openTutorial(title, urlCnt, v));
        } else {
            holder.getView(R.id.ll_cgpay_viewgroup).setVisibility(View.GONE);
            holder.getView(R.id.ll_cgpay_parent).setOnClickListener(null);
        }
    }

    private void openTutorial(String title, String urlCnt, View v) {
        // The extras are given as alternating keys and values: "title" with the title, then "url"
        // with the link.
        navigator.startClass(IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity),
                IntentUtils.toHashMap(new String[]{"title", title, "url", urlCnt}));
    }
}
