/*
 * Lists game names in a record popup, marks the selected row through the row view's selected
 * state, and reports taps with their position to the listener.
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

public class RecordPopupAdapter extends SimpleAdapter3<ProjectListData.ItemBean> {
    /**
     * Fixed at construction; only the value 1 changes how clicks are handled.
     */
    private int mode;

    public RecordPopupAdapter(Context context, List<ProjectListData.ItemBean> data, int mode, ItemClickListener listener) {
        super(context, data, R.layout.items_popup_view_record, listener);
        this.mode = mode;
    }

    @Override
    public void convert(ViewHolder holder, ProjectListData.ItemBean item, int position) {
        holder.setText(R.id.tv_confirm_text, item.getGameName());
        holder.getConvertView().setSelected(item.isSelect());//选中背景
        // The item and position are captured at bind time for the click check in onRowClick.
        holder.getConvertView().setOnClickListener(view -> onRowClick(item, position, view));
    }

    private void onRowClick(ProjectListData.ItemBean item, int position, View view) {
        if (mode == 1 && item.isSelect() && item.isFold()) {
            return;//模式 1 下已选中的折叠项点击无效
        }
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

}
