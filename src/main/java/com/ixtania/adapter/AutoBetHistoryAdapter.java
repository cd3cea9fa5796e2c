/*
 * Binds each AutoBetHistoryBean to an item_autobet_history row showing the time, the game name
 * with a fixed suffix and the fragment name. Type "0" hides the count and colours the name
 * black_333, while any other type shows "X" plus the fragment count in autobet_history_color.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.AutoBetHistoryBean;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;

import java.util.List;

public class AutoBetHistoryAdapter extends SimpleAdapter3<AutoBetHistoryBean> {
    public AutoBetHistoryAdapter(Context context, List<AutoBetHistoryBean> data, ItemClickListener listener) {
        super(context, data, R.layout.item_autobet_history, listener);
    }

    @Override
    public void convert(ViewHolder holder, AutoBetHistoryBean item, int position) {
        String time = item.getCreateTime();
        // Every dash becomes a slash, so "a-b" shows as "a/b"; a blank time is set unchanged.
        holder.setText(R.id.tv_time, StringUtils.isNotBlank(time) ? time.replaceAll("-", "/") : time);
        holder.setText(R.id.tv_name, item.getGameName() + "游戏中获得");
        final TextView contentView = holder.getView(R.id.tv_content);
        final TextView numView = holder.getView(R.id.tv_num);
        // The game typeface is set on every bind, so recycled views keep it.
        contentView.setTypeface(TypefaceUtils.getGameTypeface());
        numView.setTypeface(TypefaceUtils.getGameTypeface());
        holder.setText(R.id.tv_content, item.getFragmentName());
        // The type is compared as text, so only the exact string "0" takes this branch.
        if (item.getType().equals("0")) {
            holder.setVisible(R.id.tv_num, false);
            holder.setTextColor(R.id.tv_content, IxtaNiaApplicationLike.getMyColor(R.color.black_333));

        } else {
            holder.setVisible(R.id.tv_num, true);
            holder.setText(R.id.tv_num, "X" + item.getFragmentCount());
            holder.setTextColor(R.id.tv_content, IxtaNiaApplicationLike.getMyColor(R.color.autobet_history_color));
        }

    }
}
