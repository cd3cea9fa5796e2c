// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a small stand-in written from the app's calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnDismissListener;

public class XPopup {

    /**
     * 收集弹窗选项，asCustom 把它们交给弹窗。单字母方法是 app 调用时的名字，它们的含义按调用处推断。
     */
    public static class Builder {
        final Context context;
        View atView;
        boolean viewMode;
        Boolean hasShadowBg = Boolean.TRUE;
        Boolean dismissOnTouchOutside = Boolean.TRUE;
        boolean requestFocus = true;
        boolean destroyOnDismiss;
        PopupPosition position = PopupPosition.Bottom;
        PopupAnimation animation;
        OnDismissListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** 弹窗依附的 View（atView）。 */
        public Builder E(View atView) {
            this.atView = atView;
            return this;
        }

        /** 以 View 方式显示（isViewMode）；本实现总是放在一个 PopupWindow 里。 */
        public Builder U(boolean viewMode) {
            this.viewMode = viewMode;
            return this;
        }

        /** 是否有半透明阴影背景（hasShadowBg）。 */
        public Builder Q(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** 点外部是否关闭（dismissOnTouchOutside）。 */
        public Builder F(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** 弹窗是否获取焦点（isRequestFocus）。 */
        public Builder T(boolean requestFocus) {
            this.requestFocus = requestFocus;
            return this;
        }

        /** 关闭后是否销毁（isDestroyOnDismiss）：为 true 时关闭后下次 show 重新创建窗口。 */
        public Builder Z(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            this.position = position;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setPopupCallback(OnDismissListener callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(atView, position, animation,
                    hasShadowBg == null || hasShadowBg,
                    dismissOnTouchOutside == null || dismissOnTouchOutside,
                    requestFocus, destroyOnDismiss, callback);
            return popupView;
        }
    }
}
