/*
 * Holds the page, the listener and the sale item that a page script bridge works with. All three
 * are final and set once in the constructor, so one instance always serves the same page and item.
 */
package com.ixtania.bean;

import com.ixtania.interfaces.ActivityHost;

/**
 * 优惠活动页面的 JavaScript 接口对象，由 WebViewUtils 以 "yyJavaScript" 注入 WebView。
 * 持有当前页面、回调和对应的活动。
 */
public class YYJavaScript {
    private final ActivityHost host;
    private final YYJavaScriptListener listener;
    private final SaleCategoryList.RowsBean rowsBean;

    public YYJavaScript(ActivityHost host, YYJavaScriptListener listener, SaleCategoryList.RowsBean rowsBean) {
        this.host = host;
        this.listener = listener;
        this.rowsBean = rowsBean;
    }

    /**
     * 页面脚本通知宿主的回调
     */
    public interface YYJavaScriptListener {
    }
}
