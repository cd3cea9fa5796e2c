/*
 * Binds a grid of bet-amount keys given as strings. Keys at 0-based positions 3, 7, 11 and so on
 * get the "add amount" colour and background, no shadow and a left margin of 5. A two-character
 * string is drawn as a delete icon instead of text. Taps and long presses on the inner content
 * view are forwarded with the key's position to the two listeners.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.List;

public class SportBetKeyBoardAdapter extends SimpleAdapter3<String> {

    private OnItemLongClickListener longClickListener;

    public SportBetKeyBoardAdapter(Context context, List<String> datas, ItemClickListener listener, OnItemLongClickListener longClickListener) {
        super(context, datas, R.layout.itmes_sport_bet_key_board, listener);
        this.longClickListener = longClickListener;
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        // Every fourth key is an "add amount" key with its own styling
        boolean isAddNum = ((position + 1) % 4) == 0;

        holder.setTextColor(R.id.tv_number, IxtaNiaApplicationLike.getMyColor(isAddNum ? R.color.sport_bet_key_board_add_num : R.color.sport_bet_key_board_num));
        holder.setBackgroundRes(R.id.rl_content, isAddNum ? R.drawable.shape_sport_bet_key_board_add_bg : R.drawable.shape_sport_bet_key_board_bg);
        ShadowLayout shadowLayout = holder.getView(R.id.sl_content);
        shadowLayout.setmShadowLimit(isAddNum ? 0: UIUtils.dip2px(2.0F));
        UIUtils.setMargins(context,shadowLayout,isAddNum ? 5.0F : 0.0F,0.0F,0.0F,0.0F);

        // Text and delete icon are toggled together, so exactly one of them is visible for any
        // key.
        holder.setVisible(R.id.tv_number, data.length() != 2);
        holder.setVisible(R.id.iv_delete, data.length() == 2);

        holder.setText(R.id.tv_number, data);
        holder.setOnClickListener(R.id.rl_content2, v -> handleItemClick(position, v));
        holder.setOnLongClickListener(R.id.rl_content2, v -> handleItemLongClick(position, v));
    }

    private boolean handleItemLongClick(int position, View view) {
        // With no listener this returns true, so the long press is consumed and releasing the key
        // does not also fire a click.
        return longClickListener != null ? longClickListener.onLongClick(view, position) : true;
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    /**
     * The returned value tells the view whether the long press was consumed.
     */
    public interface OnItemLongClickListener {
        boolean onLongClick(View view, int position);
    }
}
