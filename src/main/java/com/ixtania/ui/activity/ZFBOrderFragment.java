/*
 * Shows one deposit order's payee details from the fragment arguments and lets the user copy them,
 * follow a countdown, and upload a payment proof image. initData reads the "data" parcel and the
 * "time" value, fills the views, starts the countdown and the order status polling, and queues a
 * tips dialog. The proof path is kept on the host ZFBOrderActivity through setRemark/getRemark,
 * not in this fragment. initData, onHiddenChanged, the see button, uploadImage and submitProof all
 * read or write that one value. An upload stores the returned path on the activity first, and only
 * then does submitProof send it with orderNo.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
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
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

public class ZFBOrderFragment extends ZZFragment implements BaseOrderTimeDownView.OnTimeEndListener {

    /**
     * These views are assigned by ZFBOrderFragment_ViewBinding from the layout ids and set back to
     * null by its unbind, so they are usable only while the binding is live.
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
    BoldTextView tvName;
    @BindView(R.id.tv_account)
    BoldTextView tvAccount;
    @BindView(R.id.tv_money_small)
    BoldTextView tvMoneySmall;
    @BindView(R.id.tv_remark)
    BoldTextView tvRemark;
    @BindView(R.id.tv_all_tips)
    TextView tvAllTips;

    /**
     * The next four fields are cached in initData so the copy buttons can copy the same values the
     * screen shows.
     */
    private String accountName;
    private String accountNo;
    private String remark;
    private String moneyText;
    protected String orderNo;
    private DepositOrder depositOrder;
    /**
     * Countdown value from the "time" argument, used instead of the computed minutes when the
     * order's isGoDetailsNow flag is not 0.
     */
    private long time;

    protected DepositOrderStatusUtils statusUtils;

    /**
     * 90 * 1000 = 90000, handed to setTimeOut for the image upload request only.
     */
    private final int uploadTimeout = 90 * 1000;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zfb_order;
    }

    @Override
    public void initData() {
        Bundle bundle = getBundleParams();
        if (bundle != null) {
            depositOrder = bundle.getParcelable("data");
            time = bundle.getLong("time");
        }
        // Without an order nothing is shown, and neither the countdown nor the status polling
        // starts.
        if (depositOrder == null) {
            return;
        }

        // One formatted amount serves the large amount text, the small amount with its suffix, and
        // the amount copy button.
        moneyText = MoneyUtils.rahToStrNo(depositOrder.getAmount());
        orderNo = depositOrder.getOrderNo();
        remark = depositOrder.getMark();
        DepositOrder.ZFBBean zfb = depositOrder.getZfb();
        // Returning here leaves moneyText, orderNo and remark set but no view filled, so copying
        // the name or account would copy null.
        if (zfb == null) {
            return;
        }
        accountName = zfb.getAccountName();
        accountNo = zfb.getAccountNo();

        tvMoney.setText(moneyText);
        int localTime = depositOrder.getExpirePeriod();
        int serverTime = depositOrder.getOverTime();

        // The shorter of the two periods wins; for example overTime 15 and expirePeriod 30 give
        // showTime 15, which is also the number shown in tvAllTips.
        int showTime = Math.min(serverTime, localTime);

        // Seeds the activity-held proof path from the order, so a proof uploaded earlier shows the
        // see button again and is what submitProof and the see button will use.
        getOrderActivity().setRemark(depositOrder.getPayProof());

        // Three size-12 segments; only the middle one, padded with spaces, is clickable and routes
        // to openCustomerService.
        SpannableStringUtils ssu = new SpannableStringUtils();
        ssu.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_SuccessNotArrived));
        ssu.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.user_service_sec), " " + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Contact_Customer_Service) + " ", this::openCustomerService);
        ssu.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.order_tips_sce3), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_confirm));

        tvTips.setText(ssu.toSpannableString());
        // LinkMovementMethod is needed for the clickable span to receive taps at all; the
        // highlight colour then replaces the default tap highlight with no_color.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(IxtaNiaApplicationLike.getMyColor(R.color.no_color));

        // A value failing StringNotNull is shown as an empty string instead, so the views never
        // show a missing field.
        tvName.setText(CommonUtils.StringNotNull(accountName) ? accountName : "");
        tvAccount.setText(CommonUtils.StringNotNull(accountNo) ? accountNo : "");
        tvMoneySmall.setText(CommonUtils.StringNotNull(moneyText) ? moneyText + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Yuan) : "");
        tvRemark.setText(CommonUtils.StringNotNull(remark) ? remark : "");
        tvAllTips.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.deposit_order_all_tips2), showTime));
        // A new order counts down from minutes: showTime 15 gives 15 * 60 * 1000 = 900000.
        // Otherwise the "time" argument is passed on unchanged.
        if (depositOrder.getIsGoDetailsNow() == 0) {
            tdOrderTime.start(showTime * 60 * 1000);//分钟
        } else {
            tdOrderTime.start(time);
        }
        tdOrderTime.setOnTimeEndListener(this);
        // initInstance must run before getInstance; the null check still guards the status start.
        DepositOrderStatusUtils.initInstance();
        statusUtils = DepositOrderStatusUtils.getInstance();
        if (null != statusUtils) {
            statusUtils.start(orderNo, 0);//开启监听
        }

        //弹出提示框
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.BankOrderTipsDialog, new Object());

        //重启显示缩略图
        if (TextUtils.isEmpty(depositOrder.getPayProof())) {
            // The separator and the see button are hidden together and shown together, here and in
            // every other place that sets them.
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
        // When the fragment is shown again, the check uses the activity's current proof path, not
        // depositOrder, so an upload made after initData is reflected.
        if (!hidden) {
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copy buttons copy the cached fields with a matching success text. Upload and see ignore a
     * click that isDoubleClick reports as a repeat.
     */
    @OnClick({R.id.sl_copy_name, R.id.sl_copy_account, R.id.sl_upload, R.id.sl_copy_money_small, R.id.sl_see, R.id.sl_copy_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_copy_name:
                CommonUtils.copyText(getActivity(), accountName, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_NameCopySuc));
                break;
            case R.id.sl_copy_account:
                CommonUtils.copyText(getActivity(), accountNo, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_AccountCopySuc));
                break;
            case R.id.sl_copy_money_small:
                CommonUtils.copyText(getActivity(), moneyText, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_MoneyCopySuc));
                break;
            case R.id.sl_copy_remark:
                CommonUtils.copyText(getActivity(), remark, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bankorderactivity_RemarkCopySuc));
                break;
            case R.id.sl_upload:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // The current selectedMedia list is passed to the picker, and the picker's result
                // goes to onImagesSelected.
                PickImageUtils.openGallery(this.getActivity(), 2, selectedMedia, result -> {
                    onImagesSelected(result);
                });
                break;
            case R.id.sl_see:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // This local remark shadows the field. It is the activity's proof path, not the
                // order's mark, and it opens the photo screen only when non-empty.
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
     * Starts empty and is replaced by each non-empty picker result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * 上传图片
     */
    private void onImagesSelected(List<LocalMedia> result) {
        // Only the first picked item's compressed path is uploaded. A null or empty result shows
        // the error text with a trailing period.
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
                // A success without a relative path is treated as an error. Otherwise setRemark
                // must come before submitProof, because submitProof reads the path back from the
                // activity.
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
     * Sends orderNo and the activity's proof path without a loading dialog. The success callback
     * takes no action.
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
     * Casts the host, so it throws ClassCastException under any other activity, and getActivity
     * returns null once the fragment is detached.
     */
    public ZFBOrderActivity getOrderActivity() {
        return ((ZFBOrderActivity) getActivity());
    }
}
