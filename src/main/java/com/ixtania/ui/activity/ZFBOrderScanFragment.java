/*
 * Same deposit-order screen as ZFBOrderFragment, but for the scan layout. It shows the payee name,
 * a QR image loaded from the order, and a different tips text, and only the name can be copied.
 * Argument parsing, countdown, status polling, proof upload and proof viewing follow the same
 * path. The proof path lives on the host ZFBOrderActivity through setRemark/getRemark, and an
 * upload stores it there before submitProof reads it back to send with orderNo.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZFragment;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.DepositOrder;
import com.ixtania.bean.UploadData;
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
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

public class ZFBOrderScanFragment extends ZZFragment implements BaseOrderTimeDownView.OnTimeEndListener {

    /**
     * Assigned and cleared by the matching ViewBinding class, as for ZFBOrderFragment.
     */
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_all_tips)
    TextView tvAllTips;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    private String accountName;
    private String moneyText;
    protected String orderNo;

    private DepositOrder depositOrder;

    /**
     * Countdown value from the "time" argument, used when isGoDetailsNow is not 0.
     */
    private long time;

    protected DepositOrderStatusUtils statusUtils;

    /**
     * 90 * 1000 = 90000, passed to setTimeOut for the upload only.
     */
    private final int uploadTimeout = 90 * 1000;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zfb_scan_order;
    }

    @Override
    public void initData() {
        Bundle bundle = getBundleParams();
        if (bundle != null) {
            depositOrder = bundle.getParcelable("data");
            time = bundle.getLong("time");
        }
        // Without an order the screen stays at layout defaults, with no countdown or polling.
        if (depositOrder == null) {
            return;
        }

        moneyText = MoneyUtils.rahToStrNo(depositOrder.getAmount());
        orderNo = depositOrder.getOrderNo();
        DepositOrder.ZFBBean zfb = depositOrder.getZfb();
        // Without this data, even the QR image is not loaded; only moneyText and orderNo are set.
        if (zfb == null) {
            return;
        }
        accountName = zfb.getAccountName();

        tvMoney.setText(moneyText);
        int localTime = depositOrder.getExpirePeriod();
        int serverTime = depositOrder.getOverTime();

        // For example overTime 20 and expirePeriod 10 give showTime 10, which becomes 600000 in
        // the countdown below.
        int showTime = Math.min(serverTime, localTime);

        // The activity's proof path starts from the order so that a previously uploaded proof can
        // be viewed again.
        getOrderActivity().setRemark(depositOrder.getPayProof());

        SpannableStringUtils ssu = new SpannableStringUtils();
        ssu.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_SuccessNotArrived));
        // Only this middle segment is clickable; the LinkMovementMethod below lets it receive
        // taps.
        ssu.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.user_service_sec), " " + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Contact_Customer_Service) + " ", this::openCustomerService);
        ssu.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_confirm));
        tvTips.setText(ssu.toSpannableString());
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(IxtaNiaApplicationLike.getMyColor(R.color.no_color));

        tvName.setText(CommonUtils.StringNotNull(accountName) ? accountName : "");
        // Uses deposit_order_all_tips4 here, not the tips2 text of the other fragment.
        tvAllTips.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.deposit_order_all_tips4), showTime));
        // A new order counts down showTime minutes converted with * 60 * 1000; a reopened one
        // passes the "time" argument unchanged.
        if (depositOrder.getIsGoDetailsNow() == 0) {
            tdOrderTime.start(showTime * 60 * 1000);//分钟
        } else {
            tdOrderTime.start(time);
        }
        tdOrderTime.setOnTimeEndListener(this);
        // initInstance precedes getInstance; polling starts only for a non-null instance.
        DepositOrderStatusUtils.initInstance();
        statusUtils = DepositOrderStatusUtils.getInstance();
        if (null != statusUtils) {
            statusUtils.start(orderNo, 0);//开启监听
        }

        // The QR path from the order goes through getImgURL, and the default drawable is used as
        // the placeholder.
        GlideUtil.loadImage(CommonUtils.getImgURL(zfb.getZfbQrCode()), ivQrCode, R.drawable.shape_default_image_qrcode);

        //弹出提示框
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.BankOrderTipsDialog, new Object());

        //重启显示缩略图
        if (TextUtils.isEmpty(depositOrder.getPayProof())) {
            // The separator and the see button always change visibility together.
            vSeparator.setVisibility(View.GONE);
            slSee.setVisibility(View.GONE);
        } else {
            vSeparator.setVisibility(View.VISIBLE);
            slSee.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Uses the activity's current path, so a proof uploaded while this screen was hidden
            // shows the see button.
            if (TextUtils.isEmpty(getOrderActivity().getRemark())) {
                vSeparator.setVisibility(View.GONE);
                slSee.setVisibility(View.GONE);
            } else {
                vSeparator.setVisibility(View.VISIBLE);
                slSee.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 在线客服按钮
     */
    private void openCustomerService(View view) {
        ((ZFBOrderActivity) getActivity()).contactCustomerService();
    }

    /**
     * Only three ids are handled. The guarded upload and see branches return early on a repeat
     * click.
     */
    @OnClick({R.id.sl_copy_name, R.id.sl_upload, R.id.sl_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_copy_name:
                CommonUtils.copyText(getActivity(), accountName, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_NameCopySuc));
                break;
            case R.id.sl_upload:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                PickImageUtils.openGallery(this.getActivity(), 2, selectedMedia, result -> {
                    onImagesSelected(result);
                });
                break;
            case R.id.sl_see:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // The local remark is the activity's proof path, and the photo screen opens only
                // when it is non-empty.
                String remark = getOrderActivity().getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    HashMap data = new HashMap<>();
                    data.put("title", IxtaNiaApplicationLike.getLanguageString(getActivity(), R.string.Order_detail_photo_detail_title));
                    data.put("data", remark);
                    startClass(R.string.PhotoDetailActivity, data);
                }
                break;
        }
    }

    @Override
    public void onEnd() {
    }

    /**
     * Replaced by each non-empty selection and passed back to the picker on the next open.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * 上传图片
     */
    private void onImagesSelected(List<LocalMedia> result) {
        // Only the first item's compressed path is uploaded; a null or empty result shows the
        // error text.
        if (result != null && result.size() > 0) {
            selectedMedia = result;
            uploadImage(selectedMedia.get(0).getCompressPath());
        } else {
            showMessage(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Error) + ".");
        }
    }

    private void uploadImage(String path) {
        new MapiClient(new JsonNetCallback<UploadData>(this, UploadData.class) {
            @Override
            public void onSuccess(UploadData data) {
                // A missing relative path counts as failure. Otherwise the path is stored on the
                // activity before submitProof, which reads it from there.
                if (data != null && CommonUtils.StringNotNull(data.getRelativePath())) {
                    vSeparator.setVisibility(View.VISIBLE);
                    slSee.setVisibility(View.VISIBLE);
                    String payProof = data.getRelativePath();
                    getOrderActivity().setRemark(payProof);
                    submitProof();
                    ToastUtils.show(IxtaNiaApplicationLike.getLanguageString(getActivity(), R.string.order_upload_succ));
                } else {
                    showMessage(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Error));
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }
        }.setNeedDialog(true).setTimeOut(uploadTimeout)).uploadFile(path);
    }

    /**
     * Reports the proof path for orderNo without a loading dialog; success needs no action here.
     */
    private void submitProof() {
        String remark = getOrderActivity().getRemark();
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object o) {

            }
        }.setNeedDialog(false)).updateDepositPayProof(orderNo, remark);
    }

    /**
     * The cast fails under any host other than ZFBOrderActivity.
     */
    public ZFBOrderActivity getOrderActivity() {
        return ((ZFBOrderActivity) getActivity());
    }
}
