/*
 * Lists wallets by game name, with a check mark on the selected one and no divider under the last
 * row. A tap on a row passes the view and its position to the listener, if there is one.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

public class SelectWalletAdapter extends SimpleAdapter3<ProjectListData.ItemBean> {

    public SelectWalletAdapter(Context context, List<ProjectListData.ItemBean> datas, ItemClickListener listener) {
        super(context, datas, R.layout.items_select_wallet, listener);
    }

    @Override
    public void convert(ViewHolder holder, ProjectListData.ItemBean data, int position) {
        holder.setText(R.id.tv_name, data.getGameName());
        // Resource 0 clears the check image so recycled unselected rows show none.
        holder.setImageResource(R.id.iv_select, data.isSelect() ? R.drawable.icon_select_check : 0);

        holder.setVisible(R.id.view_line, position != this.data.size() - 1);
        holder.getConvertView().setOnClickListener(view -> handleItemClick(position, view));
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
