/*
 * Tells the user about gifted gold and the time left, then either closes or opens the game's web
 * page. initView makes the dialog non-cancellable, so the two buttons are the only way out.
 * showTip stores the data that onClick later reads for the game's url and title.
 */
package com.ixtania.mydialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.GameSendGoldDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

/**
 * 送金币弹窗：告知赠送的金币与剩余时间，可直接去玩指定的游戏
 */
public class GameSendGoldDialog extends DialogBase implements View.OnClickListener {
    private TextView messageView;
    private GameSendGoldDialogData data;

    public GameSendGoldDialog(ActivityHost ctrl) {
        super(ctrl);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_game_send_gold);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.tv_message);
        findViewById(R.id.iKnow_IM).setOnClickListener(this);
        findViewById(R.id.gameBet_IM).setOnClickListener(this);
    }

    public void showTip(GameSendGoldDialogData data) {
        this.data = data;
        // A missing title fills the tip's third placeholder with an empty string rather than the
        // text "null".
        String game = TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle();
        messageView.setText(String.format(getContext().getString(R.string.game_send_gold_tip),
                data.getAwayAmount(), CommonUtils.formartHourTime2(data.getRemainTime()), game));
        show();
    }

    /**
     * 去玩：打开赠送金币指定的游戏（无标题栏网页）
     */
    @Override
    public void onClick(View v) {
        // Only the play button opens the page, and only when a host and data from showTip exist;
        // either button ends in dismiss.
        if (v.getId() == R.id.gameBet_IM && getCtrl() != null && data != null) {
            String url = HttpRequestUtil.buildHashWebUrl(data.getUrl());
            // If buildHashWebUrl returns nothing usable, no page opens and the dialog just closes.
            if (CommonUtils.StringNotNull(url)) {
                getCtrl().startClass(R.string.WebViewActivity, IntentUtils.toHashMap(
                        "url", url, "title", data.getTitle(), "show_title", "0"));
            }
        }
        dismiss();
    }
}
