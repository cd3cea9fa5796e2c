/*
 * Dialog tied to an ActivityHost. Its window context is the host's activity, or the host's plain
 * context when there is no activity. Toasts and, through getCtrl, navigation and requests go to
 * that host.
 */
package com.ixtania.base;

import android.content.Context;
import android.content.DialogInterface;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.interfaces.ActivityHost;

/**
 * 页面弹窗基类：由 ActivityHost 创建，弹窗内的请求与跳转交给该宿主
 */
public class DialogBase extends DialogCommBase {
    protected ActivityHost host;

    public DialogBase(ActivityHost host) {
        this(host, 0);
    }

    public DialogBase(ActivityHost host, int themeResId) {
        // contextOf runs before the field is set and dereferences host, so a null host fails here.
        super(contextOf(host), themeResId);
        this.host = host;
    }

    public DialogBase(ActivityHost host, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(host, 0);
        // The cancel settings are applied after the full constructor chain, so they override
        // anything set in initView.
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    private static Context contextOf(ActivityHost host) {
        return host.getActivity() != null ? host.getActivity() : host.getContext();
    }

    /**
     * 创建本弹窗的页面宿主。initView 在父类构造中执行、早于 host 赋值，此时从 context 取宿主
     */
    public ActivityHost getInterface() {
        if (host == null && getMyContext() instanceof ActivityHost) {
            return (ActivityHost) getMyContext();
        }
        return host;
    }

    /** 弹窗的页面宿主（同 getInterface），弹窗内的跳转与请求交给它 */
    public ActivityHost getCtrl() {
        return getInterface();
    }

    /**
     * 短时提示，交给弹窗的页面宿主；没有宿主时用应用级提示
     */
    public void toast(String msg) {
        ActivityHost host = getInterface();
        if (host != null) {
            // Falls back to the application toast when neither the field nor the context provides
            // a host.
            host.toast(msg, android.widget.Toast.LENGTH_SHORT);
        } else {
            IxtaNiaApplicationLike.toast(msg);
        }
    }
}
