/*
 * Lists address strings in a single text column and reports a tap on a row to the listener with
 * that row's position.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

public class NetworkIpAdapter extends SimpleAdapter3<String> {


    public NetworkIpAdapter(Context context, List<String> data, ItemClickListener listener) {
        super(context, data, R.layout.item_network_ip, listener);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.left, item);
        // The position captured here is the one at bind time; onRowClick passes it on only when a
        // listener was given.
        holder.setOnClickListener(R.id.rootView, v -> onRowClick(position, v));
    }

    private void onRowClick(int position, View view) {
        if (listener != null)
            listener.onItemClick(view, position);
    }
}
