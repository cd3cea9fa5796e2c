/*
 * Same list adapter as ListAdapter, except that convert also receives the row's position. This
 * lets subclasses vary a row by its index, for example by marking the first row. The view comes
 * from ViewHolder.get with the fixed layoutId, and setData swaps the list and tells the list view
 * to redraw.
 */
package com.ixtania.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @Title: PositionListAdapter
 */
public abstract class PositionListAdapter<T> extends BaseAdapter {

    /**
     * 上下文对象
     */
    protected Context context;
    /**
     * 用于装载映像的inflater
     */
    protected LayoutInflater inflater;
    /**
     * 显示的数据
     */
    protected List<T> data;
    /**
     * 布局文件的id
     */
    protected final int layoutId;

    public PositionListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is not asked for any position until setData
        // gives a list.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(convertView, parent, layoutId);
        // The same position that picked the item is passed to convert, so item and index always
        // match for this row.
        convert(holder, getItem(position),position);
        return holder.getConvertView();
    }

    /**
     * 装载View的数据的抽象函数
     */
    public abstract void convert(final ViewHolder viewHolder, final T item,int pos);
}
