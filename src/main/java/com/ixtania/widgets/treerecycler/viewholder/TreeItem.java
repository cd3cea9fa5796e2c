/*
 * Base of each tree row, carrying its data, its parent and its host page, while subclasses supply
 * the layout and the binding.
 */
package com.ixtania.widgets.treerecycler.viewholder;

import com.ixtania.base.ViewHolder;
import com.ixtania.interfaces.ActivityHost;

/**
 * 树形列表的一个条目：持有数据、父条目和所用的布局
 */
public abstract class TreeItem<D> {

    protected D data;
    protected TreeParentItem parentItem;
    protected ActivityHost activity;
    private int layoutId;

    public TreeItem(D data, TreeParentItem parentItem, ActivityHost activity) {
        this.data = data;
        this.parentItem = parentItem;
        this.activity = activity;
    }

    public D getData() {
        return data;
    }

    /**
     * 布局 id，同时作为 RecyclerView 的 viewType
     */
    public int getLayoutId() {
        // The id is computed on first use rather than in the constructor, when subclass fields are
        // not yet set; a result of 0 is asked for again on the next call.
        if (layoutId == 0) layoutId = initLayoutId();
        return layoutId;
    }

    protected abstract int initLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder, int position);
}
