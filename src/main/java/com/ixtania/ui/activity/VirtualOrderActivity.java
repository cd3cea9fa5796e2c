/*
 * Shows a virtual-currency deposit order that arrives in the activity's bundle: its amount, USDT
 * estimate, order number, payment QR code and address, a countdown, and a tip line with a tappable
 * customer-service segment. initData reads the bundle, fills the views, starts the countdown and
 * starts the shared DepositOrderStatusUtils instance for the order. The confirm button stops that
 * tracker and goes to the home tab. Cancelling runs in sequence: confirm dialog,
 * onCancelConfirmed, a server fetch of cancel reasons, a reason dialog, cancelOrder, and finally a
 * server cancel that stops the tracker and closes the screen. orderNo and statusUtils are
 * inherited fields shared by these steps.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.DepositOrder;
import com.ixtania.bean.FeedBackDate;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.SelectReasonDialogData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DepositOrderStatusUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.utils.skinlibrary.utils.SkinListUtils;
import com.ixtania.widgets.BaseOrderTimeDownView;
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

import app.api.WalletRequestImpl;

public class VirtualOrderActivity extends OrderActivity implements BaseOrderTimeDownView.OnTimeEndListener {

    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_usdt)
    TextView tvUsdt;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.td_order_time)
    OrderTimeDownView tdOrderTime;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_virtual_code)
    TextView tvVirtualCode;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.virtual_Xy_Name)
    TextView virtualXyName;
    /**
     * Stays null when the bundle is missing or has no "data" entry, and then initData skips all
     * order views, the countdown and status tracking.
     */
    private DepositOrder depositOrder;
    /**
     * Address copied by the sl_copy_code button; it is set only when the order carries a
     * virtual-coin block, and stays null otherwise.
     */
    private String payAddress;
    /**
     * Countdown length in milliseconds taken from the bundle; it is used only when the order
     * reports getIsGoDetailsNow other than 0.
     */
    private long time;
    private String channelName;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_order;
    }

    @Override
    public void initData() {
        commTitle.init("存款信息");
        Bundle bundleParams = getBundleParams();
        if (bundleParams != null) {
            depositOrder = bundleParams.getParcelable("data");
            time = bundleParams.getLong("time");
            channelName = bundleParams.getString("virtual_Xy_channelname");
        }
        // Every view tied to the order is filled inside this block; the activity-info request
        // below runs whether or not an order was passed.
        if (depositOrder != null) {
            String shengerc = IxtaNiaApplicationLike.getLanguageString(VirtualOrderActivity.this, R.string.virtualorderactivity_ERC_agreement);
            // When CommonUtils.StringNotNull rejects channelName the row is blank; otherwise it
            // shows a space, the channel name and the localized agreement suffix.
            virtualXyName.setText(CommonUtils.StringNotNull(channelName)? " " + channelName + shengerc : "");
            tvMoney.setText(MoneyUtils.rahToStrNo(depositOrder.getAmount()));
            orderNo = depositOrder.getOrderNo();
            tvOrderCode.setText(CommonUtils.StringNotNull(orderNo) ? IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.virtualorderactivity_orderNumber) + "：" + orderNo : "");
            DepositOrder.VirtualCoinBean virtualCoin = depositOrder.getVirtualCoin();

            int expirePeriod = depositOrder.getExpirePeriod();
            int overTime = depositOrder.getOverTime();
            // Caps the countdown at the expiry period, both in minutes: overTime 30 with
            // expirePeriod 15 gives 15, which feeds the tip text and a 900000 ms countdown.
            overTime = Math.min(overTime, expirePeriod);
            if (virtualCoin != null) {
                tvUsdt.setText("\u2248" + virtualCoin.getVirtualCoinNum() + " USDT");
                int isAutoDeposit = virtualCoin.getIsAutoDeposit();
                SpannableStringUtils stringUtils = new SpannableStringUtils();
                // An isAutoDeposit value of 1 hides the cancel button and formats overTime into
                // the tip; any other value shows cancel and a fixed tip.
                if (isAutoDeposit == 1) {
                    tvCancel.setVisibility(View.GONE);

                    String sceText4 = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.virtualorderactivity_SuccessNotArrived);
                    stringUtils.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), String.format(sceText4, overTime));

                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    String sceText5 = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.virtualorderactivity_SuccessClickOn);
                    stringUtils.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), sceText5);
                }
                // The middle segment is clickable and runs contactService; LinkMovementMethod is
                // needed for that span to get touches, and the highlight colour is replaced so a
                // tap leaves no tinted background.
                stringUtils.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.user_service_sec), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Contact_Customer_Service), this::contactService);
                stringUtils.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_confirm));
                tvTips.setText(stringUtils.toSpannableString());
                tvTips.setMovementMethod(LinkMovementMethod.getInstance());
                tvTips.setHighlightColor(IxtaNiaApplicationLike.getMyColor(R.color.no_color));
                String payQRCode = virtualCoin.getPayQRCode();
                // The QR URL goes through CommonUtils.getImgURL, and the placeholder drawable
                // stays in place until Glide loads the image.
                GlideUtil.loadImage(CommonUtils.getImgURL(payQRCode), ivQrCode, R.drawable.shape_default_image_qrcode);
                payAddress = virtualCoin.getPayAddress();
                tvVirtualCode.setText(CommonUtils.StringNotNull(payAddress) ? payAddress : "");
            }
            // 0 starts a fresh countdown from the capped overTime; any other value resumes from
            // the bundle's "time", which Bundle.getLong returns as 0 when the key is absent.
            if (depositOrder.getIsGoDetailsNow() == 0) {
                tdOrderTime.start(overTime * 60 * 1000);
            } else {
                tdOrderTime.start(time);
            }
            // onEnd below is empty, so reaching zero only ends the countdown display and changes
            // nothing else on this screen.
            tdOrderTime.setOnTimeEndListener(this);
            // initInstance runs before getInstance so that a tracker exists; start is given this
            // order's number and the value 1.
            DepositOrderStatusUtils.initInstance();
            statusUtils = DepositOrderStatusUtils.getInstance();
            if (statusUtils != null) {
                statusUtils.start(orderNo, 1);
            }
        }
        // The float view is shown only in the onFailure branch, and only when showFormAct is 0,
        // using the league id and type; onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo info) {
                if(worldCupFloatView != null   && info.getShowFormAct() == 0){
                    worldCupFloatView.setUrl(info.getGoLeagueId(),info.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(@Nullable IndexActInfo info) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onEnd() {
    }





    /**
     * onPause and onResume build the same label, so each page-end event pairs with its page-start
     * event.
     */
    @Override
    public void onPause() {
        super.onPause();
        String depositInfo = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Virtual) + "存款信息";
        onPageEnd(depositInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        String depositInfo =  IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Virtual) + "存款信息";
        onPageStart(depositInfo);
    }

    /**
     * Copy uses payAddress as it stands, even when it is null; confirm stops the status tracker
     * before going to the home tab, so tracking does not outlive this screen.
     */
    @OnClick({R.id.sl_copy_code, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_copy_code:
                CommonUtils.copyText(VirtualOrderActivity.this, payAddress);
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_confirm:
                if (statusUtils != null) {
                    statusUtils.setStop(true);
                }
                gotoMainActivity(MainActivity.TAB_HOME);
                break;
            default:
        }
    }

    /**
     * Shows a level-THREE common dialog with four localized strings; onCancelConfirmed is the only
     * callback supplied, and the slot before it is null.
     */
    public void showCancelDialog() {
        String cancelDeposit = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.virtualorderactivity_CancelDeposit);
        String confirmCancelMsg = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.virtualorderactivity_TransferNotCancel);
        String tipss  = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.virtualorderactivity_IamThinking);
        String confirmContinue = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.virtualorderactivity_ConfirmCancel);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(cancelDeposit, confirmCancelMsg, tipss, confirmContinue,
                        null, this::onCancelConfirmed));
    }

    private void contactService(View view){
        self().startServiceActivity();
    }

    private void onCancelConfirmed(View view) {
        showCancelReasonDialog();
    }

    /**
     * Loads cancel reasons from the server; if SkinListUtils.isEmpty reports the list empty no
     * dialog appears and the cancel flow ends there.
     */
    private void showCancelReasonDialog() {

        new WalletRequestImpl(new JsonNetCallback<List<FeedBackDate>>(this, FeedBackDate.class) {
            @Override
            public void onSuccess(List<FeedBackDate> response) {
                if (SkinListUtils.isEmpty(response)) {
                    return;
                }
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SelectReasonDialog,
                        new SelectReasonDialogData("选择取消原因", response, new ResultCallback<FeedBackDate>() {
                            @Override
                            public void onCallBack(@Nullable FeedBackDate result) {
                                cancelOrder(result);
                            }
                        }));

            }

            // Failure handling is left entirely to JsonNetCallback's default; no dialog is shown.
            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
            }
        }).getDepositCancelReasons();
    }

    /**
     * Returns without a request when there is no order number or no reason was chosen; otherwise
     * sends orderNo with the reason's dict value.
     */
    private void cancelOrder(FeedBackDate result) {
        if (!CommonUtils.StringNotNull(orderNo)) {
            return;
        }

        if (result == null) {
            return;
        }

        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object response) {
                showToast(IxtaNiaApplicationLike.getLanguageString(VirtualOrderActivity.this.getContext(), R.string.virtualorderactivity_OrderCancel));
                if (statusUtils != null) {
                    statusUtils.setStop(true);
                }
                finish();
            }
        }).cancelDepositOrder(orderNo, result.getDictValue());
    }
}
