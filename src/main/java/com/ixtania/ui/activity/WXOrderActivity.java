/*
 * Shows one QR-code deposit order and lets the user attach a payment proof image to it. initData
 * reads the order from the launch bundle and fills the amount, account name, tips, QR image and
 * countdown. It also starts order-status polling and shows the proof viewer only when the order
 * already carries a proof path. The upload path runs gallery pick → onImagesSelected →
 * uploadPaymentProof → submitOrderProof. The last step sends the inherited orderNo and the
 * payProof path, so both must already be set; initData sets orderNo and a successful upload sets
 * payProof. Clicks on the copy, upload and view buttons all go through onViewClicked.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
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
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

/**
 * 微信存款订单
 */
public class WXOrderActivity extends OrderActivity implements BaseOrderTimeDownView.OnTimeEndListener {

    @BindView(R.id.tv_money)
    TextView tvMoney;//存款金额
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
    @BindView(R.id.tv_all_tips)
    TextView tvAllTips;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;//二维码图片
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    private DepositOrder depositOrder;
    private String accountName;
    private String amountText;
    private long countdownMillis;
    /**
     * Timeout in milliseconds (90 s) applied only to the image upload request.
     */
    private final int requestTimeout = 90 * 1000;
    /**
     * Passed to the gallery picker each time it opens and replaced by every non-empty pick; only
     * its first item is ever uploaded.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Relative path of the uploaded proof; empty means no proof, which hides the view button and
     * makes the sl_see click do nothing.
     */
    private String payProof = "";

    //提交图片
    private void uploadPaymentProof(final String path) {
        // The upload shows a dialog; only a non-null result with a non-empty relative path counts
        // as success, and anything else shows the shared error toast.
        new MapiClient(new JsonNetCallback<UploadData>(this, UploadData.class) {
            @Override
            public void onSuccess(UploadData bean) {
                if (bean != null && CommonUtils.StringNotNull(bean.getRelativePath())) {
                    vSeparator.setVisibility(View.VISIBLE);
                    slSee.setVisibility(View.VISIBLE);
                    // Must be stored before submitOrderProof, which reads this field to attach the
                    // proof to the order.
                    payProof = bean.getRelativePath();
                    submitOrderProof();
                    ToastUtils.show(IxtaNiaApplicationLike.getLanguageString(WXOrderActivity.this, R.string.order_upload_succ));
                } else {
                    WXOrderActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(WXOrderActivity.this.getContext(), R.string.Share_Error));
                }
            }

            @Override
            public void inProgress(float v, long l, int i) {
                super.inProgress(v, l, i);
            }
        }.setNeedDialog(true).setTimeOut(requestTimeout))
                .uploadFile(path);
    }

    //提交图片节点
    private void submitOrderProof() {
        // Its result is ignored: the success handler is empty and no dialog is shown, so the user
        // only sees the upload toast.
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {

            @Override
            public void onSuccess(Object o) {
            }
        }.setNeedDialog(false)).updateDepositPayProof(orderNo, payProof);
    }

    /**
     * Uploads the compressed path of the first selected image; a null or empty result only shows
     * the error toast with a trailing period.
     */
    private void onImagesSelected(List<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            selectedMedia = result;
            uploadPaymentProof(selectedMedia.get(0).getCompressPath());
        } else {
            WXOrderActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Error) + ".");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_order;
    }

    @Override
    public void initData() {
        commTitle.init("存款信息");
        // With no bundle or no "data" parcelable, depositOrder stays null and the method returns
        // before any view is filled.
        Bundle bundleParams = getBundleParams();
        if (bundleParams != null) {
            depositOrder = bundleParams.getParcelable("data");
            countdownMillis = bundleParams.getLong("time");
        }
        if (depositOrder == null)
            return;
        amountText = MoneyUtils.rahToStrNo(depositOrder.getAmount());

        // Set before the wxSelf check, so orderNo is available for submitOrderProof even when the
        // QR section is never filled.
        orderNo = depositOrder.getOrderNo();
        DepositOrder.WXBean wxSelf = depositOrder.getWxSelf();
        if (wxSelf == null)
            return;


        accountName = wxSelf.getAccountName();

        tvMoney.setText(amountText);

        int expirePeriod = depositOrder.getExpirePeriod();
        // The shorter of the two limits is used, e.g. expirePeriod 15 and overTime 30 gives 15,
        // which the tip text shows as minutes.
        int expirePeriodTime = Math.min(depositOrder.getOverTime(), expirePeriod);

        payProof = depositOrder.getPayProof();

        SpannableString string = SpannableStringUtils.highlightTextWithColor(
                getString(R.string.wxorderactivity_SuccessNotArrived),
                getString(R.string.Share_Contact_Customer_Service),
                getResources().getColor(R.color.user_service_sec),
                true,
                view -> {
                    contactCustomerService(view);
                }
        );
        tvTips.setText(string);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(IxtaNiaApplicationLike.getMyColor(R.color.no_color));
        // A null or empty account name shows as blank rather than "null".
        tvName.setText(CommonUtils.StringNotNull(accountName) ? accountName : "");
        tvAllTips.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.deposit_order_all_tips3), expirePeriodTime));
        // A flag of 0 starts the countdown from the computed minutes (15 → 15*60*1000 = 900000
        // ms); any other value uses the "time" bundle value, which stays 0 when no bundle was
        // given.
        if (depositOrder.getIsGoDetailsNow() == 0) {
            tdOrderTime.start(expirePeriodTime * 60 * 1000);
        } else {
            tdOrderTime.start(countdownMillis);
        }
        tdOrderTime.setOnTimeEndListener(this);

        // initInstance runs before getInstance; polling then starts for this order with a second
        // argument of 0.
        DepositOrderStatusUtils.initInstance();
        statusUtils = DepositOrderStatusUtils.getInstance();
        if (statusUtils != null)
            statusUtils.start(orderNo, 0);

        GlideUtil.loadImage(CommonUtils.getImgURL(wxSelf.getWxQrCode()), ivQrCode, R.drawable.shape_default_image_qrcode);

        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.BankOrderTipsDialog, new Object());

        // Shows the separator and proof viewer only when the order already carries a proof path
        // from the server.
        if (TextUtils.isEmpty(payProof)) {
            vSeparator.setVisibility(View.GONE);
            slSee.setVisibility(View.GONE);
        } else {
            vSeparator.setVisibility(View.VISIBLE);
            slSee.setVisibility(View.VISIBLE);
        }

        //存款右侧球赛图标获取
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo info) {
                if (worldCupFloatView != null) {
                    // The float view is made visible only when showFormAct is 0; any other value
                    // leaves its visibility unchanged.
                    if (info != null && info.getShowFormAct().intValue() == 0) {
                        worldCupFloatView.setUrl(info.getGoLeagueId(), info.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo info) {
                // The null check covers callbacks that arrive after the views have been unbound.
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onEnd() {

    }


    /**
     * 点击复制账户名、查看凭证、上传凭证
     *
     * @param view
     */
    @OnClick({R.id.sl_copy_name, R.id.sl_see, R.id.sl_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_copy_name:
                // Copies accountName, which initData leaves null if the order or its WX data was
                // missing.
                CommonUtils.copyText(this, accountName, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_NameCopySuc));
                break;
            case R.id.sl_upload://上传
                // Repeat taps in quick succession are dropped, so a second gallery or viewer
                // screen does not open.
                if (JudgeDoubleUtils.isDoubleClick())
                    return;
                // The picker result is routed to onImagesSelected, which starts the upload.
                PickImageUtils.openGallery(WXOrderActivity.this, 2, selectedMedia, result -> onImagesSelected(result));
                break;
            case R.id.sl_see://点击查看凭证
                if (JudgeDoubleUtils.isDoubleClick())
                    return;
                // Opens the photo viewer with a localized title and the relative proof path under
                // "data".
                if (!TextUtils.isEmpty(payProof)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("title", IxtaNiaApplicationLike.getLanguageString(this, R.string.Order_detail_photo_detail_title));
                    params.put("data", payProof);
                    startClass(R.string.PhotoDetailActivity, params);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Built the same way as in onResume, so the page-start and page-end calls receive matching
        // titles.
        String pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard) + "存款信息";
        onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();

        String pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard) + "存款信息";
        onPageStart(pageTitle);
    }

    /**
     * 联系在线客服
     *
     * @param view
     */
    private void contactCustomerService(View view) {
        startServiceActivity();
    }
}
