/*
 * Lets a member add or replace a payment QR code used for withdrawals. initData reads the
 * "Reupload" flag and the code-type JSON from the URL parameters, shows the type's name and icon,
 * and prefills name and phone from the cached member, locking any field that already holds a
 * stored value. The user picks an image, onActivityResult accepts it only up to 1 MB, and
 * uploadQrCode stores the returned remote URL in qrCodeUrl. Submitting checks the name, the
 * uploaded URL and the inherited checkInputs(). It then calls updateWithdrawQrCode when the flag
 * is "8", or saveWithdrawQrCode otherwise. On success it writes newly entered name and phone back
 * into the cached member and finishes with RESULT_OK.
 */
package com.ixtania.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PhotoPreviewPopup;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.MyMoneyCodeData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.PickImageUtils;
import com.ixtania.utils.RealNameInputFilter;
import com.ixtania.widgets.AndroidBug5497Workaround;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.HashMap;
import java.util.List;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

public class AddMoneyCodeActivity extends PhoneCodeActivity implements TextWatcher, View.OnClickListener {


    @BindView(R.id.et_real_name)
    CleanEditTextView etRealName;
    @BindView(R.id.sl_add_moneycode)
    ShadowLayout slAddMoneycode;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_mctype_title)
    TextView ivMctypeTitle;
    @BindView(R.id.iv_mc_type)
    ImageView ivMcType;
    @BindView(R.id.tv_mc_addCode_ReUpload)
    RadioButton tvMcAddCodeReUpload;
    @BindView(R.id.iv_mc_addCode)
    ImageView ivMcAddCode;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;


    /**
     * Set in initData and passed to onPageStart/onPageEnd in onResume/onPause, so the page's start
     * and end events share one title.
     */
    private String pageTitle = "";
    /**
     * Remote URL of the chosen QR image. Empty means nothing is uploaded yet: that blocks
     * submission, and it makes a tap on the image open the picker instead of the preview.
     */
    private String qrCodeUrl = "";
    private PhotoPreviewPopup qrCodePopup;
    /**
     * Code type parsed from the "data" URL parameter; stays null when the parameter is absent or
     * parsing throws.
     */
    private MyMoneyCodeData moneyCodeData;
    private String realName;
    /**
     * 90000 ms, that is 90 seconds, used as the upload request timeout in uploadQrCode.
     */
    private final int timeoutMillis = 90000;

    /**
     * memberPhone and memberRealName hold the cached member's values at startup. A non-empty value
     * is sent as is and its field is locked; an empty one means the typed input is used instead.
     */
    private String memberPhone;
    private String memberRealName;
    private MemberUserInfo memberInfo;

    /**
     * Value of the "Reupload" URL parameter; only "8" selects edit mode for an existing code.
     */
    private String reuploadFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_moneycode;
    }

    @Override
    public String getPhoneNumber() {
        // Prefers the stored phone and falls back to the inherited typed phone when none is
        // stored.
        return !CommonUtils.StringNotNull(memberPhone) ? phone : memberPhone;
    }

    @Override
    public void initData() {
        super.initData();
        AndroidBug5497Workaround.assistActivity(this).setNeedStatusBar(false);
        // Any parse failure is swallowed so the page still opens, leaving reuploadFlag and
        // moneyCodeData as they were.
        try {
            HashMap<String, String> urlParams = getUrlParam();
            if (null != urlParams && urlParams.size() > 0) {
                reuploadFlag = urlParams.get("Reupload");// 8: update an existing code
                moneyCodeData = JSONUtils.fromJson(urlParams.get("data"), MyMoneyCodeData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Add_PaymentCode);
        commTitle.init(pageTitle);
        if (null != moneyCodeData) {
            // A name "X" is shown as "(X)"; an empty name shows nothing.
            ivMctypeTitle.setText(CommonUtils.StringNotNull(moneyCodeData.getName()) ? "(" + moneyCodeData.getName() + ")" : "");
            GlideUtil.loadImage(CommonUtils.getImgURL(moneyCodeData.getIcon()), ivMcType, R.drawable.icon_default_logo);
            MyMoneyCodeData.MemberWithdrawQRCodeDTO qrCodeDTO = moneyCodeData.getMemberWithdrawQRCode();
            // Edit mode needs both the flag and an existing code record. It shows the current
            // image and the re-upload button, and presets qrCodeUrl so a submit passes without a
            // new upload. Otherwise the URL is cleared and the add placeholder is shown.
            if ("8".equals(reuploadFlag) && null != qrCodeDTO) {
                tvMcAddCodeReUpload.setVisibility(View.VISIBLE);
                qrCodeUrl = qrCodeDTO.getQrCode();
                GlideUtil.loadImage(qrCodeUrl, ivMcAddCode, R.drawable.icon_default_logo);
            } else {
                tvMcAddCodeReUpload.setVisibility(View.GONE);
                qrCodeUrl = "";
                GlideUtil.loadImage(R.drawable.icon_addmoneycode, ivMcAddCode, R.drawable.icon_default_logo);
            }
        }
        bindClearDrawable(this, R.drawable.icon_clear_wallet_input, etRealName);
        memberInfo = NetWorkCaCheUtils.getMember();
        if (null != memberInfo) {
            memberRealName = memberInfo.getRealName();
            memberPhone = memberInfo.getPhone();
            // A stored real name is shown in its display form and made unfocusable, so the user
            // cannot edit it. An unknown name is editable and filtered by RealNameInputFilter;
            // both cases cap the field at 24 characters.
            if (CommonUtils.StringNotNull(memberRealName)) {
                etRealName.setEditText(memberInfo.getRealNameDisplay());
                etRealName.setFocusable(false);
                etRealName.setFocusableInTouchMode(false);
                etRealName.clearFocus();
                etRealName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
            } else {
                etRealName.setFocusable(true);
                etRealName.setFocusableInTouchMode(true);
                etRealName.setFilters(new InputFilter[]{new RealNameInputFilter(), new InputFilter.LengthFilter(24)});
            }
            // Only an 11-character phone is masked: "13812345678" becomes "138" + "****" + "5678",
            // still 11 characters, which fits the new length filter. Text input type is set so the
            // asterisks are accepted.
            if (CommonUtils.StringNotNull(memberPhone) && memberPhone.length() == 11) {
                // show the stored phone masked and read-only
                etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etPhone.setEditText(memberPhone.substring(0, 3) + "****" + memberPhone.substring(7));
                etPhone.setFocusable(false);
                etPhone.setFocusableInTouchMode(false);
                etPhone.clearFocus();
            }
        }
        // The float view is shown only from onFailure, and only when the result's showFormAct is
        // 0, using its league id and type; onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo result) {
                if (worldCupFloatView != null) {
                    if (result.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(result.getGoLeagueId(), result.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo result) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }


    private void submitMoneyCode() {
        // A typed name that CommonUtils.checkDot flags is rejected. A stored name skips this check
        // because it is not editable here.
        if (CommonUtils.StringNotNull(realName) && !CommonUtils.StringNotNull(memberRealName) && CommonUtils.checkDot(realName)) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addbankactivity_editCorrectName));
            return;
        }

        if (!CommonUtils.StringNotNull(qrCodeUrl)) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addbankactivity_ReceivingQRCode_tip));
            return;
        }
        // checkInputs() returns true to abort the submit.
        if (checkInputs()) {
            return;
        }
        // Edit mode sends the existing record id, the phone (stored first), code, URL and type id.
        // It returns without feedback if the record is missing.
        if ("8".equals(reuploadFlag)) {
            MyMoneyCodeData.MemberWithdrawQRCodeDTO qrCodeDTO = moneyCodeData.getMemberWithdrawQRCode();
            if (null == qrCodeDTO) {
                return;
            }
            new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
                @Override
                public void onSuccess(Object result) {
                    AddMoneyCodeActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(
                            AddMoneyCodeActivity.this.getContext(), R.string.addbankactivity_BindBankCardSuccess));
                    // Only values that were missing before are copied into the cached member, so
                    // later screens see the newly entered name and phone. RESULT_OK then tells the
                    // caller to refresh.
                    if (null != memberInfo) {
                        if (!CommonUtils.StringNotNull(memberRealName)) {
                            memberInfo.setRealName(realName);
                        }
                        if (!CommonUtils.StringNotNull(memberPhone)) {
                            memberInfo.setPhone(phone);
                        }
                        NetWorkCaCheUtils.setMember(memberInfo);
                    }
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }).updateWithdrawQrCode(qrCodeDTO.getId(), !CommonUtils.StringNotNull(memberPhone) ? phone : memberPhone,
                    code, qrCodeUrl, moneyCodeData.getId());
        } else {
            new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
                @Override
                public void onSuccess(Object result) {
                    AddMoneyCodeActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(
                            AddMoneyCodeActivity.this.getContext(), R.string.addbankactivity_BindBankCardSuccess));
                    if (null != memberInfo) {
                        if (!CommonUtils.StringNotNull(memberRealName)) {
                            memberInfo.setRealName(realName);
                        }
                        if (!CommonUtils.StringNotNull(memberPhone)) {
                            memberInfo.setPhone(phone);
                        }
                        NetWorkCaCheUtils.setMember(memberInfo);
                    }
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }).saveWithdrawQrCode(moneyCodeData.getId(), !CommonUtils.StringNotNull(memberPhone) ? phone : memberPhone,
                    code, qrCodeUrl, !CommonUtils.StringNotNull(memberRealName) ? realName : memberRealName);
        }
    }


    private void uploadQrCode(String localQrCodePath) {
        // The upload shows a dialog and uses the 90 s timeout. A non-empty result becomes the new
        // qrCodeUrl, is displayed, and reveals the re-upload button. An empty result shows an
        // error and keeps the previous URL.
        MapiClient client = new MapiClient(new JsonNetCallback<String>(this, String.class) {
            @Override
            public void onSuccess(String result) {
                if (CommonUtils.StringNotNull(result)) {
                    qrCodeUrl = result;
                    GlideUtil.loadImage(qrCodeUrl, ivMcAddCode, R.drawable.icon_default_logo);
                    tvMcAddCodeReUpload.setVisibility(View.VISIBLE);
                } else {
                    AddMoneyCodeActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(
                            AddMoneyCodeActivity.this.getContext(), R.string.Share_Error));
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }
        }.setNeedDialog(true).setTimeOut(timeoutMillis));

        client.uploadQRCode(localQrCodePath);
    }

    private void showQrCodePopup(String qrCodeUrl) {
        // The popup is created on first use and reused. Each call toggles it: dismiss if showing,
        // otherwise show it centred over the root content view. The image is reloaded in both
        // cases.
        if (null == qrCodePopup) {
            qrCodePopup = new PhotoPreviewPopup(getActivity());
        }
        if (qrCodePopup.isShowing()) {
            qrCodePopup.dismiss();
        } else {
            View content = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            qrCodePopup.showAtLocation(content, Gravity.CENTER, 0, 0);
        }
        qrCodePopup.loadImage(qrCodeUrl);
    }


    /**
     * A tap on the image previews the uploaded code if there is one, otherwise it opens the
     * picker, like the re-upload button.
     */
    @OnClick({R.id.sl_add_moneycode, R.id.tv_mc_addCode_ReUpload, R.id.iv_mc_addCode, R.id.tv_click_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mc_addCode_ReUpload:
                PickImageUtils.selectqRCodePic(this);
                break;
            case R.id.iv_mc_addCode:
                if (CommonUtils.StringNotNull(qrCodeUrl)) {
                    showQrCodePopup(qrCodeUrl);
                } else {
                    PickImageUtils.selectqRCodePic(this);
                }
                break;
            case R.id.tv_click_service:
                startServiceActivity();
                break;
            case R.id.sl_add_moneycode:
                submitMoneyCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful CHOOSE_REQUEST is handled, using the first item's cropped path. The
        // limit is 1024 * 1024 = 1,048,576 bytes. A missing crop path toasts the error with "."
        // and an empty list with "..", which tells the two cases apart.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (CommonUtils.ListNotNull(result)) {
                    LocalMedia localMedia = result.get(0);
                    if (null != localMedia && CommonUtils.StringNotNull(localMedia.getCutPath())) {
                        if (localMedia.getSize() <= (1024 * 1024)) {
                            uploadQrCode(localMedia.getCutPath());
                        } else {
                            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addbankactivity_ReceivingQRCode_tip));
                        }
                    } else {
                        showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Error) + ".");
                    }
                } else {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Error) + "..");
                }
            }
        }
        // Called for every result so the parent still sees other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != qrCodePopup) {
            // Releases the popup, which exists only if a preview was opened.
            qrCodePopup.release();
        }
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
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Reads the name field on every change, whichever watched field fired, and trims spaces so
        // a blank entry counts as empty.
        realName = etRealName.getText().toString().trim();
        updateSubmitState();
    }

    private void updateSubmitState() {
        // The submit layout is clickable only when name, phone and code are all non-empty.
        if (CommonUtils.StringNotNull(realName, phone, code)) {
            slAddMoneycode.setClickable(true);
        } else {
            slAddMoneycode.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View view) {

    }
}
