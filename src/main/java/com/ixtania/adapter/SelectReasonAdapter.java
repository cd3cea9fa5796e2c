/*
 * Lists feedback reasons by their dictionary label. A tap on a row passes the tapped view and its
 * position to the listener, and nothing happens when no listener was given.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.FeedBackDate;
import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

public class SelectReasonAdapter extends SimpleAdapter3<FeedBackDate> {

    public SelectReasonAdapter(Context context, List<FeedBackDate> datas, ItemClickListener listener) {
        super(context, datas, R.layout.items_select_reason, listener);
    }

    @Override
    public void convert(ViewHolder holder, FeedBackDate data, int position) {
        holder.setText(R.id.tv_name, data.getDictLabel());
        // Position is captured at bind time and then passed to the listener as the index into the
        // data list.
        holder.getConvertView().setOnClickListener(view -> handleItemClick(position, view));
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
