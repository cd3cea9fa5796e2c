/*
 * Shows network check results, each item a "label,status" string split into left and right text,
 * with the status coloured by its value.
 */
package com.ixtania.adapter;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

public class NetworkAdapter extends SimpleAdapter3<String> {

    private ActivityHost host;


    public NetworkAdapter(ActivityHost host, List<String> data, ItemClickListener listener) {
        super(host.getContext(), data, R.layout.item_network, listener);
        this.host = host;
    }


    @Override
    public void convert(ViewHolder holder, String item, int position) {
        // Any exception, such as a null item or one with no comma failing at arr[1], is swallowed,
        // so that row may end up with only its left text updated.
        try {
            String[] arr = item.split(",");
            holder.setText(R.id.left, arr[0]);
            holder.setText(R.id.right, arr[1]);
            // "正常" takes the OK colour, "失败" the failure colour, and any other status the default
            // text colour.
            if (arr[1].equals("正常"))
                holder.setTextColor(R.id.right, IxtaNiaApplicationLike.getMyColor(R.color.network_ok));
            else if (arr[1].equals("失败"))
                holder.setTextColor(R.id.right, IxtaNiaApplicationLike.getMyColor(R.color.network_fail));
            else
                holder.setTextColor(R.id.right, IxtaNiaApplicationLike.getMyColor(R.color.banner_bottom_text));
        } catch (Exception e) {

        }
    }
}
