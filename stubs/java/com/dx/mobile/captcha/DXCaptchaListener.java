// Stand-in for DingXiang captcha's DXCaptchaListener (com.dx.mobile.captcha), a small stand-in
// written from the app's calls. Called on the main thread; a success carries "token" in the map.
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView view, DXCaptchaEvent event, Map map);
}
