/*
 * Object whose @JavascriptInterface methods a web page's script can call. They close the host
 * activity, open screens by name (optionally with JSON parameters decoded into a HashMap), return
 * the status bar height in dp, write to the log and show toasts. It keeps the activity and web
 * fragment it was built with and reads the status bar height once, in the constructor. WebView
 * calls these methods on a background thread, so UI work has to be posted through runOnUiThread.
 */
package com.ixtania.interfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ZZActivity;
import com.ixtania.ui.fragmnet.WebViewFragment;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.toast.ToastUtils;

import java.util.HashMap;

public class JsBridge {

    ZZActivity activity;
    WebViewFragment fragment;

    public JsBridge(ZZActivity activity, WebViewFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // Running this in the constructor fixes the height for the whole life of the bridge,
        // measured with the activity passed in.
        initStatusBarHeight();
    }

    @JavascriptInterface
    public void closeActivity() {
        if (activity != null)
            activity.finish();
    }

    @JavascriptInterface
    public void refreshUi(boolean finish) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment != null) {
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void openClass(String name) {
        if (fragment != null) {
            activity.startClass(name);
        }
    }

    @JavascriptInterface
    public void openClassWithParams(String name, String params) {
        // A page's script can pass only strings and numbers: the parameters come as a JSON object.
        if (fragment != null) {
            activity.startClass(name, HttpRequestUtil.<HashMap>parseJson(params, HashMap.class));
        }
    }


    /**
     * Posts work to the activity's UI thread, and does nothing when no activity was supplied.
     */
    public void runOnUi(Runnable runnable) {
        if (activity != null)
            activity.runOnUiThread(runnable);
    }

    /**
     * 刘海高度（dp）
     */
    @JavascriptInterface
    public int getStatusBarHeightDp() {
        return statusBarHeightDp;
    }

    /**
     * Holds the height in dp, set once by initStatusBarHeight and returned unchanged to the page
     * on every call.
     */
    int statusBarHeightDp;

    /**
     * 初始化 刘海高度
     */
    void initStatusBarHeight() {

        // The status bar height in pixels is converted to dp, so the page gets a value that does
        // not depend on screen density.
        statusBarHeightDp = UIUtils.px2dip((StatusBarUtil.getStatusBarHeight(activity))
        );

    }

    @JavascriptInterface
    public void logMessage(String message) {
        // The empty-string prefix turns a null message into the text "null" rather than passing
        // null to the logger.
        LogUtils.e("webView", "" + message);
    }


    @JavascriptInterface
    public void showToast(String message) {
        // As with logging, a null message is shown as the text "null".
        ToastUtils.show("" + message);
    }


}
