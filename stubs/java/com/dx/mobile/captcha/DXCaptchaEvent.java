// Stand-in for DingXiang captcha's DXCaptchaEvent (com.dx.mobile.captcha), a small stand-in written
// from the app's calls.
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS,
    DXCAPTCHA_FAIL
}
