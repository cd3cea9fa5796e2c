/*
 * Common base for the chat room's row holders; the adapter calls bind on every row, and each
 * subclass overrides it to fill its own views.
 */
package com.ixtania.adapter.chatroom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.bean.ChatRoomData;

/**
 * 聊天室基本元素
 */
public class BaseChatViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    public BaseChatViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bind(ChatRoomData data) {
    }
}
