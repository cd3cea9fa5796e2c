// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a small stand-in written from the app's calls.
package com.lxj.xpopup.enums;

/** 弹窗动画；NoAnimation 时弹窗直接出现和消失。 */
public enum PopupAnimation {
    ScaleAlphaFromCenter, TranslateFromTop, TranslateFromBottom, NoAnimation
}
