/*
 * Shows a bottom-anchored betting sheet for one selection and submits a single bet from it.
 * showForBet stores the SportBetDialogData, requests the stake limits, draws the starting odds,
 * starts CallbackScheduler and attaches the slider listener before show(). Each scheduler tick
 * calls requestLatestMarket, whose reply is kept in oddsData and drawn by applyOddsData; for
 * normal data whose match status is 1 it also reloads the match data and draws again. The limits
 * reply fills balance, maxBet and minBet and feeds the keypad, whose entries pass through
 * setInputAmount into inputAmount and the payout line. A finished slider gesture runs
 * checkAndSubmitBet and then placeBet; a non-null success reply dismisses the sheet, which stops
 * the scheduler, and queues a result dialog.
 */
package com.ixtania.mydialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.SportMatchApi;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.DialogBase;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.EEOB_BetMaxMoneyData;
import com.ixtania.bean.EEOB_BetMaxMoneyParam;
import com.ixtania.bean.EEOB_BetOddsData;
import com.ixtania.bean.EEOB_BetParam;
import com.ixtania.bean.EEOB_BetResultData;
import com.ixtania.bean.EEOB_MarketParam;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.bean.SportBetFinishDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.present.NetworkRetryHelper;
import com.ixtania.present.OddsTracker;
import com.ixtania.present.SportBetCache;
import com.ixtania.ui.activity.YYBaseSportActivity;
import com.ixtania.utils.ArithUtil;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.BetInputView;
import com.ixtania.widgets.OddsLottieAnimationView;
import com.ixtania.widgets.OddsTextView;
import com.ixtania.widgets.SliderBetView;
import com.ixtania.widgets.SportBetKeyBoardView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由入口：
 * <ol>
 *   <li>{@link #showForBet(SportBetDialogData)} 初始化并展示（按 isNormal 区分两种数据）</li>
 *   <li>{@link #onViewClicked()} 加入串关</li>
 * </ol>
 *
 * 核心流程：
 * <pre>
 *   showForBet → requestMaxBetMoney → 初始化键盘 → updateOddsDisplay
 *   → CallbackScheduler 轮询 → requestLatestMarket（刷新赔率）→ applyOddsData
 *   → sliderBet 回调 → checkAndSubmitBet → placeBet
 * </pre>
 *
 * <h3>定时任务区域</h3>
 * <ul>
 *   <li>{@link #onMarketChanged} 轮询回调，刷新赔率</li>
 *   <li>{@link #applyOddsData} 赔率更新 + 玩法卡片渲染</li>
 * </ul>
 *
 * <h3>监听器</h3>
 * <ul>
 *   <li>{@link #initView} acceptBetterOdds 复选框</li>
 *   <li>{@link #onViewClicked} 加入串关按钮</li>
 * </ul>
 *
 * <h3>提交区域</h3>
 * <ul>
 *   <li>{@link #checkAndSubmitBet} 前置校验（盘口关闭 / 金额为空 / 余额 &amp; 最小金额）</li>
 *   <li>{@link #requestLatestMarket} 刷新最新赔率</li>
 *   <li>{@link #placeBet(double)} 提交下注</li>
 * </ul>
 *
 * <h3>展示区域</h3>
 * <ul>
 *   <li>{@link #applyMaxMoneyData} 填充余额和限额</li>
 *   <li>{@link #requestMaxBetMoney} 拉取最大/最小下注额</li>
 *   <li>{@link #updateOddsDisplay} 赔率显示（赔率 / 盘口关闭切换）</li>
 *   <li>{@link #updateBetValueText()} 更新玩法说明文字</li>
 *   <li>{@link #updateWinAmount} 计算并显示可赢金额</li>
 *   <li>{@link #handleBetResult} 下注成功回调，弹结果弹窗</li>
 *   <li>{@link #tvHomeAndAwayName} 主客队伍名称</li>
 * </ul>
 *
 * <h3>字段</h3>
 * <ul>
 *   <li>{@link #sportBetData} 下注数据</li>
 *   <li>{@link #oddsData} 最新赔率数据（来自轮询）</li>
 *   <li>{@link #currentOdds} 当前赔率</li>
 *   <li>{@link #inputAmount} 当前输入金额</li>
 *   <li>{@link #balance} 余额</li>
 *   <li>{@link #maxBet}/{@link #minBet} 最大/最小下注</li>
 * </ul>
 */
public class SportBetDialog extends DialogBase {

    @BindView(R.id.tv_balance)
    OddsTextView tvBalance;
    @BindView(R.id.tv_home_and_away_name)
    TextView tvHomeAndAwayName;
    @BindView(R.id.tv_bet_league_name)
    TextView tvBetLeagueName;
    @BindView(R.id.tv_bet_type)
    TextView tvBetType;
    @BindView(R.id.tv_bet_name)
    TextView tvBetName;
    @BindView(R.id.tv_bet_value)
    OddsTextView tvBetValue;

    @BindView(R.id.tv_odds)
    OddsTextView tvOdds;

    @BindView(R.id.tv_can_win_money)
    OddsTextView tvCanWinMoney;
    @BindView(R.id.lottie_odds)
    OddsLottieAnimationView lottieOdds;

    @BindView(R.id.b_input_view)
    BetInputView bInputView;

    @BindView(R.id.tv_tape_close)
    TextView tvTapeClose;

    @BindView(R.id.tv_input_quota)
    TextView tvInputQuota;

    @BindView(R.id.sl_group_add)
    ShadowLayout slGroupAdd;

    @BindView(R.id.sw_odd_help)
    ShadowLayout swHelper;

    @BindView(R.id.slider_bet)
    SliderBetView sliderBet;

    @BindView(R.id.ll_head_content)
    LinearLayout llHeadContent;

    @BindView(R.id.sb_keyboard_view)
    SportBetKeyBoardView sbKeyboardView;

    /**
     * Its checked state is stored under the "acceptBetterOdds" preference and read again only in
     * placeBet, where it becomes acceptOdds 1 when checked and 2 when not.
     */
    @BindView(R.id.acceptBetterOdds_CB)
    CheckBox acceptBetterOdds_CB;

    @BindView(R.id.ll_odds_content)
    LinearLayout llOddsContent;
    /**
     * Set by showForBet before any request runs; the request builders and applyOddsData read and
     * also write into it (ol.ov, money, data), so it always holds the latest odds and stake.
     */
    private SportBetDialogData sportBetData;

    /**
     * Written by updateOddsDisplay each time odds are drawn; on the closed branch a positive value
     * is replaced by "".
     */
    private String currentOdds;
    /**
     * Last stake string taken from the keypad; updateOddsDisplay recomputes the payout from it
     * when odds change, and onInputCleared resets it to "".
     */
    private String inputAmount;
    /**
     * Read from the cached amount in applyMaxMoneyData, not from the limits reply;
     * checkAndSubmitBet compares stakes with it and handleBetResult lowers it after a bet.
     */
    private double balance;
    /**
     * Both limits are parsed from the first limits reply; they stay 0 until that reply arrives, so
     * before then the minimum check in checkAndSubmitBet passes any positive stake.
     */
    private double maxBet;
    private double minBet;
    private String betTypeText;
    /**
     * Latest odds reply from requestLatestMarket; null until the first reply, and isMarketClosed
     * and requestMatchDetail read it.
     */
    private EEOB_BetOddsData oddsData;
    EEOB_BetMaxMoneyData maxMoneyData;

    public SportBetDialog(ActivityHost context) {
        super(context);
    }

    public SportBetDialog(ActivityHost context, int theme) {
        super(context, theme);
    }

    protected SportBetDialog(ActivityHost context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Together with the MATCH_PARENT width below, this pins the sheet to the screen bottom across
     * the full width.
     */
    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 轮询回调：刷新一次赔率
     */
    private void onMarketChanged(Boolean aBoolean) {
        requestLatestMarket();
    }

    /**
     * 滑块回调，提交下注
     */
    private void onSliderChanged(Boolean aBoolean) {
        checkAndSubmitBet();
    }

    private void onOddsUpdated() {

    }

    /**
     * Inflates the layout, hides the help panel, and restores the odds checkbox from preferences
     * (default false) before its listener is attached, so that restore is not written back.
     */
    @Override
    public void initView() {
        setView(R.layout.dialog_sport_bet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        swHelper.setVisibility(View.GONE);
        acceptBetterOdds_CB.setChecked(SPUtil.getBooleanValue("acceptBetterOdds", false));
        acceptBetterOdds_CB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only presses by the user are saved; any programmatic setChecked leaves the
                // preference unchanged.
                if (!buttonView.isPressed()) return;
                SPUtil.setBooleanValue("acceptBetterOdds", isChecked);
            }
        });
    }

    /**
     * Toggles the help panel; onRootClick and setInputAmount both hide it again.
     */
    @OnClick(R.id.sw_odd_help)
    public void onHelpClicked() {
        if (swHelper.getVisibility() == View.GONE) {
            swHelper.setVisibility(View.VISIBLE);
        } else {
            swHelper.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.root)
    public void onRootClick() {
        swHelper.setVisibility(View.GONE);
    }

    /**
     * Adds this selection to the parlay cache; an entry that already has the same match id and
     * option id is skipped, and the button becomes selected only when addBet reports success.
     */
    @OnClick(R.id.sl_group_add)
    public void onViewClicked() {
        // 防止快速重复点击触发两次加入串关
        if (CommonUtils.isFastClick()) return;
        if (sportBetData != null) {
            if (SportBetCache.getInstance().hasBetWithOid(sportBetData.getMid(), sportBetData.getOl().getOid())) {
                return;
            }
            if (SportBetCache.getInstance().addBet(getContext(), sportBetData)) {
                if (slGroupAdd != null) slGroupAdd.setSelected(true);
            }
        }
    }

    /**
     * Notifies the host only when it resolves to a YYBaseSportActivity; any other context is
     * ignored.
     */
    public void refreshParentActivity() {
        Activity activity = CommonUtils.getActivityFromContext(getMyContext());
        if (activity instanceof YYBaseSportActivity) {
            ((YYBaseSportActivity) activity).onSportPageReady();
        }
    }

    /**
     * The scheduler is stopped right after the window closes so no more odds requests are made for
     * a dismissed sheet; the host is then told with the flags (true, true).
     */
    @Override
    public void dismiss() {
        super.dismiss();
        CallbackScheduler.getInstance().stopCallback();
        Activity activity = CommonUtils.getActivityFromContext(getMyContext());
        if (activity instanceof YYBaseSportActivity) {
            ((YYBaseSportActivity) activity).onSportVisibilityChanged(true, true);
        }
    }

    /**
     * 更新赔率展示：
     * <ul>
     *   <li>可下注 → 动画颜色 + 赔率文字 + 可赢金额</li>
     *   <li>盘口关闭 → 隐藏赔率，显示关盘 TextView</li>
     * </ul>
     */
    private void updateOddsDisplay(String oid, String odds, boolean active) {
        // Example: odds "1.85" with active true gives the text "@1.85", a colour from lottieOdds,
        // and a payout recomputed from inputAmount; non-positive odds or active false fall to the
        // closed branch.
        currentOdds = odds;
        boolean show = !OddsTracker.getInstance().isNonPositive(currentOdds) && active;
        if (show) {
            tvTapeClose.setVisibility(View.INVISIBLE);
            llOddsContent.setVisibility(View.VISIBLE);
            tvOdds.setText(CommonUtils.StringNotNull(odds) ? "@" + odds : "");
            // The value returned by lottieOdds.setOdds is used directly as the odds text colour,
            // so the animation view and the text stay in step.
            tvOdds.setTextColor(lottieOdds.setGoneType(View.INVISIBLE).setOdds(oid, odds, false, R.color.yy_match_list_odd_normal2));
            if (CommonUtils.StringNotNull(inputAmount)) {
                updateWinAmount(inputAmount);
            }
        } else {
            if (!OddsTracker.getInstance().isNonPositive(currentOdds)) {
                currentOdds = "";
            }
            // An empty stake makes updateWinAmount show 0; the odds row goes INVISIBLE so it keeps
            // its space while the closed label takes its place.
            updateWinAmount("");
            llOddsContent.setVisibility(View.INVISIBLE);
            tvTapeClose.setVisibility(View.VISIBLE);
        }
    }

    // ── 展示 ──

    private void applyMaxMoneyData(EEOB_BetMaxMoneyData data) {
        // A null reply leaves earlier limits in place.
        if (data == null) return;
        maxMoneyData = data;
        balance = Double.valueOf(NetWorkCaCheUtils.getAmount()).doubleValue();
        maxBet = Double.valueOf(data.getOrderMaxPay());
        minBet = Double.valueOf(data.getMinBet());
        tvInputQuota.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_LimitMoney) + CommonUtils.rahToStr(minBet) + "~" + CommonUtils.rahToStr(maxBet));
        tvBalance.setText(CommonUtils.rahToStr(balance));
        // The keypad is capped by maxBet and balance, and every value it produces comes back
        // through setInputAmount.
        sbKeyboardView.noNetWork(false).setData(maxBet, balance, this::setInputAmount);
    }

    /**
     * 请求最大/最小下注额（/obNativeApi/queryMarketMaxMinBetMoney2）。
     * 失败时通过 NetworkRetryHelper 重新请求。
     */
    private void requestMaxBetMoney() {
        // Expects sportBetData to be set, since it is read without a check; the request is a list
        // holding one parameter object.
        EEOB_BetMaxMoneyParam betParam = new EEOB_BetMaxMoneyParam();
        betParam.setDeviceType(3);
        betParam.setPlayId(sportBetData.getHpid() + "");
        betParam.setPlayOptionId(sportBetData.getOid());

        if (sportBetData.isNormal()) {
            betParam.setMatchType(sportBetData.getHl().getHmt());
        } else {
            betParam.setMatchType(3);
        }

        betParam.setMarketId(sportBetData.getHid());
        // The odds sent are ol.ov passed through radixOdds_EEOB, so after applyOddsData has stored
        // a fresh odds value this sends the latest one.
        betParam.setOddsValue(Double.valueOf(CommonUtils.radixOdds_EEOB(sportBetData.getOl().getOv().longValue())));
        betParam.setMatchId(sportBetData.getMid());
        ArrayList<EEOB_BetMaxMoneyParam> params = new ArrayList<>();
        params.add(betParam);
        LogUtils.e("httprequest", "/mapi/obNativeApi/queryMarketMaxMinBetMoney2? params " + JSONUtils.toJson(params));
        SportMatchApi matchApi = new SportMatchApi(new JsonNetCallback<ArrayList<EEOB_BetMaxMoneyData>>(getInterface(), EEOB_BetMaxMoneyData.class) {
            @Override
            public void onSuccess(ArrayList<EEOB_BetMaxMoneyData> bean) {
                // Only the first element is used; an empty or null list leaves the limits
                // unchanged.
                if (bean == null || bean.size() <= 0) return;
                applyMaxMoneyData(bean.get(0));
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // Each failure hands a retry to NetworkRetryHelper, and its callback rebuilds the
                // whole request from the current sportBetData rather than resending the old list.
                NetworkRetryHelper.getInstance().requestWithRetry(this::onRetry);
            }

            private void onRetry(Boolean retry) {
                requestMaxBetMoney();
            }
        }.setNeedDialog(false));
        matchApi.queryMarketMaxMinBetMoney(params);
    }


    /**
     * Win is payout minus stake, where payout = odds × stake. Example: stake "100" and odds 1.85
     * give 185 − 100 = 85; an empty stake counts as 0 and any result ≤ 0 is shown as 0.
     */
    private void updateWinAmount(String amount) {
        double stake = NumberUtils.stringToDouble(!CommonUtils.StringNotNull(amount) ? "0" : amount);
        // The odds come from sportBetData's ol.ov, not from currentOdds, so the value follows
        // whatever applyOddsData last stored there.
        double payout = ArithUtil.mul(NumberUtils.stringToDouble(CommonUtils.radixOdds_EEOB(sportBetData.getOl().getOv())), stake);
        double win = payout - stake;
        if (win <= 0) win = 0.0;
        tvCanWinMoney.setText(MoneyUtils.wanMoneyToString2(win));
    }

    /**
     * 下注前置校验（盘口关闭/金额为空/余额不足/最小金额），校验不通过时复位滑块。
     *
     * @see #placeBet(double) 实际发送下注请求
     */
    private void checkAndSubmitBet() {
        // Each rejected check resets the slider with initPro so the user can slide again; a closed
        // market also re-requests the limits.
        if (isMarketClosed()) {
            toast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_HandicapClosed));
            requestMaxBetMoney();
            sliderBet.initPro();
            return;
        }

        String amountStr = bInputView.getNumberValue();
        if (!CommonUtils.StringNotNull(amountStr)) {
            toast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_EnterBetAmount));
            sliderBet.initPro();
            return;
        }

        // Example: a balance of 50 and a stake of 80 gives the recharge message; a stake under
        // minBet gives the limit message; any other stake is sent.
        double amount = NumberUtils.stringToDouble(amountStr);
        if (amount > balance) {
            toast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_NotBalance_Recharge));
            sliderBet.initPro();
            return;
        }

        if (amount < minBet) {
            toast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_LimitMoney_tip));
            sliderBet.initPro();
            return;
        }

        placeBet(amount);
    }

    /**
     * 判断盘口是否已关盘。
     * <p>任一条件满足则关盘：
     * <ul>
     *   <li>最新赔率列表第一项 oddsStatus != 1</li>
     *   <li>本地数据状态非 0（getHs() != 0 或 getMhs() != 0）</li>
     * </ul>
     */
    private boolean isMarketClosed() {
        // Before the first odds reply oddsData is null, so only the two local status fields can
        // mark the market closed.
        return (oddsData != null && CommonUtils.ListNotNull(oddsData.getMarketOddsList()) && oddsData.getMarketOddsList().get(0).getOddsStatus() != 1)
                || (sportBetData.getHl() != null && sportBetData.getHl().getHs() != 0)
                || (sportBetData.getData() != null && sportBetData.getData().getMhs() != 0);
    }

    /**
     * Registered on the input view by setInputAmount; it clears the keypad, the stored stake and
     * the payout together.
     */
    private void onInputCleared(Boolean aBoolean) {
        sbKeyboardView.setNum("");
        inputAmount = "";
        updateWinAmount("");
    }

    private void placeBet(double amount) {
        // The callback is built first: success goes to handleBetResult, while failure refreshes
        // the odds and resets the slider, with the null check covering a view that is gone.
        if (sportBetData == null) return;
        SportMatchApi matchApi = new SportMatchApi(new JsonNetCallback<EEOB_BetResultData>(getInterface(), EEOB_BetResultData.class) {
            @Override
            public void onSuccess(EEOB_BetResultData bean) {
                handleBetResult(bean);
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                requestLatestMarket();
                SliderBetView sliderBetView = sliderBet;
                if (sliderBetView != null) sliderBetView.initPro();
            }
        }.setTimeOut(60 * 1000).setNeedDialog(false));
        // String.valueOf on a double always keeps a decimal part, so 100 becomes "100.0"; that
        // same string is stored as money for the result dialog and sent as betAmount.
        String amountStr = String.valueOf(amount);

        sportBetData.money = amountStr;
        EEOB_BetParam betParam = new EEOB_BetParam();
        betParam.setDeviceImei(SPUtil.getDeviceId());
        betParam.setDeviceType(3);
        betParam.setAcceptOdds(acceptBetterOdds_CB.isChecked() ? 1 : 2);
        //是否有多个串关订单
        betParam.setOpenMiltSingle(0);

        // The request holds one SeriesOrder with type 1 and sum 1, which wraps exactly one
        // OrderDetail for this selection.
        ArrayList<EEOB_BetParam.SeriesOrder> betSeriesOrders = new ArrayList<>();
        EEOB_BetParam.SeriesOrder item = new EEOB_BetParam.SeriesOrder();
        item.setSeriesType(1);
        item.setSeriesSum(1);
        item.setFullBet(0);

        ArrayList<EEOB_BetParam.OrderDetail> orderDetaols = new ArrayList<>();
        EEOB_BetParam.OrderDetail betDetail = new EEOB_BetParam.OrderDetail();
        betDetail.setPlayId(sportBetData.getHpid() + "");
        // Both forms of the odds are sent: the converted value from radixOdds_EEOB and the raw
        // ol.ov as text.
        betDetail.setOddFinally(CommonUtils.radixOdds_EEOB(sportBetData.getOl().getOv()));
        betDetail.setOdds(sportBetData.getOl().getOv() + "");
        betDetail.setBetAmount(amountStr);
        betDetail.setPlayOptionsId(sportBetData.getOid());
        betDetail.setMarketTypeFinally("EU");
        betDetail.setMarketId(sportBetData.getHid());
        betDetail.setMatchType(sportBetData.getMatchType() + "");
        betDetail.setMatchId(sportBetData.getMid());
        // The place number comes from getHl for normal data and from getHps2 otherwise, the same
        // split that requestLatestMarket uses.
        if (sportBetData.isNormal()) {
            betDetail.setPlaceNum(sportBetData.getHl().getHn() + "");
        } else {
            betDetail.setPlaceNum(sportBetData.getHps2().getHn() + "");
        }
        orderDetaols.add(betDetail);

        item.setOrderDetailList(orderDetaols);
        betSeriesOrders.add(item);

        betParam.setSeriesOrders(betSeriesOrders);
        LogUtils.e("httprequest", "/mapi/obNativeApi/bet2? params " + JSONUtils.toJson(betParam));
        matchApi.placeBetWithParam(betParam);
    }


    private void handleBetResult(EEOB_BetResultData data) {
        // dismiss runs first, which also stops the odds polling, before the balance and result
        // dialog are handled.
        if (data == null || sportBetData == null) return;
        dismiss();

        // The reported total is divided by 100 before being subtracted. Example: "10000" lowers
        // balance by 100.0, and the new value is saved as text under the "amount" preference.
        double amount = Double.valueOf(data.getBetMoneyTotal()) / 100;
        balance -= amount;
        //设置余额
        SPUtil.setStringValue("amount", balance + "");

        SportBetFinishDialogData finishDialog = new SportBetFinishDialogData();
        finishDialog.setDialogData(sportBetData);
        finishDialog.setResultData(data);
        // The result dialog gets the same sportBetData, whose money was set in placeBet, along
        // with the reply, and is queued at manager level THREE instead of being shown here.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetFinishDialog, finishDialog);
    }

    /**
     * The keypad callback; null values are ignored, and the clear listener is attached again on
     * every entry before the value is shown.
     */
    private void setInputAmount(String amount) {
        swHelper.setVisibility(View.GONE);
        if (bInputView == null || amount == null) return;
        bInputView.setInputListener(this::onInputCleared).setNumberValue(amount);
        inputAmount = amount;
        updateWinAmount(amount);
    }

    private void updateBetValueText() {
        if (sportBetData == null) return;
        tvBetValue.setText(CommonUtils.StringNotNull(sportBetData.getOl().getOn()) ? sportBetData.getOl().getOn() : "");
        tvBetValue.setVisibility(CommonUtils.StringNotNull(sportBetData.getOl().getOn()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 赔率更新并渲染玩法卡片：
     * isNormal 时展示对阵、投注项、玩法、联赛和 playOptions；
     * 否则展示 oddsName、玩法和联赛，隐藏投注项与 playOptions。
     */
    private void applyOddsData(EEOB_BetOddsData data) {
        // Only the first market entry is drawn; a null reply, null data or empty list leaves the
        // sheet unchanged.
        if (data == null) return;
        if (sportBetData == null) return;

        ArrayList<EEOB_BetOddsData.MarketOdd> marketOddsList = data.getMarketOddsList();
        if (!CommonUtils.ListNotNull(marketOddsList)) return;
        EEOB_BetOddsData.MarketOdd marketOdd = marketOddsList.get(0);
        // active is !isMarketClosed(), which already reads the new oddsData because the caller
        // stores it before calling this method.
        updateOddsDisplay(marketOdd.getId() + "", CommonUtils.radixOdds_EEOB(marketOdd.getOddsValue()), !isMarketClosed());
        // The new odds are written back into ol.ov, so later payouts, odds requests and the bet
        // itself use them.
        sportBetData.getOl().setOv((long) marketOdd.getOddsValue());


        if (sportBetData.isNormal()) {
            // Normal data shows the title as home + "VS" + away from the odds reply.
            String homeAndAway = data.getHome() + "VS" + data.getAway();
            tvHomeAndAwayName.setText(homeAndAway);

            String right_tvName = "";
            // When ots is set, plays whose name contains the given full-match text show the option
            // name alone; otherwise T1 puts getMhn before the option name and any other ots uses
            // getMan. If ots is empty, otv is used instead, and the label is hidden when the
            // result is empty.
            if (!TextUtils.isEmpty(sportBetData.getOl().getOts())) {
                if (sportBetData.getHps().getHpn().contains("全场大小")) {
                    right_tvName = sportBetData.getOl().getOn();
                } else {
                    right_tvName = (sportBetData.getOl().getOts().equals("T1") ? sportBetData.getData().getMhn() + UIUtils.getSpace() + sportBetData.getOl().getOn()
                            : sportBetData.getData().getMan() + UIUtils.getSpace() + sportBetData.getOl().getOn());
                }
            } else if (!TextUtils.isEmpty(sportBetData.getOl().getOtv())) {
                right_tvName = sportBetData.getOl().getOtv();
            }
            tvBetName.setText(right_tvName);
            tvBetName.setVisibility(CommonUtils.StringNotNull(right_tvName) ? View.VISIBLE : View.GONE);

            String playName = sportBetData.getPlayName();
            tvBetType.setText(playName);

            //联赛名称
            String leagueName = sportBetData.getData().getTn();
            tvBetLeagueName.setText(CommonUtils.StringNotNull(leagueName) ? leagueName : "");

            onOddsUpdated();
            tvBetValue.setText(CommonUtils.StringNotNull(marketOdd.getPlayOptions()) ? marketOdd.getPlayOptions() : "");
            tvBetValue.setVisibility(!CommonUtils.StringNotNull(marketOdd.getPlayOptions()) ? View.GONE : View.VISIBLE);
        } else {
            //主客队名称
            tvHomeAndAwayName.setText(CommonUtils.StringNotNull(sportBetData.getOl().getOn()) ? sportBetData.getOl().getOn() : "");
            tvBetName.setVisibility(View.GONE);

            //玩法
            String play = sportBetData.getHps2().getHps();
            tvBetType.setText(CommonUtils.StringNotNull(play) ? play : "");
            //联赛名称
            String tn = sportBetData.getData2().getTn();
            tvBetLeagueName.setText(CommonUtils.StringNotNull(tn) ? tn : "");
            tvBetValue.setVisibility(View.GONE);
        }
    }

    // ── 展示 ──

    public void showForBet(SportBetDialogData data) {
        // The data is stored before the null checks, so an early return leaves it assigned but
        // never calls show().
        sportBetData = data;
        if (data.isNormal()) {
            if (data.getData() == null) return;
        } else {
            if (data.getData2() == null) return;
        }
        // Only normal data can be added to the parlay cache, so the add button is hidden for other
        // data, and its selected state reflects any entry already cached.
        slGroupAdd.setVisibility(data.isNormal() ? View.VISIBLE : View.GONE);
        requestMaxBetMoney();
        slGroupAdd.setSelected(SportBetCache.getInstance().hasBetWithOid(data.getMid(), data.getOid()));
        llHeadContent.setBackgroundResource(data.isNormal() ? R.drawable.bg_bet_act_head_big : R.drawable.bg_bet_act_head_small);
        if (data.isNormal()) {
            updateOddsDisplay(data.getOid(), CommonUtils.radixOdds_EEOB(data.getOl().getOv()), true);
        } else {
            updateOddsDisplay(data.getOid(), CommonUtils.radixOdds_EEOB(data.getOl().getOv()), true);
        }

        // Polling runs from here until dismiss stops it; the slider listener is attached before
        // show() so a bet can be placed once the sheet is visible.
        CallbackScheduler.getInstance().startPeriodic(true, this::onMarketChanged);
        refreshParentActivity();

        sliderBet.setListener(this::onSliderChanged);
        show();
    }

    /**
     * 请求更新最新的下注赔率等数据
     * <p>
     * 请求参数如下：
     *
     * matchInfoId 赛事Id
     * marketId 盘口Id
     * playId 玩法Id
     * oddsId 赔率Id
     * oddsType  赔率类型
     * matchType 赛事类型
     * placeNum 盘口序号
     */
    private void requestLatestMarket() {
        // Match type and place number come from getHl for normal data and from the fixed match
        // type 3 with getHps2 otherwise.
        if (sportBetData == null) return;
        ArrayList<EEOB_MarketParam> params = new ArrayList<>();
        EEOB_MarketParam marketParam = new EEOB_MarketParam();
        marketParam.setMatchInfoId(sportBetData.getMid());
        marketParam.setMarketId(sportBetData.getHid());
        marketParam.setOddsId(sportBetData.getOid());
        marketParam.setPlayId(sportBetData.getHpid() + "");
        if (sportBetData.isNormal()) {
            marketParam.setMatchType(sportBetData.getHl().getHmt());
        } else {
            marketParam.setMatchType(3);
        }

        marketParam.setOddsType(sportBetData.getOl().getOt());
        if (sportBetData.isNormal()) {
            marketParam.setPlaceNum(sportBetData.getHl().getHn());
        } else {
            marketParam.setPlaceNum(sportBetData.getHps2().getHn());
        }
        params.add(marketParam);
        LogUtils.e("httprequest", "/mapi/obNativeApi/queryLatestMarketInfo2?" + "params " + JSONUtils.toJson(params));
        SportMatchApi matchApi = new SportMatchApi(new JsonNetCallback<List<EEOB_BetOddsData>>(getInterface(), EEOB_BetOddsData.class) {
            @Override
            public void onSuccess(List<EEOB_BetOddsData> bean) {
                if (!CommonUtils.ListNotNull(bean)) return;
                // oddsData is stored before applyOddsData so isMarketClosed sees the new status;
                // failures show no dialog or toast.
                oddsData = bean.get(0);
                applyOddsData(oddsData);
                // Only normal data with match status 1 triggers a match data reload, which draws
                // the same odds again afterwards.
                if (sportBetData.isNormal() && oddsData.getMatchStatus() == 1) {
                    requestMatchDetail();
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        matchApi.queryLatestMarketInfo(params);
    }


    /**
     * 拉取赛事扩展数据，并用最新赔率数据重新渲染
     */
    void requestMatchDetail() {
        // The first returned item replaces sportBetData's match data, then the stored oddsData is
        // drawn again so team and league labels use the new values; an empty reply changes
        // nothing.
        SportMatchApi matchApi = new SportMatchApi(new JsonNetCallback<List<EEOB_MatchExData>>(getInterface(), EEOB_MatchExData.class) {
            @Override
            public void onSuccess(List<EEOB_MatchExData> bean) {
                if (CommonUtils.ListNotNull(bean)) {
                    EEOB_MatchExData data = bean.get(0);
                    sportBetData.setData(data);
                    applyOddsData(oddsData);
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        matchApi.loadMatchBaseInfo(sportBetData.getMid());
    }
}
