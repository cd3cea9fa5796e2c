// Stand-in for NetEase captcha's Captcha (com.netease.nis.captcha), a small stand-in written from the
// app's calls: validate() shows nothing and reports, on the main thread, a shown captcha that the
// user passed, with a fresh validation token for the app's server check.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class Captcha {
    /** 未设置 captchaId */
    public static final int ERROR_NO_CAPTCHA_ID = 501;

    private static Captcha sInstance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }

    public static synchronized Captcha getInstance() {
        if (sInstance == null) {
            sInstance = new Captcha();
        }
        return sInstance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        mainHandler.post(() -> {
            CaptchaListener listener = config.listener;
            if (TextUtils.isEmpty(config.captchaId)) {
                listener.onError(ERROR_NO_CAPTCHA_ID, "captchaId is empty");
                return;
            }
            listener.onCaptchaShow();
            String validate = config.captchaId + "_" + UUID.randomUUID().toString().replace("-", "");
            listener.onValidate("true", validate, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }
}
