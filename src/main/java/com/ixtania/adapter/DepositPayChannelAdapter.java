/*
 * Shows payment channel rows with a recommended badge and selected styling taken from each bean's
 * isSelect flag. The adapter never changes selection itself. A click is passed to the listener
 * only for a row that is not yet selected, so the listener's owner must update isSelect and
 * refresh the list.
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

public class DepositPayChannelAdapter extends SimpleAdapter3<DepositChannelType.ChannelDetailsBean> {

    /**
     * Both colours are resolved once per adapter instance instead of on every bind.
     */
    private final int selectedColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_select);
    private final int normalColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_normal2);

    public DepositPayChannelAdapter(Context context, List<DepositChannelType.ChannelDetailsBean> datas, ItemClickListener itemClickListener) {
        super(context, datas, R.layout.view_deposit_pay_channel, itemClickListener);
    }

    @Override
    public void convert(ViewHolder holder, DepositChannelType.ChannelDetailsBean channelDetailsBean, int position) {
        String channelName = channelDetailsBean.getChannelName();
        ImageView iv = holder.getView(R.id.iv_recommended);
        // Only a recommend value of exactly 1 shows the badge. Both branches set visibility so a
        // reused view does not keep the previous row's badge.
        if (channelDetailsBean.getRecommend() == 1) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_pay_channel, channelName);
        holder.setTextColor(R.id.tv_pay_channel, channelDetailsBean.isSelect() ? selectedColor : normalColor);
        holder.setVisible(R.id.iv_select_check, channelDetailsBean.isSelect());
        ShadowLayout shadowLayout = holder.getView(R.id.sl_content);
        shadowLayout.setSelected(channelDetailsBean.isSelect());
        // listener comes from the base class and may be null. The position is captured when the
        // row is bound, and taps on the already selected row are ignored.
        shadowLayout.setOnClickListener(view -> {
            if (null != listener && !channelDetailsBean.isSelect()) {
                listener.onItemClick(view, position);
            }
        });
    }
}
