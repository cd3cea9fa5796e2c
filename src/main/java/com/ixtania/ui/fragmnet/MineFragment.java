/*
 * Shows the signed-in user's name and balance and handles taps on the menu entries. initView wires
 * every id in ITEM_IDS to onClick and shows the cached member at once. lazyLoad, and later
 * onPageShow calls, fetch fresh member info, store it in NetWorkCaCheUtils and redraw from that
 * cache. As a result, the name shown always comes from the cache, not directly from the response.
 * Logged-out users see a prompt instead, and most entries go through checkLogin.
 */
package com.ixtania.ui.fragmnet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.interfaces.SizeListener;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.SettingActivity;
import com.ixtania.ui.activity.UserInfoActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;

import app.api.MapiClient;

/**
 * 我的：用户名、余额，以及钱包、存取款、记录、消息等入口
 */
public class MineFragment extends PageBaseFragment implements View.OnClickListener {

    /**
     * Every id here gets this fragment as its click listener and is handled in onClick.
     */
    private static final int[] ITEM_IDS = {R.id.ll_mine_user, R.id.tv_mine_wallet, R.id.tv_mine_deposit,
            R.id.tv_mine_withdrawal, R.id.tv_mine_bet_history, R.id.tv_mine_deal_record,
            R.id.tv_mine_message, R.id.tv_mine_about, R.id.tv_mine_setting};

    /** 更新底部“我的” tab 上的未读数 */
    private SizeListener mineListener;
    private TextView tvName;
    private TextView tvBalance;

    /**
     * Returns this so the call can be chained after construction.
     */
    public MineFragment setMineListener(SizeListener mineListener) {
        this.mineListener = mineListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        tvName = rootView.findViewById(R.id.tv_mine_name);
        tvBalance = rootView.findViewById(R.id.tv_mine_balance);
        for (int id : ITEM_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // 顶部让出状态栏高度
        View user = rootView.findViewById(R.id.ll_mine_user);
        // Top padding grows by the status bar height so the header content sits below the status
        // bar.
        UIUtils.setPadding2(user, user.getPaddingLeft(),
                user.getPaddingTop() + UIUtils.getStatusBarHeight(IxtaNiaApplicationLike.getContext()),
                user.getPaddingRight(), user.getPaddingBottom());
        // 先显示缓存，网络结果回来后再刷新
        showMember(NetWorkCaCheUtils.getMember());
    }

    @Override
    public void lazyLoad() {
        loadMember();
    }

    @Override
    public void onPageShow() {
        // 第一次显示由 lazyLoad 加载，之后每次回到本页刷新
        if (!needLoad) {
            loadMember();
        }
    }

    private void loadMember() {
        // Returns quietly if the view has not been created yet.
        if (rootView == null) {
            return;
        }
        if (!isLogin()) {
            // When logged out, the prompt is shown and no request is sent.
            showMember(null);
            return;
        }
        new MapiClient(new JsonNetCallback<MemberUserInfo>(this, MemberUserInfo.class) {
            @Override
            public void onSuccess(MemberUserInfo info) {
                // A null response keeps the old cache, which is then shown unchanged.
                if (info != null) {
                    NetWorkCaCheUtils.setMember(info);
                }
                showMember(NetWorkCaCheUtils.getMember());
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // On error, the cached member is shown after the base error handling runs.
                showMember(NetWorkCaCheUtils.getMember());
            }
        }.setNeedDialog(false)).getMemberUserInfo();
    }

    /**
     * 未登录时提示登录；已登录时显示昵称（没有时用户名、登录账号）与缓存的余额
     */
    private void showMember(MemberUserInfo info) {
        // Guards against calls made before initView has found the text views.
        if (tvName == null || tvBalance == null) {
            return;
        }
        if (!isLogin()) {
            tvName.setText(R.string.mine_not_login);
            tvBalance.setVisibility(View.GONE);
            return;
        }
        // The name falls back from nickname to username to the saved login account; for example,
        // an empty nickname with username "abc" shows "abc".
        String name = SPUtil.getUserAccount();
        if (info != null && CommonUtils.StringNotNull(info.getNickname())) {
            name = info.getNickname();
        } else if (info != null && CommonUtils.StringNotNull(info.getUsername())) {
            name = info.getUsername();
        }
        tvName.setText(name);
        // The balance comes from NetWorkCaCheUtils.getAmount, not from info.
        tvBalance.setText(getString(R.string.mine_balance, NetWorkCaCheUtils.getAmount()));
        tvBalance.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_user:
                // 已登录时进入个人信息
                if (!isLogin()) {
                    goToLoginActivity();
                } else {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            case R.id.tv_mine_wallet:
                checkLogin(R.string.MyWalletActivity);
                break;
            case R.id.tv_mine_deposit:
                checkLogin(R.string.DepositActivity);
                break;
            case R.id.tv_mine_withdrawal:
                checkLogin(R.string.WithdrawalActivity);
                break;
            case R.id.tv_mine_bet_history:
                checkLogin(R.string.BetHistoryActivity);
                break;
            case R.id.tv_mine_deal_record:
                checkLogin(R.string.DealRecordActivity);
                break;
            case R.id.tv_mine_message:
                // The tab's unread count is set to 0 before navigating, but only when logged in
                // and a listener has been set.
                if (isLogin() && mineListener != null) {
                    // 进入消息中心即视为已读，清掉 tab 上的未读数
                    mineListener.onSizeChanged(MainActivity.TAB_MINE, 0);
                }
                checkLogin(R.string.MessageNotifyActivity);
                break;
            case R.id.tv_mine_about:
                // About opens without a login check.
                startClass(R.string.AboutActivity);
                break;
            case R.id.tv_mine_setting:
                // 设置页：修改密码、退出登录
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    goToLoginActivity();
                }
                break;
        }
    }
}
