/*
 * Runs a login screen and a register screen as two panels that slide sideways over a looping
 * background video, with the field mode choosing the visible panel (0 login, 1 register). Every
 * keystroke in the five inputs goes to onTextChanged, which copies the trimmed text into string
 * fields and re-checks whether the visible panel's submit button may be clicked. Tapping submit
 * calls requestCaptcha with a fresh nonce. The server reply either gives a code to proceed with at
 * once or picks one of three captcha flows, and each flow ends in loginWithAccount or
 * registerAccountRequest. A successful reply goes through onLoginSuccess, which stores the
 * credentials, posts a UserEvent and then finishes or opens the main screen. The captcha methods
 * take their own mode argument, where 0 means register and 1 means login, which is the reverse of
 * the field mode.
 */
package com.ixtania.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.umeng.analytics.MobclickAgent;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.BasePresenter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.CaptchaImageData;
import com.ixtania.bean.SliderValidationDialogData;
import com.ixtania.bean.UpdateDate;
import com.ixtania.bean.UserData;
import com.ixtania.eventbus.UserEvent;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.mydialog.CaptchaDialog;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NoZeroStartFilterText;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.YiDunFengKongUtil;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.KeyboardLayout;
import com.ixtania.widgets.MyTopSnackBar;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.UpdateDialog;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.HashMap;
import java.util.Random;

import app.config.CaptchaConstants;

import app.api.MapiClient;

/**
 * The activity registers itself as the text watcher and focus listener for all five inputs, the
 * checked listener for the remember box and the callback for the video surface, so those callbacks
 * below serve every input at once.
 */
public class LoginActivity extends ZZActivity implements
        TextWatcher,
        CompoundButton.OnCheckedChangeListener,
        CleanEditTextView.MyFocusChangeListener,
        SurfaceHolder.Callback {

    /**
     * The background video surface; mediaPlayer is attached to it in surfaceCreated.
     */
    @BindView(R.id.video_view)
    SurfaceView svStart;

    @BindView(R.id.iv_login_status)
    ImageView ivLoginStatus;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.tv_goto_main)
    TextView tvGotoMain;

    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.ll_login_content)
    LinearLayout llLoginContent;
    @BindView(R.id.sl_login_content)
    ShadowLayout slLoginContent;
    @BindView(R.id.sl_register_content)
    ShadowLayout slRegisterContent;

    /**
     * PasswordEditTextView must be both a CleanEditTextView and an EditText, because these fields
     * are passed to bindInputWatchers and stored in passwordFields.
     */
    @BindView(R.id.edit_account)
    PasswordEditTextView editAccount;
    @BindView(R.id.edit_password)
    PasswordEditTextView editPassword;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.cb_remember_psd)
    CheckBox cbRememberPsd;
    @BindView(R.id.sl_login)
    ShadowLayout slLogin;

    @BindView(R.id.edit_account_register)
    CleanEditTextView editAccountRegister;
    @BindView(R.id.edit_password_register)
    PasswordEditTextView editPasswordRegister;
    @BindView(R.id.edit_password_register_c)
    PasswordEditTextView editPasswordRegisterC;
    @BindView(R.id.sl_register)
    ShadowLayout slRegister;

    @BindView(R.id.ll_goto_register)
    LinearLayout llGotoRegister;

    @BindView(R.id.kb_layout)
    KeyboardLayout kb_layout;

    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.iv_password_visible_register)
    ImageView ivPasswordVisibleRegister;
    @BindView(R.id.iv_password_visible_register_c)
    ImageView ivPasswordVisibleRegisterC;

    private MyTopSnackBar topSnackBar;
    /**
     * Read from the "only_finish" parameter; when true, a successful login only closes this screen
     * instead of opening the main screen.
     */
    private boolean onlyFinish;

    private CaptchaDialog captchaDialog;

    private String account = "";//登录账号
    private String password = "";//登录密码
    /**
     * Rebuilt on every requestCaptcha call and sent with createCaptcha, checkCaptcha, login and
     * register, so a newer captcha request replaces the nonce that any pending flow will send.
     */
    private String captchaNonce = "";
    private String registerAccount = "";
    private String registerPassword = "";
    private String registerPasswordConfirm = "";
    /**
     * Taken from the "callback" URL parameter, or from the intent extra of the same name when that
     * parameter is absent.
     */
    private String callbackUrl = "";

    private int mode = 0;//0.登录 1.注册
    private MediaPlayer mediaPlayer;
    /**
     * The horizontal offset between the two panels, equal to the screen width minus 40dp; for
     * example a 1080 px wide screen at density 3 gives 1080 - 120 = 960 px.
     */
    private int slideDistance;
    /**
     * Indexed like passwordFields and passwordVisibleIcons: 0 is the login password, 1 the
     * register password and 2 the confirmation; true means the text is masked.
     */
    private boolean[] passwordVisibleStates = {true, true, true};
    private EditText[] passwordFields;
    private ImageView[] passwordVisibleIcons;
    /**
     * Maps each input to its position in the bindInputWatchers call: 0 login account, 1 login
     * password, 2 register account, 3 register password and 4 confirmation. onFocusChange switches
     * on these positions.
     */
    private HashMap<EditText, Integer> focusIndexMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Flips the masked state for index i, then swaps the icon and transformation method to match.
     * It then refocuses the field and moves the cursor to its end, because changing the
     * transformation method redraws the text; any failure in that step is only printed.
     */
    private void togglePasswordVisible(int i) {
        passwordVisibleStates[i] = !passwordVisibleStates[i];
        if (passwordVisibleStates[i]) {
            passwordVisibleIcons[i].setImageResource(R.drawable.icon_password_gone);
            passwordFields[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisibleIcons[i].setImageResource(R.drawable.icon_password_visible);
            passwordFields[i].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        try {
            passwordFields[i].requestFocus();
            KeyBoardUtils.setCursorRight(passwordFields[i]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the clear icons and then sets only the current mode's submit button clickable;
     * the hidden panel's button keeps whatever state it last had. The pattern accepts 6 to 16
     * ASCII letters or digits but rejects text made only of digits or only of letters, so "abc123"
     * passes while "123456" and "abcdef" fail.
     */
    private void refreshSubmitState() {
        refreshClearIcons();
        if (mode == 0) {
            boolean canClick = CommonUtils.StringNotNull(account, password)
                    && !(account.length() < 4)
                    && !(password.length() < 6)
                    && password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
            slLogin.setClickable(canClick);
        } else {
            // Registration additionally requires the confirmation to pass the same pattern and to
            // equal the password exactly, after both have been trimmed.
            boolean canClick = CommonUtils.StringNotNull(registerAccount, registerPassword, registerPasswordConfirm)
                    && !(registerAccount.length() < 4)
                    && !(registerPassword.length() < 6)
                    && registerPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")
                    && !(registerPasswordConfirm.length() < 6)
                    && registerPasswordConfirm.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")
                    && registerPassword.equals(registerPasswordConfirm);
            slRegister.setClickable(canClick);
        }
    }

    /**
     * Shows a password's eye icon only while that field holds text and has focus, and only for the
     * fields of the visible panel.
     */
    private void refreshClearIcons() {
        if (mode == 0) {
            passwordVisibleIcons[0].setVisibility(CommonUtils.StringNotNull(password) && passwordFields[0].hasFocus() ? View.VISIBLE : View.GONE);
        } else {
            passwordVisibleIcons[1].setVisibility(CommonUtils.StringNotNull(registerPassword) && passwordFields[1].hasFocus() ? View.VISIBLE : View.GONE);
            passwordVisibleIcons[2].setVisibility(CommonUtils.StringNotNull(registerPasswordConfirm) && passwordFields[2].hasFocus() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * parseIntentParams must run before anything that reads passwordFields or
     * passwordVisibleIcons, since it is where those arrays are built.
     */
    @Override
    public void initPage() {
        statusBarEnabled = false;
        fullScreen = true;
        parseIntentParams();
        initVideoBackground();
        editAccountRegister.setFilters(new InputFilter[]{new NoZeroStartFilterText(), new InputFilter.LengthFilter(12)});
        // The saved account and password are written into the fields before the watchers are
        // attached, so these writes do not reach onTextChanged; account and password are therefore
        // assigned directly from SPUtil. The password is restored only when an account was saved.
        account = SPUtil.getUserAccount();
        if (CommonUtils.StringNotNull(account)) {
            editAccount.setEditText(account);
            editAccount.clearFocus();
            password = SPUtil.getPSD();
            if (CommonUtils.StringNotNull(password)) {
                editPassword.setEditText(password);
                editPassword.clearFocus();
            }
        }
        bindInputWatchers(editAccount, editPassword, editAccountRegister, editPasswordRegister, editPasswordRegisterC);
        // Button state is computed once, 300 ms later through the application's delayed post,
        // since the prefill above bypassed the watchers.
        IxtaNiaApplicationLike.postDelayed(this::refreshSubmitState, 300L);
        // The saved remember flag is applied before the listener is attached, so restoring it does
        // not call onCheckedChanged.
        cbRememberPsd.setChecked(SPUtil.getRememberPsd());
        cbRememberPsd.setOnCheckedChangeListener(this);
        setupKeyboardListener();
        initRegisterPanelOffset();
    }

    /**
     * Places the register panel one slideDistance to the right of its resting place before showing
     * it, so it begins off screen and toggleLoginRegisterMode can slide it in.
     */
    private void initRegisterPanelOffset() {
        slideDistance = UIUtils.getScreenWidth() - UIUtils.dip2px(40.0F);
        slRegisterContent.setTranslationX(slideDistance);
        slRegisterContent.setVisibility(View.VISIBLE);
    }

    /**
     * A null entry is skipped, but the loop index still advances, so the positions stored in
     * focusIndexMap stay tied to argument order.
     */
    private void bindInputWatchers(CleanEditTextView... fields) {
        for (int i = 0; i < fields.length; i++) {
            CleanEditTextView field = fields[i];
            if (field == null) {
                continue;
            }
            field.addTextChangedListener(this);
            field.setMyFocusChangeListener(this);
            focusIndexMap.put(field, i);
        }
    }

    /**
     * Called from initPage and again from onNewIntent. When getUrlParam returns null, the method
     * returns here, and callbackUrl and the two arrays below keep their previous values.
     */
    private void parseIntentParams() {
        onlyFinish = Boolean.parseBoolean(getParam("only_finish"));
        HashMap<String, String> paramMap = getUrlParam();
        if (paramMap == null) {
            return;
        }
        if (paramMap.containsKey("callback")) {
            callbackUrl = paramMap.get("callback");
        } else {
            callbackUrl = getIntent().getStringExtra("callback");
        }
        // Both arrays are index-aligned with passwordVisibleStates.
        passwordFields = new EditText[]{editPassword, editPasswordRegister, editPasswordRegisterC};
        passwordVisibleIcons = new ImageView[]{ivPasswordVisible, ivPasswordVisibleRegister, ivPasswordVisibleRegisterC};
    }

    /**
     * Creates the top snack bar on first use and reuses it afterwards, showing each message over
     * rootLayout.
     */
    public void showErrorToast(String msg) {
        if (topSnackBar == null) {
            topSnackBar = new MyTopSnackBar(this);
        }
        topSnackBar.showMsg(rootLayout, msg);
    }

    /**
     * After finishing, a pending click is replayed 500 ms later through the application's delayed
     * post.
     */
    @Override
    public void finish() {
        super.finish();
        IxtaNiaApplicationLike.postDelayed(this::runPendingAction, 500L);
    }

    /**
     * BasePresenter.pendingClickView is static and shared. The click is performed only if the user
     * is now logged in, and it is cleared in both cases, so it can fire at most once.
     */
    private void runPendingAction() {
        if (BasePresenter.pendingClickView != null) {
            if (isLogin()) {
                BasePresenter.pendingClickView.performClick();
            }
            BasePresenter.pendingClickView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("LoginActivity_onNewIntent");
        // setIntent comes first so the getIntent call in parseIntentParams reads the new intent's
        // callback extra.
        setIntent(intent);
        parseIntentParams();
    }

    /**
     * Returns a new empty map on each call; it is passed to the captcha dialog as its extra
     * parameters.
     */
    public HashMap<String, String> buildCaptchaExtras() {
        return new HashMap<>();
    }

    /**
     * Here mode is the captcha mode, so 0 registers and any other value logs in. An already
     * showing dialog is dismissed before a new one replaces it. A dialog error starts a new
     * captcha request with the same mode, and a verified token goes on to the request after an 80
     * ms delay.
     */
    public void showCaptchaDialog(int mode, String nonce, String appId, String apiServer) {
        if (this.captchaDialog != null && this.captchaDialog.isShowing()) {
            this.captchaDialog.dismiss();
        }
        this.captchaDialog = new CaptchaDialog(this);
        this.captchaDialog.setCanceledOnTouchOutside(false);
        this.captchaDialog.addOnCallBackCaptchaListener(new CaptchaDialog.CaptchaCallback() {
            @Override
            public void onError() {
                requestCaptcha(true, mode, null);
            }

            @Override
            public void onVerified(String verifyToken) {
                IxtaNiaApplicationLike.postDelayed(() -> {
                    if (mode == 0) {
                        registerAccountRequest(verifyToken);
                    } else {
                        loginWithAccount(verifyToken, true);
                    }
                }, 80L);
            }
        });
        this.captchaDialog.setupParams(this, nonce, appId, buildCaptchaConfig(appId, apiServer), buildCaptchaExtras(), CaptchaConstants.PERCENT_WIDTH);
        if (!this.captchaDialog.isShowing()) {
            this.captchaDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 is the one used when opening the password recovery screen; a successful
        // result clears both the stored password and the password field.
        if (resultCode == RESULT_OK && requestCode == 102) {
            SPUtil.setPSD("");
            editPassword.setEditText("");
            editPassword.clearFocus();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps are persisted; changes made by code, where the button is not pressed, are
        // ignored.
        if (buttonView.isPressed()) {
            SPUtil.setRememberPsd(isChecked);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped only if it is playing, and then it is always released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    /**
     * Gaining focus only refreshes the eye icons. Losing focus checks just that field, and only
     * when it belongs to the visible panel. An empty field raises no error, and otherwise the
     * field's hint text is shown as the error message.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!CommonUtils.MapNotNull(focusIndexMap) || !(v instanceof CleanEditTextView)) {
            return;
        }
        CleanEditTextView editText = (CleanEditTextView) v;
        int focusIndex = focusIndexMap.get(editText);
        if (hasFocus) {
            refreshClearIcons();
            return;
        }
        switch (focusIndex) {
            case 0:
                if (mode == 1) {
                    return;
                }
                if (CommonUtils.StringNotNull(account) && account.length() < 4) {
                    showErrorToast(editText.getHint().toString());
                    return;
                }
                break;
            case 1:
                if (mode == 1) {
                    return;
                }
                // Losing focus always hides the eye icon, even when the text then passes the
                // check.
                passwordVisibleIcons[0].setVisibility(View.GONE);
                if (CommonUtils.StringNotNull(password) && !password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                    showErrorToast(editText.getHint().toString());
                    return;
                }
                break;
            case 2:
                if (mode == 0) {
                    return;
                }
                if (CommonUtils.StringNotNull(registerAccount) && registerAccount.length() < 4) {
                    showErrorToast(editText.getHint().toString());
                    return;
                }
                break;
            case 3:
                if (mode == 0) {
                    return;
                }
                passwordVisibleIcons[1].setVisibility(View.GONE);
                if (CommonUtils.StringNotNull(registerPassword)
                        && !registerPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                    showErrorToast(editText.getHint().toString());
                    return;
                }
                break;
            case 4:
                if (mode == 0) {
                    return;
                }
                passwordVisibleIcons[2].setVisibility(View.GONE);
                // A mismatch is reported only when both register passwords are non-empty; this
                // message comes from a string resource instead of the hint.
                if (CommonUtils.StringNotNull(registerPassword, registerPasswordConfirm)
                        && !registerPassword.equals(registerPasswordConfirm)) {
                    showErrorToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.loginactivity_DoublePassWord_Error));
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, handleBackPressed decides whether every activity should be closed through
        // MyActivityManager. The method returns false for every key and does not call the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleBackPressed(getApplicationContext())) {
                MyActivityManager.getActivityManager().cleanAll();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking for the current mode's title ends on pause and starts again on resume,
        // using the same title string.
        applyModeTitle(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyModeTitle(true);
        initStatusBar();
        setStatusBarLight();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkUpdateOnStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All five fields are re-read whichever one changed, and each is trimmed, so leading and
        // trailing spaces never count toward the length rules.
        account = editAccount.getText().toString().trim();
        password = editPassword.getText().toString().trim();
        registerAccount = editAccountRegister.getText().toString().trim();
        registerPassword = editPasswordRegister.getText().toString().trim();
        registerPasswordConfirm = editPasswordRegisterC.getText().toString().trim();
        refreshSubmitState();
    }

    @OnClick({2131427931, 2131428812, 2131428499, 2131427935, 2131427936, 2131428505, 2131428823, 2131428072,
            2131428062, 2131428084})
    public void onViewClicked(View v) {
        // Dispatches on the clicked view's id; an id without a matching case does nothing.
        switch (v.getId()) {
            case R.id.iv_password_visible:
                togglePasswordVisible(0);
                break;
            case R.id.iv_password_visible_register:
                togglePasswordVisible(1);
                break;
            case R.id.iv_password_visible_register_c:
                togglePasswordVisible(2);
                break;
            case R.id.ll_content:
            case R.id.ll_login_content:
            case R.id.sl_login_content:
            case R.id.sl_register_content:
                hideKeyboard();
                break;
            case R.id.ll_goto_register:
                toggleLoginRegisterMode();
                break;
            case R.id.sl_login:
                // A click that JudgeDoubleUtils reports as a double click is dropped before the
                // keyboard is hidden or a captcha is requested.
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                hideKeyboard();
                loginClicked();
                break;
            case R.id.sl_register:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                hideKeyboard();
                registerClicked();
                break;
            case R.id.tv_forget_psd:
                hideKeyboard();
                // Opened for a result with request code 102, which onActivityResult handles.
                startClassForResult(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.FindPasswordActivity), null, 102);
                break;
            case R.id.tv_goto_main:
                hideKeyboard();
                gotoMain();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player was already prepared in initVideoBackground, so here it only needs a display
        // once the surface exists.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * The title used for page tracking follows the current mode: the login string for 0, the
     * register string otherwise.
     */
    private String getModeButtonText() {
        return mode == 0
                ? IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.loginactivity_LogIn)
                : IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.loginactivity_Register);
    }

    private void gotoMain() {
        gotoMainActivity(MainActivity.TAB_HOME);
    }

    private void checkUpdateOnStart() {
        // Runs 150 ms after start through the application's delayed post; the method reference is
        // static, so it does not hold this activity.
        IxtaNiaApplicationLike.postDelayed(LoginActivity::checkUpdateDialog, 150L);
    }

    /**
     * When an update dialog with update data is showing on another activity, it is dismissed and
     * put back into MyDialogManager at level ONE. Nothing happens when there is no dialog, no
     * data, or when the dialog already belongs to a LoginActivity.
     */
    private static void checkUpdateDialog() {
        UpdateDialog updateDialog = MyDialogManager.getManager().getUpdateDialog();
        if (updateDialog == null) {
            return;
        }
        Activity activity = updateDialog.getActivity();
        UpdateDate updateDate = updateDialog.getUpdateDate();
        if (activity instanceof LoginActivity || updateDate == null) {
            return;
        }
        LogUtils.d("更新弹框处理弹出到登录页");
        updateDialog.dismiss();
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.UpdateDialog, updateDate);
    }

    private void loginClicked() {
        // Passes captcha mode 1, which means login.
        requestCaptcha(true, 1, null);
    }

    private void registerClicked() {
        // Passes captcha mode 0, which means register.
        requestCaptcha(true, 0, null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // Starts playback only if the player is not already running.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    private void onKeyboardAnimUpdate(int keyBoardHeight, ValueAnimator animation) {
        // The animator's value runs from 0 to 100 and sets the content's top margin to that share
        // of the shift, so a shift of 600 px at value 50 gives a margin of -300 px.
        int progress = (int) animation.getAnimatedValue();
        UIUtils.setMargins2(llContent, 0, -(int) (keyBoardHeight * (progress / 100f)), 0, 0);
    }

    /**
     * Repeated events with the same visibility are ignored. The stored keyboard height is replaced
     * only by a positive new value, so a hide event that reports 0 still animates back by the last
     * known height. The shift is the keyboard height minus oldBottom. For example, an 800 px
     * keyboard, a 2000 px screen and 1200 px of content give oldBottom (2000 - 1200) / 2 = 400, so
     * the content moves up by 400 px over 300 ms.
     */
    private void onKeyboardVisibilityChanged(float oldBottom, boolean visible, int keyboardHeightInPx) {
        if (keyboardShowing == visible) {
            return;
        }
        keyboardShowing = visible;
        if (keyboardHeight != keyboardHeightInPx && keyboardHeightInPx > 0) {
            keyboardHeight = keyboardHeightInPx;
        }
        int keyBoardHeight = (int) (keyboardHeight - oldBottom);
        ValueAnimator anim = ValueAnimator.ofInt(visible ? 0 : 100, visible ? 100 : 0);
        anim.setDuration(300);
        anim.addUpdateListener(animation -> onKeyboardAnimUpdate(keyBoardHeight, animation));
        anim.start();
    }

    /**
     * The login button is disabled to block a repeat submit. Registering (operateType 0) turns the
     * remember flag on, so a new account's password is always stored. The account is always saved,
     * while the password is saved or cleared by the remember flag. The stored data, analytics
     * sign-in, user data and UserEvent are all set before the loading dialog closes and navigation
     * starts.
     */
    private void onLoginSuccess(int operateType, String account, String password, UserData user) {
        if (slLogin != null) {
            slLogin.setClickable(false);
        }
        if (operateType == 0) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.loginactivity_RegisterSuccess));
            SPUtil.setRememberPsd(true);
        } else {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.loginactivity_LogInSuccess));
        }
        SPUtil.setUserAccount(account);
        if (SPUtil.getRememberPsd()) {
            SPUtil.setPSD(password);
        } else {
            SPUtil.setPSD("");
        }
        MobclickAgent.onProfileSignIn(account);
        CommonUtils.setLoginSuccessData(user);
        YiDunFengKongUtil.setRoleInfo(account);
        EventBusUtil.post(new UserEvent(user));
        closeDialog();
        finishOrGoMain();
    }

    private void finishOrGoMain() {
        // When the screen was opened with only_finish, finishing also triggers the pending-click
        // replay set up in finish.
        if (onlyFinish) {
            finish();
            return;
        }
        gotoMain();
    }

    private void applyModeTitle(boolean showDialog) {
        String title = getModeButtonText();
        if (showDialog) {
            onPageStart(title);
        } else {
            onPageEnd(title);
        }
    }

    private void setupKeyboardListener() {
        // Half of the screen height left over after llContent, which is the gap below vertically
        // centred content. It is computed once, when the listener is installed.
        final float SmallBtnBottom = (UIUtils.getScreenHeight() - UIUtils.getViewHeight(llContent)) / 2f;
        kb_layout.setKeyboardListener((isActive, keyboardHeight) ->
                onKeyboardVisibilityChanged(SmallBtnBottom, isActive, keyboardHeight));
    }

    private void initVideoBackground() {
        try {
            // The surface callback is registered before the player is created, so surfaceCreated
            // can attach the display later. The resource descriptor is closed once setDataSource
            // has taken its range. Preparing is synchronous, and any failure here is only printed,
            // which leaves the screen without video.
            SurfaceHolder surfaceHolder = svStart.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setKeepScreenOn(true);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this::onVideoPrepared);
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.login_video);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any open captchaDialog is dismissed first. The slider dialog is then queued through
     * MyDialogManager at level ONE. Its refresh callback goes back to requestCaptcha with a result
     * callback, so new images are handed to the open slider instead of opening another one.
     */
    private void showSliderCaptcha(int mode, CaptchaImageData captchaImageData) {
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        SliderValidationDialogData sliderValidationDialogData = new SliderValidationDialogData(captchaImageData, new SliderValidationDialogData.MineCallBack() {
            @Override
            public void refreshCaptcha(boolean loading, ResultCallback<CaptchaImageData> resultCallback) {
                requestCaptcha(loading, mode, resultCallback);
            }

            @Override
            public void verifyFinish(String captcha) {
                if (mode == 0) {
                    registerAccountRequest(captcha);
                } else {
                    loginWithAccount(captcha, true);
                }
            }
        });

        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.SliderValidationDialog, sliderValidationDialogData);
    }

    /**
     * Sends the captcha SDK result through submitCaptcha. A null or empty verified token from the
     * server stops the flow here; otherwise the login or register request follows after 80 ms.
     * Errors are not handled in this callback.
     */
    private void submitCaptchaResult(int mode, String token) {
        submitCaptcha(token, new JsonNetCallback<String>(this, String.class) {
            @Override
            public void onSuccess(String verifiedToken) {
                if (verifiedToken == null || !CommonUtils.StringNotNull(verifiedToken)) {
                    return;
                }
                IxtaNiaApplicationLike.postDelayed(() -> {
                    if (mode == 0) {
                        registerAccountRequest(verifiedToken);
                    } else {
                        loginWithAccount(verifiedToken, true);
                    }
                }, 80L);
            }

            @Override
            public void onError(String msg, String code) {

            }
        });
    }

    // Sends the NetEase captcha validation result to the server together with the current nonce
    private void submitCaptcha(String token, JsonNetCallback<String> jsonNetCallback) {
        new MapiClient(jsonNetCallback.setNeedDialog(true).setNeedToast(true)).checkCaptcha(captchaNonce, token);
    }

    private void requestCaptcha(boolean needDialog, int captchaMode, ResultCallback<CaptchaImageData> resultCallback) {
        // The nonce is the current time in milliseconds followed by 7 to 16 random characters,
        // since nextInt(10) yields 0 to 9 and 7 is added.
        captchaNonce = System.currentTimeMillis() + CommonUtils.getStringRandom(new Random().nextInt(10) + 7, true);
        new MapiClient(new JsonNetCallback<CaptchaImageData>(this, CaptchaImageData.class) {
            @Override
            public void onSuccess(CaptchaImageData captchaImageData) {
                if (captchaImageData != null) {
                    // A non-empty verification code skips every captcha UI and proceeds at once; a
                    // login on this path shows no loading dialog.
                    if (CommonUtils.StringNotNull(captchaImageData.getVerificationCode())) {
                        if (captchaMode == 0) {
                            registerAccountRequest(captchaImageData.getVerificationCode());
                        } else {
                            loginWithAccount(captchaImageData.getVerificationCode(), false);
                        }
                    } else {
                        // Type "2" opens the captcha dialog and closes any slider dialog, and type
                        // "3" starts the captcha SDK. Otherwise a slider is used only when both bg
                        // and slide are non-empty; if none of these apply, nothing is shown.
                        captchaImageData.setCodeNonce(captchaNonce);
                        if ("2".equals(captchaImageData.getType())) {
                            MyDialogManager.getManager().disMissSliderValidationDialog();
                            showCaptchaDialog(captchaMode, captchaNonce, captchaImageData.getAppId(), captchaImageData.getApiServer());
                        } else if ("3".equals(captchaImageData.getType())) {
                            showNetEaseCaptcha(captchaMode, captchaImageData.getWyCaptchaId());
                        } else if (CommonUtils.StringNotNull(captchaImageData.getBg(), captchaImageData.getSlide())) {
                            if (resultCallback != null) {
                                resultCallback.onCallBack(captchaImageData);
                            } else {
                                showSliderCaptcha(captchaMode, captchaImageData);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, String errno) {
                closeDialog();
                // During a slider refresh the error is handed back inside a CaptchaImageData.
                // Otherwise a toast is shown for every errno except "41414".
                if (resultCallback != null) {
                    resultCallback.onCallBack(new CaptchaImageData().setErrorMsg(msg));
                } else if (!"41414".equals(errno)) {
                    showErrorToast(msg);
                }
            }
        }.setNeedDialog(needDialog)).createCaptcha(captchaNonce, captchaMode == 1 ? account : "");
    }

    /**
     * Builds the dialog configuration: empty custom language and style maps, with the language
     * fixed to "cn".
     */
    private HashMap<String, Object> buildCaptchaConfig(String appId, String apiServer) {
        HashMap<String, String> customLanguage = new HashMap<>();
        HashMap<String, String> customStyle = new HashMap<>();
        HashMap<String, Object> config = new HashMap<>();
        config.put("customLanguage", customLanguage);
        config.put("customStyle", customStyle);
        config.put("language", "cn");

        return config;
    }

    /**
     * Starts the captcha SDK for the given scene id. A result that parses as true is sent on to
     * submitCaptchaResult, any other result shows the SDK's message, and exceptions in this
     * callback are swallowed. SDK errors are shown as toasts.
     */
    private void showNetEaseCaptcha(int mode, String sceneId) {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(sceneId)
                .listener(new CaptchaListener() {
                    @Override
                    public void onValidate(String result, String validate, String message) {
                        try {
                            if (Boolean.parseBoolean(result)) {
                                submitCaptchaResult(mode, validate);
                            } else {
                                ToastUtils.show(message);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onCaptchaShow() {
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                }).build(this);
        Captcha.getInstance().init(configuration).validate();
    }

    /**
     * showDialog is false only on the path where the server returned a verification code. A
     * non-blank token in the reply counts as success. Without a token, the reply's phone and email
     * decide the extra check: both lead to the email and SMS screen, only phone to the SMS screen,
     * and only email to the email screen. If the reply has neither, nothing further happens.
     */
    private void loginWithAccount(String token, boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        new MapiClient(new JsonNetCallback<UserData>(this, UserData.class) {
            @Override
            public void onSuccess(UserData userInfo) {
                closeDialog();
                if (userInfo != null) {
                    if (StringUtils.isNotBlank(userInfo.getToken())) {
                        onLoginSuccess(1, account, password, userInfo);
                    } else {
                        String phone = userInfo.getPhoneNo();
                        String email = userInfo.getEmail();
                        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("phone", phone);
                            params.put("email", email);
                            params.put("password", password);
                            params.put("username", account);
                            startClass(R.string.EmailSmsVerifyActivity, params);
                        } else if (!TextUtils.isEmpty(phone)) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("phone", phone);
                            params.put("password", password);
                            params.put("username", account);
                            startClass(R.string.SmsVerifyActivity, params);
                        } else if (!TextUtils.isEmpty(email)) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("email", email);
                            params.put("password", password);
                            params.put("username", account);
                            startClass(R.string.EmailVerifyActivity, params);
                        }
                    }
                } else {
                    // A null reply is routed to onError with empty values, which shows an empty
                    // error message because "" is not "41414".
                    onError("", "");
                }
            }

            @Override
            public void onError(String msg, String errno) {
                closeDialog();
                if (!"41414".equals(errno)) {
                    showErrorToast(msg);
                }
            }
        }.setNeedDialog(false)).login(account, password, token, captchaNonce);
    }

    private void registerAccountRequest(String token) {
        // Always shows the loading dialog. The request sends both passwords, an empty fourth
        // argument, the captcha token and the current nonce.
        showLoadingDialog();
        new MapiClient(new JsonNetCallback<UserData>(this, UserData.class) {
            @Override
            public void onSuccess(UserData userInfo) {
                closeDialog();
                if (userInfo != null) {
                    onLoginSuccess(0, registerAccount, registerPassword, userInfo);
                } else {
                    onError("", "");
                }
            }

            @Override
            public void onError(String msg, String errno) {
                closeDialog();
                if (!"41414".equals(errno)) {
                    showErrorToast(msg);
                }
            }
        }.setNeedDialog(false)).register(registerAccount, registerPassword, registerPasswordConfirm, "", token, captchaNonce);
    }

    /**
     * Required by TextWatcher; all work is done in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Fast clicks are ignored. Page tracking ends under the old title and starts under the new one
     * around the mode flip. Moving to register (mode 1) slides the register panel from
     * slideDistance to 0 and the login panel from 0 to -slideDistance; going back to login
     * reverses both. Both run linearly for 350 ms, played together.
     */
    private void toggleLoginRegisterMode() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        applyModeTitle(false);
        mode = mode == 0 ? 1 : 0;
        applyModeTitle(true);
        ivLoginStatus.setImageResource(mode == 0 ? R.drawable.icon_goto_register : R.drawable.icon_goback_login);
        tvGuide.setText(mode == 0 ? IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.loginactivity_RegisterNewUser) : IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.loginactivity_BackToLogin));
        ObjectAnimator animatorRegister = ObjectAnimator.ofPropertyValuesHolder(slRegisterContent,
                PropertyValuesHolder.ofFloat("translationX", mode == 0 ? 0 : slideDistance, mode == 0 ? slideDistance : 0));
        ObjectAnimator animatorLogin = ObjectAnimator.ofPropertyValuesHolder(slLoginContent,
                PropertyValuesHolder.ofFloat("translationX", mode == 0 ? -slideDistance : 0, mode == 0 ? 0 : -slideDistance));
        animatorRegister.setDuration(350);
        animatorLogin.setDuration(350);
        animatorRegister.setInterpolator(new LinearInterpolator());
        animatorLogin.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorRegister).with(animatorLogin);
        animatorSet.start();
    }
}
