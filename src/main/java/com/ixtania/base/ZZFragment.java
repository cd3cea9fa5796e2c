/*
 * Base fragment that implements ActivityHost, so views and callbacks inside it can ask for
 * navigation, login checks, toasts and dialogs. Most of these go to the BasePresenter in delegate.
 * Login screen, main screen and advert tracking go to the hosting Activity when it is an
 * ActivityHost, and are dropped otherwise. initData calls initView, and startGame makes a server
 * round trip through GameApi before it opens the game page.
 */
package com.ixtania.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.bean.GoToGameData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.GameApi;

/**
 * 业务 Fragment 基类：作为 ActivityHost，跳转、登录检查、提示与加载框交给 BasePresenter，
 * 登录页、主页与广告跳转交给所在的页面。
 */
public abstract class ZZFragment extends FragmentBase implements ActivityHost {
    /**
     * Created with this fragment as its host during field initialization, so it exists before any
     * lifecycle callback; every forwarding method below uses this one instance.
     */
    protected BasePresenter delegate = new BasePresenter(this);

    /**
     * 布局 id，默认取 getLayoutRes()
     */
    @Override
    public int getLayoutId() {
        // Subclasses may override this method or just getLayoutRes, which this returns.
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    /**
     * Activity 创建后调用 initView
     */
    @Override
    protected void initData() {
        initView();
    }

    protected void initView() {
    }

    /** 所在页面切到本页时调用 */
    public void onPageSelected2(int position) {
    }

    /** 本页显示 */
    public void onPageShow() {
    }

    /** 本页被切走 */
    public void onPageHide() {
    }

    /**
     * 在本页布局中查找控件，布局未创建时为 null
     */
    public View findView(int id) {
        // Returns null instead of throwing while rootView is still null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void startGame(boolean is88, String title, String gameId, String projectId) {
        startGame(is88, title, gameId, projectId, null);
    }

    /**
     * 进入游戏：88 体育打开体育页；其它先向后台取游戏地址，维护中时提示维护信息，否则打开游戏页（游戏类型放在页面的 bundle 里）
     */
    public void startGame(boolean is88, String title, String gameId, String projectId, String gameTypeId) {
        // The 88 branch makes no server call: it passes the sport page name and a title/projectId
        // map to checkLogin.
        if (is88) {
            checkLogin(IxtaNiaApplicationLike.getMyString(R.string.YYSportActivity),
                    IntentUtils.toHashMap("title", title, "projectId", projectId));
            return;
        }
        // The callback gets this fragment as host. Null data ends quietly, a non-empty maintenance
        // message wins over any game URL, and an empty URL also opens nothing.
        new GameApi(new JsonNetCallback<GoToGameData>(this, GoToGameData.class) {
            @Override
            public void onSuccess(GoToGameData data) {
                if (data == null) {
                    return;
                }
                if (CommonUtils.StringNotNull(data.getMaintenanceInfo())) {
                    toastWarning(data.getMaintenanceInfo());
                    return;
                }
                if (CommonUtils.StringNotNull(data.getGameUrl())) {
                    // gameTypeId goes in the Bundle rather than the string map, may be null, and
                    // the page starts with isMain false.
                    Bundle bundle = new Bundle();
                    bundle.putString("gameTypeId", gameTypeId);
                    startClass(IxtaNiaApplicationLike.getMyString(R.string.GameActivity),
                            IntentUtils.toHashMap("url", data.getGameUrl(), "title", title, "projectId", projectId), false, bundle);
                }
            }
        }).enterGame(gameId, projectId);
    }

    /**
     * 打开网页，hasToken 表示网页需要登录态
     */
    public void openWebPage(String url, String title, boolean hasToken) {
        // Only a ZZActivity can open the page; in any other activity, or while detached with no
        // activity, the call does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof ZZActivity) {
            ((ZZActivity) activity).openWebViewNoParams(url, title, hasToken);
        }
    }

    private ActivityHost hostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof ActivityHost ? (ActivityHost) activity : null;
    }

    @Override
    public Bundle getBundleParams() {
        return delegate.getBundleParams();
    }

    @Override
    public String getLastHost() {
        return delegate.getLastHost();
    }

    @Override
    public String getLastHostUrl() {
        return delegate.getLastHostUrl();
    }

    @Override
    public String getThisHost() {
        return delegate.getThisHost();
    }

    @Override
    public String getThisHostUrl() {
        return delegate.getThisHostUrl();
    }

    @Override
    public HashMap<String, String> getUrlParam() {
        return delegate.getUrlParam();
    }

    @Override
    public boolean isLogin() {
        return delegate.isLoggedIn();
    }

    @Override
    public void goToLoginActivity() {
        ActivityHost host = hostActivity();
        if (host != null) {
            host.goToLoginActivity();
        }
    }

    @Override
    public void gotoMainActivity(int mode) {
        ActivityHost host = hostActivity();
        if (host != null) {
            host.gotoMainActivity(mode);
        }
    }

    @Override
    public void setResult(int result, Bundle bundle) {
        delegate.setResult(result, bundle);
    }

    @Override
    public void advertTracker(String name, String url) {
        ActivityHost host = hostActivity();
        if (host != null) {
            host.advertTracker(name, url);
        }
    }

    @Override
    public void startClass(String name) {
        delegate.startClass(name);
    }

    @Override
    public void startClass(int resName) {
        // The int overloads resolve the page name with getString, which needs the fragment to be
        // attached to a context.
        delegate.startClass(getString(resName));
    }

    @Override
    public void startClass(String name, HashMap params) {
        delegate.startClass(name, params);
    }

    @Override
    public void startClass(int resName, HashMap params) {
        delegate.startClass(getString(resName), params);
    }

    /** 参数是 Map（非 HashMap）时复制成 HashMap 再跳转 */
    public void startClass(int resName, Map params) {
        // The copy holds the same entries in a new HashMap; a null map stays null.
        delegate.startClass(getString(resName), params == null ? null : new HashMap(params));
    }

    /**
     * 打开不显示标题栏（show_title=0）的网页
     */
    public void openWebViewNoTitle(String url, String title, boolean needService) {
        // A url that CommonUtils.StringNotNull rejects opens nothing.
        if (!CommonUtils.StringNotNull(url)) {
            return;
        }
        // needService is sent as the text "true" or "false", because params are strings.
        startClass(R.string.WebViewActivity, IntentUtils.toHashMap("url", url, "title", title,
                "show_title", "0", "need_service", String.valueOf(needService)));
    }

    @Override
    public void startClass(String name, HashMap params, boolean isMain, Bundle bundle, int... flags) {
        delegate.startClass(name, params, isMain, bundle, flags);
    }

    @Override
    public void startClassForResult(String name, HashMap params, int res) {
        delegate.startClassForResult(name, params, res);
    }

    @Override
    public void startClassForResult(String name, HashMap params, int res, boolean isMain, Bundle bundle, int... flags) {
        delegate.startClassForResult(name, params, res, isMain, bundle, flags);
    }

    @Override
    public void startClassWithFlag(String name, HashMap params, int... flags) {
        delegate.startClassWithFlag(name, params, flags);
    }

    @Override
    public boolean checkLogin() {
        return delegate.checkLogin();
    }

    @Override
    public boolean checkLogin(View v) {
        return delegate.checkLogin(v);
    }

    @Override
    public void checkLogin(String name, HashMap params) {
        delegate.checkLogin(name, params);
    }

    @Override
    public void checkLogin(int resName) {
        // Null params, so the target page gets no extra values.
        delegate.checkLogin(getString(resName), null);
    }

    @Override
    public void checkLogin(int resName, HashMap params) {
        delegate.checkLogin(getString(resName), params);
    }

    @Override
    public void onBefore() {
    }

    @Override
    public void toast(String msg, int duration) {
        delegate.toast(msg, duration);
    }

    @Override
    public void toastError(String msg) {
        delegate.toastError(msg);
    }

    @Override
    public void toastSuccess(String msg) {
        delegate.toastSuccess(msg);
    }

    @Override
    public void toastInfo(String msg) {
        delegate.toastInfo(msg);
    }

    @Override
    public void toastWarning(String msg) {
        delegate.toastWarning(msg);
    }

    @Override
    public void closeDialog() {
        delegate.closeDialog();
    }

    @Override
    public void showDialog(String msg, boolean isCancelable, boolean isCancel, BaseRequest request) {
        delegate.showDialog(msg, isCancelable, isCancel, request);
    }

    /** 无文字、不可取消的加载框 */
    public void showLoadingDialog() {
        // An empty message, a dialog the user cannot cancel, and no attached request.
        showDialog("", false, false, null);
    }

    public void showMessage(String msg) {
        delegate.showMessage(msg);
    }

    public void showToast(String msg) {
        delegate.showToast(msg);
    }

    @Override
    public void showCommonDialog(String title, String contentText, String leftText, String rightText,
                                 View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        delegate.showCommonDialog(title, contentText, leftText, rightText, leftClickListener, rightClickListener);
    }

    @Override
    public void closeCommonDialog() {
        delegate.closeCommonDialog();
    }
}
