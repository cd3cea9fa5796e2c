/*
 * Row holder for the message type the adapter maps to TYPE_FROM_BET_ORDER, built on the
 * items_chat_msg_from_order layout. The constructor looks up the message line, the bet card fields
 * and the state area once, so RecyclerView can reuse them each time it recycles the row. The click
 * listener is the one the adapter held when this holder was created.
 */
package com.ixtania.adapter.chatroom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.bean.ChatRoomData;
import com.ixtania.widgets.ShowAllTextView;

public class ChatOrderGenDanPresenter extends BaseChatViewHolder {

    private TextView messageText;
    private Context context;
    private LinearLayout parentLayout;
    private TextView nameText;
    private ShowAllTextView typeText;
    private TextView pvText;
    private ImageView stateIcon;
    private TextView genDanText;
    private TextView moneyText;
    private TextView winMoneyTipText;
    private TextView winMoneyText;

    private LinearLayout stateParent;
    private ChatRoomAdapter.OnChatItemClickListener itemClickListener;

    /**
     * All view ids here carry the from-order prefix; any id absent from the inflated layout leaves
     * its field null, since findViewById returns null for it.
     */
    public ChatOrderGenDanPresenter(Context context, View rootView,ChatRoomAdapter.OnChatItemClickListener onItemClickListener) {
        super(context, rootView);
        this.context = context;
        this.itemClickListener=onItemClickListener;
        messageText = rootView.findViewById(R.id.tv_from_message);


        parentLayout = rootView.findViewById(R.id.ll_sd_from_chatbet_parent);
        nameText = rootView.findViewById(R.id.tv_sd_from_chatbet_name);
        typeText = rootView.findViewById(R.id.tv_sd_from_chatbet_type);
        pvText = rootView.findViewById(R.id.tv_sd_from_chatbet_pv);

        stateParent = rootView.findViewById(R.id.ll_sd_from_chatbet_state_parent);
        stateIcon = rootView.findViewById(R.id.iv_sd_from_chatbet_state);
        genDanText = rootView.findViewById(R.id.tv_sd_from_chatbet_gendan);
        moneyText = rootView.findViewById(R.id.tv_from_chatbet_money);
        winMoneyTipText = rootView.findViewById(R.id.tv_from_chatbet_win_money_tip);
        winMoneyText = rootView.findViewById(R.id.tv_from_chatbet_win_money);
    }

    @Override
    public void bind(ChatRoomData data) {
        super.bind(data);
        // A null entry leaves the row showing whatever a previous bind put there, because the base
        // bind clears nothing on a recycled view.
        if (data == null) {
            return;
        }
        data.getBetContentData();
        data.getBetContent();
    }
}
