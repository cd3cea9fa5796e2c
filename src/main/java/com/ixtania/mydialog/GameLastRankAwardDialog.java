package com.ixtania.mydialog;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.GameRankRecordDialogData;
import com.ixtania.bean.OperCoinBetting;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

import app.api.GameApi;

public class GameLastRankAwardDialog extends DialogBase {
    /**
     * Kept from showRankAward so that viewAward_Clicked can hand them to the rank record dialog.
     */
    List<OperCoinBetting> recordList;
    HashMap<String, String> debrisMap;

    @BindView(R.id.close_IV)
    ImageView close_IV;
    @BindView(R.id.award_TV)
    TextView award_TV;


    public GameLastRankAwardDialog(ActivityHost ctrl) {
        super(ctrl);
    }

    @OnClick(R.id.close_IV)
    void close_Clicked() {
        dismiss();
    }

    @OnClick(R.id.iKnow_IM)
    void iKnow_Clicked() {
        dismiss();
    }

    /**
     * 查看奖品信息按钮
     */
    @OnClick(R.id.viewAward_IM)
    void viewAward_Clicked() {
        dismiss();
        // The record list, debrisMap, show mode 1 and level THREE are passed to MyDialogManager
        // unchanged.
        GameRankRecordDialogData data = new GameRankRecordDialogData();
        data.setRecordList(recordList);
        data.setDebrisMap(debrisMap);
        data.setShowMode(1);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GameRankRecordDialog, data);
    }

    /**
     * 显示奖品的信息
     */
    public void showRankAward(GameRankRecordDialogData data){
        recordList = data.getRecordList();
        debrisMap = data.getDebrisMap();
        // The first record supplies the type text, site and award that are shown.
        OperCoinBetting record = data.getRecordList().get(0);

        if (recordList != null && recordList.size() > 0) {
            String awardText = record.getFormatedAwardText(debrisMap);
            SpannableStringUtils spStrs = new SpannableStringUtils();
            // Three spans, each at size 11: the formatted opening with the record type and site,
            // then the award text in its own color, then the closing text.
            spStrs.addText(11, UIUtils.getColor(R.color.game_rank_record_text_2), String.format(UIUtils.getString(R.string.last_game_rank_award_text_1), record.getRecordTypeText(), record.getSite() + ""));
            spStrs.addText(11, UIUtils.getColor(R.color.game_rank_record_award_text), awardText);
            spStrs.addText(11, UIUtils.getColor(R.color.game_rank_record_text_2), UIUtils.getString(R.string.last_game_rank_award_text_2));
            award_TV.setText(spStrs.toSpannableString());
        }
        // 标记此条排行记录已经显示过弹窗了
        GameApi gameApi = new GameApi(new JsonNetCallback<Object>(getCtrl(), Object.class) {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onError(String errCode, String errMsg) {
                super.onError(errCode, errMsg);
            }
        }.setNeedDialog(false).setNeedToast(false));
        // The record id is sent as a string.
        gameApi.updateLeaderboardBetting(recordList.get(0).getId() + "");
        show();
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_game_last_rank_award);
        // The bound views and clicks come from GameLastRankAwardDialog_ViewBinding.
        ButterKnife.bind(this);
        // The dialog cannot be closed by back or by an outside touch, so only its three bound
        // buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
