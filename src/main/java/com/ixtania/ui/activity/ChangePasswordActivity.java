/*
 * Lets the signed-in user change either the login password or the withdrawal password, using the
 * phone-verification screen it extends for the SMS code. An edit in any of the three password
 * fields re-reads all four inputs, refreshes the eye icons and decides whether the confirm button
 * is clickable. Tapping confirm validates the input locally and then calls
 * MapiClient.updatePassword. The psdType field, switched through a choice dialog, decides which
 * password is changed, which format rule applies and whether the new value is saved via SPUtil.
 * Member info, cached in NetWorkCaCheUtils or fetched on resume, supplies the phone number and the
 * hasWithdrawPwd flag that allows switching to the withdrawal password.
 */
package com.ixtania.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.SimpleDialogData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import app.api.MapiClient;

/**
 * Serves as the text watcher and focus listener for all three password fields, so one set of
 * callbacks handles every field.
 */
public class ChangePasswordActivity extends PhoneCodeActivity implements TextWatcher, CleanEditTextView.MyFocusChangeListener {
    @BindView(R.id.tv_psd_type)
    TextView tvPsdType;
    @BindView(R.id.et_old_psd)
    PasswordEditTextView etOldPsd;
    @BindView(R.id.et_new_psd)
    PasswordEditTextView etNewPsd;
    @BindView(R.id.et_again_psd)
    PasswordEditTextView etAgainPsd;
    @BindView(R.id.sl_confirm)
    ShadowLayout slConfirm;
    @BindView(R.id.iv_password_visible_old)
    ImageView ivPasswordVisibleOld;
    @BindView(R.id.iv_password_visible_new)
    ImageView ivPasswordVisibleNew;
    @BindView(R.id.iv_password_visible_again)
    ImageView ivPasswordVisibleAgain;
    @BindView(R.id.phone_LL)
    LinearLayout phone_LL;
    @BindView(R.id.phone_line)
    View phone_line;
    @BindView(R.id.et_code)
    CleanEditTextView et_code;
    @BindView(R.id.tv_phone_title)
    TextView tv_phone_title;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * The four input values as last read, trimmed, in onTextChanged; they start empty so the
     * checks never see null.
     */
    private String oldPsd = "";
    private String newPsd = "";
    private String again = "";
    private String verifyCode = "";

    /**
     * passwordViews and visibleIcons are filled in initViews5 in the same order (old, new, again),
     * so index 0, 1 or 2 addresses a matching field and eye icon.
     */
    private PasswordEditTextView[] passwordViews;
    private ImageView[] visibleIcons;
    /**
     * Per-field masking flag, index-aligned with passwordViews; true means masked, so the first
     * tap on any eye icon reveals that field's text.
     */
    private boolean[] visible = {true, true, true};
    /**
     * 1 selects the login password and 2 the withdrawal password; it is sent to the server as a
     * string and chooses the validation rule in submitNewPassword.
     */
    private int psdType = 1;
    /**
     * switchPsdType can move to type 2 only while this is true; it is set from cached or freshly
     * fetched member info.
     */
    private boolean hasWithdrawPwd;
    private String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initViews5() {
        super.initViews5();
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.settingactivity_change_Password);
        commTitle.init(title);
        etOldPsd.addTextChangedListener(this);
        etNewPsd.addTextChangedListener(this);
        etAgainPsd.addTextChangedListener(this);
        // The arrays must exist before the loop below and before any focus or text callback
        // indexes into them.
        passwordViews = new PasswordEditTextView[]{etOldPsd, etNewPsd, etAgainPsd};
        visibleIcons = new ImageView[]{ivPasswordVisibleOld, ivPasswordVisibleNew, ivPasswordVisibleAgain};
        for (CleanEditTextView view : passwordViews) {
            view.setCleanDrawable(IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_change_input_clear));
            view.setMyFocusChangeListener(this);
        }
        KeyBoardUtils.setEditTextState(etOldPsd);
        // The phone title and phone input both get a 12dp left margin; requestLayout makes the new
        // margins take effect.
        LinearLayout.LayoutParams lp_title = (LinearLayout.LayoutParams) tv_phone_title.getLayoutParams();
        lp_title.setMargins(UIUtils.dip2px(12.0F), 0, 0, 0);
        tv_phone_title.requestLayout();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) etPhone.getLayoutParams();
        lp.setMargins(UIUtils.dip2px(12.0F), 0, 0, 0);
        etPhone.requestLayout();

        // With a known phone the code can be sent; an 11-character number is shown masked and
        // locked, e.g. "12345678901" becomes "123****8901" (first three characters, four stars,
        // then from index 7 on).
        if (!TextUtils.isEmpty(getPhoneNumber())) {
            setSendEnabled(true);
            if (getPhoneNumber() != null && CommonUtils.StringNotNull(getPhoneNumber()) && getPhoneNumber().length() == 11){
                // A plain text input type lets the stars display, and the 11-character length
                // filter fits the masked string exactly.
                etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                etPhone.setFilters(filters);
                etPhone.setEditText(getPhoneNumber().substring(0, 3) + "****" + getPhoneNumber().substring(7));
                etPhone.setFocusable(false); // 禁止编辑
                etPhone.setFocusableInTouchMode(false);
                etPhone.clearFocus();
            }
        } else {
            // With no phone on file, sending is disabled and a dialog offers either to cancel,
            // which finishes this screen, or to go bind a phone through openMemberUpdate.
            setSendEnabled(false);
            etPhone.setEnabled(true);
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.CommonDialog,
                            new CommDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(),
                                    R.string.withdrawalactivity_BindPhone),
                                    IxtaNiaApplicationLike.getLanguageString(getContext(),
                                            R.string.withdrawalactivity_BindPhone_title),
                                    IxtaNiaApplicationLike.getLanguageString(getContext(),
                                            R.string.Share_cancel),
                                    IxtaNiaApplicationLike
                                            .getLanguageString(getContext(),R.string.Share_GoSetting),
                                    this::onBindPhoneCancel,
                                    this::openMemberUpdate));
        }
        // The float view is shown only from onFailure, when getShowFormAct() is 0, using the
        // league id and type from that info; onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null && indexActInfo.getShowFormAct().intValue() == 0) {
                    worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo info) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected String getPhoneNumber() {
        MemberUserInfo user = NetWorkCaCheUtils.getMember();
        if (user != null) {
            return user.getPhone();
        }
        return null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            updateVisibleIcons();
        } else {
            if (v != null && v.getTag() != null) {
                String index = (String) v.getTag();
                if (NumberUtils.isNumeric(index)) visibleIcons[NumberUtils.stringToInt(index)].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        oldPsd = etOldPsd.getText().toString().trim();
        newPsd = etNewPsd.getText().toString().trim();
        again = etAgainPsd.getText().toString().trim();
        verifyCode = et_code.getText().toString().trim();
        updateConfirmButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are reported under the same title set in initViews5.
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
        // Runs on every resume, so hasWithdrawPwd is refreshed before the user can pick the
        // withdrawal type.
        loadMemberInfo();
    }

    /**
     * Confirm is clickable only when CommonUtils.StringNotNull accepts all four values together.
     */
    private void updateConfirmButton() {
        updateVisibleIcons();
        slConfirm.setClickable(CommonUtils.StringNotNull(oldPsd, newPsd, again, verifyCode));
    }

    /**
     * Flips the flag, then applies masking with the "gone" icon when it is now true, or plain text
     * with the "visible" icon when false; focus and the cursor then return to the field's end, and
     * any exception there is only logged.
     */
    private void togglePasswordVisible(int index) {
        visible[index] = !visible[index];
        if (visible[index]) {
            visibleIcons[index].setImageResource(R.drawable.icon_password_gone_grey);
            passwordViews[index].setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            visibleIcons[index].setImageResource(R.drawable.icon_password_visible_grey);
            passwordViews[index].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        try {
            passwordViews[index].requestFocus();
            KeyBoardUtils.setCursorRight(passwordViews[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each eye icon shows only while its own field has focus and its value passes StringNotNull.
     */
    private void updateVisibleIcons() {
        visibleIcons[0].setVisibility(CommonUtils.StringNotNull(oldPsd) && etOldPsd.hasFocus() ? View.VISIBLE : View.GONE);
        visibleIcons[1].setVisibility(CommonUtils.StringNotNull(newPsd) && etNewPsd.hasFocus() ? View.VISIBLE : View.GONE);
        visibleIcons[2].setVisibility(CommonUtils.StringNotNull(again) && etAgainPsd.hasFocus() ? View.VISIBLE : View.GONE);
    }

    private void submitNewPassword() {

        // Checks run in this order and stop at the first failure: new equals old, then format,
        // then mismatch with the confirmation.
        if (CommonUtils.StringNotNull(newPsd) && newPsd.equals(oldPsd)) {
            showToast("新密码不能与旧密码相同");
            return;
        }
        // A login password (type 1) must be 6 to 16 letters or digits and not all of one kind, so
        // "abc123" passes while "123456" and "abcdef" fail; a withdrawal password only needs at
        // least 6 characters.
        if (!(CommonUtils.StringNotNull(newPsd) && (psdType == 1 ? newPsd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$") : newPsd.length() >= 6))) {
            showToast("密码格式不正确");
            return;
        }
        if (CommonUtils.StringNotNull(newPsd) && !newPsd.equals(again)) {
            showToast("两次输入密码不一致");
            return;
        }
        MapiClient client = new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object o) {
                showToast("修改密码成功");
                // Only the login password is stored locally after success; either way the screen
                // then closes.
                if (psdType == 1) {
                    SPUtil.setPSD(newPsd);
                }
                ChangePasswordActivity.this.finish();
            }

            @Override
            public void onError(String msg, String type) {
                // Error type "41414" is passed to the base callback's handling; every other error
                // just shows its message.
                if ("41414".equals(type)){
                    super.onError(msg,type);
                }else {
                    showToast(msg);
                }
            }
        });
        client.updatePassword(String.valueOf(psdType), oldPsd, newPsd, again, verifyCode);
    }

    //获取用户信息
    private void fetchMemberInfo() {
        // Caches whatever member info comes back in NetWorkCaCheUtils and updates hasWithdrawPwd
        // only when the result is non-null.
        MapiClient client = new MapiClient(new JsonNetCallback<MemberUserInfo>(this, MemberUserInfo.class) {
            @Override
            public void onSuccess(MemberUserInfo memberUserInfo) {
                NetWorkCaCheUtils.setMember(memberUserInfo);
                if (memberUserInfo != null) {
                    hasWithdrawPwd = memberUserInfo.isHasWithdrawPwd();
                }
            }
        });
        client.getMemberUserInfo();
    }

    private void loadMemberInfo() {
        // A cached member is used directly; the network is called only when nothing is cached.
        MemberUserInfo user = NetWorkCaCheUtils.getMember();
        if (user != null) {
            hasWithdrawPwd = user.isHasWithdrawPwd();
        } else {
            fetchMemberInfo();
        }
    }

    @OnClick({R.id.ll_click_change_type, R.id.sl_confirm, R.id.iv_password_visible_old, R.id.iv_password_visible_new, R.id.iv_password_visible_again})
    public void onViewClicked(View view) {
        // The type row opens a two-option dialog, confirm submits, and each eye icon toggles its
        // own field by index.
        switch (view.getId()) {
            case R.id.ll_click_change_type:
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                        MyDialogManager.SimpleDialog,
                                new SimpleDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(),
                                        R.string.changepasswordactivity_login_password),0,
                                        IxtaNiaApplicationLike
                                        .getLanguageString(getContext(),
                                                R.string.withdrawalactivity_WithdrawalsPassword),0,
                                        this::onSimpleDialogChoice));
                break;
            case R.id.sl_confirm:
                submitNewPassword();
                break;
            case R.id.iv_password_visible_old:
                togglePasswordVisible(0);
                break;
            case R.id.iv_password_visible_new:
                togglePasswordVisible(1);
                break;
            case R.id.iv_password_visible_again:
                togglePasswordVisible(2);
                break;
        }
    }

    private void onBindPhoneCancel(View view) {
        finish();
    }

    private void onSimpleDialogChoice(Object choice) {
        // "1" selects the login password; any other choice, including null, requests the
        // withdrawal password.
        if ("1".equals(choice)) {
            switchPsdType(1);
        } else {
            switchPsdType(2);
        }
    }

    private void openMemberUpdate(View unused) {
        // Passes this screen's name as a "callback" extra to the member update screen, then closes
        // this one.
        startClass(R.string.MemberUpdateActivity, IntentUtils.toHashMap(new String[]{"callback", IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.ChangePasswordActivity)}));
        finish();
    }

    private void openSetWithdrawalPsd(View unused) {
        startClass(R.string.SetWithdrawalPSDActivity);
    }

    private void switchPsdType(int type) {
        // Both types use the same hint; type 2 is set only when hasWithdrawPwd is true, otherwise
        // a dialog offers to go set a withdrawal password and psdType stays unchanged.
        if (type == 1) {
            psdType = 1;
            tvPsdType.setText(IxtaNiaApplicationLike.getLanguageString(getContext(),
                    R.string.changepasswordactivity_login_password));
            etNewPsd.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(),
                    R.string.changepasswordactivity_new_password_hint));
        } else if (hasWithdrawPwd) {
            psdType = 2;
            tvPsdType.setText(IxtaNiaApplicationLike.getLanguageString(getContext(),
                    R.string.withdrawalactivity_WithdrawalsPassword));
            etNewPsd.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(),
                    R.string.changepasswordactivity_new_password_hint));
        } else {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.CommonDialog,
                            new CommDialogData(
                                    IxtaNiaApplicationLike.getLanguageString(getContext(),
                                            R.string.withdrawalactivity_WithdrawalsPassword),
                                            IxtaNiaApplicationLike.getLanguageString(getContext(),
                                                            R.string.withdrawalactivity_WithdrawalsPassword_title),
                                                    IxtaNiaApplicationLike.getLanguageString(getContext(),
                                                                    R.string.Share_cancel),
                                                            IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_GoSetting),
                                                                    null,
                                                                    this::openSetWithdrawalPsd));
        }
    }
}
