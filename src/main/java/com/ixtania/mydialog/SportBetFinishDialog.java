/*
 * Shows the outcome of a placed sport bet as a full-width bottom dialog. bindData takes a
 * SportBetFinishDialogData, reads the status code of the first order (or of the first series
 * order), and sets the icon, title, hint and win-amount row to match. It then formats the total
 * stake and the maximum win, multiplies the odds of all order details, and fills the team, market
 * and match lines in one of three ways: series bet, normal single bet, or other single bet. Next
 * it sizes the name and odds margins, may register the order for status polling, and calls show. A
 * null dialogData marks a series bet, and in that case dismiss also finishes the host activity.
 */
package com.ixtania.mydialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.EEOB_BetResultData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.bean.SportBetFinishDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.GrounderOrderStatusUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.OddsTextView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 体育投注完成窗
 */
public class SportBetFinishDialog extends DialogBase {
    @BindView(R.id.iv_bet_status)
    ImageView ivBetStatus;
    @BindView(R.id.tv_bet_status)
    BoldTextView tvBetStatus;
    @BindView(R.id.tv_bet_result_tips)
    TextView tvBetResultTips;
    @BindView(R.id.tv_team_name)
    BoldTextView tvTeamName;
    @BindView(R.id.tv_team_odds)
    OddsTextView tvTeamOdds;
    @BindView(R.id.tv_grounder)
    TextView tvGrounder;
    @BindView(R.id.tv_team_score)
    TextView tvTeamScore;
    @BindView(R.id.tv_bet_all)
    TextView tvBetAll;
    @BindView(R.id.tv_bet_money)
    OddsTextView tvBetMoney;
    @BindView(R.id.tv_can_win_money)
    OddsTextView tvCanWinMoney;
    @BindView(R.id.ll_can_win_money)
    LinearLayout llCanWinMoney;
    @BindView(R.id.sl_bet_again)
    ShadowLayout slBetAgain;
    @BindView(R.id.sl_confirm)
    ShadowLayout slConfirm;

    /**
     * First entry of the order detail list; gives the status code for single bets and drives the
     * polling check at the end of bindData.
     */
    EEOB_BetResultData.OrderDetailResp orderDetail;

    private EEOB_BetResultData resultData;
    private SportBetDialogData dialogData;//单关含数据对象（串关为空）
    boolean isSeriesBet = false;//是否串关（其他玩法投注）

    public SportBetFinishDialog(ActivityHost host) {
        super(host);
    }

    public SportBetFinishDialog(ActivityHost host, int themeResId) {
        super(host, themeResId);
    }

    protected SportBetFinishDialog(ActivityHost host, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(host, cancelable, cancelListener);
    }

    /**
     * Fills the bound views, so it may only be called after the layout is bound. It returns
     * without showing anything when resultData is null, the detail list is null or empty, or the
     * status code is not 0, 1 or 2.
     */
    public void bindData(SportBetFinishDialogData dialogBase) {
        dialogData = dialogBase.getDialogData();
        resultData = dialogBase.getResultData();
        // Set before any early return, so dismiss and the bet-again button see the right mode even
        // when nothing is shown.
        isSeriesBet = dialogData == null;

        if (resultData == null) return;

        if (resultData.getOrderDetailRespList() == null || resultData.getOrderDetailRespList().size() == 0) return;

        orderDetail = resultData.getOrderDetailRespList().get(0);

        slConfirm.setClickable(true);
        int orderStatusCode;
        if (!isSeriesBet) {
            orderStatusCode = orderDetail.getOrderStatusCode();
        } else {
            // Series bets take their status from the first series order, so the series list must
            // hold at least one entry here.
            orderStatusCode = resultData.getSeriesOrderRespList().get(0).getOrderStatusCode();
        }

        // Status 0 hides both the review hint and the win-amount row, 1 shows only the win amount,
        // and 2 shows both; any other code leaves the dialog unshown.
        switch (orderStatusCode) {
            case 0://投注失败
                tvBetAll.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetfinishdialog_TotalBet));
                tvBetAll.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.bet_dialog_bet_type));

                ivBetStatus.setImageResource(R.drawable.icon_bet_dialog_error);
                tvBetStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetfinishdialog_BetFail));

                tvBetResultTips.setVisibility(View.GONE);
                llCanWinMoney.setVisibility(View.GONE);
                break;
            case 1://投注成功
                tvBetAll.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetfinishdialog_TotalBet));
                tvBetAll.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.bet_dialog_bet_type));

                ivBetStatus.setImageResource(R.drawable.icon_bet_dialog_succeed);
                tvBetStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bethistoryactivity_SuccessBetting));//title成功
                tvBetResultTips.setVisibility(View.GONE);
                llCanWinMoney.setVisibility(View.VISIBLE);
                break;
            case 2://审核中
                tvBetAll.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetfinishdialog_TotalBet));
                tvBetAll.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.bet_dialog_bet_type));

                ivBetStatus.setImageResource(R.drawable.icon_bet_dialog_error);
                tvBetStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetfinishdialog_BettingReview));
                tvBetResultTips.setVisibility(View.VISIBLE);
                llCanWinMoney.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }

        //投注金额总额
        double money = Double.valueOf(resultData.getBetMoneyTotal()) / 100;
        String moneyString = MoneyUtils.wanMoneyToString2(money + "");
        tvBetMoney.setText(moneyString);

        //可赢金额
        double moneyWin = Double.valueOf(resultData.getMaxWinMoneyTotal()) / 100;
        String moneyStringWin = MoneyUtils.wanMoneyToString2(moneyWin + "");
        tvCanWinMoney.setText(CommonUtils.StringNotNull(moneyStringWin + "") ? moneyStringWin + "" : "");

        //球队赔率处理
        double val = 1;
        for (EEOB_BetResultData.OrderDetailResp d : resultData.getOrderDetailRespList()) {
            val *= NumberUtils.stringToDouble(d.getOddsValues());
        }
        tvTeamOdds.setText(" @" + CommonUtils.radixOdds2(val, false));


        if (isSeriesBet) {
            // A series bet shows the number of legs plus a localized suffix. Bet again, market and
            // match lines are hidden because there is no dialogData to reuse.
            tvTeamName.setText(resultData.getOrderDetailRespList().size() + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetfinishdialog_String_One));//xxx串x
            slBetAgain.setVisibility(View.GONE);
            tvGrounder.setVisibility(View.GONE);
            tvTeamScore.setVisibility(View.GONE);
        } else {
            if (dialogData.isNormal()) {
                //从盘口对象取队，对象不存在过滤
                String teamName = "";
                // If ots is set, "T1" picks the home name mhn and any other value picks man. If
                // ots is empty, otv is used. If both are empty, the team name stays "".
                if (!TextUtils.isEmpty(dialogData.getOl().getOts())) {
                    if (dialogData.getOl().getOts().equals("T1")) {
                        teamName = dialogData.getData().getMhn();
                    } else {
                        teamName = dialogData.getData().getMan();
                    }
                } else if (!TextUtils.isEmpty(dialogData.getOl().getOtv())) {
                    teamName = dialogData.getOl().getOtv();
                }

                tvTeamName.setText(CommonUtils.StringNotNull(teamName) ? teamName : "");

                tvGrounder.setVisibility(View.VISIBLE);
                String grounder = dialogData.getPlayName();
                tvGrounder.setText(grounder);

                // The match line is built as "home VS away" from the same data object.
                String teamScore = dialogData.getData().getMhn() + " VS " + dialogData.getData().getMan();
                tvTeamScore.setText(teamScore);
                tvTeamScore.setVisibility(View.VISIBLE);

                slBetAgain.setVisibility(View.VISIBLE);
            } else {//其他情况
                // Other bet kinds take the team, event and market text from the on, tn and hps
                // fields, and a blank value becomes "".
                tvTeamName.setText(CommonUtils.StringNotNull(dialogData.getOl().getOn()) ? dialogData.getOl().getOn() : "");//球队名
                tvTeamScore.setText(CommonUtils.StringNotNull(dialogData.getData2().getTn()) ? dialogData.getData2().getTn() : "");//赛事
                tvGrounder.setText(CommonUtils.StringNotNull(dialogData.getHps2().getHps()) ? dialogData.getHps2().getHps() : "");//盘口名栏位

                tvTeamScore.setVisibility(View.VISIBLE);
                tvGrounder.setVisibility(View.VISIBLE);
                slBetAgain.setVisibility(View.VISIBLE);
            }
        }

        //动态设置球队名距留左 和 球队赔率距离右
        int tvPlaceLeft = UIUtils.dip2px(14);//假设球队名和赔率一行显示；距左距
        int tvPlaceRight = UIUtils.dip2px(16);//赔率距右
        int tvNameWidth = (int) (tvTeamName.getPaint().measureText(tvTeamName.getText().toString()));
        int tvOddWidth = (int) (tvTeamOdds.getPaint().measureText(tvTeamOdds.getText().toString())) +
                tvPlaceRight;
        int maxViewWidth = UIUtils.getScreenWidth() - UIUtils.dip2px(2);//界面最矩
        boolean isTwoRow = (tvNameWidth + tvPlaceLeft) + tvOddWidth >= maxViewWidth;//是否两行显示
        int tvPlaceLeftTeam = isTwoRow ? maxViewWidth - tvOddWidth : tvPlaceLeft + tvNameWidth;//赔率距左边距，距右一直是tvPlaceRight

        UIUtils.setMargins2(tvTeamName, tvPlaceLeft, 0, isTwoRow ? tvOddWidth : 0, 0);
        UIUtils.setMargins2(tvTeamOdds, tvPlaceLeftTeam, 0, tvPlaceRight, 0);
        //订单状态查询集合 盘口liveType在比赛中时 且订单状态 为2 审核中 才准备添加订单状态查询
        EEOB_BetResultData.OrderDetailResp orderDetailResp = orderDetail;
        // The check reads orderDetail, the first detail, so for a series bet it looks at the first
        // leg's match and status rather than the series order.
        if (orderDetailResp.getMatchStatus() == 1 && orderDetailResp.getOrderStatusCode() == 2) {
            GrounderOrderStatusUtils.getManager().addIds(new ArrayList<>(Collections.singleton(orderDetailResp.getOrderNo())));
        }

        // Reached only after every view is filled; each early return above leaves the dialog
        // hidden.
        show();
    }

    @Override
    public void dismiss() {
        // Android's cancel() also ends in dismiss(), so back-press and outside-touch cancels close
        // the host activity for series bets too. A null activity is skipped.
        super.dismiss();
        if (isSeriesBet) {
            //串关，finishDialog和详情一起close
            Activity activity = CommonUtils.getActivityFromContext(getMyContext());
            if (activity != null)
                activity.finish();
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_sport_bet_finish);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.sl_bet_again, R.id.sl_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_bet_again:
                // This fast-click guard runs in addition to the binding's debounce and guards
                // against reopening the bet dialog twice.
                if (CommonUtils.isFastClick()) {//连点屏蔽
                    return;
                }
                // Series bets have no dialogData to reopen; their button is also hidden in
                // bindData.
                if (dialogData == null) return;
                // Dismissing first is safe for single bets because isSeriesBet is false, so the
                // host activity stays and the bet dialog is queued with the same data.
                dismiss();
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetDialog, dialogData);
                break;
            case R.id.sl_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }
}
