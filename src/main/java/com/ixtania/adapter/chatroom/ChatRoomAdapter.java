/*
 * RecyclerView adapter for chat room messages. getItemViewType turns each message's type key into
 * one of four view types, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the message to that holder's bind. buildMessageSpan is the shared
 * formatter the text and order holders use for the "nickname：message" line. Order holders receive
 * the item click listener only when they are created, so setOnchatitemclicklistener must be called
 * before the list is first laid out.
 */
package com.ixtania.adapter.chatroom;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.ChatRoomData;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<BaseChatViewHolder> {

    /**
     * The caller's list is stored by reference, so any change made to it later must be followed by
     * the adapter's notify calls.
     */
    private List<ChatRoomData> messages;
    private Context context;
    private LayoutInflater inflater;

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BET_ORDER = 1;
    private static final int TYPE_FROM_BET_ORDER = 2;
    /**
     * Any message type key other than the three known ones falls into this view type and gets the
     * unknown holder.
     */
    private static final int TYPE_UNKNOWN = 10000;
    private ChatRoomAdapter.OnChatItemClickListener onItemClickListener;

    public ChatRoomAdapter(Context context, List<ChatRoomData> messages) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseChatViewHolder holder, int position) {
        ChatRoomData data = messages.get(position);
        if (holder instanceof ChatTextPresenter) {
            holder.bind(data);
        } else if (holder instanceof ChatOrderPresenter) {
            holder.bind(data);
        } else if (holder instanceof ChatOrderGenDanPresenter) {
            holder.bind(data);
        } else {
            holder.bind(data);
        }
    }

    @Override
    public BaseChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type pairs one layout with one holder class; only the two order holders
        // receive the click listener.
        switch (viewType) {
            case TYPE_NORMAL:
                return new ChatTextPresenter(context, inflater.inflate(R.layout.items_chat_msg_text, parent, false));
            case TYPE_BET_ORDER:
                return new ChatOrderPresenter(context, inflater.inflate(R.layout.items_chat_msg_nor_order, parent, false), onItemClickListener);
            case TYPE_FROM_BET_ORDER:
                return new ChatOrderGenDanPresenter(context, inflater.inflate(R.layout.items_chat_msg_from_order, parent, false), onItemClickListener);
            default:
                return new ChatUnknowPresenter(context, inflater.inflate(R.layout.items_chat_msg_unknow, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Compares against the MessageType keys in turn; for example, a message whose type equals
        // MESSAGE_BET_ORDER's key yields 1 and gets an order holder.
        ChatRoomData data = messages.get(position);
        int messageType = data.getMessageType();
        if (messageType == ChatRoomData.MessageType.MESSAGE_NORMAL.getKey()) {
            return TYPE_NORMAL;
        } else if (messageType == ChatRoomData.MessageType.MESSAGE_BET_ORDER.getKey()) {
            return TYPE_BET_ORDER;
        } else if (messageType == ChatRoomData.MessageType.MESSAGE_FROM_BET_ORDER.getKey()) {
            return TYPE_FROM_BET_ORDER;
        }
        return TYPE_UNKNOWN;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView asks for no positions in it.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Builds "nickname：message" with the nickname coloured and wrapped in a click span, and the
     * message coloured by type: 0 uses the chat message colour, any other value the order message
     * colour. For nickname "Tom" and message "hi" the result is "Tom：hi", with spans over
     * characters 0–4 and 4–6. An empty or null message yields only the nickname part, and a null
     * nickname becomes the text "null：".
     */
    public static SpannableStringBuilder buildMessageSpan(Context context, String nickname, String message, int type) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        int color_nickname = IxtaNiaApplicationLike.getMyColor(R.color.match_detail_chatroom_nickname);
        int color_message = type == 0 ? IxtaNiaApplicationLike.getMyColor(R.color.match_detail_chatroom_message) : IxtaNiaApplicationLike.getMyColor(R.color.match_detail_chatroom_order_message);
        String nick = nickname + "：";
        SpannableString nicknameSpan = new SpannableString(nick);
        nicknameSpan.setSpan(new ForegroundColorSpan(color_nickname), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nicknameSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.bgColor = IxtaNiaApplicationLike.getMyColor(R.color.no_color);
            }
        }, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(nicknameSpan);
        if (!TextUtils.isEmpty(message)) {
            SpannableString messageSpan = new SpannableString(message);
            messageSpan.setSpan(new ForegroundColorSpan(color_message), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(messageSpan);
        }
        return spannable;
    }

    public interface OnChatItemClickListener {
        void onItemClick(String uid);
    }

    public void setOnchatitemclicklistener(ChatRoomAdapter.OnChatItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
