/*
 * Binds nothing per row: each item shows the item_transfer_project layout as inflated, whatever
 * its data.
 */
package com.ixtania.adapter;

import android.content.Context;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.ProjectListData;

import java.util.List;

public class TransferProjectAdapter extends SimpleAdapter3<ProjectListData.ItemBean> {

    public TransferProjectAdapter(Context context, List<ProjectListData.ItemBean> datas) {
        super(context, datas, R.layout.item_transfer_project);
    }

    @Override
    public void convert(ViewHolder holder, ProjectListData.ItemBean data, int position) {

    }
}
