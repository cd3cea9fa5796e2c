// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves under these names: a small stand-in written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** 刷新布局的头部。 */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** colors[0] 背景色，colors[1] 前景色（文字/图标）。 */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
