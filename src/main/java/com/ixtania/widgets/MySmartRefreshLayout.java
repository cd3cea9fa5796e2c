/*
 * A SmartRefreshLayout that keeps the caller's load-more setting apart from the one actually
 * applied. Load-more is applied only while the list has content, and the requested value comes
 * back when content returns. It also stores a no-more-data flag that callers can read.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 列表页的刷新布局：记住"没有更多数据"，没有内容时不显示上拉加载
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {
    private boolean footerNoMoreData;
    private boolean dataContent = true;
    /**
     * 没有内容期间暂存的上拉加载开关
     */
    private boolean loadMoreBeforeEmpty;

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否已没有更多数据，刷新 / 加载结束时（finishLoadMore 等）再交给 footer 显示
     */
    public void setFooterNoMoreData(boolean noMoreData) {
        this.footerNoMoreData = noMoreData;
    }

    public boolean isFooterNoMoreData() {
        return footerNoMoreData;
    }

    /**
     * 列表是否有内容：没有内容时关闭上拉加载，有内容后恢复之前的开关
     */
    public void setDataContent(boolean hasData) {
        if (hasData == dataContent) {
            return;
        }
        dataContent = hasData;
        if (!hasData) {
            boolean wanted = loadMoreBeforeEmpty;
            super.setEnableLoadMore(false);
            // Puts the stored request back after the disable, so a later setDataContent(true)
            // restores whatever was asked for, for example true.
            loadMoreBeforeEmpty = wanted;
        } else {
            super.setEnableLoadMore(loadMoreBeforeEmpty);
        }
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // 没有内容期间只记下开关，有内容后再生效
        loadMoreBeforeEmpty = enabled;
        // Example: with no content, setEnableLoadMore(true) stores true but applies false;
        // setDataContent(true) then applies true.
        return super.setEnableLoadMore(enabled && dataContent);
    }

    /**
     * 让 MyClassicsFooter（默认 footer 隐藏了文字）重新显示加载提示文字
     */
    public void setFootText() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only direct children are checked.
            if (getChildAt(i) instanceof MyClassicsFooter) {
                ((MyClassicsFooter) getChildAt(i)).setShowText();
            }
        }
    }
}
