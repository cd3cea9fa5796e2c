// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a small stand-in written from the app's calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** 弹窗消失后的回调（Builder.setPopupCallback）。 */
public interface OnDismissListener {
    void onDismiss(BasePopupView popupView);
}
