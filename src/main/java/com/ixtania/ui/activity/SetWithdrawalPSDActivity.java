/*
 * Collects a new withdrawal password twice and sends it to the server. Each field has a clear
 * drawable and a show/hide icon. passwordFields, visibilityIcons and visibleStates share indexes:
 * 0 is the new password and 1 is the confirmation. initViews must fill these arrays before any
 * text or focus event, since the watcher and focus callbacks index into them. Submission checks
 * length and equality, calls setWithdrawPassword, marks the cached member as having a withdrawal
 * password and optionally opens the class named by the "callback" parameter.
 */
package com.ixtania.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.MapiClient;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class SetWithdrawalPSDActivity extends ZZActivity implements TextWatcher, CleanEditTextView.MyFocusChangeListener {
    private final String title = "设置取款密码";
    @BindView(R.id.et_new_psd)
    PasswordEditTextView etNewPsd;
    @BindView(R.id.iv_password_visible_new)
    ImageView ivPasswordVisibleNew;
    @BindView(R.id.et_again_psd)
    PasswordEditTextView etAgainPsd;
    @BindView(R.id.iv_password_visible_again)
    ImageView ivPasswordVisibleAgain;
    @BindView(R.id.sl_confirm)
    ShadowLayout slConfirm;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    private String newPassword = "";
    private String confirmPassword = "";
    /**
     * A true entry means the field is in the masked state. The first tap on an icon flips it to
     * false and shows the text in plain form.
     */
    private boolean[] visibleStates = {true, true};
    /**
     * Built in initViews in the same order as visibilityIcons.
     */
    private PasswordEditTextView[] passwordFields;
    private ImageView[] visibilityIcons;
    private String callbackAction;

    private void toggleVisibility(int index) {
        // Flips the state, then applies the matching icon and text transformation to the field at
        // the same index.
        visibleStates[index] = !visibleStates[index];
        if (visibleStates[index]) {
            visibilityIcons[index].setImageResource(R.drawable.icon_password_gone_grey);
            passwordFields[index].setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            visibilityIcons[index].setImageResource(R.drawable.icon_password_visible_grey);
            passwordFields[index].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Focus and cursor are moved to the end after changing the transformation. Any exception
        // is printed and swallowed, so the new masking still stays in place.
        try {
            passwordFields[index].requestFocus();
            KeyBoardUtils.setCursorRight(passwordFields[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateConfirmButton() {
        updateVisibilityIcons();
        // Clickability is driven by the two-argument CommonUtils.StringNotNull on both trimmed
        // values; the real validation waits for submitPassword.
        slConfirm.setClickable(CommonUtils.StringNotNull(newPassword, confirmPassword));
    }

    private void updateVisibilityIcons() {
        // An icon shows only while its field has text and focus. For example, typing into the
        // confirmation field leaves the first icon hidden.
        visibilityIcons[0].setVisibility(CommonUtils.StringNotNull(newPassword) && passwordFields[0].hasFocus() ? View.VISIBLE : View.GONE);
        visibilityIcons[1].setVisibility(CommonUtils.StringNotNull(confirmPassword) && passwordFields[1].hasFocus() ? View.VISIBLE : View.GONE);
    }

    private void submitPassword() {
        // Rejects empty passwords and ones shorter than 6 characters after trimming. The button
        // is clickable before anything is typed, so an empty form reaches this check.
        if (!CommonUtils.StringNotNull(newPassword) || newPassword.length() < 6) {
            showToast("密码格式不正确");
            return;
        }
        // Compares trimmed values, e.g. "abc123" against "abc124" is rejected here, while "12345"
        // never gets this far because 5 < 6.
        if (!newPassword.equals(confirmPassword)) {
            showToast("两次输入密码不一致");
            return;
        }
        MapiClient client = new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object result) {
                showToast("设置密码成功");
                final MemberUserInfo member = NetWorkCaCheUtils.getMember();
                if (member != null) {
                    member.setHasWithdrawPwd(true);
                    NetWorkCaCheUtils.setMember(member);
                }
                // Runs before the optional navigation below, passing this class and
                // ChangePasswordActivity to the activity manager.
                MyActivityManager.getActivityManager().exceptActivity(ChangePasswordActivity.class, SetWithdrawalPSDActivity.class);
                if (CommonUtils.StringNotNull(callbackAction)) {
                    // callbackAction comes from the "callback" parameter read in initViews;
                    // nothing is started when it is empty.
                    SetWithdrawalPSDActivity.this.startClass(callbackAction);
                }
            }

            @Override
            public void onError(String msg, String code) {
                // Apart from "41414", which goes to the base handling, every error shows the same
                // generic text and ignores the server message.
                if ("41414".equals(code)) {
                    super.onError(msg, code);
                    return;
                }
                showToast("设置密码失败，请稍后再试！");
            }
        });
        client.setWithdrawPassword(newPassword);
    }

    /**
     * 初始化资源
     */
    @Override
    public void initViews() {
        super.initViews();
        commTitle.init(title);
        callbackAction = getParam("callback");
        etNewPsd.addTextChangedListener(this);
        etAgainPsd.addTextChangedListener(this);
        // 初始化 EditText 数组
        passwordFields = new PasswordEditTextView[]{etNewPsd, etAgainPsd};
        visibilityIcons = new ImageView[]{ivPasswordVisibleNew, ivPasswordVisibleAgain};
        // 设置焦点监听
        for (CleanEditTextView editText : passwordFields) {
            final Drawable clearDrawable = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_change_input_clear);
            editText.setCleanDrawable(clearDrawable);
            editText.setMyFocusChangeListener(this);
        }
        KeyBoardUtils.setEditTextState(etNewPsd);
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (null != worldCupFloatView && indexActInfo.getShowFormAct() == 0) {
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

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            updateVisibilityIcons(); // 显示可见性图标
        } else {
            // On focus loss, the view's tag is read as an array index; for example, tag "1" hides
            // visibilityIcons[1]. A missing or non-numeric tag leaves the icons unchanged.
            if (v != null && v.getTag() != null) {
                final String tag = (String) v.getTag();
                if (NumberUtils.isNumeric(tag)) {
                    visibilityIcons[NumberUtils.stringToInt(tag)].setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.iv_password_visible_new, R.id.iv_password_visible_again, R.id.sl_confirm})
    public void onViewClicked(View view) {
        // The two icons map to indexes 0 and 1 of the shared arrays, and the confirm view runs the
        // validation path.
        switch (view.getId()) {
            case R.id.iv_password_visible_new:
                toggleVisibility(0);
                break;
            case R.id.iv_password_visible_again:
                toggleVisibility(1);
                break;
            case R.id.sl_confirm:
                submitPassword();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_withdrawal_psd;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same watcher serves both fields and is not told which one changed, so both are
        // re-read on every edit.
        newPassword = etNewPsd.getText().toString().trim();
        confirmPassword = etAgainPsd.getText().toString().trim();
        updateConfirmButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
