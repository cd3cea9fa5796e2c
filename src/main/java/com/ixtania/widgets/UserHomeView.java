/*
 * Shows the user header card. It switches between a logged-in panel and a login prompt based on
 * the login state, fills in the name, balance and VIP badge, and routes taps on its entries to
 * other screens. afterViews and setUserInfo both call getLoginStatus first, so panel visibility is
 * re-synced before any data is shown.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ViewBase;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.MoneyUtils;

public class UserHomeView extends ViewBase {
    /**
     * Assigned by UserHomeView_ViewBinding from the inflated layout; unbind sets each back to
     * null.
     */
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_login)
    LinearLayout rlLogin;
    @BindView(R.id.iv_vip_level)
    ImageView ivVipLevel;

    public UserHomeView(Context context) {
        super(context);
    }

    public UserHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows exactly one panel, rlLogin when isLogin() is true and llNoLogin otherwise, and returns
     * the same flag so callers can stop early when logged out.
     */
    private boolean getLoginStatus() {
        boolean isLogin = isLogin();
        if (isLogin) {
            rlLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
        } else {
            rlLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }
        return isLogin;
    }

    /**
     * Levels 0 through 9 each get their own drawable, and every other value falls to
     * icon_level_10. For example, 3 gives icon_level_3, while 12 and -1 both give icon_level_10.
     */
    public static int getVipLevel(int vipLevel) {
        int resId = 0;
        switch (vipLevel) {
            case 0:
                resId = R.drawable.icon_level_0;
                break;
            case 1:
                resId = R.drawable.icon_level_1;
                break;
            case 2:
                resId = R.drawable.icon_level_2;
                break;
            case 3:
                resId = R.drawable.icon_level_3;
                break;
            case 4:
                resId = R.drawable.icon_level_4;
                break;
            case 5:
                resId = R.drawable.icon_level_5;
                break;
            case 6:
                resId = R.drawable.icon_level_6;
                break;
            case 7:
                resId = R.drawable.icon_level_7;
                break;
            case 8:
                resId = R.drawable.icon_level_8;
                break;
            case 9:
                resId = R.drawable.icon_level_9;
                break;
            default:
                resId = R.drawable.icon_level_10;
                break;
        }
        return resId;
    }

    @Override
    public int getViewId() {
        return R.layout.view_user_home;
    }

    @Override
    public void afterViews(View view) {
        // Sets panel visibility as soon as the layout is ready, before any user data arrives.
        getLoginStatus();
    }

    /**
     * One handler for all six entries. Every branch except the login prompt returns early when
     * JudgeDoubleUtils reports a double click, so a quick second tap starts nothing.
     */
    @OnClick({R.id.ll_no_login, R.id.ll_user_vip, R.id.ll_user_cun, R.id.ll_user_qu, R.id.ll_user_zhuan,
            R.id.rl_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_login:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // The login prompt opens the login screen directly, with no login check.
                startClass(R.string.LoginActivity);
                break;
            case R.id.rl_login:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // The wallet, deposit, transfer and withdrawal entries all go through checkLogin
                // with the target screen's name resource.
                checkLogin(R.string.MyWalletActivity);
                break;
            case R.id.ll_user_vip: {
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                // The VIP page opens in a web view only when a host exists, its activity is a
                // ZZActivity and checkLogin() passes; if any step fails, the tap does nothing.
                ActivityHost ctrl = getCtrl();
                if (ctrl != null) {
                    FragmentActivity act = ctrl.getActivity();
                    if (act instanceof ZZActivity) {
                        ZZActivity zzActivity = (ZZActivity) act;
                        if (checkLogin()) {
                            zzActivity.openWebViewWithTitle(HttpRequestUtil.buildDefaultUrl("/#/vip"), "/#/vip");
                        }
                    }
                }
                break;
            }
            case R.id.ll_user_cun:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                checkLogin(R.string.DepositActivity);
                break;
            case R.id.ll_user_zhuan:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                checkLogin(R.string.TransferActivity);
                break;
            case R.id.ll_user_qu:
                if (JudgeDoubleUtils.isDoubleClick()) {
                    return;
                }
                checkLogin(R.string.WithdrawalActivity);
                break;
        }
    }

    /**
     * When logged out this returns without touching the views, which stay behind the now-hidden
     * rlLogin panel. A null memberUserInfo leaves the current name, balance and badge unchanged.
     */
    public void setUserInfo(MemberUserInfo memberUserInfo) {
        if (!getLoginStatus()) {
            return;
        }
        if (memberUserInfo != null) {
            ivVipLevel.setImageResource(getVipLevel(memberUserInfo.getVipLevel()));
            tvUserName.setText(memberUserInfo.getUsername());
            tvMoney.setText(MoneyUtils.rahToStrNo(memberUserInfo.getAmount()));
            // The balance label and value are made visible here, together with the newly set
            // amount.
            tvRmb.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
        }
    }
}
