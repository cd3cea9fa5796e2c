/*
 * Shows the page named by the "url" argument in a WebView. initView resolves the address through
 * HttpRequestUtil.buildDefaultUrl, turns on JavaScript and DOM storage, attaches the page and
 * chrome clients, exposes a JsBridge when hosted by a ZZActivity, and adds the sale script when a
 * RowsBean arrives as "sale_data". The LoadingLayout holds the page state: loadUrl sets loading,
 * onPageFinished turns loading into content, and a main-frame error sets error. refresh reads that
 * state to choose between reopening url and reloading. onDestroy sets webView to null, so refresh,
 * resumeWebView and onPause skip their WebView work afterwards.
 */
package com.ixtania.ui.fragmnet;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import app.diag.WebViewErrorReporter;
import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.ZZFragment;
import com.ixtania.bean.SaleCategoryList;
import com.ixtania.bean.YYJavaScript;
import com.ixtania.interfaces.ActionListener;
import com.ixtania.interfaces.JsBridge;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.WebViewUtils;
import com.ixtania.widgets.LoadingLayout;

/**
 * 网页页：在 WebView 中打开参数 url（相对地址拼上默认域名），注入 JsBridge；
 * 带 sale_data（优惠活动）时再注入 yyJavaScript。网页标题通过 ActionListener.onResult 交给宿主页面。
 */
public class WebViewFragment extends ZZFragment implements YYJavaScript.YYJavaScriptListener {

    /**
     * initView uses these three views without null checks, so they have to be bound before it
     * runs.
     */
    WebView webView;
    LoadingLayout loading;
    ProgressBar progressBar;

    /** 宿主回调，未设置时取实现了 ActionListener 的所在页面 */
    private ActionListener listener;
    /** 完整的网页地址 */
    private String url;
    /** 当前页面开始加载的时间，主页面出错时上报耗时 */
    private long pageStartTime;

    /**
     * A listener set before initView stops the activity fallback. onReceivedTitle reads the field
     * on each title, so a later call replaces the receiver of the next title.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        Bundle args = getArguments();
        // A missing bundle or "url" key passes null to buildDefaultUrl. loadUrl checks whatever
        // comes back and shows the error state if it is blank.
        url = HttpRequestUtil.buildDefaultUrl(args == null ? null : args.getString("url"));
        FragmentActivity activity = getActivity();
        // An explicitly set listener wins; the activity is used only when nothing was set and it
        // implements ActionListener.
        if (listener == null && activity instanceof ActionListener) {
            listener = (ActionListener) activity;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 页面内的跳转留在本 WebView
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                // Stamped on every page start, including in-page navigations, so an error report
                // measures from the most recent start.
                pageStartTime = System.currentTimeMillis();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                progressBar.setVisibility(View.GONE);
                // Only a loading state becomes content. If a main-frame error already switched to
                // error, a later onPageFinished leaves the error view showing.
                if (loading != null && loading.getStatus() == LoadingLayout.STATUS_LOADING) {
                    loading.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 只有主页面加载失败才显示错误页
                if (request.isForMainFrame() && loading != null) {
                    loading.showError();
                    // The description is a CharSequence and goes through String.valueOf; the error
                    // code, failing URL and start time of the current page are passed along with
                    // it.
                    WebViewErrorReporter.reportError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString(), null, pageStartTime);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // For example, 40 shows the bar at 40 and 100 hides it, matching what
                // onPageFinished does.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // StringNotNull drops blank titles and the literal "null" in any case, so the host
                // only receives real titles.
                if (listener != null && CommonUtils.StringNotNull(title)) {
                    listener.onResult(title);
                }
            }
        });
        if (activity instanceof ZZActivity) {
            // The bridge is registered under the name "jsBridge" only when the activity is a
            // ZZActivity; pages in any other activity get no bridge object.
            webView.addJavascriptInterface(new JsBridge((ZZActivity) activity, this), "jsBridge");
        }
        Parcelable saleData = args == null ? null : args.getParcelable("sale_data");
        // Any other Parcelable type, or no "sale_data" at all, skips the sale script.
        if (saleData instanceof SaleCategoryList.RowsBean) {
            WebViewUtils.getInstance().addYYJavaScript(webView, this, this, (SaleCategoryList.RowsBean) saleData);
        }

        // Retry goes through refresh, which reopens url because the layout is in the error state
        // at that point.
        loading.setRetryListener(v -> refresh());
        // The JavaScript interfaces are added before the first load because WebView only exposes
        // them to pages loaded after registration.
        loadUrl();
    }

    private void loadUrl() {
        // An empty, blank or "null" url goes straight to the error state without touching the
        // WebView.
        if (!CommonUtils.StringNotNull(url)) {
            loading.showError();
            return;
        }
        loading.showLoading();
        webView.loadUrl(url);
    }

    /**
     * 重新加载当前网页；页面还没打开过（或打开失败）时重新打开 url
     */
    public void refresh() {
        if (webView == null) {
            return;
        }
        // With an error state or no current WebView URL there is nothing useful to reload, so the
        // original url is opened again. Otherwise the current page is reloaded, which after
        // in-page navigation may differ from url.
        if (loading.getStatus() == LoadingLayout.STATUS_ERROR || !CommonUtils.StringNotNull(webView.getUrl())) {
            loadUrl();
        } else {
            webView.reload();
        }
    }

    /**
     * 网页能后退时后退一页，否则关闭所在页面
     */
    public void goBack() {
        // With no WebView left (already destroyed) or no back history, the back action closes the
        // hosting activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 所在页面回到前台时恢复网页（计时器、脚本）
     */
    public void resumeWebView() {
        if (webView != null) {
            // webView.onResume undoes the onPause below. resumeTimers acts on the JavaScript
            // timers of every WebView in the process, not just this one.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // 所在页面销毁时也会直接调用，销毁后 webView 置空，重复调用不再处理
        if (webView != null) {
            // Loading is stopped and the chrome client detached before destroy, so progress and
            // title callbacks no longer reach the bar or the listener.
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
