/*
 * Dialog that hosts a DXCaptchaView check. setupParams must be called before the dialog is
 * created, because onCreate reads the width percent and startCaptcha uses the config id and maps.
 * On a success event the captcha token is sent with bizCode to MapiClient.checkCaptcha. A
 * non-empty server result goes to CaptchaCallback.onVerified and closes the dialog, while an empty
 * result or a request error calls onError. A captcha failure event reloads the widget.
 */
package com.ixtania.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

import app.api.MapiClient;

import java.util.HashMap;
import java.util.Map;

public class CaptchaDialog extends Dialog {

    private ActivityHost host;
    private String bizCode;
    private String captchaConfigId;
    private HashMap<String, Object> configMap;
    /**
     * String-to-string settings passed to the captcha view through initTokenConfig before it
     * loads.
     */
    private HashMap<String, String> tokenConfig;
    /**
     * Percentage of the screen width given to the captcha view; -1 keeps the width from the
     * layout.
     */
    private int widthPercent = 80;
    private CaptchaCallback callback;
    /**
     * Looked up in onCreate, so methods that use it without a null check need the dialog to have
     * been created.
     */
    DXCaptchaView captchaView;

    public CaptchaDialog(@NonNull Context context) {
        super(context, R.style.notitleDialog);

    }

    private void startCaptcha() {

        // The config id, options and token settings are applied before startToLoad, so the widget
        // loads with them.
        captchaView.init(captchaConfigId) ;
        captchaView.initConfig(configMap);
        captchaView.initTokenConfig(tokenConfig);
        WebView webView = new WebView(getContext());

        // WebView.resumeTimers acts on every WebView in the process, so this temporary instance
        // only restarts timers that may have been paused and is then destroyed.
        webView.resumeTimers();
        webView.destroy();
        captchaView.setWebViewClient(new WebViewClient());
        captchaView.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView view, DXCaptchaEvent event, Map map) {
                switch (event) {
                    case DXCAPTCHA_SUCCESS:
                        //成功业务逻辑
                        String token = (String) map.get("token");
                        verifyToken(token);
                        break;
                    case DXCAPTCHA_FAIL:
                        //失败业务逻辑
                        reloadCaptcha();
                        break;
                }
            }
        });

    }


    private void closeCaptcha(View closeView) {
        captchaView.destroy();
        this.dismiss();
    }


    private void verifyToken(String token) {
        // Uses the host from setupParams to build the request callback.
        JsonNetCallback<String> callback = new JsonNetCallback<String>(host, String.class) {
            @Override
            public void onSuccess(String data) {
                // Only a non-empty result counts as verified, and the dialog closes itself only
                // when a callback is registered.
                if (data != null && CommonUtils.StringNotNull(data)) {
                    if (CaptchaDialog.this.callback != null) {
                        CaptchaDialog.this.callback.onVerified(data);
                        CaptchaDialog.this.dismiss();
                    }
                } else {
                    if (CaptchaDialog.this.callback != null) {
                        CaptchaDialog.this.callback.onError();
                    }
                }
            }

            @Override
            public void onError(String response, String error) {
                // An error value of "41414" closes the dialog without a toast. Any other error
                // shows the localized retry toast and keeps the dialog open. In both cases onError
                // is reported.
                if ("41414".equals(error)) {
                    CaptchaDialog.this.dismiss();
                } else {
                    IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getLanguageString(CaptchaDialog.this.getContext(),R.string.slidervalidationdialog_VerifiedFails_TryAgain));
                }
                if (CaptchaDialog.this.callback != null) {
                    CaptchaDialog.this.callback.onError();
                }
            }
        };
        new MapiClient(callback.setNeedDialog(true))
                .checkCaptcha(
                        bizCode,
                        String.valueOf(token)
                );
    }

    /**
     * Stores every setting used at creation; call it before show so onCreate and startCaptcha see
     * these values.
     */
    public void setupParams(ActivityHost host, String bizCode, String captchaConfigId, HashMap<String, Object> configMap, HashMap<String, String> tokenConfig, int widthPercent) {
        this.host = host;
        this.bizCode = bizCode;
        this.captchaConfigId = captchaConfigId;
        this.configMap = configMap;
        this.tokenConfig = tokenConfig;
        this.widthPercent = widthPercent;
    }

    /**
     * Only stores the new values; they are read when startCaptcha runs from onCreate.
     */
    public void updateConfig(String captchaConfigId, HashMap<String, Object> configMap) {
        this.captchaConfigId = captchaConfigId;
        this.configMap = configMap;
    }

    /**
     * Does nothing before onCreate has looked up the view.
     */
    public void reloadCaptcha() {
        if (captchaView != null) {
            captchaView.reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_captcha);
        captchaView = findViewById(R.id.cv_captcha);
        findViewById(R.id.iv_cloase).setOnClickListener(this::closeCaptcha);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        if (widthPercent != -1) {
            // For example, 80 percent on a display 1080 pixels wide gives 864 pixels.
            captchaView.getLayoutParams().width = (int) (widthPercent * 1.0 / 100 * point.x);
        }
        startCaptcha();
    }

    /**
     * @see Window.Callback#onDetachedFromWindow()
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the captcha view's web content whenever the dialog leaves the window, whatever
        // closed it.
        captchaView.destroy();
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public void addOnCallBackCaptchaListener(CaptchaCallback callback) {
        this.callback = callback;
    }


    /**
     * Receives the server's verification result on success, or a signal with no data when
     * verification fails.
     */
    public interface CaptchaCallback {

        void onVerified(String result);

        void onError();
    }

    @Override
    public void show() {
        super.show();
    }
}
