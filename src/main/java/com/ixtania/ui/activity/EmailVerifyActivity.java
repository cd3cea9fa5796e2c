/*
 * Verifies a user by a code sent to their email and then logs them in. Tapping send runs
 * loadCaptcha, which asks the server for a challenge under a fresh nonce. Depending on the reply,
 * it sends the email at once or opens a web captcha dialog, a NetEase captcha or a slider, and
 * each path ends in sendVerifyCode with the token it produced. Submit becomes clickable only once
 * a six-character code is typed, and it calls safeCheckLogin. The nonce field is shared by all
 * these calls, so a challenge's token must be sent before loadCaptcha runs again.
 */
package com.ixtania.ui.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.CaptchaImageData;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.SliderValidationDialogData;
import com.ixtania.bean.UserData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.mydialog.CaptchaDialog;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.LoginHelper;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.HashMap;
import java.util.Random;

import app.config.CaptchaConstants;

import app.api.MapiClient;

public class EmailVerifyActivity extends PhoneCodeActivity {
    /**
     * Email from the launch params; when set, it replaces the typed value as the address the code
     * is sent to and checked against.
     */
    private String emailAddress;
    private String username;
    private String password;
    @BindView(R.id.sl_add_bank)
    ShadowLayout slAddBank;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    private String pageTitle = "";
    /**
     * Nonce of the current captcha round; it is regenerated on every loadCaptcha and reused by
     * checkCaptcha and sendEmailWithPicCode.
     */
    private String codeNonce = "";
    /**
     * Only the web captcha dialog is held here; the slider dialog is owned by MyDialogManager.
     */
    private CaptchaDialog captchaDialog;

    /**
     * needDialog controls the loading dialog. A non-null resultCallback means the slider is asking
     * for a refresh, so images and errors go back to it instead of opening new UI.
     */
    private void loadCaptcha(boolean needDialog, ResultCallback<CaptchaImageData> resultCallback) {
        // Millisecond time followed by 7 to 16 random characters, since nextInt(10) yields 0 to 9;
        // for example, a draw of 3 appends 10 characters.
        this.codeNonce = System.currentTimeMillis() + CommonUtils.getStringRandom((7 + new Random().nextInt(10)), true);
        new MapiClient(new JsonNetCallback<CaptchaImageData>(this, CaptchaImageData.class) {
            @Override
            public void onSuccess(CaptchaImageData captchaImageData) {
                closeDialog();
                if (captchaImageData == null) {
                    return;
                }
                // A ready code from the server skips every challenge and sends the email at once.
                if (CommonUtils.StringNotNull(captchaImageData.getVerificationCode())) {
                    EmailVerifyActivity.this.sendVerifyCode(captchaImageData.getVerificationCode());
                    return;
                }
                // Stamped so that a slider built from this data carries the nonce the server
                // issued the challenge for.
                captchaImageData.setCodeNonce(EmailVerifyActivity.this.codeNonce);
                // Type 2 opens the web dialog after closing any slider still shown, and type 3
                // opens the NetEase captcha. Any other reply counts as a slider only when both
                // background and slide images are present; otherwise nothing is shown.
                if ("2".equals(captchaImageData.getType())) {
                    MyDialogManager.getManager().disMissSliderValidationDialog();
                    EmailVerifyActivity.this.showCaptchaDialog(EmailVerifyActivity.this.codeNonce, captchaImageData.getAppId(), captchaImageData.getApiServer());
                } else if ("3".equals(captchaImageData.getType())) {
                    EmailVerifyActivity.this.showNeteaseCaptcha(captchaImageData.getWyCaptchaId());
                } else if (CommonUtils.StringNotNull(captchaImageData.getBg(), captchaImageData.getSlide())) {
                    if (resultCallback != null) {
                        resultCallback.onCallBack(captchaImageData);
                    } else {
                        EmailVerifyActivity.this.showSliderCaptcha(captchaImageData);
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                closeDialog();
                if (resultCallback != null) {
                    // The caller still gets an object, with the message in errorMsg, so the slider
                    // can show the failure itself.
                    CaptchaImageData captchaImageData = new CaptchaImageData();
                    captchaImageData.setErrorMsg(msg);
                    resultCallback.onCallBack(captchaImageData);
                } else if (!"41414".equals(code)) {
                    EmailVerifyActivity.this.showToast(msg);
                }
            }
        }.setNeedDialog(needDialog)).createCaptcha(this.codeNonce, this.username);
    }

    /**
     * Builds the options handed to the web dialog: language cn with empty customLanguage and
     * customStyle maps.
     */
    private HashMap<String, Object> buildCaptchaOptions(String appId, String apiServer) {
        HashMap<String, Object> customStyle = new HashMap<>();
        HashMap<String, Object> customLanguage = new HashMap<>();
        HashMap<String, Object> options = new HashMap<>();
        options.put("customLanguage", customLanguage);
        options.put("customStyle", customStyle);
        options.put("language", "cn");
        return options;
    }

    private void onSendCodeClicked(View view) {
        // Taps that come too fast are dropped before a new nonce and challenge are requested.
        if (CommonUtils.isFastClick()) {
            return;
        }
        loadCaptcha(true, null);
    }

    /**
     * Logs in with username, the address from getPhoneNumber and the typed code. The loading
     * dialog is opened here, hence setNeedDialog(false).
     */
    private void submitVerification() {
        showLoadingDialog();
        new MapiClient(new JsonNetCallback<UserData>(this, UserData.class) {
            @Override
            public void onSuccess(UserData userData) {
                closeDialog();
                if (userData == null) {
                    // A null body is routed to onError with empty strings, which calls showToast
                    // with an empty message because the code is not 41414.
                    onError("", "");
                } else if (StringUtils.isNotBlank(userData.getToken())) {
                    LoginHelper.loginSucceed(EmailVerifyActivity.this, 1, EmailVerifyActivity.this.username, EmailVerifyActivity.this.password, userData);
                }
            }

            @Override
            public void onError(String msg, String code) {
                closeDialog();
                if (!"41414".equals(code)) {
                    EmailVerifyActivity.this.showToast(msg);
                }
            }
        }.setNeedDialog(false)).safeCheckLogin(this.username, null, getPhoneNumber(), this.code);
    }

    private void showSliderCaptcha(CaptchaImageData captchaImageData) {
        // Closes the web dialog so only one challenge is on screen.
        if (this.captchaDialog != null) {
            this.captchaDialog.dismiss();
        }
        SliderValidationDialogData sliderValidationDialogData = new SliderValidationDialogData(captchaImageData, new com.ixtania.bean.SliderValidationDialogData.MineCallBack() {
            @Override
            public void refreshCaptcha(boolean loading, ResultCallback<CaptchaImageData> resultCallback) {
                // Passing the callback makes the fresh image return to this slider rather than
                // open another.
                loadCaptcha(loading, resultCallback);
            }

            @Override
            public void verifyFinish(String captcha) {
                sendVerifyCode(captcha);
            }
        });
        // Queued at level ONE in the shared manager; the type 2 branch of loadCaptcha dismisses it
        // through the same manager.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.SliderValidationDialog, sliderValidationDialogData);
    }

    /**
     * Exchanges the NetEase validate string, checked against the current nonce, for a token that
     * sendVerifyCode sends as the picture code. A null or empty token ends the flow.
     */
    private void verifyCaptchaCode(String validate) {
        new MapiClient(new JsonNetCallback<String>(this, String.class) {
            @Override
            public void onSuccess(String token) {
                if (token != null && CommonUtils.StringNotNull(token)) {
                    sendVerifyCode(token);
                }
            }

            @Override
            public void onError(String msg, String code) {
            }
        }.setNeedDialog(true).setNeedToast(true)).checkCaptcha(this.codeNonce, validate);
    }

    private void showNeteaseCaptcha(String captchaId) {
        CaptchaConfiguration build = new CaptchaConfiguration.Builder().captchaId(captchaId).listener(new CaptchaListener() {
            public void onCaptchaShow() {
            }

            public void onClose(Captcha.CloseType closeType) {
            }

            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }

            // result is a boolean string; Boolean.parseBoolean gives false for anything but
            // "true" in any case, and then msg is toasted.
            public void onValidate(String result, String validate, String msg) {
                try {
                    if (Boolean.parseBoolean(result)) {
                        verifyCaptchaCode(validate);
                    } else {
                        ToastUtils.show(msg);
                    }
                } catch (Exception ignored) {
                }
            }
        }).build(this);
        // init must come before validate, which shows the challenge; results arrive in the
        // listener above.
        Captcha.getInstance().init(build).validate();
    }

    /**
     * Sends the email code for username with picCode and the current nonce. picCode may be a
     * server-issued code, a slider result or a captcha token.
     */
    public void sendVerifyCode(String picCode) {
        new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object obj) {
                // Send stays disabled while the countdown runs, and the compact button state is
                // applied 100 ms later.
                EmailVerifyActivity.this.countDownHelper.start();
                EmailVerifyActivity.this.setSendEnabled(false);
                IxtaNiaApplicationLike.postDelayed(() -> EmailVerifyActivity.this.setButtonCompact(true), 100);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
            }
        }).sendEmailWithPicCode(this.username, picCode, this.codeNonce);
    }

    @Override
    public void initView() {
        super.initView();
        this.pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.email_verify);
        this.commTitle.init(this.pageTitle);
        // These params decide the flow: with an email the input is locked to it, otherwise the
        // typed value is used.
        this.emailAddress = getParam("email");
        this.username = getParam("username");
        this.password = getParam("password");
        if (StringUtils.isNotBlank(this.emailAddress)) {
            // Text input type and a 60-character limit let the phone field hold an address; the
            // calls after this make it read-only.
            this.etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            this.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            this.etPhone.setEditText(this.emailAddress);
            this.etPhone.setFocusable(false);
            this.etPhone.setFocusableInTouchMode(false);
            this.etPhone.clearFocus();
            this.etPhone.setEnabled(false);
        }
        final EmailVerifyActivity activity = this;
        // Replaces the send button's click handling with the path that asks for a captcha first.
        btnSendAuthCode.setOnClickListener(view -> activity.onSendCodeClicked(view));
        updateSubmitState();
        // onFailure shows the floating view when showFormAct is 0, pointing it at the league id
        // and type; onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override // com.ixtania.interfaces.DualCallback
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (EmailVerifyActivity.this.worldCupFloatView != null && indexActInfo.getShowFormAct().intValue() == 0) {
                    EmailVerifyActivity.this.worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                    EmailVerifyActivity.this.worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override // com.ixtania.interfaces.DualCallback
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                EmailVerifyActivity.this.worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    public void showCaptchaDialog(String nonce, String appId, String apiServer) {
        // Dismisses any open dialog so that a retry does not stack dialogs.
        if (this.captchaDialog != null && this.captchaDialog.isShowing()) {
            this.captchaDialog.dismiss();
        }
        this.captchaDialog = new CaptchaDialog(this);
        this.captchaDialog.setCanceledOnTouchOutside(false);
        this.captchaDialog.addOnCallBackCaptchaListener(new CaptchaDialog.CaptchaCallback() {
            @Override
            public void onError() {
                // A failure restarts with a fresh nonce and challenge.
                loadCaptcha(true, null);
            }

            @Override
            public void onVerified(String verifyToken) {
                sendVerifyCode(verifyToken);
            }
        });
        // Options come from buildCaptchaOptions, and the extras are empty here.
        this.captchaDialog.setupParams(this, nonce, appId, buildCaptchaOptions(appId, apiServer), getCaptchaExtras(), CaptchaConstants.PERCENT_WIDTH);
        if (!this.captchaDialog.isShowing()) {
            this.captchaDialog.show();
        }
    }

    /**
     * Page tracking pairs onPageStart and onPageEnd around the title set in initView.
     */
    public void onPause() {
        super.onPause();
        onPageEnd(this.pageTitle);
    }

    public void onResume() {
        super.onResume();
        onPageStart(this.pageTitle);
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        super.onTextChanged(charSequence, i, i2, i3);
        // Re-evaluated on each edit so that submit follows the code length.
        updateSubmitState();
    }

    @OnClick({R.id.sl_add_bank, R.id.tv_click_service})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.sl_add_bank) {
            if (id == R.id.tv_click_service) {
                startServiceActivity();
            }
        } else {
            submitVerification();
        }
    }

    private void updateSubmitState() {
        // Only exactly six characters enable submit; for example, a 5-character code leaves it not
        // clickable.
        this.slAddBank.setClickable(StringUtils.isNotBlank(this.code) && this.code.length() == 6);
    }

    public HashMap<String, String> getCaptchaExtras() {
        return new HashMap<>();
    }

    public int getLayoutId() {
        return R.layout.activity_email_verification;
    }

    public void refreshSendState() {
        // Send is allowed for a non-empty value shorter than 60 characters.
        setSendEnabled(CommonUtils.StringNotNull(this.phone) && this.phone.length() < 60);
    }

    public String getPhoneNumber() {
        // The email wins when present, so on the email path the phone field's text is ignored.
        return StringUtils.isNotBlank(this.emailAddress) ? this.emailAddress : this.phone;
    }
}
