/*
 * Lets a member set a phone number confirmed by a code, using PhoneCodeActivity's phone, code and
 * etPhone. initData sets the title, reads an optional callback action, shows a tip with a tappable
 * contact-service span, and loads activity info to decide whether the float view shows. Text
 * changes keep the confirm button clickable only while StringNotNull accepts phone and code. The
 * confirm click runs submitPhone, which sends both through MapiClient.setPhoneNumber. On success
 * the cached member gets the new phone, the callback action is started if there is one, and the
 * screen finishes.
 */
package com.ixtania.ui.activity;

import android.text.Editable;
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

/**
 * Implements OnAllSpanClickListener so that the span's click lands in onClick.
 */
public class MemberUpdateActivity extends PhoneCodeActivity implements TextWatcher, ShowAllSpan.OnAllSpanClickListener {
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_service2)
    TextView tvService2;
    @BindView(R.id.sl_confirm_phone)
    ShadowLayout slConfirmPhone;

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    /**
     * Screen to start after a successful save, read from the "callback" parameter; when it is
     * empty the activity just finishes.
     */
    private String callbackAction;
    private String pageTitle = "手机号码";


    /**
     * The second text part is clickable through this::onClick, which opens the service screen.
     * LinkMovementMethod lets the span receive taps, and the no_color highlight hides the press
     * highlight.
     */
    private void initTipText() {
        SpannableStringUtils builder = new SpannableStringUtils();
        builder.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.set_member_info_tip), "为了您的隐私安全,信息保存后将无法修改,如需帮助请");
        builder.addText(12, IxtaNiaApplicationLike.getMyColor(R.color.user_service_sec), " 联系客服", this::onClick);
        tvService2.setText(builder.toSpannableString());
        tvService2.setMovementMethod(LinkMovementMethod.getInstance());
        tvService2.setHighlightColor(IxtaNiaApplicationLike.getMyColor(R.color.no_color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_update;
    }


    @Override
    public void initData() {
        super.initData();
        commTitle.init(pageTitle);
        callbackAction = getParam("callback");
        initTipText();
        // etPhone is inherited from PhoneCodeActivity.
        KeyBoardUtils.setEditTextState(etPhone);

        // The float view is shown only for non-null info with showFormAct 0 and hidden on failure;
        // any other success leaves its visibility as the layout set it.
        loadIndexActInfo(new DualCallback<IndexActInfo>(){
            @Override
            public void onSuccess(@Nullable IndexActInfo actInfo) {
                if(worldCupFloatView != null && actInfo != null && actInfo.getShowFormAct() == 0){
                    worldCupFloatView.setUrl(actInfo.getGoLeagueId(), actInfo.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo actInfo) {
                if (worldCupFloatView != null) {
                    worldCupFloatView.setVisibility(View.GONE);
                }
            }
        });



    }

    @Override
    public void onPause() {
        super.onPause();
        // Start and end both use the same prefixed page name.
        onPageEnd("设置" + pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("设置" + pageTitle);
    }

    @OnClick(R.id.sl_confirm_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_confirm_phone:
                submitPhone();
                break;
            default:
                break;
        }
    }

    /**
     * A true result from checkInputs aborts; phone and code are the inherited input fields.
     */
    private void submitPhone() {
        if (checkInputs()) {
            return;
        }
        new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onError(String message, String code) {
                // Code 41414 goes to the base callback's onError; other errors show the server
                // message or a fallback toast.
                if ("41414".equals(code)) {
                    super.onError(message, code);
                } else if (CommonUtils.StringNotNull(message)) {
                    showToast(message);
                } else {
                    showToast("手机号设置失败");
                }
            }

            @Override
            public void onSuccess(Object response) {
                showToast("手机号设置成功");
                // The cached member is updated so later reads see the new phone; this is skipped
                // when no member is cached.
                MemberUserInfo userInfo = NetWorkCaCheUtils.getMember();
                if (userInfo != null) {
                    userInfo.setPhone(phone);
                    NetWorkCaCheUtils.setMember(userInfo);
                }
                if (CommonUtils.StringNotNull(callbackAction)) {
                    startClass(callbackAction);
                }
                finish();

            }

        }).setPhoneNumber(phone, code);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Calls super first so PhoneCodeActivity's own handling still runs, then refreshes the confirm
     * state.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        updateConfirmState();
    }

    private void updateConfirmState() {
        slConfirmPhone.setClickable(CommonUtils.StringNotNull(phone, code));
    }

    @Override
    public void onClick(View widget) {
        startServiceActivity();
    }

    /**
     * Supplies the current phone field to the superclass.
     */
    @Override
    public String getPhoneNumber() {
        return phone;
    }
}
