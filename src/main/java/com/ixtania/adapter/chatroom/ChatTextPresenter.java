/*
 * Row holder for plain chat text. Bind formats the sender and message with buildMessageSpan in the
 * normal colour, passes the result through FaceConversionUtil's getExpressionStringBuilder, and
 * shows what that returns.
 */
package com.ixtania.adapter.chatroom;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.bean.ChatRoomData;
import com.ixtania.widgets.emojiconUtils.FaceConversionUtil;

public class ChatTextPresenter extends BaseChatViewHolder {

    private Context context;
    private TextView messageText;

    public ChatTextPresenter(Context context, View rootView) {
        super(context, rootView);

        this.context = context;
        messageText = rootView.findViewById(R.id.tv_msg_message);
    }

    @Override
    public void bind(ChatRoomData data) {
        super.bind(data);
        // A missing tv_msg_message view or null data leaves the recycled row's previous text in
        // place.
        if (messageText == null || data == null) {
            return;
        }
        SpannableStringBuilder spannable = ChatRoomAdapter.buildMessageSpan(context, data.getNickname(), data.getMessage(), 0);
        SpannableStringBuilder spans= FaceConversionUtil.getInstace().getExpressionStringBuilder(context,spannable);
        messageText.setText(spans);
    }
}
