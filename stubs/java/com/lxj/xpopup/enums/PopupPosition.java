// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a small stand-in written from the app's calls.
package com.lxj.xpopup.enums;

/** 弹窗相对 atView 的位置。 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
