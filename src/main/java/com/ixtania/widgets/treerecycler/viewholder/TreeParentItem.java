/*
 * Tree item whose children are built once from its data and then cached for the adapter's
 * flattening.
 */
package com.ixtania.widgets.treerecycler.viewholder;

import com.ixtania.interfaces.ActivityHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 有子条目的树形条目；子条目由 initChildsList 按数据生成
 */
public abstract class TreeParentItem<D> extends TreeItem<D> {

    private List<TreeItem> childs;

    public TreeParentItem(D data, TreeParentItem parentItem, ActivityHost activity) {
        super(data, parentItem, activity);
    }

    /**
     * 子条目在第一次用到时生成（子类构造完成之后）
     */
    public List<TreeItem> getChilds() {
        if (childs == null) {
            List<TreeItem> list = initChildsList(data);
            // A null result becomes an empty list so callers can loop without a check; later
            // changes to the data do not rebuild it.
            childs = list == null ? new ArrayList<>() : list;
        }
        return childs;
    }

    protected abstract List<TreeItem> initChildsList(D data);
}
