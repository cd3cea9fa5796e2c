/*
 * Lets the user choose SMS or email for login verification, forwarding the credentials this screen
 * received to the chosen screen. initViews reads the email, phone, username and password
 * parameters and sets the title. It also asks loadIndexActInfo whether to show the floating
 * promotion view. The localized title is reused to report page start and end on resume and pause.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.widgets.WorldCupFloatView;

import java.util.HashMap;

public class EmailSmsVerifyActivity extends ZZActivity {
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    private String title = "";
    private String email = "";
    private String phone = "";
    private String username="";
    private String password="";

    @Override
    public void initViews() {
        super.initViews();
        // The localized title is kept in a field so onResume and onPause report the same page
        // name.
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.login_verify);
        commTitle.init(title);

        // The parameters are read once here and later forwarded unchanged by onViewClicked.
        email = getParam("email");
        phone = getParam("phone");
        username = getParam("username");
        password = getParam("password");


        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                // The callback may arrive after the views are unbound, so a null view is skipped.
                if (worldCupFloatView != null) {
                    // The float view is shown only when showFormAct is 0. Any other value leaves
                    // its visibility as the layout set it.
                    if (indexActInfo != null && indexActInfo.getShowFormAct().intValue() == 0) {
                        worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null) {
                    worldCupFloatView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_verification;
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

    @OnClick({R.id.sms_click_Layout, R.id.sms_email_Layout})
    public void onViewClicked(View view) {
        // Each branch forwards password and username plus one contact: the phone for SMS, the
        // email for email. A click on any other id starts nothing.
        HashMap map = new HashMap<>();
        switch (view.getId()) {
            case R.id.sms_click_Layout:
                map.put("phone", phone);
                map.put("password", password);
                map.put("username", username);
                startClass(R.string.SmsVerifyActivity, map);
                break;
            case R.id.sms_email_Layout:
                map.put("email", email);
                map.put("password", password);
                map.put("username", username);
                startClass(R.string.EmailVerifyActivity, map);
                break;
        }
    }
}
