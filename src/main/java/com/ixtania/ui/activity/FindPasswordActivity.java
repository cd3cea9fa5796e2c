/*
 * Resets a login password. The user enters account, bound phone, the code sent to it and the new
 * password twice. Each edit refreshes the cached inputs in onTextChanged, which makes confirm
 * clickable only when all five are non-empty; confirm validates them in submitNewPassword and then
 * calls retrieveLoginPassword. Paired arrays map index 0 to the new-password field and index 1 to
 * the confirm field, so toggleVisibility, updateIconVisibility and onFocusChange all address a
 * field by index.
 */
package com.ixtania.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import app.api.MapiClient;

public class FindPasswordActivity extends PhoneCodeActivity implements TextWatcher,
        CleanEditTextView.MyFocusChangeListener {
    public static final int REQUEST_CODE_FIND_PASSWORD = 102;

    @BindView(R.id.et_account)
    CleanEditTextView etAccount;
    @BindView(R.id.et_new_psd)
    PasswordEditTextView etNewPsd;
    @BindView(R.id.et_again_psd)
    PasswordEditTextView etAgainPsd;
    @BindView(R.id.iv_password_visible_new)
    ImageView ivPasswordVisibleNew;
    @BindView(R.id.iv_password_visible_again)
    ImageView ivPasswordVisibleAgain;
    @BindView(R.id.sl_confirm)
    ShadowLayout slConfirm;
    @BindView(R.id.ll_btn_content)
    LinearLayout llBtnContent;
    private String account = "";
    private String newPassword = "";
    private String confirmPassword = "";
    private final String title = "找回登录密码";

    private PasswordEditTextView[] passwordViews;
    private ImageView[] visibilityIcons;
    /**
     * true means masked; both fields start masked.
     */
    private boolean[] visibilityStates = {true, true};

    /**
     * Flips the mask for field i. For example, the first tap on index 0 sets false, shows the
     * visible icon and reveals the text with HideReturnsTransformationMethod.
     */
    private void toggleVisibility(int i) {
        visibilityStates[i] = !visibilityStates[i];
        if (visibilityStates[i]) {
            visibilityIcons[i].setImageResource(R.drawable.icon_password_gone_grey);
            passwordViews[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            visibilityIcons[i].setImageResource(R.drawable.icon_password_visible_grey);
            passwordViews[i].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Refocusing the field keeps its icon shown, since icons appear only for a focused,
        // non-empty field.
        try {
            passwordViews[i].requestFocus();
            KeyBoardUtils.setCursorRight(passwordViews[i]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateConfirmState() {
        updateIconVisibility();
        // Account, phone, code and both passwords must all be non-empty.
        slConfirm.setClickable(CommonUtils.StringNotNull(account, phone, code, newPassword, confirmPassword));
    }

    private void updateIconVisibility() {
        // An icon shows only while its field has focus and holds text.
        visibilityIcons[0].setVisibility((CommonUtils.StringNotNull(newPassword) && passwordViews[0].hasFocus()) ? View.VISIBLE : View.GONE);
        visibilityIcons[1].setVisibility((CommonUtils.StringNotNull(confirmPassword) && passwordViews[1].hasFocus()) ? View.VISIBLE : View.GONE);
    }

    private void submitNewPassword() {
        // Accounts shorter than four characters are rejected before any other check.
        if (account.length() < 4) {
            showToast("用户名格式不对");
            return;
        }
        // A true result from the inherited checkInputs ends the submit.
        if (checkInputs()) {
            return;
        }
        // Requires 6 to 16 letters and digits, not all digits and not all letters: abc123 passes,
        // while 123456 and abcdef fail.
        if (!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            showToast("密码格式不对");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            showToast("新密码与确认密码不一致");
        } else {
            new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
                public void onSuccess(Object obj) {
                    FindPasswordActivity.this.showToast("登录密码修改成功");
                    String userAccount = SPUtil.getUserAccount();
                    // RESULT_OK (-1) is set only when the reset account matches the saved account,
                    // ignoring case; the screen finishes either way.
                    if (CommonUtils.StringNotNull(userAccount, account) && account.toLowerCase().equals(userAccount.toLowerCase())) {
                        FindPasswordActivity.this.setResult(-1, new Intent());
                    }
                    FindPasswordActivity.this.finish();
                }
            }).retrieveLoginPassword(account, phone, code, newPassword);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        this.commTitle.init(title);
        // The arrays are built after binding, so indexes 0 and 1 match the new and confirm fields.
        this.passwordViews = new PasswordEditTextView[]{etNewPsd, etAgainPsd};
        this.etNewPsd.setMyFocusChangeListener(this);
        this.etAgainPsd.setMyFocusChangeListener(this);
        this.visibilityIcons = new ImageView[]{this.ivPasswordVisibleNew, this.ivPasswordVisibleAgain};
        bindClearDrawable(this, R.drawable.icon_clear_wallet_input, this.etAccount);
        bindClearDrawable(this, R.drawable.icon_change_input_clear, this.etNewPsd, this.etAgainPsd);
        this.etPhone.setHint("请输入绑定的手机号");
        KeyBoardUtils.setEditTextState(this.etAccount);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            updateIconVisibility();
            return;
        }
        // On focus loss, the view's tag, when numeric, picks the icon to hide; for example, tag 1
        // hides the confirm field's icon.
        if (view != null && view.getTag() != null) {
            String str = (String) view.getTag();
            if (NumberUtils.isNumeric(str)) {
                visibilityIcons[NumberUtils.stringToInt(str)].setVisibility(View.GONE);
            }
        }
    }

    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        super.onTextChanged(charSequence, i, i2, i3);
        // Values are trimmed, so a field holding only spaces counts as empty.
        account = this.etAccount.getText().toString().trim();
        newPassword = this.etNewPsd.getText().toString().trim();
        confirmPassword = this.etAgainPsd.getText().toString().trim();
        updateConfirmState();
    }

    @OnClick({R.id.tv_click_service,
            R.id.iv_password_visible_new,
            R.id.iv_password_visible_again,
            R.id.sl_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_confirm:
                submitNewPassword();
                break;
            case R.id.iv_password_visible_new:
                toggleVisibility(0);
                break;
            case R.id.iv_password_visible_again:
                toggleVisibility(1);
                break;
            case R.id.tv_click_service:
                startServiceActivity();
                break;
        }
    }

    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public String getPhoneNumber() {
        return this.phone;
    }

    @Override
    protected int getKeyboardOffset() {
        // The keyboard offset equals the height of the button container.
        return UIUtils.getViewHeight(llBtnContent);
    }
}
