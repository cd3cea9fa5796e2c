/*
 * Bundles the text, the two cancel flags, the page context and the originating request for one
 * loading dialog. The constructor takes all of these. Delayed display stays on unless a caller
 * clears its public field.
 */
package com.ixtania.bean;

import android.content.Context;

import com.ixtania.base.BaseRequest;

/**
 * 加载框的参数。只有 context 是当前页面时才会显示。
 */
public class LoadingDialogData {
    public String msg;
    /**
     * 点击外部是否关闭
     */
    public boolean cancel;
    /**
     * Comes from the constructor's cancelable argument, separate from cancel, which takes
     * canceledOnTouchOutside.
     */
    public boolean cancelable;
    /**
     * Being transient keeps the Context and the request out of Java serialization, so a
     * deserialized copy has both null.
     */
    public transient Context context;
    /**
     * 发起加载的请求，关闭加载框时用来取消它
     */
    public transient BaseRequest callbackBase;
    /**
     * 延迟显示，请求很快返回时不闪一下加载框
     */
    public boolean isDelayedLoading = true;

    public LoadingDialogData(String msg, boolean canceledOnTouchOutside, boolean cancelable, Context context, BaseRequest request) {
        this.msg = msg;
        this.cancel = canceledOnTouchOutside;
        this.cancelable = cancelable;
        this.context = context;
        this.callbackBase = request;
    }
}
