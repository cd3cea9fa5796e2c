// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a small stand-in written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnDismissListener;

/**
 * 弹窗本体：第一次 show 时把 getImplLayoutId() 的布局填进自己并调用 onCreate()，然后放进一个
 * PopupWindow，显示在 atView 的下方（Bottom）或上方（Top），没有 atView 时居中。
 * dismiss() 后窗口在下一轮消息里关闭，关闭时依次调用 onDismiss() 和 setPopupCallback 给的回调。
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    private View atView;
    private PopupPosition position = PopupPosition.Bottom;
    private PopupAnimation animation;
    private boolean hasShadowBg = true;
    private boolean dismissOnTouchOutside = true;
    private boolean requestFocus = true;
    private boolean destroyOnDismiss;
    private OnDismissListener callback;

    private boolean created;
    private PopupWindow window;
    private FrameLayout container;

    public BasePopupView(Context context) {
        super(context);
        // 点在内容上的触摸不落到后面的阴影上
        setClickable(true);
    }

    /** Builder.asCustom 交来的选项。 */
    public void applyOptions(View atView, PopupPosition position, PopupAnimation animation, boolean hasShadowBg,
                             boolean dismissOnTouchOutside, boolean requestFocus, boolean destroyOnDismiss,
                             OnDismissListener callback) {
        this.atView = atView;
        this.position = position == null ? PopupPosition.Bottom : position;
        this.animation = animation;
        this.hasShadowBg = hasShadowBg;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.requestFocus = requestFocus;
        this.destroyOnDismiss = destroyOnDismiss;
        this.callback = callback;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 布局填入后调用一次，子类在这里找 View。 */
    protected void onCreate() {
    }

    /** 弹窗关闭后调用。 */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }
        if (window == null) {
            buildWindow();
        }
        View anchor = atView;
        if (anchor == null) {
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setBackgroundColor(Color.TRANSPARENT);
            ((LayoutParams) getLayoutParams()).gravity = Gravity.CENTER;
            View root = getContext() instanceof android.app.Activity
                    ? ((android.app.Activity) getContext()).getWindow().getDecorView() : this;
            window.showAtLocation(root, Gravity.CENTER, 0, 0);
            return this;
        }
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int rootHeight = anchor.getRootView().getHeight();
        if (position == PopupPosition.Top) {
            // 阴影铺在 atView 上方，内容贴着 atView 的上沿
            ((LayoutParams) getLayoutParams()).gravity = Gravity.BOTTOM;
            window.setHeight(Math.max(loc[1], 1));
            window.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, 0);
        } else {
            // 阴影铺在 atView 下方，内容贴着 atView 的下沿
            int top = loc[1] + anchor.getHeight();
            ((LayoutParams) getLayoutParams()).gravity = Gravity.TOP;
            window.setHeight(rootHeight > top ? rootHeight - top : ViewGroup.LayoutParams.WRAP_CONTENT);
            window.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, top);
        }
        return this;
    }

    private void buildWindow() {
        container = new FrameLayout(getContext());
        container.setBackgroundColor(hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 点阴影区域关闭
        container.setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        window = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, requestFocus);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(dismissOnTouchOutside);
        if (animation == PopupAnimation.NoAnimation) {
            window.setAnimationStyle(0);
        }
        window.setOnDismissListener(this::onWindowDismissed);
    }

    private void onWindowDismissed() {
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (destroyOnDismiss) {
            dropWindow();
        }
    }

    /** 和库里一样，关闭在下一轮消息里做完，做完之前 isShow() 仍为 true。 */
    public void dismiss() {
        if (isShow()) {
            new Handler(Looper.getMainLooper()).post(this::dismissNow);
        }
    }

    private void dismissNow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShow() {
        return window != null && window.isShowing();
    }

    /** 关闭并释放窗口，之后 show 会重新建窗口。 */
    public void destroy() {
        dismissNow();
        dropWindow();
    }

    private void dropWindow() {
        if (container != null) {
            container.removeView(this);
        }
        window = null;
        container = null;
    }
}
