/*
 * Full-size dialog that tells the user a game has reached its limit and that the remaining auto
 * bets will be cancelled. It closes through its OK view, a touch outside, the back key or any
 * item-click callback.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;

public class AutoBetExceedLimitDialog extends DialogBase implements View.OnClickListener, ItemClickListener {

    /**
     * This field is assigned only in initView, so initView must have run before showLimitMessage
     * is called.
     */
    TextView messageText;

    public AutoBetExceedLimitDialog(ActivityHost host) {
        super(host);
    }

    /**
     * The game title comes from data.title. With null data the previous text stays and the dialog
     * is still shown.
     */
    public void showLimitMessage(SelectBankDialogData data) {
        if (data != null) {
            messageText.setText(data.title + "游戏已达上限, \n将取消您剩余自动投注!");
        }
        super.show();
    }

    @Override
    protected int getWindowManagerWidth() {
        // -1 is the value of MATCH_PARENT in Android layout params; the same value is returned for
        // the height.
        return -1;
    }

    @Override
    protected int getWindowManagerHeight() {
        return -1;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_auto_bet_game2);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        messageText = (TextView) findViewById(R.id.tv_msg);
        // Uses the shared game typeface so the message matches the other game dialogs built on it.
        messageText.setTypeface(TypefaceUtils.getGameTypeface());
        findViewById(R.id.tiv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tiv_ok) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        dismiss();
    }
}
