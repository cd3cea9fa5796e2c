/*
 * Delegate that a page host hands navigation, login gating, page-parameter lookups, page-state
 * switching, dialogs and toasts to. Every startClass variant funnels into buildIntent. buildIntent
 * resolves the name through IntentUtils, attaches the optional bundle and flags, and stamps the
 * current page's host and url so the next page can read them with getLastHost and getLastHostUrl.
 * lastLoginAttempt and pendingClickView are static, so every presenter on every page shares them.
 * Navigation, setResult and page-state calls return without effect when the host has no activity.
 */
package com.ixtania.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.R;
import com.ixtania.bean.CommDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.mydialog.CommonDialog;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SPUtil;

import java.util.HashMap;

/**
 * 页面代理：ZZActivity 把页面跳转、登录检查、页面参数、提示和弹窗交给它完成
 */
public class BasePresenter extends PresenterBase {
    /** 跳转时带给下一个页面的本页 host / url */
    public static final String EXTRA_LAST_HOST = "lastHost";
    public static final String EXTRA_LAST_HOST_URL = "lastHostUrl";
    /** 两次打开登录页的最短间隔 */
    private static final long LOGIN_INTERVAL = 1000;

    /** 上次因未登录打开登录页的时间；token 失效时清零，使登录页立即打开 */
    public static long lastLoginAttempt = 0;
    /** 未登录时点击的控件，登录成功后由登录页再点击一次 */
    public static View pendingClickView;

    protected ActivityHost host;
    /**
     * Error, info, success and warning toasts go through this helper; plain toasts use the
     * inherited showToast.
     */
    private final ToastPresenter toastPresenter;

    public BasePresenter(ActivityHost host) {
        super(host);
        this.host = host;
        this.toastPresenter = new ToastPresenter(host);
    }

    @Override
    public ActivityHost getView() {
        return host;
    }

    public FragmentActivity getActivity() {
        return host == null ? null : host.getActivity();
    }

    /**
     * Read from SPUtil on every call, so a logout takes effect at once without any cached flag.
     */
    public boolean isLoggedIn() {
        return SPUtil.isLogin();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void showMessage(String msg) {
        // Messages rejected by CommonUtils.StringNotNull are dropped without a toast.
        if (CommonUtils.StringNotNull(msg)) {
            showToast(msg);
        }
    }

    // region 跳转

    public void startClass(String name) {
        startClass(name, null);
    }

    public void startClass(String name, HashMap params) {
        startClass(name, params, false, null);
    }

    /**
     * name 为页面路径（或 http 链接），params 拼到 url 上，bundle 放在 jsonBundle 下，flags 加到 intent 上。
     * isMain 为调用方对目标页面的标记，启动方式相同。
     */
    public void startClass(String name, HashMap params, boolean isMain, Bundle bundle, int... flags) {
        Intent intent = buildIntent(name, params, bundle, flags);
        FragmentActivity activity = getActivity();
        if (intent == null || activity == null) {
            return;
        }
        try {
            // Only ActivityNotFoundException is caught and logged; any other exception from
            // startActivity propagates to the caller.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("BasePresenter", "no activity for " + name);
        }
    }

    public void startClassForResult(String name, HashMap params, int res) {
        startClassForResult(name, params, res, false, null);
    }

    public void startClassForResult(String name, HashMap params, int res, boolean isMain, Bundle bundle, int... flags) {
        Intent intent = buildIntent(name, params, bundle, flags);
        FragmentActivity activity = getActivity();
        if (intent == null || activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, res);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("BasePresenter", "no activity for " + name);
        }
    }

    public void startClassWithFlag(String name, HashMap params, int... flags) {
        startClass(name, params, false, null, flags);
    }

    /**
     * Returns null when there is no activity, when the name is rejected, or when IntentUtils
     * cannot resolve it; every caller treats null as a silent no-op.
     */
    private Intent buildIntent(String name, HashMap params, Bundle bundle, int... flags) {
        FragmentActivity activity = getActivity();
        if (activity == null || !CommonUtils.StringNotNull(name)) {
            return null;
        }
        Intent intent = IntentUtils.buildIntentFromUrl(activity, name, params);
        if (intent == null) {
            return null;
        }
        if (bundle != null) {
            intent.putExtra(activity.getString(R.string.jsonBundle), bundle);
        }
        // The source page's host and url travel with every navigation, which is what getLastHost
        // and getLastHostUrl read on the target page.
        intent.putExtra(EXTRA_LAST_HOST, getThisHost());
        intent.putExtra(EXTRA_LAST_HOST_URL, getThisHostUrl());
        // Calling without flags gives an empty varargs array; null only arrives when passed
        // explicitly, and is skipped.
        if (flags != null) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        return intent;
    }

    public void setResult(int result, Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(result, IntentUtils.createBundleIntent(activity, bundle));
        }
    }

    // endregion

    // region 登录

    public boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        // Throttles opening the login page. At t=5000 with lastLoginAttempt 0 the page opens and
        // the time is stored; at 5600 only 600 ms have passed, so nothing opens; at 6200 it opens
        // again. A user who is not logged in always gets false, throttled or not.
        long now = System.currentTimeMillis();
        if (now - lastLoginAttempt > LOGIN_INTERVAL) {
            lastLoginAttempt = now;
            if (host != null) {
                host.goToLoginActivity();
            }
        }
        return false;
    }

    /**
     * The view is stored only when the check fails. Being static, it outlives this presenter, and
     * the next failed check overwrites it.
     */
    public boolean checkLogin(View v) {
        boolean login = checkLogin();
        if (!login) {
            pendingClickView = v;
        }
        return login;
    }

    /**
     * The target page opens only if the user is already logged in; otherwise only the throttled
     * login page is opened.
     */
    public void checkLogin(String name, HashMap params) {
        if (checkLogin()) {
            startClass(name, params);
        }
    }

    // endregion

    // region 页面参数

    public Bundle getBundleParams() {
        return IntentUtils.getActivityBundle(getActivity());
    }

    public HashMap<String, String> getUrlParam() {
        return IntentUtils.getQueryParamsFromIntent(getActivity());
    }

    private Intent getIntent() {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getIntent();
    }

    /**
     * Uses the host of the intent's data uri when there is one; pages started by class name report
     * their simple class name, such as MainActivity.
     */
    public String getThisHost() {
        Intent intent = getIntent();
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null && uri.getHost() != null) {
            return uri.getHost();
        }
        FragmentActivity activity = getActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /**
     * The full data uri as a string, or an empty string for pages started without one.
     */
    public String getThisHostUrl() {
        Intent intent = getIntent();
        return intent == null || intent.getData() == null ? "" : intent.getData().toString();
    }

    /**
     * Written by the previous page's buildIntent; an empty string when this page was not opened
     * through startClass.
     */
    public String getLastHost() {
        Intent intent = getIntent();
        String s = intent == null ? null : intent.getStringExtra(EXTRA_LAST_HOST);
        return s == null ? "" : s;
    }

    public String getLastHostUrl() {
        Intent intent = getIntent();
        String s = intent == null ? null : intent.getStringExtra(EXTRA_LAST_HOST_URL);
        return s == null ? "" : s;
    }

    // endregion

    /**
     * 页面状态：把 state 交给页面的 LoadingLayout（0 错误，1 内容，2 加载），resources 为错误时的提示文字
     */
    public void setPageState(int state, int resources) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only a LoadingLayout with the loading id is driven; pages without one ignore state
        // changes.
        View view = activity.findViewById(R.id.loading);
        if (!(view instanceof com.ixtania.widgets.LoadingLayout)) {
            return;
        }
        com.ixtania.widgets.LoadingLayout loading = (com.ixtania.widgets.LoadingLayout) view;
        // States other than 0, 1 and 2 are ignored.
        switch (state) {
            case 0:
                // A resources value of 0 shows the error view without any message.
                if (resources != 0) {
                    showMessage(activity.getString(resources));
                }
                loading.showError();
                break;
            case 1:
                loading.showContent();
                break;
            case 2:
                loading.showLoading();
                break;
        }
    }

    // region 弹窗与提示

    public void showDialog(String content, boolean cancel, boolean cancelTouch, BaseRequest request) {
        showLoadingDialog(content, cancel, cancelTouch, request);
    }

    public void closeDialog() {
        dismissLoading();
    }

    public void showCommonDialog(String title, String content, String leftText, String rightText,
                                 View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // The dialog is handed to MyDialogManager at level THREE with the CommonDialog type rather
        // than shown here directly.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(title, content, leftText, rightText, leftListener, rightListener));
    }

    public void closeCommonDialog() {
        // Closes only the common dialog the manager currently holds; if it holds none, this does
        // nothing.
        CommonDialog dialog = MyDialogManager.getManager().getCommonDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void toast(String msg, int duration) {
        showToast(msg, duration);
    }

    public void toastError(String msg) {
        toastPresenter.showErrorToast(msg);
    }

    public void toastInfo(String msg) {
        toastPresenter.showInfoToast(msg);
    }

    public void toastSuccess(String msg) {
        toastPresenter.showSuccessToast(msg);
    }

    public void toastWarning(String msg) {
        toastPresenter.showWarningToast(msg);
    }

    // endregion
}
