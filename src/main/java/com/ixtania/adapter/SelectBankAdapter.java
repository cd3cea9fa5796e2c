/*
 * Lists deposit channels, each with a logo, the channel name and a check mark when the channel is
 * selected. The divider is hidden on the last row. A tap on a row passes the view and its position
 * to the listener given at construction.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

public class SelectBankAdapter extends SimpleAdapter3<DepositChannelType.ChannelDetailsBean> {
    /**
     * Placeholder image passed to setImageView. A change through setDefaultLogoRes only shows on
     * rows bound after it.
     */
    private int defaultLogoRes;

    public SelectBankAdapter(Context context, List<DepositChannelType.ChannelDetailsBean> datas, ItemClickListener listener) {
        super(context, datas, R.layout.items_select_bank, listener);
        this.defaultLogoRes = R.drawable.icon_bank_logo;
    }

    @Override
    public void convert(ViewHolder holder, DepositChannelType.ChannelDetailsBean data, int position) {
        holder.setImageView(R.id.iv_bank_logo, data.getIcon(), defaultLogoRes);
        holder.setText(R.id.tv_name, data.getChannelName());
        // Resource 0 clears the image, so unselected rows, including recycled ones, show no check
        // mark.
        holder.setImageResource(R.id.iv_select, data.isSelect() ? R.drawable.icon_select_check : 0);

        // Hides the divider under the last item only, judged against the current data size.
        holder.setVisible(R.id.view_line, position != this.data.size() - 1);
        holder.getConvertView().setOnClickListener(view -> handleItemClick(position, view));
    }

    public void setDefaultLogoRes(int defaultLogoRes) {
        this.defaultLogoRes = defaultLogoRes;
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
