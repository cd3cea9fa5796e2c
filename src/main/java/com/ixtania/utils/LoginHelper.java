/*
 * Finishes a register or login: shows the matching toast, then stores the account and either the
 * password or an empty string, depending on the remember flag. It then reports the sign-in to
 * analytics, saves the session data, notifies subscribers with a UserEvent and opens the home tab.
 */
package com.ixtania.utils;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.UserData;
import com.ixtania.eventbus.UserEvent;
import com.ixtania.ui.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录成功后的公共处理（短信/邮箱二次验证页使用，与登录页的处理一致）
 */
public class LoginHelper {

    /**
     * @param operateType 0: 注册 1: 登录
     */
    public static void loginSucceed(ZZActivity activity, int operateType, String account, String password, UserData user) {
        if (operateType == 0) {
            activity.showToast(IxtaNiaApplicationLike.getLanguageString(activity, R.string.loginactivity_RegisterSuccess));
            // Registering turns remember-password on, so the check below saves the new password.
            SPUtil.setRememberPsd(true);
        } else {
            activity.showToast(IxtaNiaApplicationLike.getLanguageString(activity, R.string.loginactivity_LogInSuccess));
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
        activity.gotoMainActivity(MainActivity.TAB_HOME);
    }
}
