/*
 * Base for custom views that act as a BaseView by forwarding login checks, navigation, toasts and
 * dialogs to the hosting Activity. getActivity walks the ContextWrapper chain to find that
 * Activity, getCtrl casts it to ActivityHost, and each forwarding method goes through getCtrl.
 * When there is no host, toasts fall back to the application-wide toast, dialog and navigation
 * calls do nothing, and the login checks report false.
 */
package com.ixtania.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.interfaces.ActivityHost;

import butterknife.ButterKnife;

/**
 * 自定义控件基类：构造时加载 getViewId() 的布局放入自身，用 ButterKnife 绑定控件，然后调用 afterViews。
 * 作为 BaseView 时，提示与弹窗交给所在页面（getCtrl()）。
 */
public abstract class ViewBase extends FrameLayout implements BaseView {

    public ViewBase(Context context) {
        this(context, null);
    }

    public ViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getViewId and afterViews are called from this constructor, before any subclass field
     * initializer has run, so overrides must not rely on subclass fields.
     */
    public ViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = null;
        // A layout id of 0 or below skips inflating and binding, and afterViews then receives
        // null.
        if (getViewId() > 0) {
            // The layout is inflated with attachToRoot false and then added, so its root becomes a
            // child of this FrameLayout; ButterKnife binds only after that, so the bound fields
            // can find views inside it.
            view = LayoutInflater.from(context).inflate(getViewId(), this, false);
            addView(view);
            ButterKnife.bind(this);
        }
        afterViews(view);
    }

    /**
     * 控件的布局 id
     */
    public abstract int getViewId();

    /**
     * 布局加载并绑定后调用，view 为加载出的布局根控件
     */
    public abstract void afterViews(View view);

    /**
     * 控件所在的 Activity，不在 Activity 中时为 null
     */
    public Activity getActivity() {
        Context context = getContext();
        // Views inside dialogs or themed contexts often get a wrapper instead of the Activity
        // itself, so base contexts are unwrapped until an Activity turns up; a context that is not
        // a ContextWrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 所在页面的生命周期，所在 Activity 不是 LifecycleOwner 时为 null
     */
    public Lifecycle getLifecycle() {
        Activity activity = getActivity();
        return activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
    }

    /**
     * 控件所在的页面宿主，所在 Activity 不是 ActivityHost 时为 null
     */
    public ActivityHost getCtrl() {
        Activity activity = getActivity();
        return activity instanceof ActivityHost ? (ActivityHost) activity : null;
    }

    /**
     * 是否已登录，由所在页面判断
     */
    public boolean isLogin() {
        // No host means not logged in.
        ActivityHost host = getCtrl();
        return host != null && host.isLogin();
    }

    /**
     * 已登录返回 true；未登录时由所在页面去登录并返回 false
     */
    public boolean checkLogin() {
        // Without a host this returns false, and nothing starts the login flow.
        ActivityHost host = getCtrl();
        return host != null && host.checkLogin();
    }

    /**
     * 已登录时打开 resName 指名的页面，未登录先去登录
     */
    public void checkLogin(int resName) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.checkLogin(resName);
        }
    }

    /**
     * 打开 resName 指名的页面
     */
    public void startClass(int resName) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.startClass(resName);
        }
    }

    @Override
    public void onBefore() {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.onBefore();
        }
    }

    /**
     * 短时提示，交给所在页面
     */
    public void toast(String msg) {
        toast(msg, android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    public void toast(String msg, int type) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.toast(msg, type);
        } else {
            IxtaNiaApplicationLike.toast(msg);
        }
    }

    @Override
    public void toastError(String msg) {
        // The fallback shows a plain application toast without the error styling; the success,
        // info and warning variants below follow the same pattern.
        ActivityHost host = getCtrl();
        if (host != null) {
            host.toastError(msg);
        } else {
            IxtaNiaApplicationLike.toast(msg);
        }
    }

    @Override
    public void toastSuccess(String msg) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.toastSuccess(msg);
        } else {
            IxtaNiaApplicationLike.toast(msg);
        }
    }

    @Override
    public void toastInfo(String msg) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.toastInfo(msg);
        } else {
            IxtaNiaApplicationLike.toast(msg);
        }
    }

    @Override
    public void toastWarning(String msg) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.toastWarning(msg);
        } else {
            IxtaNiaApplicationLike.toast(msg);
        }
    }

    @Override
    public void closeDialog() {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.closeDialog();
        }
    }

    @Override
    public void showDialog(String msg, boolean isCancelable, boolean isCancel, BaseRequest request) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.showDialog(msg, isCancelable, isCancel, request);
        }
    }

    @Override
    public void showCommonDialog(String title, String contentText, String leftText, String rightText,
                                 View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.showCommonDialog(title, contentText, leftText, rightText, leftClickListener, rightClickListener);
        }
    }

    @Override
    public void closeCommonDialog() {
        ActivityHost host = getCtrl();
        if (host != null) {
            host.closeCommonDialog();
        }
    }
}
