/*
 * Tells the user how much gold they hold and offers a link to more games. initView routes all
 * three buttons to onClick. For the bet button, onClick opens the game page in a web view; for any
 * of the three, it then closes the dialog. showWithGold fills the message, shows the dialog and
 * saves the show time in SPUtil.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;

import java.util.Date;

public class GameOwnGoldDialog extends DialogBase implements View.OnClickListener{
        private TextView messageView;

        public GameOwnGoldDialog(ActivityHost ctrl) {
            super(ctrl);
        }

        public GameOwnGoldDialog showWithGold(String gold) {
            // Needs initView to have run first, because messageView is null before it.
            messageView.setText(String.format(UIUtils.getString(R.string.you_have_gold_now_to_bet), gold));
            super.show();
            // 记录一下弹出这个框的时间
            SPUtil.setLongValue("last_show_own_gold_dilaog", new Date().getTime());
            return this;
        }

        @Override
        public void initView() {
            setView(R.layout.dialog_game_own_gold);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            findViewById(R.id.iKnow_IM).setOnClickListener(this);
            findViewById(R.id.gameBet_IM).setOnClickListener(this);
            messageView = (TextView) findViewById(R.id.tv_message);

        }

        @Override
        public void onClick(View v) {
            // Without a host, the bet button only closes the dialog.
            if (v.getId() == R.id.gameBet_IM && getCtrl() != null) {
                String url = HttpRequestUtil.buildDefaultUrl("/#/moreGame");
                getCtrl().startClass(
                        R.string.WebViewActivity,
                        IntentUtils.toHashMap(new String[]{"url", url, "show_title", "1",
                                "title", UIUtils.getString(R.string.hot_game),
                                "can_goback", "1"}));
            }
            if (isShowing()) {
                dismiss();
            }
        }
    }
