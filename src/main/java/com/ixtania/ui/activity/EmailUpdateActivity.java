/*
 * Sets the member's email address by reusing the phone-and-code flow inherited from
 * PhoneCodeActivity, where the inherited phone field and etPhone input hold the email. requestCode
 * validates the address, asks the server for an email code and starts the countdown. Submitting
 * validates the address and the 6-character code, calls setEmail, updates the cached member, opens
 * an optional callback page and finishes. Input is limited to letters, digits, '.' and '@', at
 * most 60 characters.
 */
package com.ixtania.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.ShowAllSpan;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import app.api.MapiClient;

public class EmailUpdateActivity extends PhoneCodeActivity implements TextWatcher, ShowAllSpan.OnAllSpanClickListener {
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_service2)
    TextView tvService2;
    @BindView(R.id.sl_confirm_phone)
    ShadowLayout slConfirmPhone;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * This label is both the screen title and, prefixed with "设置", the page name for start and end
     * tracking.
     */
    private String emailLabel = "邮箱地址";
    /**
     * Read from the "callback" parameter. When it is non-empty it is opened after a successful
     * save.
     */
    private String callbackUrl;


    private void setupServiceSpan() {
        SpannableStringUtils ut = new SpannableStringUtils();
        ut.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.set_member_info_tip), "为了您的隐私安全,信息保存后将无法修改,如需帮助请");
        // Only this trailing part is clickable, and its click reaches onClick, which opens
        // customer service.
        ut.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.user_service_sec), " 联系客服", this::onClick);
        tvService2.setText(ut.toSpannableString());
        // LinkMovementMethod is needed for the clickable span to receive taps. The highlight color
        // set next only controls how a tap on the span is shown.
        tvService2.setMovementMethod(LinkMovementMethod.getInstance());
        tvService2.setHighlightColor(IxtaNiaApplicationLike.getMyColor(R.color.no_color));
    }

    private void submitEmail() {
        // checkInputs returns true when input is invalid, so true means stop here.
        if (checkInputs()) return;
        new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onError(String msg, String status) {
                // Status "41414" goes to the base callback's own error handling. Any other error
                // shows the server message, or a fixed failure text when the message is empty.
                if ("41414".equals(status)) {
                    super.onError(msg, status);
                } else {
                    if (CommonUtils.StringNotNull(msg)) {
                        EmailUpdateActivity.this.showToast(msg);
                    } else {
                        EmailUpdateActivity.this.showToast("邮箱地址设置失败");
                    }
                }
            }

            @Override
            public void onSuccess(Object object) {
                EmailUpdateActivity.this.showToast("邮箱地址设置成功");
                MemberUserInfo user = NetWorkCaCheUtils.getMember();
                if (user != null) {
                    // The phone field holds the email text here, so the cached member gets the new
                    // address.
                    user.setEmail(phone);
                    NetWorkCaCheUtils.setMember(user);
                }

                if (CommonUtils.StringNotNull(callbackUrl)) {
                    EmailUpdateActivity.this.startClass(callbackUrl);
                }

                // The screen closes after starting the callback page, if there is one.
                EmailUpdateActivity.this.finish();
            }
        }).setEmail(phone, code);
    }

    @Override
    public void initView() {
        super.initView();
        commTitle.init(emailLabel);
        callbackUrl = getParam("callback");
        setupServiceSpan();
        // etPhone is the email input on this screen.
        KeyBoardUtils.setEditTextState(etPhone);

        // The allowed characters for an email address; anything else is rejected by
        // filterAllowedChars.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.@";
        InputFilter inputFilter = (source, sourceStart, sourceEnd, destSpanned, destStart, destEnd)
                -> filterAllowedChars(str, source, sourceStart, sourceEnd, destSpanned, destStart, destEnd);
        InputFilter lengthFilter = new InputFilter.LengthFilter(60);



        // The filters run in array order, so the character check runs before the 60-character
        // limit.
        etPhone.setFilters(new InputFilter[]{inputFilter, lengthFilter});

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null) {
                    if (indexActInfo != null && indexActInfo.getShowFormAct().intValue() == 0) {
                        worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("设置" + emailLabel);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("设置" + emailLabel);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // super runs first, and only then is the confirm button refreshed from phone and code.
        super.onTextChanged(s, start, before, count);
        refreshConfirmButton();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.sl_confirm_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_confirm_phone:
                submitEmail();
                break;
            default:
        }
    }

    @Override
    public boolean checkInputs() {
        if (!CommonUtils.isEmail(this.phone)) {
            showToast("请输入正确的邮箱地址");
            return true;
        }

        if (this.code.length() != 6) {
            showToast("验证码有误，请重新输入！");
            return true;
        }

        return false;
    }


    @Override
    public void onClick(View v) {
        startServiceActivity();
    }

    @Override
    public void requestCode() {


        // An invalid address stops here with a toast and sends no request. Server errors fall to
        // JsonNetCallback's default handling.
        if (!CommonUtils.isEmail(getPhoneNumber())) {
            showToast("请输入正确的邮箱地址");
            return;
        }

        MapiClient client = new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object object) {
                // On success the countdown starts and sending is disabled. setButtonCompact(true)
                // is then run after a 100 ms delay.
                EmailUpdateActivity.this.countDownHelper.start();
                EmailUpdateActivity.this.setSendEnabled(false);
                IxtaNiaApplicationLike.postDelayed(() -> EmailUpdateActivity.this.setButtonCompact(true), 100);
            }
        });

        client.sendEmailCode(getPhoneNumber());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_email_update;
    }

    private void refreshConfirmButton() {
        // The confirm control's clickability is decided by CommonUtils.StringNotNull over both
        // phone and code.
        slConfirmPhone.setClickable(CommonUtils.StringNotNull(phone, code));
    }

    @Override
    public void refreshSendState() {
        // Sending needs a non-empty address under 60 characters. A 59-character address enables
        // it, while a 60-character one, which the length filter accepts, does not.
        setSendEnabled(CommonUtils.StringNotNull(phone) && phone.length() < 60);
    }

    @Override
    public String getPhoneNumber() {
        // The inherited code asks for a phone number, but this screen returns the typed email.
        return phone;
    }

    // Rejects the whole inserted text if any of its characters is outside the allowed set.
    private static CharSequence filterAllowedChars(String allowedChars,
                                                   CharSequence source, int start, int end, Spanned dest, int dstart, int dend
    ) {
        // Returning "" discards the whole insertion, while null keeps the source as typed.
        // Example: pasting "a b" is dropped entirely because of the space.
        for (int i = start; i < end; i++) {
            if (!allowedChars.contains(String.valueOf(source.charAt(i)))) {
                return "";
            }
        }
        return null;
    }
}
