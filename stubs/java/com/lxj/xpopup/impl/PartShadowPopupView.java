// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a small stand-in written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 局部阴影弹窗：紧贴 atView 的上方或下方铺满宽度，其余区域为半透明阴影，点阴影即关闭。
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
