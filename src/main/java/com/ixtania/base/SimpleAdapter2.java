/*
 * RecyclerView adapter that shows each element of a list with one layout and leaves binding each
 * item to the subclass's convert. The list is kept by reference, and changeDataUi swaps it and
 * redraws every row.
 */
package com.ixtania.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

/**
 * @description 通用简单适配器
 */
public abstract class SimpleAdapter2<T> extends RecyclerView.Adapter<ViewHolder>
{
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected final int layoutId;
    protected ItemClickListener listener;

    /**
     * With this constructor listener stays null, so subclass code must check it before use.
     */
    public SimpleAdapter2(Context context, List<T> data, int layoutId)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    public SimpleAdapter2(Context context, List<T> data, int layoutId, ItemClickListener listener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
        this.listener = listener;
    }


    /**
     * @description 转换视图方法
     *
     * @param holder    视图持有者
     * @param item      T 对象
     */
    public abstract void convert(ViewHolder holder, T item);

    /**
     * @description 替换data的数据，以刷新 视图现实的内容
     *
     * @param data
     */
    public void changeDataUi(List<T> data){
        this.data = data;
        notifyDataSetChanged();
    }



    /**
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // data is not null here, because getItemCount reports 0 for a null list and no row is then
        // bound.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so an adapter built with null shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses layoutId.
        return ViewHolder.createViewHolder(parent, layoutId);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so an id follows the row slot and not the element held there.
        return position;
    }
}
