/*
 * Base for screens that send a verification code to a phone number and then check a six-digit
 * code. The activity is the TextWatcher for both fields: each edit copies the trimmed phone and
 * code into public fields and recomputes whether the send button is enabled. Sending validates
 * getPhoneNumber(), which subclasses supply. On success it starts the button's countdown, disables
 * the button and narrows it 100 ms later. When the countdown ends, the button is widened again and
 * its state recomputed.
 */
package com.ixtania.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.CountDownButtonHelper;
import com.ixtania.utils.PhoneFilterNumber;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.CleanEditTextView;

import app.api.MapiClient;

public abstract class PhoneCodeActivity extends ZZActivity implements TextWatcher {
    /**
     * Trimmed copies of the two fields, refreshed by onTextChanged on every edit; they stay empty
     * until the first edit.
     */
    public String phone = "";
    public String code = "";
    @BindView(R.id.et_phone)
    CleanEditTextView etPhone;
    @BindView(R.id.et_code)
    CleanEditTextView etCode;
    @BindView(R.id.btn_send_auth_code)
    Button btnSendAuthCode;
    public CountDownButtonHelper countDownHelper;
    /**
     * True from 100 ms after a successful send until the countdown finishes; while it is set,
     * setSendEnabled ignores calls, so typing cannot re-enable the button during the countdown.
     */
    private boolean compactMode;

    /**
     * compactMode must be cleared first, or refreshSendState's call to setSendEnabled would be
     * ignored.
     */
    private void onCountDownFinished() {
        setButtonCompact(false);
        refreshSendState();
    }

    private void onSendCodeClick(View v) {
        if (v.getId() == R.id.btn_send_auth_code) {
            // When CommonUtils.isFastClick() reports a fast click, the tap is dropped before any
            // request is made.
            if (CommonUtils.isFastClick()) {
                return;
            }
            requestCode();
        }
    }

    protected abstract String getPhoneNumber();

    public void setButtonCompact(boolean compact) {
        this.compactMode = compact;
        ViewGroup.LayoutParams lp = btnSendAuthCode.getLayoutParams();
        // The width is given in dp and converted to pixels: 50 while compact and 75 otherwise.
        lp.width = UIUtils.dip2px(compact ? 50f : 75f);
        btnSendAuthCode.setLayoutParams(lp);
    }

    public void setSendEnabled(boolean enabled) {
        // While compact, the enabled state stays as requestCode left it, which is disabled.
        if (compactMode) return;
        btnSendAuthCode.setEnabled(enabled);
        btnSendAuthCode.setTextColor(IxtaNiaApplicationLike.getMyColor(enabled ? R.color.send_code_text_enabled : R.color.send_code_text_unenabled));
    }

    @Override
    public void initViews11() {
        btnSendAuthCode.setOnClickListener(this::onSendCodeClick);
        countDownHelper = new CountDownButtonHelper(btnSendAuthCode, "重新发送", "", "S", 60);

        // Limits the phone field to 11 characters, which matches the length that refreshSendState
        // requires.
        etPhone.setFilters(new InputFilter[]{new PhoneFilterNumber(), new InputFilter.LengthFilter(11)});
        // Registers this activity as the watcher on both fields, which is what drives
        // onTextChanged.
        bindClearDrawable(this, R.drawable.icon_clear_wallet_input, etPhone, etCode);
        etCode.setPadding(0);
        // Starts disabled because phone is empty until the first edit.
        setSendEnabled(false);
        countDownHelper.setOnFinishListener(this::onCountDownFinished);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are re-read on any edit, because one watcher serves both and cannot tell
        // which field changed.
        phone = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        refreshSendState();
    }

    public void refreshSendState() {
        // Only the length is checked here: 11 characters enables the button and 10 keeps it
        // disabled. The number's format is checked by simpleMobile when sending.
        setSendEnabled(CommonUtils.StringNotNull(phone) && phone.length() == 11);
    }

    /**
     * Returns true when the input is invalid, after showing a toast, and false when both checks
     * pass. The code comes from the field copy and must be exactly 6 characters.
     */
    public boolean checkInputs() {
        // The number the form sends: a bound phone shows masked in the field.
        if (!CommonUtils.simpleMobile(getPhoneNumber())) {
            showToast("请输入正确的手机号码");
            return true;
        }
        if (code.length() != 6) {
            showToast("验证码有误，请重新输入！");
            return true;
        }
        return false;
    }

    public void bindClearDrawable(TextWatcher watcher, int drawableId, CleanEditTextView... editTexts) {
        if (editTexts != null && editTexts.length > 0) {
            for (CleanEditTextView it : editTexts) {
                it.setCleanDrawable(IxtaNiaApplicationLike.getMyDrawable(drawableId));
                it.addTextChangedListener(watcher);
            }
        }
    }

    /**
     * Validates the number from getPhoneNumber() rather than the typed field. The countdown starts
     * only in onSuccess, so a failed request leaves the button as it was.
     */
    public void requestCode() {
        if (!CommonUtils.simpleMobile(getPhoneNumber())) {
            showToast("请输入正确的手机号");
            return;
        }
        new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                countDownHelper.start();
                setSendEnabled(false);
                // Narrowing is posted to run 100 ms later; from then on, setSendEnabled is blocked
                // until onCountDownFinished.
                IxtaNiaApplicationLike.postDelayed(() -> setButtonCompact(true), 100L);
            }
        }).sendAuthCode(getPhoneNumber());
    }
}
