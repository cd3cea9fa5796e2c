// Stand-in for NetEase captcha's CaptchaListener (com.netease.nis.captcha), a small stand-in written
// from the app's calls. Called on the main thread.
package com.netease.nis.captcha;

public interface CaptchaListener {
    /**
     * @param result   "true" when the check passed
     * @param validate the token the server verifies
     * @param msg      message when it failed
     */
    void onValidate(String result, String validate, String msg);

    void onCaptchaShow();

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
