/*
 * Binds the in-app message rows. Each row shows an icon chosen from the msgType given at
 * construction, the title, HTML content, creation time, an unread dot and a divider, plus a check
 * icon that is visible only in edit mode. setEditMode only stores the flag, so the caller must
 * refresh the adapter for rows to change. Row taps reach the ItemClickListener with the bound
 * position.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.SysNoticeListData;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;

import java.util.List;

/**
 * 个人中心的 站内信
 */
public class MessageNotifyAdapter extends SimpleAdapter3<SysNoticeListData.RowsBean> {

    private boolean editMode;

    private int msgType;

    public MessageNotifyAdapter(Context context, List<SysNoticeListData.RowsBean> list, int msgType, ItemClickListener listener) {
        super(context, list, R.layout.item_message_notify, listener);
        this.msgType = msgType;
    }

    ///////////////////////////////////事件处理///////////////////////////////////
    private void dispatchItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    ///////////////////////////////////View及泛型事件处理///////////////////////////////////
    @Override
    public void convert(ViewHolder holder, SysNoticeListData.RowsBean data, int position) {

        // Every row gets the same type icon, because msgType is fixed per adapter.
        holder.setImageResource(R.id.iv_type, CommonUtils.getMsgTypeStatus(msgType));
        holder.setText(R.id.tv_title, data.getNoticeTitle());
        // Html.fromHtml turns the markup in the notice content into styled text.
        holder.setText(R.id.tv_content, Html.fromHtml(data.getNoticeContent()));
        // A status of 1 hides the unread dot with INVISIBLE, which keeps its space. Any other
        // status shows the dot.
        holder.setVisible(R.id.view_unread, data.getStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        holder.setText(R.id.tv_time, DateUtils.covertDateToString1(data.getCreateTime()));
        // this.data is the adapter's list, not the row parameter. The divider is hidden only on
        // the last row.
        holder.setVisible(R.id.view_line, position == this.data.size() - 1 ? false : true);
        // Outside edit mode, the check icon is reset to unchecked and hidden, so a recycled row
        // never keeps a stale check.
        if (editMode) {
            holder.setImageResource(R.id.iv_check_status, data.isSelect() ? R.drawable.icon_edit_msg_check : R.drawable.icon_edit_msg_uncheck);
            holder.setVisible(R.id.iv_check_status, true);
        } else {
            holder.setImageResource(R.id.iv_check_status, R.drawable.icon_edit_msg_uncheck);
            holder.setVisible(R.id.iv_check_status, false);
        }

        holder.getConvertView().setOnClickListener(v -> dispatchItemClick(position, v));
    }


    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

}
