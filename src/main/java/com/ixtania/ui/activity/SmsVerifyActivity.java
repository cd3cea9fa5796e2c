/*
 * Screen for verifying a login by SMS: the user passes a captcha, receives an SMS code, then
 * submits the six-digit code to log in. A send-code tap calls loadCaptcha, which makes a fresh
 * codeNonce and asks the server for a captcha; the reply either allows sending the SMS at once or
 * opens a popup CaptchaDialog, a NetEase captcha or a slider dialog, and each of these ends in
 * sendSmsCode. codeNonce is shared state: createCaptcha, checkCaptcha and sendAuthCodeWithPicCode
 * all read the value most recently set by loadCaptcha. Login then posts the code field inherited
 * from PhoneCodeActivity.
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

import app.api.MapiClient;
import app.config.CaptchaConstants;

public class SmsVerifyActivity extends PhoneCodeActivity {


    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    @BindView(R.id.sl_add_bank)
    ShadowLayout slAddBank;

    /**
     * Only one popup captcha dialog is kept at a time; showing a new one or the slider dismisses
     * the old one.
     */
    private CaptchaDialog captchaDialog;
    /**
     * phone2, username and password come from the launch parameters in initView; codeNonce is
     * replaced on every loadCaptcha call.
     */
    private String title = "", codeNonce = "", phone2, username, password;


    @Override
    public String getPhoneNumber() {
        // A non-blank phone2 from the caller wins over the number in the inherited phone field, so
        // a prefilled number cannot be overridden by typing.
        if (StringUtils.isNotBlank(phone2)) {
            return phone2;
        }
        return phone;
    }

    /**
     * needDialog controls the loading dialog. With a resultCallback, which the slider's refresh
     * passes, slider data and errors go back to that callback instead of opening a new slider or
     * showing a toast.
     */
    private void loadCaptcha(boolean needDialog, ResultCallback<CaptchaImageData> resultCallback) {
        // Millisecond time followed by a random string whose length argument is between 7 and 16,
        // because nextInt(10) gives 0 to 9 and 7 is added.
        codeNonce = System.currentTimeMillis() + CommonUtils.getStringRandom(new Random().nextInt(10) + 7, true);
        new MapiClient(new JsonNetCallback<CaptchaImageData>(this, CaptchaImageData.class) {
            @Override
            public void onSuccess(CaptchaImageData data) {
                closeDialog();
                if (data != null) {
                    // A verification code already in the reply means no captcha is needed, so the
                    // SMS is requested at once.
                    if (CommonUtils.StringNotNull(data.getVerificationCode())) {
                        sendSmsCode(data.getVerificationCode());
                        return;
                    }
                    // Attached so the captcha UIs opened below carry the nonce this request was
                    // made with.
                    data.setCodeNonce(codeNonce);
                    if ("2".equals(data.getType())) {
                        // Any open slider dialog is closed before the popup captcha opens, so two
                        // captchas are not on screen together.
                        MyDialogManager.getManager().disMissSliderValidationDialog();
                        showCaptchaDialog(codeNonce, data.getAppId(), data.getApiServer());
                    } else if ("3".equals(data.getType())) {
                        showNeteaseCaptcha(data.getWyCaptchaId());
                    } else {
                        // Slider data lacking either the background or the slide image is dropped
                        // without any message.
                        if (!CommonUtils.StringNotNull(data.getBg(), data.getSlide()))
                            return;
                        if (resultCallback != null) {
                            resultCallback.onCallBack(data);
                        } else {
                            showSliderValidation(data);
                        }
                    }
                }
            }

            @Override
            public void onError(String des, String ret) {
                closeDialog();
                // With a callback, the error text goes back inside a CaptchaImageData; otherwise
                // it is toasted, except when ret is "41414", which shows nothing.
                if (resultCallback != null) {
                    resultCallback.onCallBack(new CaptchaImageData().setErrorMsg(des));
                } else if (!"41414".equals(ret))
                    showToast(des);
            }
        }.setNeedDialog(needDialog)).createCaptcha(codeNonce, username);
    }

    private void showSliderValidation(CaptchaImageData data) {
        // A popup captcha that is still open is dismissed so the slider is the only captcha shown.
        if (captchaDialog != null) captchaDialog.dismiss();
        // The slider dialog calls back into this activity: refreshCaptcha reruns loadCaptcha,
        // which makes a new nonce, and verifyFinish sends the SMS with the slider's code.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.SliderValidationDialog,
                new SliderValidationDialogData(data, new SliderValidationDialogData.MineCallBack() {
                    @Override
                    public void refreshCaptcha(boolean needCaptchaDialog, ResultCallback<CaptchaImageData> resultCallback) {
                        loadCaptcha(needCaptchaDialog, resultCallback);
                    }

                    @Override
                    public void verifyFinish(String verificationCode) {
                        sendSmsCode(verificationCode);
                    }
                }));
    }

    private void showNeteaseCaptcha(String wyCaptchaId) {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(wyCaptchaId)
                .listener(new CaptchaListener() {
                    @Override
                    public void onValidate(String result, String validate, String msg) {
                        try {
                            // result arrives as text, and only "true", in any letter case, counts
                            // as passing; the validate string is then exchanged with the server
                            // for a token.
                            boolean succeed = Boolean.parseBoolean(result);
                            if (succeed) {
                                validateCaptchaToken(validate);
                            } else {
                                ToastUtils.show(msg);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onCaptchaShow() {

                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(message);
                    }

                }).build(this);


        // Configures the shared Captcha instance and starts the challenge; the listener above
        // receives the outcome.
        Captcha.getInstance().init(configuration).validate();
    }

    private void validateCaptchaToken(String verificationCode) {
        // The server checks the NetEase validate string against codeNonce, and the token it
        // returns is used as the verification code for sendSmsCode.
        new MapiClient(new JsonNetCallback<String>(this, String.class) {
            @Override
            public void onError(String msg, String code) {
            }

            @Override
            public void onSuccess(String token) {
                if (token != null && CommonUtils.StringNotNull(token)) {
                    sendSmsCode(token);
                }
            }
        }.setNeedDialog(true).setNeedToast(true)).checkCaptcha(codeNonce, verificationCode);
    }


    private void onSendAuthCodeClicked(View view) {
        // Repeated taps inside isFastClick's window are ignored, so one tap starts one captcha
        // load.
        if (CommonUtils.isFastClick()) return;
        // Shows the loading dialog and passes no result callback, so the reply itself decides
        // which captcha UI opens.
        loadCaptcha(true, null);
    }

    /**
     * Returns a new empty map on each call; it is handed to the captcha dialog as its extra
     * parameters.
     */
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }


    /*弹窗图形验证*/
    public void showCaptchaDialog(String nonce, String captchaAppId, String apiDomain) {
        // A visible dialog is dismissed and a new one is built, so each call uses the nonce and
        // app id it is given.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
        captchaDialog = new CaptchaDialog(this);
        captchaDialog.setCanceledOnTouchOutside(false);
        captchaDialog.addOnCallBackCaptchaListener(new CaptchaDialog.CaptchaCallback() {
            @Override
            public void onVerified(String ticket) {
                sendSmsCode(ticket);
            }

            @Override
            public void onError() {
                // A failed popup captcha loads a new captcha with a new nonce instead of retrying
                // the old one.
                loadCaptcha(true, null);
            }
        });
        HashMap<String, Object> params = buildCaptchaParams(captchaAppId, apiDomain);
        captchaDialog.setupParams(this, nonce, captchaAppId, params, getExtraParams(), CaptchaConstants.PERCENT_WIDTH);
        if (!captchaDialog.isShowing()) {
            captchaDialog.show();
        }
    }


    /**
     * Builds the captcha options: language "cn" plus empty customLanguage and customStyle maps.
     */
    private HashMap<String, Object> buildCaptchaParams(String captchaAppId, String apiDomain) {
        HashMap<String, String> customStyle = new HashMap<>();
        HashMap<String, String> customLanguage = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("customLanguage", customLanguage);
        params.put("customStyle", customStyle);
        params.put("language", "cn");
        return params;
    }


    @Override
    public void initView() {
        // super.initView runs first so inherited views such as etPhone, commTitle and
        // btnSendAuthCode exist before they are used.
        super.initView();
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.sms_verify);
        commTitle.init(title);
        phone2 = getParam("phone");
        username = getParam("username");
        password = getParam("password");
        // Masks an 11-character number as its first 3 and last 4 characters around "****", e.g.
        // "abcdefghijk" becomes "abc****hijk", and locks the field; getPhoneNumber still returns
        // the unmasked phone2.
        if (StringUtils.isNotBlank(phone2) && phone2.length() == 11) {
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            etPhone.setEditText(phone2.substring(0, 3) + "****" + phone2.substring(7));
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            etPhone.clearFocus();
            etPhone.setEnabled(false);
        }
        // Send-code taps go through the captcha flow in loadCaptcha rather than straight to
        // sendSmsCode.
        btnSendAuthCode.setOnClickListener(this::onSendAuthCodeClicked);
        // The float view is made visible only in onFailure, and only when getShowFormAct() is 0;
        // onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null && indexActInfo.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }


    public void sendSmsCode(String verificationCode) {
        // Validates the number that will actually be sent, phone2 if it was given, before any
        // request is made.
        if (!CommonUtils.simpleMobile(getPhoneNumber())) {
            showToast("请输入正确的手机号");
            return;
        }
        new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object result) {
                // On success the inherited countdown starts and the send button is disabled;
                // setButtonCompact(true) runs 100 ms later.
                countDownHelper.start();
                setSendEnabled(false);
                IxtaNiaApplicationLike.postDelayed(() -> setButtonCompact(true), 100);
            }

            @Override
            public void onError(String des, String ret) {
                super.onError(des, ret);
            }
        }).sendAuthCodeWithPicCode(getPhoneNumber(), verificationCode, codeNonce);
    }

    /**
     * Posts username, the number from getPhoneNumber and the entered code. Login completes only
     * when the reply carries a non-blank token, and then LoginHelper finishes it with the stored
     * username and password.
     */
    private void login() {
        showLoadingDialog();
        new MapiClient(new JsonNetCallback<UserData>(this, UserData.class) {
            @Override
            public void onSuccess(UserData data) {
                closeDialog();
                if (data != null) {
                    if (StringUtils.isNotBlank(data.getToken())) {
                        LoginHelper.loginSucceed(SmsVerifyActivity.this, 1, username, password, data);
                    }
                } else onError("", "");
            }

            @Override
            public void onError(String des, String ret) {
                closeDialog();
                if (!"41414".equals(ret))
                    showToast(des);
            }
        }.setNeedDialog(false)).safeCheckLogin(username, getPhoneNumber(), null, code);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The localized title set in initView is the page name, so the start and end calls pair
        // up.
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Each text change rechecks whether the code field makes the login button clickable.
        updateLoginButtonState();
    }

    private void updateLoginButtonState() {
        // Clickable only when code has exactly 6 characters: "12345" is not enough, "123456" is;
        // code is a field of the parent class.
        slAddBank.setClickable(StringUtils.isNotBlank(code) && code.length() == 6);
    }

    @OnClick({R.id.sl_add_bank, R.id.tv_click_service})
    public void onViewClicked(View view) {
        // Dispatches on the id of the view bound in SmsVerifyActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.sl_add_bank:
                login();
                break;
            case R.id.tv_click_service:
                startServiceActivity();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_verification;
    }
}
