/*
 * Shows the bank transfer details of a deposit order passed in through the bundle, runs a
 * countdown for the payment window, polls the order status, and lets the user copy each transfer
 * field or upload a payment proof image. initData fills the shared fields (money, remark, bank
 * user, account, address, payProof) that the click handler later copies or displays. An upload
 * runs gallery pick, then onImagesPicked, then uploadProof, then submitProof, which reports the
 * returned relative path against orderNo. The see-proof button and its separator are shown only
 * while payProof is non-empty.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.bean.DepositOrder;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.UploadData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DepositOrderStatusUtils;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.PickImageUtils;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.BaseOrderTimeDownView;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

public class BankOrderActivity extends OrderActivity implements BaseOrderTimeDownView.OnTimeEndListener {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.td_order_time)
    OrderTimeDownView tdOrderTime;

    @BindView(R.id.sl_upload)
    ShadowLayout slUpload;

    @BindView(R.id.sl_see)
    ShadowLayout slSee;

    @BindView(R.id.separator)
    View vSeparator;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;

    @BindView(R.id.tv_bank_name)
    BoldTextView tvBankName;

    @BindView(R.id.tv_name)
    BoldTextView tvName;

    @BindView(R.id.tv_account)
    BoldTextView tvAccount;

    @BindView(R.id.tv_money_small)
    BoldTextView tvMoneySmall;

    @BindView(R.id.tv_address)
    BoldTextView tvAddress;

    @BindView(R.id.tv_remark)
    BoldTextView tvRemark;

    @BindView(R.id.tv_all_tips)
    TextView tvAllTips;

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * Read from bundle key "data"; when it or its bank is null, initData stops before any view is
     * filled, the countdown started or polling begun.
     */
    private DepositOrder order;
    /**
     * Countdown length from bundle key "time", used only when the order's getIsGoDetailsNow() is
     * not 0.
     */
    private long orderTime;

    /**
     * These transfer fields are what onViewClicked copies; they stay null if initData returned
     * early.
     */
    private String money;
    private String remark;
    private String bankUser;
    private String bankNo;
    private String bankAddress;

    /**
     * Upload timeout in milliseconds, 90 * 1000 = 90000, handed to the upload callback.
     */
    private final int uploadTimeout = 90 * 1000;
    /**
     * Last picked images, passed back to the gallery so the previous choice shows as selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Relative path of the uploaded proof; empty means no proof yet, which keeps the view button
     * hidden.
     */
    private String payProof = "";

    @Override
    public void initData() {
        commTitle.init("存款信息");

        // 01.是否传入列表对象，目的为了展示银行信息
        Bundle bundle = getBundleParams();
        if (bundle != null) {
            order = bundle.getParcelable("data");
            orderTime = bundle.getLong("time");
        }

        // 02.列表对象对空判断
        if (order == null) {
            return;
        }
        money = MoneyUtils.rahToStrNo(order.getAmount());
        // orderNo and statusUtils are not declared in this class, so this method sets inherited
        // state that other code can read.
        orderNo = order.getOrderNo();
        remark = order.getMark();

        DepositOrder.BankCoinBean bank = order.getBank();
        if (bank == null) {
            return;
        }
        String bankName = bank.getBankName();
        bankUser = bank.getBankUser();
        bankNo = bank.getBankNo();
        bankAddress = bank.getBankAddress();

        tvMoney.setText(money);

        //获取到匹配时间
        int expirePeriod = order.getExpirePeriod();
        int overTime = order.getOverTime();
        // The window in minutes is the smaller limit, e.g. overTime 30 and expirePeriod 15 give
        // 15; it feeds both the tip text and the countdown.
        int time = Math.min(overTime, expirePeriod);

        payProof = order.getPayProof();

        // The tip is built from three size-12 segments, the middle one clickable to reach customer
        // service.
        SpannableStringUtils stringUtils = new SpannableStringUtils();
        stringUtils.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_SuccessNotArrived));
        stringUtils.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.user_service_sec), " " + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Contact_Customer_Service) + " ", view -> contactCustomerService(view));
        stringUtils.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_confirm));
        tvTips.setText(stringUtils.toSpannableString());
        // LinkMovementMethod is needed for the clickable span to receive taps, and the no_color
        // highlight hides the pressed-state highlight.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(IxtaNiaApplicationLike.getMyColor(R.color.no_color));

        tvBankName.setText(!CommonUtils.StringNotNull(bankName) ? "" : bankName);
        DepositChannelType.ChannelDetailsBean channelBean = order.getChannelBean();
        // The logo falls back from the bank icon to the channel icon, then to an empty path, for
        // which the icon_bank_logo placeholder is shown.
        String logoUrl = CommonUtils.StringNotNull(bank.getIcon()) ? bank.getIcon() : (channelBean != null && CommonUtils.StringNotNull(channelBean.getIcon()) ? channelBean.getIcon() : "");
        GlideUtil.loadImage(CommonUtils.getImgURL(logoUrl), ivBankLogo, R.drawable.icon_bank_logo);
        tvName.setText(CommonUtils.StringNotNull(bankUser) ? bankUser : "");
        tvAccount.setText(CommonUtils.StringNotNull(bankNo) ? bankNo : "");
        // Amount with the currency unit suffix; empty when money is empty.
        tvMoneySmall.setText(CommonUtils.StringNotNull(money) ? money + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Yuan) : "");
        tvAddress.setText(CommonUtils.StringNotNull(bankAddress) ? bankAddress : "");
        tvRemark.setText(CommonUtils.StringNotNull(remark) ? remark : "");
        tvAllTips.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.deposit_order_all_tips), time));

        // When 0, the countdown is the window converted to milliseconds, e.g. 15 gives 15 * 60 *
        // 1000 = 900000; otherwise the passed-in orderTime is used unchanged.
        if (order.getIsGoDetailsNow() == 0) {
            tdOrderTime.start(time * 60 * 1000);
        } else {
            tdOrderTime.start(orderTime);
        }
        tdOrderTime.setOnTimeEndListener(this);

        // 启动轮询工具
        DepositOrderStatusUtils.initInstance();
        statusUtils = DepositOrderStatusUtils.getInstance();
        if (statusUtils != null) {
            statusUtils.start(orderNo, 0);
        }

        // Queues the bank order tips dialog at level THREE with a bare Object as its payload.
        MyDialogManager.getManager().putDialog(
                MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.BankOrderTipsDialog,
                new Object()
        );

        if (TextUtils.isEmpty(payProof)) {
            vSeparator.setVisibility(View.GONE);
            slSee.setVisibility(View.GONE);
        } else {
            vSeparator.setVisibility(View.VISIBLE);
            slSee.setVisibility(View.VISIBLE);
        }

        // The float view is shown from onFailure only when getShowFormAct() is 0 and hidden from
        // onSuccess; otherwise it keeps its layout visibility.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo entity) {
                if (worldCupFloatView != null) {
                    if (entity.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(entity.getGoLeagueId(),entity.getGoLeagueType());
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

    @Override
    public void onPause() {
        super.onPause();
        // Same label as in onResume so the page start and end events pair up.
        onPageEnd(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard) + "存款信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard) + "存款信息");
    }

    /**
     * The copy cases copy the strings captured in initData, each with its own success message.
     */
    @OnClick({R.id.sl_copy_name, R.id.sl_copy_account, R.id.sl_copy_money_small, R.id.sl_copy_address, R.id.sl_copy_remark, R.id.sl_upload, R.id.sl_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_copy_account:
                CommonUtils.copyText(this, bankNo, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_AccountCopySuc));
                break;
            case R.id.sl_copy_address:
                CommonUtils.copyText(this, bankAddress, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_AddressCopySuc));
                break;
            case R.id.sl_copy_money_small:
                CommonUtils.copyText(this, money, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_MoneyCopySuc));
                break;
            case R.id.sl_copy_name:
                CommonUtils.copyText(this, bankUser, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_NameCopySuc));
                break;
            case R.id.sl_copy_remark:
                CommonUtils.copyText(this, remark, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_RemarkCopySuc));
                break;
            case R.id.sl_upload:
                //避免重复点击
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // The gallery receives selectedMedia as the current selection and reports the
                // result through onImagesPicked.
                PickImageUtils.openGallery(this, 2, selectedMedia, images -> onImagesPicked(images));
                break;
            case R.id.sl_see:
                //避免重复点击
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // Opens the photo detail screen only when a proof path exists, passing a localized
                // title and the path under keys "title" and "data".
                if (!TextUtils.isEmpty(payProof)) {
                    HashMap map = new HashMap<>();
                    map.put("title", IxtaNiaApplicationLike.getLanguageString(this,R.string.Order_detail_photo_detail_title));
                    map.put("data", payProof);
                    startClass(R.string.PhotoDetailActivity, map);
                }
                break;
        }
    }

    /**
     * The view argument is unused; it comes from the click span's callback.
     */
    private void contactCustomerService(View view) {
        self().startServiceActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_order;
    }

    /**
     * Uploads with a progress dialog and the 90 s timeout; on a non-empty relative path it reveals
     * the view button and stores the path before calling submitProof, so submitProof sends the new
     * path.
     */
    private void uploadProof(String path) {
        JsonNetCallback<UploadData> jsonNetCallback = new JsonNetCallback<UploadData>(this, UploadData.class) {
            @Override
            public void onSuccess(UploadData uploadData) {
                if (uploadData != null && CommonUtils.StringNotNull(uploadData.getRelativePath())) {
                    vSeparator.setVisibility(View.VISIBLE);
                    slSee.setVisibility(View.VISIBLE);
                    payProof = uploadData.getRelativePath();
                    submitProof();
                    ToastUtils.show(IxtaNiaApplicationLike.getLanguageString(BankOrderActivity.this, R.string.order_upload_succ));
                } else {
                    showToast(IxtaNiaApplicationLike.getLanguageString(BankOrderActivity.this.getContext(), R.string.Share_Error));
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }
        };
        new MapiClient(jsonNetCallback.setNeedDialog(true).setTimeOut(uploadTimeout)).uploadFile(path);
    }

    /**
     * Reports orderNo and the current payProof to the wallet API without a dialog; the success
     * result is ignored.
     */
    private void submitProof() {
        JsonNetCallback<Object> jsonNetCallback = new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object result) {
            }
        };
        new WalletRequestImpl(jsonNetCallback.setNeedDialog(false)).updateDepositPayProof(orderNo, payProof);
    }

    @Override
    public void onEnd() {
    }

    /**
     * Only the first image's compressed path is uploaded; a null or empty list shows an error
     * toast and keeps the previous selection.
     */
    private void onImagesPicked(List<LocalMedia> images) {
        if (images != null && images.size() > 0) {
            selectedMedia = images;
            String path = images.get(0).getCompressPath();
            uploadProof(path);
        } else {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Error) + ".");
        }
    }
}
