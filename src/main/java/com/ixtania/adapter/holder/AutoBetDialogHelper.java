package com.ixtania.adapter.holder;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ixtania.R;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.BaseView;
import com.ixtania.bean.GameInfoData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.widgets.AutoBetGameDialog;

import app.api.GameApi;

public class AutoBetDialogHelper {

    /**
     * The dialog now showing, if any; a call while it shows does nothing, and it is dropped once
     * dismissed.
     */
    private static AutoBetGameDialog autoBetDialog;

    /**
     * Sends cancelAutoBet for the task with loading dialog and toast enabled. Success does
     * nothing, and errors use the default callback handling.
     */
    public static void cancelAutoBet(BaseView baseView, String taskId) {
        new GameApi(new JsonNetCallback<Object>(baseView, Object.class) {
            @Override
            public void onError(String errorCode, String message) {
                super.onError(errorCode, message);
            }

            @Override
            public void onSuccess(Object o) {

            }
        }.setNeedDialog(true).setNeedToast(true)).cancelAutoBet(taskId);
    }

    /**
     * The OK button only dismisses. The message is auto_game_less_coin formatted with the gold
     * the auto bets need (what AutoBetActivity passes).
     */
    public static void showAutoBetDialog(Context context, String gameName) {
        if (autoBetDialog != null && autoBetDialog.isShowing()) {
            return;
        }
        final AutoBetGameDialog dialog = new AutoBetGameDialog(context, null, false);
        autoBetDialog = dialog;
        dialog.setOnOkListener(new ResultCallback<GameInfoData>() {
            @Override
            public void onCallBack(@Nullable GameInfoData object) {
                dialog.dismiss();
            }
        });
        dialog.addOnDismissListener(d -> {
            if (autoBetDialog == dialog) {
                autoBetDialog = null;
            }
        });
        dialog.setData(String.format(context.getString(R.string.auto_game_less_coin), gameName));
        dialog.show();
    }

}
