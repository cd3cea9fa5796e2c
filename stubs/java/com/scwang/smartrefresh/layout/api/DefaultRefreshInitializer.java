// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves under these names: a small stand-in written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** 每个 SmartRefreshLayout 构造时调用，做全局设置。 */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
