package com.ixtania.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import app.api.SystemNoticeApi;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.ConfigBean;
import com.ixtania.bean.FeedBackUnReadbean;
import com.ixtania.interfaces.ActionListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.ui.fragmnet.WebViewFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DefaultDomainUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.ThreadUtils;
import com.ixtania.utils.UMEventTracker;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.AndroidBug5497Workaround;
import com.ixtania.widgets.CommTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a single WebViewFragment and builds the title bar from intent params. onResult updates the
 * title text only when the caller passed no title, because tvTitle stays null otherwise.
 */
public class WebViewActivity extends ZZActivity implements ActionListener {


    /**
     * onActivityResult refreshes the fragment only for this request code, and only with RESULT_OK
     * and a non-null Intent.
     */
    public static int REQUEST_CODE_REFRESH = 1120;

    TextView tvTitle;

    ResultCallback callBack;

    /**
     * 1 sends the back key and the title-bar back to the fragment's goBack. Any other value makes
     * the back key finish the activity.
     */
    int canGoBack = 0;

    private WebViewFragment webViewFragment;

    //画面名称
    public String pageTitle = "";

    private String url;
    private boolean needService;
    private boolean needWeb;

    /**
     * Runs on a worker thread. Storage is written only when the config is non-null and its lists
     * are non-empty, so a failed fetch keeps earlier values. Several of these run at once and
     * write the same "host_json" key, so the stored value comes from whichever finishes last.
     */
    private void loadDefaultDomain(DefaultDomainUtils defaultDomainUtils, String defaultUrl) {
        ConfigBean config = defaultDomainUtils.requestGetDomainUrl(defaultUrl, this, false);
        if (config != null && CommonUtils.ListNotNull(config.getHostArr())) {
            String jsonUrls = JSONUtils.toJson(config);
            LogUtils.d("web默认域名 json: " + jsonUrls);
            SPUtil.setStringValue("host_json", jsonUrls);
        }
        if (config != null && CommonUtils.isCollectionNotEmpty(config.getWebHosts())) {
            SPUtil.setWebDomains(config.getWebHosts());
        }
    }

    private void openInBrowser(View view) {
        String webUrl = HttpRequestUtil.buildDefaultUrl(url);
        // startActivity throws when no app handles the VIEW intent. That case shows a toast and
        // records the URL and page name instead of crashing.
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
            ToastUtils.showLong("没有可用的浏览器应用程序");
            Map<String, String> map = new HashMap<>();
            map.put("url", webUrl);
            map.put("pn", "WebViewActivity");
            UMEventTracker.INSTANCE.trackBrowserStartFailed(getActivity(), map);
        }
    }

    //按当前环境取出默认域名地址列表，逐个异步拉取域名配置
    private void loadDomainUrls() {
        DefaultDomainUtils defaultDomainUtils = new DefaultDomainUtils();
        ThreadUtils threadUtils = ThreadUtils.initThread(3);
        try {
            ArrayList<ArrayList<String>> envUrls = JSONUtils.fromJson("[[\"https://storage.example/demo/raw/4200\",\"https://cdn.example/test/4200\",\"https://domains.example/test/4200\",\"https://raw.githubusercontent.com/example-user/example-repo/master/app/src/test/res/raw/4200\"],[\"https://storage.example/demo2/raw/4200\",\"https://cdn.example/pre-release/4200\",\"https://domains.example/pre-release/4200\",\"https://raw.githubusercontent.com/example-user/example-repo/master/app/src/pre-release/res/raw/4200\"],[\"https://storage.example/demo3/raw/4200\",\"https://cdn.example/online/4200\",\"https://domains.example/online/4200\",\"https://raw.githubusercontent.com/example-user/example-repo/master/app/src/main/res/raw/4200\"]]",
                    new TypeToken<ArrayList<ArrayList<String>>>() {});
            // The outer list is indexed by environment mode. A mode outside its range throws from
            // get(), which the catch below absorbs, so no domain fetch is queued.
            if (envUrls != null && envUrls.size() > 0 && CommonUtils.ListNotNull(envUrls.get(CommonUtils.getEnvMode()))) {
                List<String> urls = envUrls.get(CommonUtils.getEnvMode());
                LogUtils.d("web默认域名_请求地址_" + JSONUtils.toJson(urls));
                for (int i = 0; i < urls.size(); i++) {
                    String domainUrl = urls.get(i);
                    // The first blank entry stops the loop. Entries after it are never queued,
                    // while ones already queued still run.
                    if (!CommonUtils.StringNotNull(domainUrl)) {
                        return;
                    }
                    threadUtils.addRunnable(() -> loadDefaultDomain(defaultDomainUtils, domainUrl));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // This only queues background work, so the view setup below is not delayed by network
        // calls.
        loadDomainUrls();
        AndroidBug5497Workaround.assistActivity(this)
                .setNeedStatusBar(false);//兼容 软键盘
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.webviewactivity_WebviewPage);

        String title = getParam("title");
        String params = getParam("params");
        String necessary = getParam("need_service");
        String need_web = getParam("need_web");
        url = getParam("url");
        //如果需要客服，右侧弹出客服页面
        needService = CommonUtils.StringNotNull(necessary) && Boolean.parseBoolean(necessary);
        //是否需要浏览器按钮
        needWeb = CommonUtils.StringNotNull(need_web) && Boolean.parseBoolean(need_web);
        // needWeb takes precedence: when both flags are set, the right icon opens the browser and
        // the service icon is not shown.
        if (needWeb) {
            //增加浏览器按钮
            commTitle.init(CommonUtils.StringNotNull(title) ? title : ""
                    , "", "", R.drawable.icon_web, view -> openInBrowser(view));
        } else {
            commTitle.init(CommonUtils.StringNotNull(title) ? title : ""
                    , ""
                    , ""
                    , needService ? R.drawable.icon_web_service : 0
                    , needService ? view -> onClick(view) : null);
        }

        // The page title can replace the header text only when the caller supplied none.
        if (!CommonUtils.StringNotNull(title)) {
            tvTitle = commTitle.getTvTitle();
        }
        // Defaults to 1, so only an explicit 0 hides the bar.
        int show_title = getIntParam("show_title",1);
        if (show_title == 0){
            commTitle.setVisibility(View.GONE);
        } else {
            commTitle.setVisibility(View.VISIBLE);
        }

        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("params", params);
        bundle.putString("need_web", need_web);
        bundle.putString("path", getParam("path"));
        Bundle mBundle = getBundleParams();
        // sale_data is forwarded only when the launching bundle exists. Otherwise the fragment
        // receives no such key.
        if (mBundle != null) {
            bundle.putParcelable("sale_data", mBundle.getParcelable("sale_data"));
        }
        webViewFragment.setArguments(bundle);
        // An exception while adding the fragment is caught, so the back handling below is still
        // set up.
        try {
            addFragment(R.id.fl_content, webViewFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

        canGoBack = getIntParam("can_goback", 0);
        if (canGoBack == 1) {
            // Only overridden when canGoBack is 1. Otherwise the title bar keeps its default back
            // behaviour.
            commTitle.setOnBackListener(new CommTitle.OnBackListener() {
                @Override
                public void back() {
                    if (webViewFragment != null) {
                        webViewFragment.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onConfirm() {
        if (callBack != null) {
            callBack.onCallBack(null);
        }
    }

    @Override
    public void onResult(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }


    /**
     * 刷新页面
     *
     * @param requestCode 刷新key
     * @param resultCode  刷新状态
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_REFRESH) {
                if (webViewFragment != null) {
                    webViewFragment.refresh();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes a later back key fall through to finish() rather than reach
        // a destroyed fragment.
        if (webViewFragment != null) {
            webViewFragment.onDestroy();
            webViewFragment = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it either steps back in the web page or closes the
        // activity. All other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (canGoBack == 1 && webViewFragment != null) {
                    webViewFragment.goBack();
                    return true;
                } else {
                    finish();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 投诉⻚未读消息推送事件
        // 判断是否为投诉页
        String pageUrl = url;
        // Only the complaint page, whose URL contains "/#/opinion", asks for the unread count. The
        // answer arrives through orderStatusEvent.
        if (pageUrl.contains("/#/opinion")) {
            requestUnreadFeedback();
        }
        if (webViewFragment != null) {
            webViewFragment.resumeWebView();
        }
        // onPageStart here pairs with onPageEnd in onPause, both using the same pageTitle.
        onPageStart(pageTitle);
    }

    private void requestUnreadFeedback() {
        // Skipped when logged out. The request shows no dialog or toast, and a non-null result is
        // posted on the event bus.
        if (!isLogin()) return;
        SystemNoticeApi systemNoticeApi = new SystemNoticeApi(new JsonNetCallback<FeedBackUnReadbean>(this, FeedBackUnReadbean.class) {
            @Override
            public void onSuccess(FeedBackUnReadbean result) {
                if (null != result) {
                    EventBusUtil.post(result);
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        systemNoticeApi.loadUnreadComplaintCount();
    }

    /**
     * Delivered on the main thread. A null or non-numeric total, or any page other than the
     * complaint page, sets the badge to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusEvent(FeedBackUnReadbean event) {
        // 判断是否为投诉页
        String pageUrl = url;
        if (null != event && pageUrl.contains("/#/opinion")) {
            try {
                int count = Integer.parseInt(event.getTotal());
                commTitle.setUnReadMsgConunt(count);
            } catch (Exception e) {
                commTitle.setUnReadMsgConunt(-1);
            }
        } else {
            commTitle.setUnReadMsgConunt(-1);
        }
    }

    private void onClick(View view) {
        startServiceActivity();
    }

}
