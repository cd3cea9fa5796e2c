/*
 * Base dialog whose constructor fixes the setup order: no title bar, itself as the dismiss
 * listener, then initView and init. All of this runs before any subclass constructor body or field
 * initializer. Because it registers itself as the single OnDismissListener, other listeners must
 * go through addOnDismissListener; a direct setOnDismissListener would replace the fan-out to
 * them.
 */
package com.ixtania.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗基类：构造时去掉标题、调用 initView 加载内容并按 getGravity / getWindowManagerWidth / Height 设置窗口。
 * level 为 MyDialogManager 排队用的优先级；关闭时依次通知 addOnDismissListener 加入的监听。
 */
public class DialogCommBase extends Dialog implements DialogInterface.OnDismissListener {
    /** 弹窗优先级，见 MyDialogManager.LEVEL_TYPE */
    public int level;
    private final Context myContext;
    private final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();

    public DialogCommBase(Context context, int theme) {
        super(context, theme);
        this.myContext = context;
        // Must come before any setContentView, which initView may call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnDismissListener(this);
        // Runs inside the super constructor, so subclass fields with initializers still hold their
        // default values here.
        initView();
        init();
    }

    /**
     * 加载内容、查找控件，子类覆盖
     */
    public void initView() {
    }

    /**
     * 设置窗口：透明背景、位置与宽高
     */
    protected void init() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // A transparent window lets the layout's own background and corners show without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getGravity());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getWindowManagerWidth();
        lp.height = getWindowManagerHeight();
        window.setAttributes(lp);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** 窗口宽度，默认屏幕宽度的 80% */
    protected int getWindowManagerWidth() {
        // For example, 1080 px across gives 864.
        return (int) (myContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    protected int getWindowManagerHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setView(int layoutId) {
        setContentView(layoutId);
        // The dialogs' @BindView fields and @OnClick methods (their *_ViewBinding classes).
        butterknife.ButterKnife.bind(this);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** 创建弹窗时传入的 context */
    public Context getMyContext() {
        return myContext;
    }

    /** 弹窗所在的 Activity，不在 Activity 上时为 null */
    public Activity getActivity() {
        Context context = myContext;
        // Unwraps wrapper contexts, such as a theme wrapper around an activity, until it finds an
        // Activity; an application context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Null and repeated listeners are ignored, so each listener is notified at most once.
        if (listener != null && !dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Iterates over a copy so that a listener can add another listener during the callback
        // without breaking the loop.
        for (DialogInterface.OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(dialog);
        }
    }
}
