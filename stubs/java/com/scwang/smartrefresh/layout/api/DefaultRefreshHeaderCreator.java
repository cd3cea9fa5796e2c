// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves under these names: a small stand-in written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** 布局里没有头部时用它创建。 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
