/*
 * Presents every leg held in SportBetCache as one combined bet, lets the user type or pick a
 * single stake and submits it as one series order. initView reads the cached legs, binds the list
 * and asks the server for stake limits; that reply sets the balance, the minimum and maximum and
 * the keyboard. While the screen is resumed, CallbackScheduler keeps calling loadMatchData, whose
 * reply rewrites each leg's odds and open or closed state in the cache and recomputes the combined
 * odds and the possible win. Swiping the slider runs the checks in submitBetInput and then
 * placeBet; a success charges the local balance, queues a result dialog and empties the cache.
 * betList, totalOdds, balance and the two limits are shared by all of these, and the limits stay 0
 * until the first limits reply arrives.
 */
package com.ixtania.ui.activity;

import com.lxj.xpopup.interfaces.OnDismissListener;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.AddGroupAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.BetOddsNewDTO;
import com.ixtania.bean.BetOddsNewLinkVO;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.EEOB_BetMaxMoneyData;
import com.ixtania.bean.EEOB_BetMaxMoneyParam;
import com.ixtania.bean.EEOB_BetOddsData;
import com.ixtania.bean.EEOB_BetParam;
import com.ixtania.bean.EEOB_BetResultData;
import com.ixtania.bean.EEOB_MarketParam;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.bean.SportBetFinishDialogData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.present.NetworkRetryHelper;
import com.ixtania.present.OddsTracker;
import com.ixtania.present.SportBetCache;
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
import com.ixtania.utils.skinlibrary.utils.SkinListUtils;
import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;
import com.ixtania.widgets.BetInputView;
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyTouchRecycleView;
import com.ixtania.widgets.OddsLottieAnimationView;
import com.ixtania.widgets.OddsTextView;
import com.ixtania.widgets.SliderBetView;
import com.ixtania.widgets.SportBetKeyBoardView;
import com.ixtania.widgets.TipsPopupView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import app.api.SportMatchApi;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class AddGroupActivity extends YYBaseSportActivity implements View.OnClickListener, ResultCallback<Boolean> {

    @BindView(R.id.comm_title)
    CommTitle commTitle;
    /**
     * Taken from commTitle in initView; tvFunction is the delete-all action and tvTitle carries
     * the count badge.
     */
    private TextView tvFunction, tvTitle;
    @BindView(R.id.recyclerView)
    MyTouchRecycleView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    private AddGroupAdapter adapter;
    @BindView(R.id.tv_add_type)
    TextView tvAddType;
    @BindView(R.id.tv_balance)
    OddsTextView tvBalance;
    @BindView(R.id.tv_can_win_money)
    OddsTextView tvCanWinMoney;
    @BindView(R.id.tv_bet_all)
    TextView tvBetAll;
    @BindView(R.id.tv_odds)
    TextView tvOdds;
    @BindView(R.id.b_input_view)
    BetInputView bInputView;
    @BindView(R.id.sb_keyboard_view)
    SportBetKeyBoardView sbKeyboardView;
    @BindView(R.id.tv_add_group_tips)
    TextView tvAddGroupTips;
    @BindView(R.id.sl_goto_add_group)
    ShadowLayout slGotoAddGroup;
    @BindView(R.id.ll_can_win_money)
    LinearLayout llCanWinMoney;
    @BindView(R.id.ll_odds_content)
    LinearLayout llOddsContent;
    @BindView(R.id.acceptBetterOdds_CB)
    CheckBox acceptBetterOdds_CB;
    @BindView(R.id.sl_bottom_content)
    ShadowLayout slBottomContent;
    @BindView(R.id.iv_help_tips)
    ImageView ivHelp;
    @BindView(R.id.slider_bet)
    SliderBetView sliderBet;
    @BindView(R.id.ll_input_content)
    LinearLayout llInputContent;
    @BindView(R.id.lottie_odds)
    OddsLottieAnimationView lottieOdds;


    /**
     * Both stay 0 until updateBalanceAndLimits finds a matching limits entry, so the minimum check
     * in submitBetInput lets any amount through before then.
     */
    private double minBetAmount = 0, maxBetAmount = 0;


    /**
     * Read from NetWorkCaCheUtils in updateBalanceAndLimits and lowered locally in onBetSuccess;
     * submitBetInput rejects stakes above it.
     */
    private double balance;
    private QBadgeView badgeView;

    private int addedCount;
    private List<BetOddsNewLinkVO> oddsList = new ArrayList<>();
    private String cachedKey;
    private String titleText = "";
    private EEOB_BetMaxMoneyData maxBetData;
    private boolean oddsPending;

    /**
     * Product of all leg odds from computeTotalOdds, cached so updateWinAmount can use it on every
     * keystroke without walking betList again.
     */
    private double totalOdds;


    /**
     * The list returned by SportBetCache.getAllBets(); it is re-read after every cache change
     * (odds update, adapter callback, clear), so it must not be held elsewhere across those calls.
     */
    private ArrayList<SportBetDialogData> betList;

    private String extraText;
    private String numberInput;//用户本次输入的投注金额
    private TipsPopupView tipsPopupView;

    @Override
    protected void onDestroy() {
        // The help popup is dismissed and dropped on destroy so the reference to it does not
        // outlive the activity.
        super.onDestroy();

        if (tipsPopupView != null) {
            tipsPopupView.dismiss();
        }
        tipsPopupView = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    public void initView() {
        titleText = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addgroupactivity_CrossBet);
        commTitle.init(titleText, "", IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addgroupactivity_DeleteAll), 0, this);
        tvFunction = commTitle.getTvFunction();
        tvTitle = commTitle.getTvTitle();
        // Adds 25dp of right padding to the title; refreshOrExit sets this padding back to zero
        // once the bets are cleared.
        tvTitle.setPadding(0, 0, UIUtils.dip2px(25), 0);
        // Delete-all stays hidden until applyOddsUpdate has applied a full odds reply, and
        // loadMatchData hides it again if a later odds request fails.
        tvFunction.setVisibility(View.INVISIBLE);
        mLoadingLayout.setRetryListener(this);
        recyclerView.setListener(v -> AddGroupActivity.this.onListTouched((Boolean) v));
        bInputView.setShow(false).setShowListener(v -> AddGroupActivity.this.setKeyboardVisible((Boolean) v)); //不请求keyboard

        recyclerView.closeDefaultAnimator();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        betList = SportBetCache.getInstance().getAllBets();
        // The activity is passed as the ResultCallback, so changes the adapter makes to the cache
        // come back through onCallBack.
        adapter = new AddGroupAdapter(this, betList, this);
        recyclerView.setAdapter(adapter);
        sliderBet.setListener(v -> AddGroupActivity.this.onSliderChanged((Boolean) v));
        updateCountView();
        // Limits are requested straight away because submitBetInput compares against minBetAmount
        // and balance, both set only by that reply.
        queryMaxBetMoney();
        acceptBetterOdds_CB.setChecked(SPUtil.getBooleanValue("acceptBetterOdds", false));

        acceptBetterOdds_CB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // Only presses are stored; setChecked on the line before runs before the listener
                // is attached, and any other change that does not come from a press is skipped.
                if (!checkBox.isPressed()) {
                    return;
                }

                SPUtil.setBooleanValue("acceptBetterOdds", isChecked);

            }
        });
    }

    /**
     * Joins match data to legs by match id; every leg with an equal mid gets the same data object,
     * then the adapter redraws. Errors are silent because dialog and toast are both turned off.
     */
    void loadMatchDetails(String GroupID) {
        SportMatchApi sportMatchApi = new SportMatchApi(new JsonNetCallback<List<EEOB_MatchExData>>(this, EEOB_MatchExData.class) {
            @Override
            public void onSuccess(List<EEOB_MatchExData> result) {
                if (CommonUtils.ListNotNull(result)) {
                    for (EEOB_MatchExData data : result) {
                        for (SportBetDialogData betData : betList) {
                            if (data.getMid().equals(betData.getMid())) {
                                betData.setData(data);
                            }
                        }
                    }
                    adapter.changeDataUi(betList);
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        sportMatchApi.loadMatchBaseInfo(GroupID);
    }

    /**
     * Any touch on the list closes the stake input and hides the keyboard and possible-win row.
     */
    private void onListTouched(Boolean isShow) {
        bInputView.setShow(false);
        setKeyboardVisible(false);
    }

    private void onSliderChanged(Boolean v) {

        submitBetInput();

    }

    /**
     * Rounds combined odds to a precision that falls as the value grows: 5.678 gives 5.68, 15.46
     * gives 15.5, 123.4 gives 123, and values of 10^8 and above go back to two decimals.
     */
    private double roundToPrecision(double value) {
                BigDecimal bd = new BigDecimal(value);
        if (value < 10 || value >= Math.pow(10, 8)) {
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else if (value >= 10 && value < 20) {
            return bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            return bd.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    private void onDeleteAllConfirmed(View v) {
        refreshOrExit(true);
    }

    private void dismissTipsPopup() {
        if (tipsPopupView != null) {
            tipsPopupView.dismiss();
        }
    }

    /**
     * betMoneyTotal is divided by 100 before it is subtracted, so "5000" lowers the balance by
     * 50.0; the new balance is saved as a string under "amount".
     */
    private void onBetSuccess(EEOB_BetResultData data) {
        if (data == null) {
            return;
        }
        balance -= Double.valueOf(data.getBetMoneyTotal())/100;
        SPUtil.setStringValue("amount",balance+"");
        SportBetFinishDialogData betFinishDialogData = new SportBetFinishDialogData();
        betFinishDialogData.setDialogData(null);
        betFinishDialogData.setResultData(data);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetFinishDialog, betFinishDialogData);
        // Passing false clears the cache but keeps the screen, showing the empty state behind the
        // result dialog.
        refreshOrExit(false);
    }

    /**
     * Called from the input view's clear action; resets keyboard text, the stored input and the
     * displayed win to zero.
     */
    private void clearInput(Boolean v) {
        sbKeyboardView.setNum("");
        numberInput = "";
        updateWinAmount("");
    }

    /**
     * Receives amounts from the keyboard; null is ignored. The clear listener is set again on
     * every call together with the new value.
     */
    private void setInputNumber(String momey) {
        if (null != bInputView && null != momey) {
            bInputView
                    .setInputListener(v -> AddGroupActivity.this.clearInput((Boolean) v))
                    .setNumberValue(momey);
            numberInput = momey;
            updateWinAmount(numberInput);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void applyOddsUpdate(List<EEOB_BetOddsData> serverList) {

        if (!CommonUtils.ListNotNull(serverList)) {
            return;
        }
        if (!CommonUtils.ListNotNull(betList)) {
            return;
        }
        if (serverList.size() != betList.size()) {
            return;
        }

        oddsPending = false;
        oddsList.clear();


        // Only the first market odd of each entry is used; entries with no market odds are skipped
        // and leave their leg unchanged.
        for (EEOB_BetOddsData serverItem : serverList) {
            if (CommonUtils.ListNotNull(serverItem.getMarketOddsList())) {
                EEOB_BetOddsData.MarketOdd marketOdd = serverItem.getMarketOddsList().get(0);
                // Legs are found by match id in the cache rather than by position in serverList,
                // so the reply order does not need to match betList.
                SportBetDialogData betData = SportBetCache.getInstance().getBetByMid(serverItem.getMatchInfoId());
                if (betData != null) {
                    betData.getOl().setOv((long) marketOdd.getOddsValue());
                    if (!SkinListUtils.isEmpty(serverItem.getMarketOddsList())) {
                        betData.getOl().setOn(serverItem.getMarketOddsList().get(0).getPlayOptions());
                    }
                    //关盘
                    if (serverItem.getStatus() != 0||serverItem.getMatchHandicapStatus() != 0||marketOdd.getOddsStatus()!=1) {
                        betData.getOl().setOs(2);
                    }
                    //开盘
                    else {
                        betData.getOl().setOs(1);
                    }


                }
                // Writing the edited leg back into the cache before betList is re-read keeps the
                // cache and the adapter in step.
                SportBetCache.getInstance().addBet(getContext(), betData);
            }
        }
        betList = SportBetCache.getInstance().getAllBets();
        adapter.changeDataUi(betList);
        mLoadingLayout.showContent();
        tvFunction.setVisibility(View.VISIBLE);
        // Recomputing here also refreshes the possible win when the user already has a stake
        // entered.
        refreshOddsDisplay();


    }

    /**
     * Stores the first limits entry only as a non-null marker; updateBalanceAndLimits then
     * searches maxBetList for the entry it actually uses.
     */
    private void setMaxBetData(EEOB_BetMaxMoneyData v) {
        maxBetData = v;
        updateBalanceAndLimits();
    }

    private void setKeyboardVisible(Boolean isShow) {

        sbKeyboardView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llCanWinMoney.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    private void refreshOddsDisplay() {

        totalOdds = computeTotalOdds();

        // A product of 1 or less is hidden: that is the value when betList is empty (0) or when
        // every leg has fallen back to odds 1.
        llOddsContent.setVisibility(totalOdds <= 1 ? View.INVISIBLE : View.VISIBLE);
        tvOdds.setText("@" + MoneyUtils.wanOddsToString2(totalOdds));
        // setOdds on the lottie view is handed the new total under a fixed id and returns the
        // colour used for the text.
        tvOdds.setTextColor(lottieOdds.setOdds("total_game_id", String.valueOf(totalOdds), false, R.color.yy_match_list_odd_normal2));
        if (CommonUtils.StringNotNull(numberInput)) {
            updateWinAmount(numberInput);
        }

    }


    /**
     * The badge is created once and attached to the title; later calls only change its number.
     */
    private void updateCountView() {
        if (badgeView == null) {
            badgeView = new QBadgeView(getContext());
            badgeView.n(SkinResourcesUtils.getColor(R.color.unread_message_dot));
            badgeView.u(6, true);
            badgeView.w(10, true);
            badgeView.f(Gravity.END | Gravity.CENTER_VERTICAL);
            badgeView.i(tvTitle);
        }
        addedCount = SportBetCache.getInstance().getBetCount();
        if (addedCount > 0) {
            // With a count above 0 the badge shows it; otherwise o(true) is called on the badge.
            badgeView.l(addedCount);
        } else {
            badgeView.o(true);
        }
        tvAddType.setText(addedCount + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetfinishdialog_String_One));
        // Stake input and slider appear only with two or more legs; with one or none the tips and
        // add-more button show instead, for example a single cached leg hides the input.
        llInputContent.setVisibility(addedCount > 1 ? View.VISIBLE : View.GONE);
        sliderBet.setVisibility(addedCount > 1 ? View.VISIBLE : View.GONE);
        tvAddGroupTips.setVisibility(addedCount > 1 ? View.GONE : View.VISIBLE);
        slGotoAddGroup.setVisibility(addedCount > 1 ? View.GONE : View.VISIBLE);
        slGotoAddGroup.setClickable(true);
        refreshOddsDisplay();
    }

    /**
     * Clears every cached leg first in both cases; with exit false the screen stays open and is
     * reset to its empty state through updateCountView.
     */
    private void refreshOrExit(boolean exit) {
        SportBetCache.getInstance().clearAll();
        if (exit) {
            finish();
        } else {
            betList = SportBetCache.getInstance().getAllBets();
            if (adapter != null) adapter.changeDataUi(betList);
            if (tvFunction != null)
                tvFunction.setVisibility(View.GONE);
            if (tvTitle != null) tvTitle.setPadding(0, 0, 0, 0);
            if (slBottomContent != null) slBottomContent.setVisibility(View.GONE);
            updateCountView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(titleText);
        // Starts periodic odds polling; onPause stops it, so requests only run while the screen is
        // visible.
        onSportVisibilityChanged(true, true);

    }

    @Override
    public void onSportVisibilityChanged(boolean polling, boolean refresh) {
        CallbackScheduler scheduler = CallbackScheduler.getInstance();
        if (refresh) {
            // Each scheduler tick calls onOddsRefreshRequested, which ignores its argument and
            // reloads odds for all legs.
            scheduler.startPeriodic(polling, value -> onOddsRefreshRequested((Boolean) value));
        } else {
            scheduler.stopCallback();
        }
    }

    private void onOddsRefreshRequested(Boolean refresh) {
        loadMatchData(true, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(titleText);
        onSportVisibilityChanged(false, false);

    }

    /**
     * Possible win is stake times combined odds minus the stake: 100 at 3.0 gives 300 - 100 = 200.
     * An empty input counts as "0", and a negative result, such as with totalOdds 0, is shown as
     * 0.
     */
    private void updateWinAmount(String inputMomey) {
        if (!CommonUtils.StringNotNull(inputMomey)) {
            inputMomey = "0";
        }
        double inputvalue = NumberUtils.stringToDouble(inputMomey);
        tvBetAll.setText(MoneyUtils.rahToStrNo(inputMomey));
        double useByOdds = ArithUtil.mul(totalOdds, inputvalue);
        double canWinMomey = useByOdds - inputvalue;
        if (canWinMomey <= 0) {
            canWinMomey = 0;
        }
        tvCanWinMoney.setText(MoneyUtils.wanMoneyToString2(canWinMomey));
    }


    /**
     * True if any leg reports isClosed; a null or empty list counts as none closed.
     */
    private boolean hasClosedMatch() {
        if (CommonUtils.ListNotNull(betList)) {
            for (SportBetDialogData data : betList) {
                if (data.isClosed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks run in order closed legs, empty input, over balance, under minimum; each failure
     * shows a toast and calls initPro on the slider before returning. A closed leg also triggers a
     * new limits request.
     */
    private void submitBetInput() {
        if (hasClosedMatch()) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addgroupactivity_BetsClosedNoBet));
            queryMaxBetMoney();
            sliderBet.initPro();
            return;
        }

        String inputMomey = bInputView.getNumberValue();
        if (!CommonUtils.StringNotNull(inputMomey)) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_EnterBetAmount));
            sliderBet.initPro();
            return;
        }
        double inputvalue = NumberUtils.stringToDouble(inputMomey);
        if (inputvalue > balance) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_NotBalance_Recharge));
            sliderBet.initPro();
            return;
        }

        if (inputvalue < minBetAmount) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_LimitMoney_tip));
            sliderBet.initPro();
            return;
        }
        placeBet(inputvalue);
    }

    /**
     * Multiplies the decimal odds of every non-null leg, starting from the first leg's odds rather
     * than from 1. For legs 1.5 and 2.0 the result is 3.0.
     */
    private double computeTotalOdds() {
        double totalOdds = 0;

        if (CommonUtils.ListNotNull(betList)) {
            double cachedOdds = 0;
            for (SportBetDialogData data : betList) {
                if (data != null) {
                    // A leg that is not open (os other than 1) has its raw odds set to 0 unless
                    // OddsTracker already treats the value as non-positive, so closed legs drop
                    // out of the product.
                    if (data.getOl().getOs() != 1 && !OddsTracker.getInstance().isNonPositive("" + data.getOl().getOv())) {
                        data.getOl().setOv(0L);
                    }
                    double odds = NumberUtils.stringToDouble(CommonUtils.radixOdds_EEOB(data.getOl().getOv()));
                    // A zero or negative odd counts as 1, so a closed leg leaves the product
                    // unchanged instead of making it zero.
                    if (odds <= 0) {
                        odds = 1;
                    }
                    if (cachedOdds == 0) {
                        cachedOdds = odds;
                    } else {
                        cachedOdds = ArithUtil.mul(cachedOdds, odds);
                    }
                }

            }
            totalOdds = roundToPrecision(cachedOdds);
        }
        return totalOdds;
    }


    /**
     * Sends all legs as one series order with the same stake on each; the request has a 60 second
     * timeout and no dialog.
     */
    private void placeBet(double inputvalue) {
        if (betList == null) {
            return;
        }

        SportMatchApi sportMatchApi = new SportMatchApi(new JsonNetCallback<EEOB_BetResultData>(this, EEOB_BetResultData.class) {


            @Override
            public void onSuccess(EEOB_BetResultData result) {
                onBetSuccess(result);

            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                // On failure the odds are reloaded at once so the leg states shown match what the
                // server rejected, and the slider gets initPro before another try.
                AddGroupActivity.this.loadMatchData(true, false);
                if (null != sliderBet) {
                    sliderBet.initPro();
                }

            }
        }.setTimeOut(60 * 1000).setNeedDialog(false));
        String inputvalueStr = String.valueOf(inputvalue);
        EEOB_BetParam eeob_betParam = new EEOB_BetParam();
        eeob_betParam.setDeviceImei(SPUtil.getDeviceId());
        eeob_betParam.setDeviceType(3);
        // Sends 1 when the accept-better-odds box is checked and 2 when it is not.
        eeob_betParam.setAcceptOdds(acceptBetterOdds_CB.isChecked() ? 1 : 2);
        eeob_betParam.setOpenMiltSingle(0);
        ArrayList<EEOB_BetParam.SeriesOrder> seriesOrders = new ArrayList<>();
        EEOB_BetParam.SeriesOrder seriesOrder = new EEOB_BetParam.SeriesOrder();
        // Three legs give series type 3001, the same string updateBalanceAndLimits looks up in the
        // limits reply.
        seriesOrder.setSeriesType(Integer.valueOf(betList.size() + "001"));
        seriesOrder.setSeriesSum(1);
        seriesOrder.setFullBet(0);
        ArrayList<EEOB_BetParam.OrderDetail> details = new ArrayList<>();
        for (SportBetDialogData data : betList) {
            // Each leg's money field is set to the stake as it was sent.
            data.money = inputvalueStr;
            EEOB_BetParam.OrderDetail orderDetail = new EEOB_BetParam.OrderDetail();
            orderDetail.setPlayId(data.getHpid() + "");
            orderDetail.setOddFinally(CommonUtils.radixOdds_EEOB(data.getOl().getOv()));
            orderDetail.setOdds(data.getOl().getOv() + "");
            orderDetail.setBetAmount(inputvalueStr);
            orderDetail.setPlayOptionsId(data.getOid());
            orderDetail.setMarketTypeFinally("EU");
            orderDetail.setMarketId(data.getHid());
            orderDetail.setMatchType(data.getMatchType() + "");
            orderDetail.setMatchId(data.getMid());
            // Normal legs take the place number from getHl(), all others from getHps2();
            // loadMatchData and queryMaxBetMoney choose between the two the same way.
            if (data.isNormal()) {
                orderDetail.setPlaceNum(data.getHl().getHn() + "");
            } else {
                orderDetail.setPlaceNum(data.getHps2().getHn() + "");
            }
            details.add(orderDetail);
        }
        seriesOrder.setOrderDetailList(details);
        seriesOrders.add(seriesOrder);
        eeob_betParam.setSeriesOrders(seriesOrders);

        LogUtils.e("httprequest", "/mapi/obNativeApi/bet2? params " + JSONUtils.toJson(eeob_betParam));

        sportMatchApi.placeBetWithParam(eeob_betParam);
    }

    private void queryMaxBetMoney() {

        if (betList != null && betList.size() > 0) {
            for (int i = 0; i < betList.size(); i++) {
                SportBetDialogData data = betList.get(i);
                if (i != (betList.size() - 1)) {
                    String matchID = data.getMid() + ",";
                    String oid = data.getOid() + ",";
                } else {
                    String matchID = data.getMid();
                    String oid = data.getOid();
                }
            }
        }

        // One limits request entry is built per leg, carrying its ids and its current odds as a
        // decimal value.
        ArrayList<EEOB_BetMaxMoneyParam> list = new ArrayList<>();

        for (SportBetDialogData betDialogData : betList) {
            EEOB_BetMaxMoneyParam eeob_betMaxMoneyParam = new EEOB_BetMaxMoneyParam();
            eeob_betMaxMoneyParam.setOpenMiltSingle(0);
            eeob_betMaxMoneyParam.setPlayId(betDialogData.getHpid() + "");
            eeob_betMaxMoneyParam.setPlayOptionId(betDialogData.getOid());
            // Normal legs send their own match type from getHl(); all other legs send 3.
            if (betDialogData.isNormal()) {
                eeob_betMaxMoneyParam.setMatchType(betDialogData.getHl().getHmt());
            } else {
                eeob_betMaxMoneyParam.setMatchType(3);
            }
            eeob_betMaxMoneyParam.setMarketId(betDialogData.getHid());
            eeob_betMaxMoneyParam.setOddsValue(Double.valueOf(CommonUtils.radixOdds_EEOB(betDialogData.getOl().getOv())));
            eeob_betMaxMoneyParam.setMatchId(betDialogData.getMid());
            list.add(eeob_betMaxMoneyParam);
        }
        LogUtils.e("httprequest", "/mapi/obNativeApi/queryMarketMaxMinBetMoney2? params " + JSONUtils.toJson(list));
        SportMatchApi sportMatchApi = new SportMatchApi(new JsonNetCallback<ArrayList<EEOB_BetMaxMoneyData>>(this, EEOB_BetMaxMoneyData.class) {

            @Override
            public void onSuccess(ArrayList<EEOB_BetMaxMoneyData> result) {
                if (null != result && result.size() > 0) {
                    // The full reply is kept in maxBetList before setMaxBetData runs, since
                    // updateBalanceAndLimits searches that list; an empty reply changes nothing.
                    maxBetList = result;
                    setMaxBetData(result.get(0));
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                if (mLoadingLayout != null)
                    mLoadingLayout.showError();
                // The retry goes through NetworkRetryHelper, whose callback runs queryMaxBetMoney
                // again with the current betList.
                NetworkRetryHelper.getInstance().requestWithRetry(v -> retry((Boolean) v));
            }

            private void retry(Boolean v) {
                AddGroupActivity.this.queryMaxBetMoney();
            }
        }.setNeedDialog(false));
        sportMatchApi.queryMarketMaxMinBetMoney(list);
    }

    ArrayList<EEOB_BetMaxMoneyData> maxBetList;

    /**
     * Resets both limits to 0, re-reads the balance, then takes min and max from the first limits
     * entry whose type equals the series string, for example "2001" for two legs; if none matches,
     * both stay 0.
     */
    private void updateBalanceAndLimits() {
        if (maxBetData == null) {
            return;
        }

        minBetAmount = 0;
        maxBetAmount = 0;

        balance = Double.valueOf(NetWorkCaCheUtils.getAmount());
        // series type: number of legs followed by "001"
        String type = betList.size() + "001";
        for (EEOB_BetMaxMoneyData betMaxMoneyData : maxBetList) {
            if (type.equals(betMaxMoneyData.getType())) {
                minBetAmount = Double.valueOf(betMaxMoneyData.getMinBet());
                maxBetAmount = Double.valueOf(betMaxMoneyData.getOrderMaxPay());
                break;
            }
        }

        tvBalance.setText(CommonUtils.rahToStr(balance));
        // The keyboard gets the maximum and the balance, and the amounts it produces come back
        // through setInputNumber.
        sbKeyboardView.noNetWork(false)
                .setData(maxBetAmount, balance,
                        v -> AddGroupActivity.this.setInputNumber((String) v));
        bInputView.setNumberHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sportbetdialog_LimitMoney) + CommonUtils.rahToStr(minBetAmount) + "~" + CommonUtils.rahToStr(maxBetAmount));
    }

    private void updateOddsFromDto(BetOddsNewDTO dto, SportBetDialogData data) {
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onClick(View v) {
        // Delete-all only asks for confirmation here; the confirm action goes to
        // onDeleteAllConfirmed, which clears the cache and finishes.
        switch (v.getId()) {
            case R.id.tv_function://删除全部投注
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addgroupactivity_DeleteString),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addgroupactivity_DeleteAllString),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_cancel),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_certain),
                        null, v1 -> onDeleteAllConfirmed(v1)));
                break;
            case R.id.retry_button:
                if (mLoadingLayout != null)
                    mLoadingLayout.showLoading();
                // Retry only repeats the limits request; odds are refreshed by the next polling
                // tick.
                queryMaxBetMoney();
                break;
        }
    }

    @Override
    public void onCallBack(@Nullable Boolean o) {
        if (o != null) {

            betList = SportBetCache.getInstance().getAllBets();
            if (null != adapter) {
                adapter.changeDataUi(betList);
            }
            if (betList.size() == 0) {
                finish();
            } else {
                loadMatchData(true, false);
                queryMaxBetMoney();
                updateCountView();
            }
        }
    }

    @OnClick(R.id.iv_help_tips)
    public void onHelpClicked() {
        showHelpTips();
    }

    private void showHelpTips() {
        // The popup is built once and reused; onDestroy dismisses it and drops the reference.
        if (tipsPopupView == null) {
            tipsPopupView = (TipsPopupView) new XPopup.Builder(getContext())
                    .E(ivHelp)
                    .U(true)
                    .popupPosition(PopupPosition.Top)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .Q(Boolean.FALSE)
                    .setPopupCallback(new OnDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            if (tipsPopupView != null) {
                                tipsPopupView.dismiss();
                            }
                        }
                    })
                    .asCustom(new TipsPopupView(getContext(), getString(R.string.auto_odds_help)));
        }
        tipsPopupView.show();
    }

    @Override
    public void loadMatchData(boolean showLoading, boolean isTime) {
        if (!CommonUtils.ListNotNull(betList)) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<EEOB_MarketParam> list = new ArrayList<>();

        for (SportBetDialogData betData : betList) {
            EEOB_MarketParam param = new EEOB_MarketParam();
            param.setMatchInfoId(betData.getMid());
            param.setMarketId(betData.getHid());
            param.setOddsId(betData.getOid());
            param.setPlayId(betData.getHpid() + "");
            if (betData.isNormal()) {
                param.setMatchType(betData.getHl().getHmt());
                // Match ids of normal legs whose match data reports in game are collected so their
                // match details can be fetched as well.
                if (betData.getData().statusIsInGame())
                    ids.add(betData.getMid());
            } else {
                param.setMatchType(3);
            }
            param.setOddsType(betData.getOl().getOt());
            if (betData.isNormal()) {
                param.setPlaceNum(betData.getHl().getHn());
            } else {
                param.setPlaceNum(betData.getHps2().getHn());
            }
            list.add(param);
        }

        LogUtils.e("httprequest", "/mapi/obNativeApi/queryLatestMarketInfo2?params " + JSONUtils.toJson(list));

        SportMatchApi sportMatchApi = new SportMatchApi(new JsonNetCallback<List<EEOB_BetOddsData>>(this, EEOB_BetOddsData.class) {

            @Override
            public void onError(String errorMsg, String errorCode) {
                // A failed odds request shows the error layout, closes the help popup and hides
                // delete-all until a later reply succeeds.
                if (mLoadingLayout != null)
                    mLoadingLayout.showError();
                dismissTipsPopup();
                if (tvFunction != null)
                    tvFunction.setVisibility(View.INVISIBLE);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(List<EEOB_BetOddsData> result) {
                applyOddsUpdate(result);
            }
        }.setNeedDialog(isTime).setNeedToast(false));
        sportMatchApi.queryLatestMarketInfo(list);


        // Match details are requested only when at least one leg is in game, with the ids joined
        // into a single string by CommonUtils.listToString.
        if (ids.size() > 0) {
            loadMatchDetails(CommonUtils.listToString(ids));
        }

    }


}
