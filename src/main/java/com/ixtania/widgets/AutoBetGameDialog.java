/*
 * Confirmation dialog: initView inflates the layout and wires both buttons to onClick, which
 * always dismisses and, for the OK button only, hands the current game data to the OK listener.
 * The constructor hides the cancel button and its divider when showCancel is false.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogCommBase;
import com.ixtania.bean.GameInfoData;
import com.ixtania.interfaces.ResultCallback;

/**
 * 自动投注确认弹窗：显示 setData 给的文字；点确定时关闭并把 setGameData 给的游戏交给 setOnOkListener 的回调。
 * showCancel 为 false 时只有确定按钮。
 */
public class AutoBetGameDialog extends DialogCommBase implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvCancel;
    private View lineView;
    private GameInfoData gameData;
    private ResultCallback<GameInfoData> okListener;

    public AutoBetGameDialog(Context context, GameInfoData gameData, boolean showCancel) {
        super(context, 0);
        this.gameData = gameData;
        // These lines need tvCancel and lineView already set, so initView must have run inside the
        // base constructor.
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        lineView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_auto_bet_game);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        lineView = findViewById(R.id.view_line);
        tvCancel.setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    public void setGameData(GameInfoData gameData) {
        this.gameData = gameData;
    }

    /** 弹窗文字 */
    public void setData(String content) {
        // Needs initView to have run, since tvContent is null before it.
        tvContent.setText(content);
    }

    public void setOnOkListener(ResultCallback<GameInfoData> listener) {
        this.okListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back, and cancel only dismisses; the game data passed is
        // whatever the constructor or setGameData last set, possibly null.
        if (isShowing()) {
            dismiss();
        }
        if (v.getId() == R.id.tv_ok && okListener != null) {
            okListener.onCallBack(gameData);
        }
    }
}
