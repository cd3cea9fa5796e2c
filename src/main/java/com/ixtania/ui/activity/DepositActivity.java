/*
 * Lets the user start a deposit or resume an unfinished one. Each onResume queries for an
 * incomplete order. If one exists, a pending panel offers cancel or continue-payment. Otherwise
 * the deposit form shows and channel types load from the server, after cached ones were already
 * applied in initView. Selection passes down shared fields, payType to selectedChannel to
 * currentSelectedMoneyOption to moneyInput, rebuilt in the order refreshChannelUi,
 * refreshMoneyPanel, applyMoneySelection, while onTextChanged validates the amount and gates the
 * confirm button. Confirming runs toCreateOrder and createOrder; the channel-status check in
 * DepositConfirmCallback then calls submitOrder, whose result jumpToFormUrl opens as an order
 * page.
 */
package com.ixtania.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.CtcPayTipAdapter;
import com.ixtania.adapter.DepositCouponAdapter;
import com.ixtania.adapter.DepositPayChannelAdapter;
import com.ixtania.adapter.DepositPayMoneyAdapter;
import com.ixtania.adapter.DepositPayTypeAdapter;
import com.ixtania.adapter.DespiteProtocolDescriptionAdapter;
import com.ixtania.base.DepositLoadingDialog;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.Coupon;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.bean.DepositChannelType.ChannelDetailsBean.ChannelMoneyData;
import com.ixtania.bean.DepositChannelType.ChannelDetailsBean.FormBean;
import com.ixtania.bean.DepositChannelType.ChannelDetailsBean.TutorialsBean;
import com.ixtania.bean.DepositChannelTypePro;
import com.ixtania.bean.DepositIncompleteOrderBean;
import com.ixtania.bean.DepositOrder;
import com.ixtania.bean.FeedBackDate;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.bean.SelectReasonDialogData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.ArithUtil;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.DepositOrderStatusUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NoZeroStartFilterNumber;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.utils.skinlibrary.utils.SkinListUtils;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.AndroidBug5497Workaround;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyNestRecycleView;
import com.ixtania.widgets.MyOnClickTextView;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.WalletRequestImpl;

/**
 * Serves as its own OnClickListener (retry button and tv_function), as the TextWatcher of both the
 * amount and card-name fields, and as the keyboard-visibility listener registered in initView.
 */
public class DepositActivity extends ZZActivity implements View.OnClickListener, TextWatcher, AndroidBug5497Workaround.OnKeyboardVisibilityListener {


    @BindView(R.id.recyclerView_pay_type)//充值方式
    MyNestRecycleView recyclerViewPayType;
    @BindView(R.id.recyclerView_protocol)
    MyNestRecycleView recyclerViewProtocol;
    @BindView(R.id.recyclerView_pay_channel)//充值启用渠道
    MyNestRecycleView recyclerViewPayChannel;
    @BindView(R.id.recyclerView_amount_deposited)//充值金额
    MyNestRecycleView recyclerViewAmountDeposited;
    @BindView(R.id.recyclerView_coupon_deposited)//充值优惠
    MyNestRecycleView recyclerViewCouponDeposited;
    @BindView(R.id.recyclerView_pay_ctcpay)//C2C钱包充值说明步骤
    MyNestRecycleView recyclerViewPayCtcpay;

    @BindView(R.id.tv_input_tips)
    TextView tvInputTips;
    @BindView(R.id.et_input_money)
    CleanEditTextView etInputMoney;
    @BindView(R.id.et_input_cardname)
    CleanEditTextView etInputCardName;
    @BindView(R.id.tv_preinstall_money_tips)
    TextView tvPreinstallMoneyTips;

    @BindView(R.id.ll_pay_bank_content)//充值选择银行
    LinearLayout llPayBankContent;
    @BindView(R.id.ll_pay_channel_content)
    LinearLayout llPayChannelContent;
    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.ll_pay_bank_cardname)
    LinearLayout llPayBankCardname;
    @BindView(R.id.tv_input_cardname_error_tip)
    TextView tvInputCardnameErrorTip;

    @BindView(R.id.rl_other_amount_content)
    RelativeLayout rlOtherAmountContent;
    @BindView(R.id.sl_confirm)
    ShadowLayout slConfirm;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.deosit_parent_view)
    MySmartRefreshLayout deositParentView;
    @BindView(R.id.order_parent_view)
    FrameLayout orderParentview;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;//默认到最底部

    @BindView(R.id.ll_protocol_content)//USDT协议
    LinearLayout llProtocolContent;
    @BindView(R.id.ll_protocol_click_more)
    LinearLayout llProtocolClickMore;
    @BindView(R.id.tv_protocol_money_tip)
    TextView tvProtocolMoneytip;
    @BindView(R.id.ll_usdt_content)//USDT
    LinearLayout llUsdtContent;
    @BindView(R.id.ll_usdt_click_more)
    LinearLayout llUsdtClickMore;
    @BindView(R.id.tv_exchange_rate_money)//期望支付：1234 USDT（汇率：1USDT≈7.234CNY）
    TextView tvExchangeRateMoney;

    @BindView(R.id.ll_coupon)//有优惠显示
    LinearLayout llCouponContent;
    @BindView(R.id.ll_set_money)
    LinearLayout llSetMoney;
    @BindView(R.id.ll_need_select)
    LinearLayout llNeedSelect;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_usdt_exchange_rate_content)
    LinearLayout llUsdtExchangeRateContent;
    @BindView(R.id.tv_onclick_right)
    MyOnClickTextView tvOnclickRight;

    /**
     * Limits of the selected channel, truncated to int in refreshMoneyPanel; a maxAmount of 0 or
     * less means no upper limit, since both the hint and onTextChanged test maxAmount > 0.
     */
    private int maxAmount;
    private int minAmount;
    /**
     * Amount string that submitOrder sends; written by onTextChanged from the amount field and by
     * applyMoneySelection from the chosen preset, and empty while no amount is set.
     */
    private String moneyInput;

    /**
     * The adapters receive these same list instances in initView, so the lists are refilled with
     * clear and addAll rather than reassigned before each changeDataUi call.
     */
    private List<DepositChannelType> payTypes = new ArrayList<>();
    /**
     * Despite the name, refreshChannelUi fills this with the channel details of whatever pay type
     * is selected, not only banks.
     */
    private List<DepositChannelType.ChannelDetailsBean> bankChannels = new ArrayList<>();
    private List<DepositChannelType.ChannelDetailsBean> protocolChannels = new ArrayList<>();
    private List<ChannelMoneyData> moneyOptions = new ArrayList<>();
    private List<Coupon> coupons = new ArrayList<>();
    private List<TutorialsBean> tutorials = new ArrayList<>();


    private DepositPayTypeAdapter payTypeAdapter;
    private DespiteProtocolDescriptionAdapter protocolAdapter;
    private DepositPayChannelAdapter payChannelAdapter;
    private DepositPayMoneyAdapter payMoneyAdapter;
    private DepositCouponAdapter couponAdapter;
    private CtcPayTipAdapter ctcPayTipAdapter;

    // 启用渠道
    private DepositChannelType payType = null;
    /**
     * Channel whose limits, presets and id drive the amount panel and the order; set by
     * onBankSelected, onChannelSelected and refreshChannelUi, and left null for BANK until a bank
     * is picked.
     */
    private DepositChannelType.ChannelDetailsBean selectedChannel = null;
    private DepositChannelType.ChannelDetailsBean selectedProtocol = null;
    /**
     * Highlighted preset or "other" amount option; applyMoneySelection copies it into moneyInput.
     */
    private ChannelMoneyData currentSelectedMoneyOption = null;

    /**
     * Snapshot compared by isChannelListUnchanged; null makes the next server list count as
     * changed, which is why openFormUrl clears it.
     */
    private List<DepositChannelType> lastChannelTypes;

    /**
     * Coupon passed in through the launch bundle and sent with every submitted order;
     * parseBundleData sets it and onDestroy clears it.
     */
    private Coupon coupon;//优惠

    private String pageTitle = "";


    /**
     * Channel data parsed from the cache in initView; handleChannelResult falls back to it when
     * the server request fails, and later loads do not update it.
     */
    private DepositChannelTypePro depositChannelTypePro = null;//历史数据
    /**
     * Pending order from queryIncompleteDeposit, or null when there is none; read by the cancel
     * and continue-payment actions.
     */
    private DepositIncompleteOrderBean orderBean = null;
    /**
     * Copied from the selected channel; only the value 1 allows manual amount entry and adds the
     * "other" option.
     */
    private int enableEnterValue;
    /**
     * True for the VIRTUAL and THIRD_VIRTUAL pay types; turns on the protocol list, the
     * exchange-rate line and the preset tips.
     */
    private boolean isUSDT;
    /**
     * Modal created by showDialogLoad(false); setLoadingState dismisses and clears it.
     */
    private DepositLoadingDialog loadingDialog = null;
    /**
     * Name of the chosen protocol, or of the pending order's pay channel, handed to the virtual
     * order page in jumpToFormUrl.
     */
    private String virtualChannelName = "";

    /**
     * Converts moneyInput to coin by dividing by the channel's rate: amount "700" with rate "7"
     * gives ArithUtil.div 100, formatted by MoneyUtils.rahToStrNo. If either string is empty the
     * figure is "0.00". The remaining spans add the label, the coin unit and the rate itself in
     * smaller text.
     */
    private void setUsdtTextRate() {
        if (selectedChannel == null) return;
        String virtualCoinRate = selectedChannel.getVirtualCoinRate();
        String result = "";
        if (CommonUtils.StringNotNull(moneyInput, virtualCoinRate)) {
            result = MoneyUtils.rahToStrNo(ArithUtil.div(NumberUtils.stringToDouble(moneyInput), NumberUtils.stringToDouble(virtualCoinRate)));
        } else result = "0.00";

        SpannableStringUtils sp = new SpannableStringUtils();
        sp.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.deposit_usdt_tips_b),
                IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_ExpectedPayment) + "：");
        sp.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.colorPrimary4), result);
        sp.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.deposit_usdt_tips_b), " USDT ");
        sp.addText(10, IxtaNiaApplicationLike.getMyColor(R.color.deposit_usdt_tips_b3), " (" + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_ExchangeRate) + "：1USDT≈");
        sp.addText(10, IxtaNiaApplicationLike.getMyColor(R.color.deposit_usdt_tips_b3), MoneyUtils.rahToStrNo(virtualCoinRate));
        sp.addText(10, IxtaNiaApplicationLike.getMyColor(R.color.deposit_usdt_tips_b3), "CNY)");
        tvExchangeRateMoney.setText(sp.toSpannableString());
    }

    /**
     * With a loading layout available the page shows its full-page loading state; otherwise a
     * cancelable modal appears instead. Either way the next setLoadingState call dismisses the
     * modal.
     */
    private void showDialogLoad(boolean isShowLoadingView) {
        if (isShowLoadingView && mLoadingLayout != null) {
            setLoadingState(2);
        } else {
            loadingDialog = new DepositLoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setShowMessage(false);
            loadingDialog.show();
        }
    }

    /**
     * Only the BANK type has the bank picker; the dialog lists bankChannels and hands the chosen
     * one to onBankSelected.
     */
    private void selectBankDialog() {
        if (payType == null) return;
        if ("BANK".equals(payType.getChannelTypeCode())) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.SelectBankDialog,
                    new SelectBankDialogData(bankChannels, channel -> {
                        onBankSelected(channel);
                    }));
        }
    }

    /**
     * After cancelling, reloads the incomplete order without the full-page loader, which shows the
     * deposit form again if nothing is pending. It also sets the stop flag on the
     * DepositOrderStatusUtils instance when one exists.
     */
    private void cancelOrder(String orderNo, String reason) {
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                showToast(IxtaNiaApplicationLike.getLanguageString(DepositActivity.this.getContext(), R.string.virtualorderactivity_OrderCancel));
                loadIncompleteOrder(false);
                DepositOrderStatusUtils depositOrderStatusUtils = DepositOrderStatusUtils.getInstance();
                if (depositOrderStatusUtils != null) {
                    depositOrderStatusUtils.setStop(true);
                }
            }
        }.setNeedDialog(true)).cancelDepositOrder(orderNo, reason);
    }

    /**
     * State 0 shows the error page, 1 the content and 2 the loader. Any other value, such as the
     * -1 passed from onAfter, leaves the layout as it is but still dismisses the modal.
     */
    private void setLoadingState(int state) {
        if (mLoadingLayout != null) {
            switch (state) {
                case 0:
                    mLoadingLayout.showError();
                    break;
                case 1:
                    mLoadingLayout.showContent();
                    break;
                case 2:
                    mLoadingLayout.showLoading();
                    break;
            }
        }

        //取消dialog
        {
            // Runs for every state, so each request completion closes a modal opened by
            // showDialogLoad(false).
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }


    /**
     * 检测信息，创建订单
     */
    private void toCreateOrder() {
        // Nothing happens without both a pay type and a channel.
        if (payType == null) return;
        if (selectedChannel == null) return;

        String channelType = payType.getChannelTypeCode();

        //充值代付
        if ("RECHARGE_PROXY".equals(channelType)) {
            String payUrl = selectedChannel.getPayUrl();
            String valetDesc = payType.getChannelTye();
            if (CommonUtils.StringNotNull(payUrl)) {
                String title = "";
                if (!CommonUtils.StringNotNull(valetDesc)) {
                    title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_ValetTopUp);

                } else {
                    title = valetDesc;
                }
                openWebViewNoParams(payUrl, title, false);
            }
            return;
        }

        // Every other type needs an amount.
        if (!CommonUtils.StringNotNull(moneyInput)) return;
        long paymentChannelId = selectedChannel.getPaymentChannelId();
        // The first createOrder argument becomes formType in submitOrder and jumpToFormUrl:
        // VIRTUAL gives 0, BANK 1, THIRD_BANK 2 with the third-bank flag, and all remaining types
        // 2 without it. BANK and THIRD_BANK also require a non-empty account name.
        if ("VIRTUAL".equals(channelType)) {
            //虚拟币
            createOrder(0, false, channelType, paymentChannelId, "");
        } else if ("BANK".equals(channelType)) {
            String accountName = etInputCardName.getText().toString();
            if (CommonUtils.isEmpty(accountName)) {
                showToast(IxtaNiaApplicationLike.getLanguageString(this, R.string.depositactivity_Input_CradName_tip));
                return;
            }
            //银行卡
            createOrder(1, false, channelType, paymentChannelId, accountName);
        } else if ("THIRD_BANK".equals(channelType)) {
            String accountName = etInputCardName.getText().toString();
            if (CommonUtils.isEmpty(accountName)) {
                showToast(IxtaNiaApplicationLike.getLanguageString(this, R.string.depositactivity_Input_CradName_tip));
                return;
            }
            //第三方银行卡
            createOrder(2, true, channelType, paymentChannelId, accountName);
        } else {
            //其它
            String accountName = etInputCardName.getText().toString();
            // Other types send the account name when one was typed and an empty string otherwise.
            if (TextUtils.isEmpty(accountName)) accountName = "";
            createOrder(2, false, channelType, paymentChannelId, accountName);
        }
    }

    /**
     * Checks that the channel is open before submitting. DepositConfirmCallback carries these
     * arguments and passes them to submitOrder on success, or after the user continues past the
     * "604" dialog.
     */
    private void createOrder(int orderType, boolean isThirdBank, String channelType, long paymentChannelId, String accountName) {
        // Disabled so repeated taps cannot start a second check; DepositConfirmCallback makes it
        // clickable again when the check returns.
        slConfirm.setClickable(false);
        //先检查渠道状态，成功后提交订单
        new WalletRequestImpl(new DepositConfirmCallback(this, this, Object.class, orderType, isThirdBank, channelType, paymentChannelId, accountName)
                .setNeedToast(false)).queryDepositOpenStatus(channelType, String.valueOf(paymentChannelId));
    }

    /**
     * Shows the server's cancel reasons in a picker; an empty list shows nothing. The picked
     * reason's dictValue goes to cancelOrder with the pending order number, while a missing order
     * number or no choice only shows an error toast.
     */
    private void getDepositCancelReasons() {
        new WalletRequestImpl(new JsonNetCallback<List<FeedBackDate>>(this, FeedBackDate.class) {
            @Override
            public void onSuccess(List<FeedBackDate> data) {
                if (SkinListUtils.isEmpty(data)) return;
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                        MyDialogManager.SelectReasonDialog,
                        new SelectReasonDialogData("选择取消原因", data, new ResultCallback<FeedBackDate>() {
                            @Override
                            public void onCallBack(@Nullable FeedBackDate data) {
                                if (orderBean != null && CommonUtils.StringNotNull(orderBean.getOrderNo()) && data != null) {
                                    cancelOrder(orderBean.getOrderNo(), data.getDictValue());
                                } else {
                                    showToast(IxtaNiaApplicationLike.getLanguageString(DepositActivity.this.getContext(),
                                            R.string.Share_Error));
                                }
                            }
                        }));
            }

            @Override
            public void onError(String error, String msg) {
                super.onError(error, msg);
            }
        }).getDepositCancelReasons();
    }


    /**
     * On success the channel list is serialized and compared with the last one. When unchanged,
     * only the real-name check and page state run, which keeps the user's current selection. When
     * changed, the data is cached, the check runs, and applyChannelTypes rebuilds the form and
     * resets selection to the first pay type.
     */
    private void loadDepositChannelTypes() {
        new WalletRequestImpl(new JsonNetCallback<DepositChannelTypePro>(this, DepositChannelTypePro.class) {
            @Override
            public void onSuccess(DepositChannelTypePro pro) {
                if (pro != null) {
                    String json = JSONUtils.toJson(pro.getChannelList());
                    boolean unchanged = isChannelListUnchanged(json);
                    if (unchanged) {
                        handleChannelResult(false, pro);
                    } else {
                        NetWorkCaCheUtils.setDepositChannelType(pro);
                        checkRealName(pro.getIsOpenRealName(), pro.getIsRealName());
                        applyChannelTypes(pro);
                    }
                } else {
                    setLoadingState(0);
                }
            }

            // Passing -1 to setLoadingState keeps whatever layout state the success or error
            // branch set, while still dismissing the modal.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                setLoadingState(-1);
            }

            @Override
            public void onError(String error, String msg) {
                // With data already on screen the page stays usable and the normal error handling
                // runs; without it the error page with retry is shown.
                if (CommonUtils.ListNotNull(payTypes)) {
                    //有本地数据
                    handleChannelResult(true, null);
                    super.onError(error, msg);
                } else {
                    setLoadingState(0);
                }
            }
        }.setNeedDialog(false)).getDepositChannelTypes();
    }

    /**
     * Replaces the coupon list with the server's and shows the section, or hides it when the list
     * is empty. Errors and completion are ignored, so no loading state changes here.
     */
    private void getDepositRollList() {
        new WalletRequestImpl(new JsonNetCallback<List<Coupon>>(this, Coupon.class) {
            @Override
            public void onSuccess(List<Coupon> data) {
                if (!SkinListUtils.isEmpty(data)) {
                    coupons.clear();
                    coupons.addAll(data);
                    llCouponContent.setVisibility(View.VISIBLE);
                    couponAdapter.changeDataUi(data);
                } else {
                    llCouponContent.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String error, String msg) {

            }

            @Override
            public void onAfter(int id) {

            }
        }.setNeedDialog(false)).getDepositRollList();
    }

    /**
     * Builds a query string from the form bean, whose amount is set from moneyInput. Each JSON
     * field is appended as "&key=value", every later "?" becomes "&", the leading "&" becomes "?",
     * and all double quotes are stripped. For example, amount 100 and name "a" give url +
     * "/?amount=100.0&name=a", in JSON field order. Clearing lastChannelTypes makes the next
     * channel load rebuild the form.
     */
    private void openFormUrl(String url, FormBean bean) {
        lastChannelTypes = null;

        bean.setAmount(Double.parseDouble(moneyInput));
        StringBuilder builder = new StringBuilder();
        JsonObject jsonObject = new JsonParser().parse(JSONUtils.toJson(bean)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        while (builder.indexOf("?") > 0) {
            int idx = builder.indexOf("?");
            builder.replace(idx, idx + 1, "&");
        }
        int idx = builder.indexOf("&");
        builder.replace(idx, idx + 1, "?");
        String formUrl = url + "/" + builder.toString();
        IntentUtils.openBrowser(this, CommonUtils.StringNotNull(formUrl) && formUrl.contains("\"") ? formUrl.replaceAll("\"", "") : formUrl);
    }

    /**
     * 渠道列表与上次相同（或无法解析）时返回 true，否则记录新列表并返回 false
     */
    private boolean isChannelListUnchanged(String json) {
        // The JSON is parsed back into a new list and compared with lastChannelTypes item by item
        // using equals. On the first load lastChannelTypes is null, so this returns false and
        // stores the list; a later list of the same size with all items equal returns true. Empty
        // or unparsable JSON returns true and keeps the old snapshot.
        boolean unchanged = true;
        if (CommonUtils.StringNotNull(json)) {
            List<DepositChannelType> tempList = JSONUtils.fromJson(json, new TypeToken<ArrayList<DepositChannelType>>() {
            });
            if (CommonUtils.ListNotNull(tempList)) {
                unchanged = false;//数据不一致！
                if (CommonUtils.ListNotNull(lastChannelTypes) && tempList.size() == lastChannelTypes.size()) {
                    unchanged = true;
                    for (int i = 0; i < tempList.size(); i++) {
                        DepositChannelType last = tempList.get(i);
                        DepositChannelType mine = lastChannelTypes.get(i);
                        if (!last.equals(mine)) {
                            unchanged = false;
                            break;
                        }
                    }
                }
            }
            if (!unchanged) {
                lastChannelTypes = tempList;
            }
        }
        return unchanged;
    }


    /**
     * A launch bundle carries a coupon under "data". It is marked not usable, kept as the coupon
     * sent with orders, added to the list and shown. This needs couponAdapter, so initView calls
     * it after building the adapters.
     */
    private void parseBundleData() {
        Bundle data = getBundleParams();
        if (data != null) {
            Coupon coupon = data.getParcelable("data");
            coupon.setCanUse(false);
            this.coupon = coupon;
            coupons.add(coupon);
            llCouponContent.setVisibility(View.VISIBLE);
            couponAdapter.changeDataUi(new ArrayList<>(coupons));
        }
    }

    /**
     * 是否有可用优惠
     */
    private boolean isEditCouponStatus() {
        // Stops at the first usable coupon; an empty list gives false.
        boolean isHaveCouponUse = false;
        for (Coupon coupon : coupons) {
            if (coupon.canUse()) {
                isHaveCouponUse = true;
                break;
            }
        }
        return isHaveCouponUse;
    }

    // C2C钱包充值说明步骤
    private void setTutorials(List<TutorialsBean> links) {
        // Does nothing until both the view and its adapter exist. The list is emptied first, so
        // null or empty links hide the view and leave the adapter with no steps.
        if (recyclerViewPayCtcpay != null && ctcPayTipAdapter != null) {
            if (tutorials != null && tutorials.size() > 0) {
                tutorials.clear();
            }
            if (links != null && links.size() > 0) {
                tutorials.addAll(links);
                recyclerViewPayCtcpay.setVisibility(View.VISIBLE);
            } else {
                recyclerViewPayCtcpay.setVisibility(View.GONE);
            }
            ctcPayTipAdapter.changeDataUi(tutorials);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void initView() {
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.minefragment_deposit);
        AndroidBug5497Workaround.assistActivity(this)
                .setNeedStatusBar(false)
                .setKeyboardVisibilityListener(this);
        commTitle.init(pageTitle, "", "", R.drawable.icon_help, this);

        mLoadingLayout.setRetryListener(this);
        // Amount input passes through NoZeroStartFilterNumber and is capped at 13 characters.
        etInputMoney.addTextChangedListener(this);
        etInputMoney.setCleanDrawable(IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_clear_wallet_input));
        etInputMoney.setFilters(new InputFilter[]{new NoZeroStartFilterNumber(), new InputFilter.LengthFilter(13)});

        // The card-name field shares this watcher, and onTextChanged reads only the amount field.
        // Typing a name therefore re-runs amount validation and can enable the confirm button.
        etInputCardName.addTextChangedListener(this);
        etInputCardName.setCleanDrawable(IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_clear_wallet_input));

        // Adapters are created before any data arrives, so later refreshes only update the shared
        // lists.
        protocolAdapter = new DespiteProtocolDescriptionAdapter(DepositActivity.this, protocolChannels, protocolListener);
        payTypeAdapter = new DepositPayTypeAdapter(this, payTypes, payTypeListener);
        payChannelAdapter = new DepositPayChannelAdapter(this, bankChannels, payChannelListener);
        payMoneyAdapter = new DepositPayMoneyAdapter(this, moneyOptions, payMoneyListener);
        couponAdapter = new DepositCouponAdapter(this, coupons, null);

        // Pay types, protocols, amounts and coupons use four-column grids; channels use three.
        initGridRecyclers(4, recyclerViewPayType, recyclerViewProtocol, recyclerViewAmountDeposited, recyclerViewCouponDeposited);
        initGridRecyclers(3, recyclerViewPayChannel);

        recyclerViewPayType.setAdapter(payTypeAdapter);
        recyclerViewProtocol.setAdapter(protocolAdapter);
        recyclerViewPayChannel.setAdapter(payChannelAdapter);
        recyclerViewAmountDeposited.setAdapter(payMoneyAdapter);
        recyclerViewCouponDeposited.setAdapter(couponAdapter);

        ctcPayTipAdapter = new CtcPayTipAdapter(this, tutorials, null);
        initTutorialRecycler(recyclerViewPayCtcpay);

        resetBankHint();


        // Cached channel data is applied before any request so the form appears at once; a cache
        // that fails to parse is cleared.
        String historyData = NetWorkCaCheUtils.getDepositChannelType();
        if (CommonUtils.StringNotNull(historyData)) {
            try {
                depositChannelTypePro = JSONUtils.fromJson(historyData, new TypeToken<DepositChannelTypePro>() {

                });
            } catch (Exception e) {
                e.printStackTrace();
                NetWorkCaCheUtils.setDepositChannelType(null);
            }
        }

        if (depositChannelTypePro != null) {
            applyChannelTypes(depositChannelTypePro);
        }


        parseBundleData();
        // The float view is shown from onFailure only when the view exists and getShowFormAct()
        // returns 0; onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo data) {
                if (worldCupFloatView != null) {
                    if (data.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Uses the cached depositChannelTypePro when isGetByLocal is true, otherwise pro. A non-null
     * one gets the real-name check and the content page; a null one gets the error page.
     */
    private void handleChannelResult(boolean isGetByLocal, DepositChannelTypePro pro) {
        //页面状态
        if (isGetByLocal) {
            if (depositChannelTypePro != null) {
                checkRealName(depositChannelTypePro.getIsOpenRealName(), depositChannelTypePro.getIsRealName());
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
            } else {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        } else {
            if (pro != null) {
                checkRealName(pro.getIsOpenRealName(), pro.getIsRealName());
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
            } else {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        }
    }

    /**
     * Marks the tapped protocol and records its name, then applies the same position to
     * bankChannels through onChannelSelected, so protocol i selects channel i.
     */
    private ItemClickListener protocolListener = (view, position) -> {
        if (CommonUtils.ListNotNull(protocolChannels)) {
            for (int i = 0; i < protocolChannels.size(); i++) {
                DepositChannelType.ChannelDetailsBean payChannel = protocolChannels.get(i);
                if (payChannel == null) continue;
                payChannel.setSelect(position == i);
                if (position == i) {
                    virtualChannelName = payChannel.getChannelName();
                    selectedProtocol = payChannel;
                }
            }
            if (protocolAdapter != null) {
                protocolAdapter.changeDataUi(protocolChannels);
            }
        }
        onChannelSelected(position);
    };

    /**
     * The loop variable shadows the field, hence this.payType. Switching type re-renders coupons
     * and runs refreshChannelUi, which clears the amount and card name and reselects a channel.
     */
    private ItemClickListener payTypeListener = (view, position) -> {
        if (CommonUtils.ListNotNull(payTypes)) {
            for (int i = 0; i < payTypes.size(); i++) {
                DepositChannelType payType = payTypes.get(i);
                if (payType == null) continue;

                payType.setSelect(position == i);
                if (position == i) {
                    this.payType = payType;
                }
            }
            if (payTypeAdapter != null) {
                payTypeAdapter.changeDataUi(payTypes);
            }

            //刷新优惠活动列表
            if (couponAdapter != null) {
                couponAdapter.changeDataUi(coupons);
            }

            refreshChannelUi();
        }
    };

    /**
     * Channel taps go through onPayChannelSelected to onChannelSelected.
     */
    private ItemClickListener payChannelListener = (view, position) -> {
        onPayChannelSelected(view, position);
    };

    /**
     * Highlights the tapped amount option. applyMoneySelection then copies it into the field, or
     * opens manual entry for the "other" option.
     */
    private ItemClickListener payMoneyListener = (view, position) -> {
        if (CommonUtils.ListNotNull(moneyOptions)) {
            for (int i = 0; i < moneyOptions.size(); i++) {
                ChannelMoneyData moneyData = moneyOptions.get(i);
                if (moneyData == null) continue;

                moneyData.setSelect(position == i);
                if (position == i) {
                    currentSelectedMoneyOption = moneyData;
                }
            }
            if (payMoneyAdapter != null) {
                payMoneyAdapter.changeDataUi(moneyOptions);
            }

            applyMoneySelection();
        }
    };

    /**
     * 默认滑动到底部
     */
    private void scrollToAmountInput() {
        // Runs 300 ms after the keyboard appears. It is skipped with no pay type and for BANK,
        // THIRD_BANK, ZFB_SELF and WX_SELF, the types that also show the card-name field. For
        // every other type it scrolls to the bottom and focuses the amount field.
        if (payType == null || "BANK".equals(payType.getChannelTypeCode()) ||
                "THIRD_BANK".equals(payType.getChannelTypeCode()) ||
                "ZFB_SELF".equals(payType.getChannelTypeCode()) ||
                "WX_SELF".equals(payType.getChannelTypeCode())) {
            return;
        }
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
        if (etInputMoney != null) {
            etInputMoney.setFocusable(true);
            etInputMoney.setFocusableInTouchMode(true);
            etInputMoney.requestFocus();
        }
    }

    // 跳转到订单页面
    private void jumpToFormUrl(int formType, DepositOrder order, long timeOut) {
        // The order page gets the channel currently selected on the form, if any, together with
        // the order under "data". The "time" value is -1 for a new order or the remaining
        // milliseconds when continuing payment.
        if (selectedChannel != null) {
            order.setChannelBean(selectedChannel);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", order);
        bundle.putLong("time", timeOut);


        // formType 0 opens the virtual order page with the protocol name; 1 opens the bank order
        // page and resets the bank tag to 0; 2 chooses by the order's content.
        if (formType == 0) {
            bundle.putString("virtual_Xy_channelname", CommonUtils.StringNotNull(virtualChannelName) ? virtualChannelName : "");
            startClass(IxtaNiaApplicationLike.getMyString(R.string.VirtualOrderActivity), null, true, bundle);
        } else if (formType == 1) {
            tvSelectBank.setTag(0);
            startClass(IxtaNiaApplicationLike.getMyString(R.string.BankOrderActivity), null, true, bundle);
        } else if (formType == 2) {
            //其它渠道订单
            if (order == null) {
                showToast(IxtaNiaApplicationLike.getLanguageString(this,
                        R.string.Share_Error));
                return;
            }

            // A ZFB or WxSelf payload picks its own order page. Otherwise urlProcessType "1" opens
            // the pay URL inside the in-app web route, and any other value opens it in the
            // browser.
            if (order.getZfb() != null) {
                startClass(IxtaNiaApplicationLike.getMyString(R.string.ZFBOrderActivity), null, true, bundle);
            } else if (order.getWxSelf() != null) {
                startClass(IxtaNiaApplicationLike.getMyString(R.string.WXOrderActivity), null, true, bundle);
            } else {
                if ("1".equals(order.getUrlProcessType())) {
                    String payUrl = order.getPayUrl();
                    startWebViewNoPath(HttpRequestUtil.buildDefaultUrl("/#/mine/thirdvituraldetail"),
                            "",
                            payUrl,
                            false);
                } else {
                    String payUrl = order.getPayUrl();
                    IntentUtils.openBrowser(this, payUrl);
                }
            }
        }
    }

    /**
     * Package-private so DepositConfirmCallback and ConfirmClickListener can call it. It sends
     * moneyInput and coupon as they are when it runs.
     */
    final void submitOrder(int formType, boolean isThirdBank, String channelType, long paymentChannelId, String accountName) {

        slConfirm.setClickable(false);
        new WalletRequestImpl(new JsonNetCallback<DepositOrder>(this, DepositOrder.class) {

            @Override
            public void onSuccess(DepositOrder data) {
                if (data != null) {
                    // 0 marks a freshly created order, as opposed to the 1 set by
                    // continue-payment, and -1 means no remaining time is passed.
                    data.setIsGoDetailsNow(0);
                    long l = -1;
                    jumpToFormUrl(formType, data, l);
                }
                slConfirm.setClickable(true);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                // For bank orders and third-bank orders, a second onError argument of "506" shows
                // the card-name error tip; the button is re-enabled either way.
                if (formType == 1 || (formType == 2 && isThirdBank)) {
                    if ("506".equals(code)) {
                        tvInputCardnameErrorTip.setVisibility(View.VISIBLE);
                    }
                }
                slConfirm.setClickable(true);
            }

        }).submitDepositOrder(moneyInput, channelType, String.valueOf(paymentChannelId), accountName, coupon);
    }

    /**
     * Tag 1 on tvSelectBank records that a bank is chosen, and 0 that none is. The previous bank
     * is deselected, and setSelect returns the bean itself so it can be assigned.
     * refreshMoneyPanel then loads the new bank's limits and presets before the empty card-name
     * row is shown. A null channel resets the hint instead.
     */
    private void onBankSelected(DepositChannelType.ChannelDetailsBean channel) {
        if (channel != null) {
            tvSelectBank.setTag(1);
            if (selectedChannel != null) {
                //切换银行,要把上一个的状态修改
                selectedChannel.setSelect(false);
            }
            selectedChannel = channel.setSelect(true);
            tvSelectBank.setText(selectedChannel.getChannelName());
            tvSelectBank.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.deposit_bank_select_name));
            refreshMoneyPanel();
            llPayBankCardname.setVisibility(View.VISIBLE);
            etInputCardName.setText("");
        } else {
            resetBankHint();
        }
    }

    /**
     * The hint is drawn as two spans at sizes 14 and 12, and the tag goes back to 0.
     */
    private void resetBankHint() {
        if (tvSelectBank != null) {
            tvSelectBank.setTag(0);
            SpannableStringUtils sp = new SpannableStringUtils();
            sp.addText(14, IxtaNiaApplicationLike.getMyColor(R.color.deposit_bank_hide),
                    IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_SelectBeneBank_One));

            sp.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.deposit_bank_hide),
                    IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_SelectBeneBank_Two));


            tvSelectBank.setText(sp.toSpannableString());
        }
    }

    /**
     * Replaces payTypes with the new list and selects its first entry, deselecting the old one
     * first; setSelect returns the same object. An empty or null list changes nothing, including
     * the loading state.
     */
    private void applyChannelTypes(DepositChannelTypePro pro) {
        List<DepositChannelType> channelTypes = pro.getChannelList();

        if (CommonUtils.ListNotNull(channelTypes)) {
            payTypes.clear();
            payTypes.addAll(channelTypes);
            if (payType != null) {
                payType.setSelect(false);
            }
            this.payType = payTypes.get(0).setSelect(true);

            if (payTypeAdapter != null) {
                payTypeAdapter.changeDataUi(payTypes);
            }
            //刷新模式
            refreshChannelUi();

            //页面状态
            if (mLoadingLayout != null) {
                mLoadingLayout.showContent();
            }
        }
    }

    /**
     * 根据选中的充值方式刷新界面
     */

    private void refreshChannelUi() {
        // Clearing the amount field fires onTextChanged, which empties moneyInput and disables
        // confirm before the new type is set up. The card name, protocol name, card-name views,
        // tutorials and all bank selections are reset too.
        if (payType != null) {
            etInputMoney.setText("");
            etInputCardName.setText("");
            virtualChannelName = "";
            etInputCardName.setVisibility(View.GONE);
            llPayBankCardname.setVisibility(View.GONE);
            recyclerViewPayCtcpay.setVisibility(View.GONE);

            if (bankChannels != null && bankChannels.size() > 0) {
                for (DepositChannelType.ChannelDetailsBean bean : bankChannels) {
                    bean.setSelect(false);
                }
            }
            // Proxy types have no amount or channel choice. The selection area is hidden, confirm
            // is enabled directly, and the first detail becomes selectedChannel so toCreateOrder
            // can read its pay URL. The early return also skips the exchange-rate block at the
            // end.
            if ("RECHARGE_PROXY".equals(payType.getChannelTypeCode())) {
                llNeedSelect.setVisibility(View.GONE);
                slConfirm.setClickable(true);
                List<DepositChannelType.ChannelDetailsBean> channelDetails = payType.getChannelDetails();
                if (CommonUtils.ListNotNull(channelDetails)) {
                    this.selectedChannel = channelDetails.get(0);
                }
                return;
            } else {
                llNeedSelect.setVisibility(View.VISIBLE);
            }

            // Both VIRTUAL and THIRD_VIRTUAL set isUSDT, but only VIRTUAL shows the protocol
            // amount tip.
            if ("VIRTUAL".equals(payType.getChannelTypeCode())) {
                isUSDT = true;
                tvProtocolMoneytip.setVisibility(View.VISIBLE);
            } else if ("THIRD_VIRTUAL".equals(payType.getChannelTypeCode())) {
                isUSDT = true;
                tvProtocolMoneytip.setVisibility(View.GONE);
            } else {
                isUSDT = false;
                tvProtocolMoneytip.setVisibility(View.GONE);
            }
            if (isUSDT) {
                llUsdtContent.setVisibility(View.VISIBLE);
            } else {
                llUsdtContent.setVisibility(View.GONE);
            }

            // Protocols are rebuilt with getDespiteProtocol(1, payType). The first one is
            // preselected and its name kept for the order page.
            if (isUSDT) {
                protocolChannels.clear();
                llProtocolContent.setVisibility(View.VISIBLE);
                protocolChannels.addAll(DepositChannelType.getDespiteProtocol(1, payType));
                selectedProtocol = protocolChannels.get(0);
                virtualChannelName = selectedProtocol.getChannelName();
                if (protocolAdapter != null) {
                    protocolAdapter.changeDataUi(protocolChannels);
                }
            }

            List<DepositChannelType.ChannelDetailsBean> channelDetails = payType.getChannelDetails();
            if (CommonUtils.ListNotNull(channelDetails)) {
                //初始化银行选择
                this.bankChannels.clear();
                bankChannels.addAll(channelDetails);

                // BANK uses the bank dialog instead of the grid and starts with no channel.
                // onBankSelected(null) shows the hint, and the later refreshMoneyPanel hides the
                // amount section until a bank is picked.
                if ("BANK".equals(payType.getChannelTypeCode())) {
                    llPayChannelContent.setVisibility(View.GONE);
                    llPayBankContent.setVisibility(View.VISIBLE);
                    etInputCardName.setVisibility(View.VISIBLE);
                    if (selectedChannel != null) {
                        selectedChannel.setSelect(false);
                        selectedChannel = null;
                    }
                    onBankSelected(null);
                } else {
                    // Other types preselect the first detail. For virtual-coin types the grid is
                    // hidden because the protocol list drives the channel choice by position.
                    if (selectedChannel != null) {
                        selectedChannel.setSelect(false);
                    }
                    selectedChannel = bankChannels.get(0).setSelect(true);
                    if (isUSDT) {
                        llPayChannelContent.setVisibility(View.GONE);
                    } else {
                        llPayChannelContent.setVisibility(View.VISIBLE);
                    }
                    llPayBankContent.setVisibility(View.GONE);

                    if (payChannelAdapter != null) {
                        payChannelAdapter.changeDataUi(bankChannels);
                    }

                    // C2C_WALLET shows the tutorial links of the first channel.
                    if ("C2C_WALLET".equals(payType.getChannelTypeCode())) {
                        setTutorials(channelDetails.get(0).getLinks());
                    }
                }
                //刷新当前金额
                refreshMoneyPanel();

                // These types also take an account name, so the card-name row is shown.
                if ("THIRD_BANK".equals(payType.getChannelTypeCode()) ||
                        "ZFB_SELF".equals(payType.getChannelTypeCode()) ||
                        "WX_SELF".equals(payType.getChannelTypeCode())) {
                    etInputCardName.setVisibility(View.VISIBLE);
                    llPayBankCardname.setVisibility(View.VISIBLE);
                    etInputCardName.setText("");
                }
            } else {
                // With no channel details both pickers are hidden.
                llPayBankContent.setVisibility(View.GONE);
                llPayChannelContent.setVisibility(View.GONE);
            }
        }

        // Also runs when payType is null; setUsdtTextRate returns early without a channel.
        if (isUSDT) {
            setUsdtTextRate();
            llUsdtExchangeRateContent.setVisibility(View.VISIBLE);
        } else {
            llUsdtExchangeRateContent.setVisibility(View.GONE);
        }

    }

    /**
     * Vertical list for tutorial steps, with nested scrolling and overscroll turned off.
     */
    private void initTutorialRecycler(MyNestRecycleView recyclerView) {
        recyclerView.closeDefaultAnimator();
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消边界效果
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(ctcPayTipAdapter);
    }

    /**
     * Called from onResume, retry, the refresh icon and after cancelling. With no pending order,
     * the form is shown and channel types load, and that request's onAfter ends the loading state.
     * With a pending order, the panel shows its amount and the content page.
     */
    private void loadIncompleteOrder(boolean isShowLoadingView) {
        showDialogLoad(isShowLoadingView);
        new WalletRequestImpl(new JsonNetCallback<DepositIncompleteOrderBean>(this, DepositIncompleteOrderBean.class) {
            @Override
            public void onSuccess(DepositIncompleteOrderBean data) {
                if (data == null) {//无未完成订单
                    orderBean = null;
                    deositParentView.setVisibility(View.VISIBLE);
                    orderParentview.setVisibility(View.GONE);
                    loadDepositChannelTypes();
                } else {//有未完成订单
                    orderBean = data;
                    deositParentView.setVisibility(View.GONE);
                    orderParentview.setVisibility(View.VISIBLE);

                    tvMoney.setText(data.getAmount());

                    // Continue-payment is offered only for VIRTUAL, BANK, ZFB_SELF and WX_SELF,
                    // the types the tv_onclick_right handler can route.
                    if (orderBean != null && CommonUtils.StringNotNull(orderBean.getChannelTypeCode())) {
                        String channelTypeCode = orderBean.getChannelTypeCode();
                        if ("VIRTUAL".equals(channelTypeCode)) {
                            if (orderBean.getVirtualCoin() != null) {
                                virtualChannelName = orderBean.getPayChannel();
                            }
                            tvOnclickRight.setVisibility(View.VISIBLE);
                        } else {
                            if ("BANK".equals(channelTypeCode) || "ZFB_SELF".equals(channelTypeCode)
                                    || "WX_SELF".equals(channelTypeCode)) {
                                tvOnclickRight.setVisibility(View.VISIBLE);
                            } else {
                                tvOnclickRight.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        tvOnclickRight.setVisibility(View.GONE);
                    }

                    setLoadingState(1);
                }
            }

            @Override
            public void onError(String error, String msg) {
                setLoadingState(0);
            }
        }.setNeedDialog(false)).queryIncompleteDeposit();
    }

    /**
     * Selects bankChannels at position, shows that channel's tutorials and reloads the amount
     * panel. Any exception, such as a position past the end of bankChannels, is caught and
     * printed, and selection changes already made are kept.
     */
    private void onChannelSelected(int position) {
        try {
            if (CommonUtils.ListNotNull(bankChannels)) {
                for (int i = 0; i < bankChannels.size(); i++) {
                    DepositChannelType.ChannelDetailsBean payChannelBean = bankChannels.get(i);
                    if (payChannelBean == null) continue;

                    if (position == i) {
                        payChannelBean.setSelect(true);
                        selectedChannel = payChannelBean;
                    } else {
                        payChannelBean.setSelect(false);
                    }
                }
                setTutorials(bankChannels.get(position).getLinks());
                if (payChannelAdapter != null) {
                    payChannelAdapter.changeDataUi(bankChannels);
                }

                refreshMoneyPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the amount panel for the selected channel, or hides it when there is none. Limits are
     * cast to int, so a max of 5000.9 becomes 5000. The hint shows the range only when max is
     * above 0; for example, min 100 and max 5000 add "（<currency> 100-5000）" to the base text.
     */
    private void refreshMoneyPanel() {

        if (selectedChannel != null) {
            llSetMoney.setVisibility(View.VISIBLE);
            etInputMoney.setText("");
            List<Integer> defaultValue = selectedChannel.getDefaultValue();

            maxAmount = (int) selectedChannel.getMax();
            minAmount = (int) selectedChannel.getMin();

            String hint = maxAmount > 0 ?
                    IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_EditDepositAmount) + "（" +
                            IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.rmb) + " " + minAmount + "-" + maxAmount + "）" :
                    IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_EditDepositAmount);
            etInputMoney.setHint(hint);

            enableEnterValue = selectedChannel.getEnableEnterValue();//自行手动输入金额 0-不可 1-可
            // Each non-null preset becomes an option, and index 0 is selected. When
            // enableEnterValue is 1, the channel's getLastData option is appended for manual
            // entry. For example, presets [100, 200, 500] with manual entry give four options, and
            // moneyInput becomes "100".
            if (CommonUtils.ListNotNull(defaultValue)) {
                ChannelMoneyData otherOption = selectedChannel.getLastData();
                moneyOptions.clear();
                for (int i = 0; i < defaultValue.size(); i++) {
                    Integer money = defaultValue.get(i);
                    if (money == null) continue;

                    ChannelMoneyData moneyData = new ChannelMoneyData(money, i == 0);
                    moneyOptions.add(moneyData);
                    if (i == 0) {
                        if (currentSelectedMoneyOption != null) {
                            currentSelectedMoneyOption.setSelect(false);
                        }
                        currentSelectedMoneyOption = moneyData;
                    }

                }
                if (enableEnterValue == 1) {//手动
                    moneyOptions.add(otherOption);
                }

                rlOtherAmountContent.setVisibility(View.GONE);
                recyclerViewAmountDeposited.setVisibility(View.VISIBLE);


            } else {
                // Without presets, the manual box is the only input, and it is shown only if
                // enableEnterValue is 1.
                currentSelectedMoneyOption = null;
                recyclerViewAmountDeposited.setVisibility(View.GONE);

                if (enableEnterValue == 1) {//手动
                    rlOtherAmountContent.setVisibility(View.VISIBLE);
                } else {
                    rlOtherAmountContent.setVisibility(View.GONE);
                }


            }
            // Runs before the adapter refresh, so moneyInput and the field already match the new
            // selection.
            applyMoneySelection();
            if (payMoneyAdapter != null) {
                payMoneyAdapter.changeDataUi(moneyOptions);
            }

        } else {
            llSetMoney.setVisibility(View.GONE);
        }
    }

    // 同步选中的金额到输入框
    private void applyMoneySelection() {
        // The "other" option clears the amount and shows the manual box when allowed, plus the
        // preset tip for virtual coins. A preset copies its value into moneyInput and updates the
        // rate line. Setting the field text fires onTextChanged, which checks the limits and gates
        // confirm. With no option, moneyInput is cleared but the field text is left as is.
        if (currentSelectedMoneyOption != null) {
            if (currentSelectedMoneyOption.isLast()) {//手动
                if (enableEnterValue == 1) {//手动
                    rlOtherAmountContent.setVisibility(View.VISIBLE);
                }

                moneyInput = "";
                if (isUSDT) {
                    tvPreinstallMoneyTips.setVisibility(View.VISIBLE);
                }
                KeyBoardUtils.setEditTextNowState(etInputMoney);
            } else {//预设值
                rlOtherAmountContent.setVisibility(View.GONE);
                moneyInput = String.valueOf(currentSelectedMoneyOption.getMoney());
                if (isUSDT) {
                    tvPreinstallMoneyTips.setVisibility(View.GONE);
                    setUsdtTextRate();
                }
            }
            etInputMoney.setText(moneyInput);
        } else {
            moneyInput = "";
            if (isUSDT) {
                tvPreinstallMoneyTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prompts only when real-name checking is on and the user has not completed it. Cancelling
     * closes the page; confirming opens the add-bank page after the chick_touch_anim delay.
     */
    private void checkRealName(boolean isOpenRealName, boolean isRealName) {

        if (isOpenRealName && !isRealName) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.CommonDialog,
                    new CommDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_GoBind_Title),
                            IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_GoBind_Content),
                            IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_cancel),
                            IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_GoBind),

                            v -> {
                                onBindDialogCancel(v);
                            },
                            v -> onBindDialogConfirm(v)));
        }
    }

    /**
     * Empty input is a no-op; each list gets a grid with spanCount columns and its default
     * animator turned off.
     */
    private void initGridRecyclers(int spanCount, MyNestRecycleView... recyclerViews) {
        if (recyclerViews == null || recyclerViews.length <= 0) return;
        for (MyNestRecycleView recyclerView : recyclerViews) {
            recyclerView.closeDefaultAnimator();
            recyclerView.setNestedScrollingEnabled(false);//禁止滑动
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消边界效果
            recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry reloads the incomplete order with the full-page loading state.
            case R.id.retry_button:
                if (mLoadingLayout != null) {
                    mLoadingLayout.showLoading();
                }
                loadIncompleteOrder(true);
                break;
            case R.id.tv_function:
                openWebViewNoParams(HttpRequestUtil.buildDefaultUrl("/#/deposit_tutorial"),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_DepositTutorial),
                        true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bundle coupon.
        coupon = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(pageTitle);
        // Runs on every return to the page, so coming back from an order page refreshes whether an
        // order is pending.
        loadIncompleteOrder(false);
        hideKeyboard();
    }

    @OnClick({R.id.iv_order_refresh, R.id.ll_click_select_bank, R.id.ll_usdt_click_more, R.id.sl_confirm,
            R.id.tv_goto_service, R.id.ll_protocol_click_more, R.id.tv_onclick_left, R.id.tv_onclick_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel asks for confirmation, then fetches reasons, then calls cancelOrder.
            case R.id.tv_onclick_left://撤单
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                        MyDialogManager.CommonDialog,
                        new CommDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_PendingOrder_title),
                                IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_CancelOrder_tip),
                                IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_certain),
                                IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Close),
                                v -> {
                                    onCancelOrderConfirmed(v);
                                },
                                null));
                break;
            case R.id.tv_onclick_right://继续付款
                //判断是否过期
                if (orderBean == null || !CommonUtils.StringNotNull(orderBean.getChannelTypeCode())) {
                    return;
                }
                // Remaining time is min(overTime, expirePeriod) minutes in milliseconds, minus the
                // time since creation. For example, overTime 15 and expirePeriod 30 give 900000
                // ms; an order created 10 minutes ago has 600000 ms elapsed, leaving 300000 ms
                // passed as "time". A result below 2 shows the timeout toast instead.
                int overTime = orderBean.getOverTime();
                int expirePeriod = orderBean.getExpirePeriod();
                long millisInFuture = Math.min(overTime, expirePeriod) * 60 * 1000;//毫秒
                long time = DateUtils.stringToLong(orderBean.getOrderCreateTime(), DateUtils.TIME_FORMAT_NORMAL);
                long timeDuration = System.currentTimeMillis() - time;
                long timeOut = millisInFuture - timeDuration;
                if (timeOut < 2) {
                    showToast(IxtaNiaApplicationLike.getLanguageString(this,
                            R.string.depositactivity_Input_order_timeout_tip));
                    return;
                }
                String channelTypeCode = orderBean.getChannelTypeCode();
                String payUrl = orderBean.getPayUrl();
                //是要组织数据的
                DepositOrder order = new DepositOrder();
                // Rebuilds a DepositOrder from the pending one; 1 marks it as continuing an
                // existing order.
                order.setIsGoDetailsNow(1);
                order.setAmount(orderBean.getAmount());
                order.setBank(orderBean.getBank());
                order.setExpirePeriod(expirePeriod);
                order.setOverTime(overTime);
                order.setExpireTime(orderBean.getExpireTime());
                order.setMark(orderBean.getMark());
                order.setOrderNo(orderBean.getOrderNo());


                order.setZfb(orderBean.getZfb());
                order.setWxSelf(orderBean.getWxSelf());
                order.setPayUrl(payUrl);
                order.setPayProof(orderBean.getPayProof());
                order.setUrlProcessType(orderBean.getUrlProcessType());
                order.setVirtualCoin(orderBean.getVirtualCoin());


                // VIRTUAL opens form 0, BANK form 1, and ZFB_SELF and WX_SELF form 2; any other
                // type does nothing.
                if ("VIRTUAL".equals(channelTypeCode)) {
                    jumpToFormUrl(0, order, timeOut);
                } else if ("BANK".equals(channelTypeCode)) {
                    jumpToFormUrl(1, order, timeOut);
                } else if ("ZFB_SELF".equals(channelTypeCode)) {
                    jumpToFormUrl(2, order, timeOut);
                } else if ("WX_SELF".equals(channelTypeCode)) {
                    jumpToFormUrl(2, order, timeOut);
                }

                break;
            case R.id.iv_order_refresh:
                // Refresh and confirm are both debounced with JudgeDoubleUtils.
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                loadIncompleteOrder(false);
                break;
            case R.id.ll_click_select_bank:
                //选择银行卡
                selectBankDialog();
                break;
            case R.id.tv_goto_service:
                startServiceActivity();
                break;
            case R.id.ll_usdt_click_more:
                openWebViewNoParams(HttpRequestUtil.buildDefaultUrl("/#/virtual_currency_description"),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_VirtualIntroduce),
                        true);
                break;
            case R.id.ll_protocol_click_more:
                openWebViewNoParams(HttpRequestUtil.buildDefaultUrl("/#/protocol_description"),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_Agreement_difference),
                        true);
                break;
            case R.id.sl_confirm:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                toCreateOrder();
                break;
            default:
                break;
        }
    }

    private void onPayChannelSelected(View view, int position) {
        onChannelSelected(position);
    }

    private void onCancelOrderConfirmed(View v) {
        getDepositCancelReasons();//获取取消选择原因
    }

    private void onBindDialogCancel(View v) {
        finish();
    }

    private void onBindDialogConfirm(View v) {
        IxtaNiaApplicationLike.postDelayed(() -> {
            openAddBankPage();
        }, IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
    }

    /**
     * Every edit of either field first clears the coupon highlight; onTextChanged sets it again
     * only for a valid amount.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (couponAdapter != null) {
            couponAdapter.setSelectedDeposit(0);//重置优惠
        }

    }

    /**
     * Always reads the amount field, whichever field changed. Text size is 14 when the field is
     * empty and 24 otherwise.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etInputMoney != null) {
            moneyInput = etInputMoney.getText().toString();
            if (moneyInput.length() == 0) {
                etInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                etInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            }
            if (isUSDT) {
                setUsdtTextRate();
            }

            if (CommonUtils.StringNotNull(moneyInput)) {
                etInputMoney.setTypeface(TypefaceUtils.getMoneyTypeface());
                // With min 100 and max 5000: "50" shows the not-less tip with "100.00" and
                // disables confirm, and "6000" shows the not-greater tip with "5000.00". "300"
                // hides the tip and enables confirm unless the visible card-name field is empty,
                // then highlights coupons for 300. An amount of 0 is rejected even when min is 0.
                double volume = NumberUtils.stringToDouble(moneyInput);
                if (volume < minAmount || volume == 0) {
                    tvInputTips.setText(
                            IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_AmountNotLess) + minAmount + ".00");
                    tvInputTips.setVisibility(View.VISIBLE);
                    slConfirm.setClickable(false);
                    return;
                } else if (volume > maxAmount && maxAmount > 0) {
                    tvInputTips.setText(
                            IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.depositactivity_AmountNotGreater) + maxAmount + ".00");
                    tvInputTips.setVisibility(View.VISIBLE);
                    slConfirm.setClickable(false);
                    return;
                }
                tvInputTips.setVisibility(View.GONE);
                if (etInputCardName != null && etInputCardName.getVisibility() == View.VISIBLE
                        && etInputCardName.getText().toString().length() <= 0) {
                    slConfirm.setClickable(false);
                } else {
                    slConfirm.setClickable(true);
                }
                if (couponAdapter != null) {
                    // The amount is truncated, so 300.9 selects coupons for 300.
                    couponAdapter.setSelectedDeposit((int) volume);//选中优惠
                }

            } else {
                slConfirm.setClickable(false);
                tvInputTips.setVisibility(View.GONE);
                etInputMoney.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void openAddBankPage() {
        startClass(IxtaNiaApplicationLike.getMyString(R.string.AddBankActivity), null);
    }

    @Override
    public void onKeyboardShow() {
        // Delayed by 300 ms on the main handler.
        IxtaNiaApplicationLike.getMainHandler().postDelayed(this::scrollToAmountInput, 300);
    }

    @Override
    public void onKeyboardHide() {

    }

}
