/*
 * Connects an IDockingAdapterDataSource to a DockingExpandableListView as a
 * BaseExpandableListAdapter, forwarding counts, items and views to the source. On every data
 * change it re-expands all groups when the list is in expand-all mode. It then tells the list to
 * fill its docked header again, so the header matches the new content.
 */
package com.ixtania.widgets.dockingexpandablelistview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

/**
 * 把 IDockingAdapterDataSource 接到 DockingExpandableListView 上的适配器
 */
public class DockingExpandableListViewAdapter extends BaseExpandableListAdapter {

    private final DockingExpandableListView listView;
    private final IDockingAdapterDataSource source;

    public DockingExpandableListViewAdapter(DockingExpandableListView listView, IDockingAdapterDataSource source) {
        this.listView = listView;
        this.source = source;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Without a list the adapter behaves as a plain forwarding adapter.
        if (listView != null) {
            // 全部展开模式下，新数据的分组也展开
            if (listView.isExpandGroupAll()) {
                // The group count is read after super.notifyDataSetChanged, so groups added by
                // this change are expanded too.
                for (int i = 0; i < getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
            }
            // Resets the docked group so the next draw calls the header listener again, even if
            // the same group stays on top.
            listView.refreshDockingHeader();
        }
    }

    @Override
    public int getGroupCount() {
        // With no source the counts are zero, so the list shows no rows.
        return source == null ? 0 : source.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return source == null ? 0 : source.getChildCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return source.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return source.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so children in different groups
        // share ids and no id survives a data change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return source.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return source.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be clicked.
        return true;
    }
}
