/*
 * Shows response-time results from "label,value" strings, colours the value by the number read
 * from it, and reports row taps with their position to the listener.
 */
package com.ixtania.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

public class NetworkTimeAdapter extends SimpleAdapter3<String> {

    private ActivityHost host;

    public NetworkTimeAdapter(ActivityHost host, List<String> data, ItemClickListener listener) {
        super(host.getContext(), data, R.layout.item_network_time, listener);
        this.host = host;
    }


    @Override
    public void convert(ViewHolder holder, String item, int position) {
        String[] arr = item.split(",");
        holder.setText(R.id.left, arr[0]);
        holder.setText(R.id.right, arr[1]);
        // All non-digit characters are stripped, so "235ms" becomes 235; a value with no digits at
        // all takes the neutral colour.
        String msStr = arr[1].replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(msStr)) {
            holder.setTextColor(R.id.right, IxtaNiaApplicationLike.getMyColor(R.color.comm_dialog_text));
        } else {
            int ms = Integer.parseInt(msStr);
            // Up to 100 uses the OK colour, 101 to 599 the second colour, and 600 or more the
            // failure colour; e.g. 235 falls in the middle band.
            if (ms <= 100)
                holder.setTextColor(R.id.right, IxtaNiaApplicationLike.getMyColor(R.color.network_ok));
            else if (ms > 100 && ms < 600)
                holder.setTextColor(R.id.right, IxtaNiaApplicationLike.getMyColor(R.color.network_ok2));
            else
                holder.setTextColor(R.id.right, IxtaNiaApplicationLike.getMyColor(R.color.network_fail));
        }
        holder.setOnClickListener(R.id.rootView, v -> onRowClick(position, v));
    }

    private void onRowClick(int position, View view) {
        if (listener != null)
            listener.onItemClick(view, position);
    }
}
