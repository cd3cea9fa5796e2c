/*
 * Flattens a list of tree items into showItems on construction or when given new data, and serves
 * RecyclerView from that flat list. Each item's layout id doubles as its view type, so
 * onCreateViewHolder builds holders straight from the layout and each item binds its own holder.
 * The tree is read only while flattening; later changes to it appear only after setDatas.
 */
package com.ixtania.widgets.treerecycler.adpater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.base.ViewHolder;
import com.ixtania.widgets.treerecycler.viewholder.TreeItem;
import com.ixtania.widgets.treerecycler.viewholder.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 把树形条目按先序展开成一个列表显示；每个条目的布局 id 即 viewType
 */
public class TreeRecyclerViewAdapter<T extends TreeItem> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    private final TreeRecyclerViewType type;
    private final List<TreeItem> showItems = new ArrayList<>();

    public TreeRecyclerViewAdapter(Context context, List<T> datas, TreeRecyclerViewType type) {
        this.context = context;
        this.type = type;
        flatten(datas);
    }

    /**
     * 换成新的树并刷新
     */
    public void setDatas(List<T> datas) {
        flatten(datas);
        notifyDataSetChanged();
    }

    private void flatten(List<T> datas) {
        showItems.clear();
        if (datas == null) return;
        for (TreeItem item : datas) {
            addItem(item);
        }
    }

    private void addItem(TreeItem item) {
        // Null items are skipped at any depth.
        if (item == null) return;
        showItems.add(item);
        // Only SHOW_ALL descends into children; with a null type, only top-level items are listed.
        // Example: a parent P with children A and B, where B has a child C, lists P, A, B, C.
        if (type == TreeRecyclerViewType.SHOW_ALL && item instanceof TreeParentItem) {
            List<TreeItem> childs = ((TreeParentItem<?>) item).getChilds();
            for (TreeItem child : childs) {
                addItem(child);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return showItems.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        showItems.get(position).onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return showItems.size();
    }
}
