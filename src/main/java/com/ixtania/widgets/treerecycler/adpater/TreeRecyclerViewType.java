package com.ixtania.widgets.treerecycler.adpater;

/**
 * 树形列表的展示方式
 */
public enum TreeRecyclerViewType {
    /**
     * 所有层级全部展开显示
     */
    SHOW_ALL
}
