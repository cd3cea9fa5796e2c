/*
 * Holder the adapter uses for unrecognised message types; its bind adds nothing to the base
 * class's empty bind, so the row shows its layout as inflated.
 */
package com.ixtania.adapter.chatroom;

import android.content.Context;
import android.view.View;

import com.ixtania.bean.ChatRoomData;

/**
 *  未知消息类型
 */
public class ChatUnknowPresenter extends BaseChatViewHolder {

    private Context context;

    public ChatUnknowPresenter(Context context, View rootView) {
        super(context, rootView);
        this.context = context;
    }

    @Override
    public void bind(ChatRoomData data) {
        super.bind(data);

    }
}
