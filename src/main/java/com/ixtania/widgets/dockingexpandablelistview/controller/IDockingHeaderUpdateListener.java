package com.ixtania.widgets.dockingexpandablelistview.controller;

import android.view.View;

/**
 * 吸顶头部的回调
 */
public interface IDockingHeaderUpdateListener {

    /**
     * 吸顶的分组变化（或数据刷新）时，用该分组的数据填充头部
     */
    void onUpdate(View headerView, int groupPosition, boolean isExpanded);

    /**
     * 点击了吸顶头部
     */
    void onClickHead();
}
