/*
 * Shows the amount options for a deposit channel. Every item except the last shows a fixed amount.
 * The item flagged isLast shows an "other amount" cell, with an optional min-max range. Selection
 * colours, the check mark and the frame state all follow each item's isSelect flag. Taps go to the
 * listener only for unselected items, which leaves the selection update to the caller.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.List;

public class DepositPayMoneyAdapter extends SimpleAdapter3<DepositChannelType.ChannelDetailsBean.ChannelMoneyData> {

    private final int selectedColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_select);
    private final int normalColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_normal3);
    private final int otherColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_pay_other);

    public DepositPayMoneyAdapter(Context context, List<DepositChannelType.ChannelDetailsBean.ChannelMoneyData> datas, ItemClickListener itemClickListener) {
        super(context, datas, R.layout.view_deposit_pay_money, itemClickListener);
    }

    @Override
    public void convert(ViewHolder holder, DepositChannelType.ChannelDetailsBean.ChannelMoneyData channelMoneyData, int position) {
        // The last item swaps the fixed-amount layout for the other-amount layout. Both containers
        // are set in each branch because views are reused.
        if (channelMoneyData.isLast()) {
            holder.setVisible(R.id.ll_money, false);
            holder.setVisible(R.id.ll_other, true);
            // The range appears only when max is positive. min and max are cast to int, which
            // drops any fraction: min 50.9 and max 5000 give "(50-5000)".
            if (channelMoneyData.getMax() > 0) {
                holder.setVisible(R.id.tv_other_money, View.VISIBLE);
                holder.setText(R.id.tv_other_money, "(" + (int) channelMoneyData.getMin() + "-" + (int) channelMoneyData.getMax() + ")");
            } else {
                holder.setVisible(R.id.tv_other_money, View.GONE);
                // The text is cleared as well as hidden so that a reused view does not keep an old
                // range.
                holder.setText(R.id.tv_other_money, "");
            }

        } else {
            holder.setVisible(R.id.ll_money, true);
            holder.setVisible(R.id.ll_other, false);
            // Regular items clear the range text in case this view last showed the other-amount
            // item.
            holder.setText(R.id.tv_other_money, "");
        }
        // The colours are applied to both layouts whichever one is visible, so they stay correct
        // if the view is later reused for the other kind.
        holder.setTextColor(R.id.tv_other_money, channelMoneyData.isSelect() ? selectedColor : otherColor);
        holder.setTextColor(R.id.tv_pay_money_rmb, channelMoneyData.isSelect() ? selectedColor : normalColor);
        holder.setTextColor(R.id.tv_pay_money, channelMoneyData.isSelect() ? selectedColor : normalColor);
        holder.setTextColor(R.id.tv_other_title, channelMoneyData.isSelect() ? selectedColor : normalColor);
        holder.setVisible(R.id.iv_select_check, channelMoneyData.isSelect());
        // The money text is set even on the last item, where its container is hidden.
        holder.setText(R.id.tv_pay_money, String.valueOf(channelMoneyData.getMoney()));
        ShadowLayout shadowLayout = holder.getView(R.id.sl_content);
        shadowLayout.setSelected(channelMoneyData.isSelect());
        // Same click rule as the other deposit lists: there is no callback for a null listener or
        // an already selected item.
        shadowLayout.setOnClickListener(view -> {
            if (null != listener && !channelMoneyData.isSelect()) {
                listener.onItemClick(view, position);
            }
        });
    }
}
