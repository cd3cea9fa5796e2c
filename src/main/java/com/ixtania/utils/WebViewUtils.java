/*
 * Lazily created singleton that lets page scripts in a WebView reach a YYJavaScript object, built
 * from the given host, listener and row, under the name yyJavaScript.
 */
package com.ixtania.utils;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.ixtania.bean.SaleCategoryList;
import com.ixtania.bean.YYJavaScript;
import com.ixtania.interfaces.ActivityHost;

public class WebViewUtils {

    private static WebViewUtils instance;

    private WebViewUtils() {
    }

    public static WebViewUtils getInstance() {
        if (instance == null) {
            instance = new WebViewUtils();
        }
        return instance;
    }

    @SuppressLint("JavascriptInterface")
    public void addYYJavaScript(WebView webView, ActivityHost host,
            YYJavaScript.YYJavaScriptListener yyJavaScriptListener,
            SaleCategoryList.RowsBean rowsBean) {
        // A null WebView is skipped, and nothing is registered.
        if (webView != null) {
            webView.addJavascriptInterface(
                    new YYJavaScript(host, yyJavaScriptListener, rowsBean),
                    "yyJavaScript");
        }

    }
}
