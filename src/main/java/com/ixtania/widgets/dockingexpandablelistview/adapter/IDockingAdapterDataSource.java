/*
 * Supplies the group and child data and views that DockingExpandableListViewAdapter forwards to
 * the list; positions run from 0 up to the group count or a group's child count.
 */
package com.ixtania.widgets.dockingexpandablelistview.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * DockingExpandableListViewAdapter 的数据源：分组、子项与它们的视图
 */
public interface IDockingAdapterDataSource {

    int getGroupCount();

    int getChildCount(int groupPosition);

    Object getGroup(int groupPosition);

    Object getChild(int groupPosition, int childPosition);

    /**
     * As with ExpandableListAdapter, convertView may be a recycled view to refill instead of
     * inflating a new one.
     */
    View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
}
