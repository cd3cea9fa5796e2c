/*
 * Row holder for posted bet orders (TYPE_BET_ORDER) on the items_chat_msg_nor_order layout. Bind
 * first writes the sender line through ChatRoomAdapter.buildMessageSpan. When bet content is
 * present, it then hands the card's text views to SaiDanAdapter.bindBet and wires the follow
 * button to the click listener. The listener is captured at construction, so it must be set on the
 * adapter before rows are created.
 */
package com.ixtania.adapter.chatroom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.SaiDanAdapter;
import com.ixtania.bean.ChatRoomData;
import com.ixtania.widgets.ShowAllTextView;

public class ChatOrderPresenter extends BaseChatViewHolder {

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

    public ChatOrderPresenter(Context context, View rootView,ChatRoomAdapter.OnChatItemClickListener onItemClickListener) {
        super(context, rootView);
        this.context = context;
        this.itemClickListener=onItemClickListener;
        messageText = rootView.findViewById(R.id.tv_nor_message);


        parentLayout = rootView.findViewById(R.id.ll_sd_nor_chatbet_parent);
        nameText = rootView.findViewById(R.id.tv_sd_nor_chatbet_name);
        typeText = rootView.findViewById(R.id.tv_sd_nor_chatbet_type);
        pvText = rootView.findViewById(R.id.tv_sd_nor_chatbet_pv);

        stateParent = rootView.findViewById(R.id.ll_sd_nor_chatbet_state_parent);
        stateIcon = rootView.findViewById(R.id.iv_sd_nor_chatbet_state);
        genDanText = rootView.findViewById(R.id.tv_sd_nor_chatbet_gendan);
        moneyText = rootView.findViewById(R.id.tv_nor_chatbet_money);
        winMoneyTipText = rootView.findViewById(R.id.tv_nor_chatbet_win_money_tip);
        winMoneyText = rootView.findViewById(R.id.tv_nor_chatbet_win_money);
    }

    @Override
    public void bind(ChatRoomData data) {
        super.bind(data);
        if (data == null) {
            return;
        }
        // Type 1 selects the order message colour in buildMessageSpan, so a posted-order line is
        // coloured differently from plain chat lines.
        messageText.setText(ChatRoomAdapter.buildMessageSpan(context, data.getNickname(), IxtaNiaApplicationLike.getLanguageString(context, R.string.matchdetailactivity_PostedSingle), 1));

        // Without bet content, the card keeps the values and click handler of the row it was
        // recycled from; only the sender line is refreshed.
        if (data.getBetContentData() == null) {
            return;
        }
        SaiDanAdapter.bindBet(context, data.getBetContentData(), nameText, typeText, pvText, moneyText, winMoneyTipText, winMoneyText);
        // Passes the message's bet content string to onItemClick. The lambda reads data when the
        // button is clicked, using the listener captured when the holder was built.
        genDanText.setOnClickListener(v -> itemClickListener.onItemClick(data.getBetContent()));
    }
}
