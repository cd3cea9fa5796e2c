/*
 * Shows channel rows with the same layout as the pay-channel list. The recommended badge is always
 * hidden, and selection styling is driven by each bean's isSelect flag. A tap on an unselected row
 * is passed to the listener with its bound position.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.List;

public class DespiteProtocolDescriptionAdapter extends SimpleAdapter3<DepositChannelType.ChannelDetailsBean> {

    private final int selectedColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_select);
    private final int normalColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_normal2);

    public DespiteProtocolDescriptionAdapter(Context context, List<DepositChannelType.ChannelDetailsBean> datas, ItemClickListener itemClickListener) {
        // The view_deposit_pay_channel layout is reused, so view ids match the pay-channel
        // adapter.
        super(context, datas, R.layout.view_deposit_pay_channel, itemClickListener);
    }

    @Override
    public void convert(ViewHolder holder, DepositChannelType.ChannelDetailsBean channelDetailsBean, int position) {
        String channelName = channelDetailsBean.getChannelName();
        ImageView iv = holder.getView(R.id.iv_recommended);
        // The badge is hidden for every row whatever the bean's recommend value is.
        iv.setVisibility(View.GONE);
        holder.setText(R.id.tv_pay_channel, channelName);
        holder.setTextColor(R.id.tv_pay_channel, channelDetailsBean.isSelect() ? selectedColor : normalColor);
        holder.setVisible(R.id.iv_select_check, channelDetailsBean.isSelect());
        ShadowLayout shadowLayout = holder.getView(R.id.sl_content);
        shadowLayout.setSelected(channelDetailsBean.isSelect());
        // Only unselected rows report clicks, and only when a listener exists.
        shadowLayout.setOnClickListener(view -> {
            if (null != listener && !channelDetailsBean.isSelect()) {
                listener.onItemClick(view, position);
            }
        });

    }
}
