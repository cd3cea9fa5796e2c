// Stand-in for DingXiang captcha's DXCaptchaView (com.dx.mobile.captcha), a small stand-in written
// from the app's calls: a WebView that loads no slider; startToLoad reports, on the main thread, a
// passed check with a fresh token for the app's server check.
package com.dx.mobile.captcha;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends WebView {
    private String appId;
    private Map<String, Object> config;
    private Map<String, String> tokenConfig;
    private DXCaptchaListener listener;

    public DXCaptchaView(Context context) {
        super(context);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void initConfig(Map<String, Object> config) {
        this.config = config;
    }

    public void initTokenConfig(Map<String, String> tokenConfig) {
        this.tokenConfig = tokenConfig;
    }

    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
        post(() -> {
            DXCaptchaListener l = this.listener;
            // 没有 appId 时不加载，也不回调
            if (l == null || TextUtils.isEmpty(appId)) {
                return;
            }
            Map<String, String> result = new HashMap<>();
            result.put("token", appId + ":" + UUID.randomUUID().toString().replace("-", ""));
            l.handleEvent(this, DXCaptchaEvent.DXCAPTCHA_SUCCESS, result);
        });
    }

    /** 重新加载：再做一次校验 */
    @Override
    public void reload() {
        if (listener != null) {
            startToLoad(listener);
        }
    }

    @Override
    public void destroy() {
        listener = null;
        super.destroy();
    }
}
