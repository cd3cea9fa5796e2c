/*
 * RecyclerView adapter that shows a list with one layout and hands each item to the subclass's
 * convert together with its row index, for bindings that depend on where the item sits. The list
 * is held by reference, and changeDataUi replaces it and rebinds every row.
 */
package com.ixtania.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

/**
 * @description 通用简单适配器，转换时带索引值
 */
public abstract class SimpleAdapter3<T> extends RecyclerView.Adapter<ViewHolder>
{
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected final int layoutId;
    protected ItemClickListener listener;

    public SimpleAdapter3(Context context, List<T> data, int layoutId)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    /**
     * Same as the three-argument constructor but also stores the click listener for subclasses.
     */
    public SimpleAdapter3(Context context, List<T> data, int layoutId, ItemClickListener listener){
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
     * @param position  索引值
     */
    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * @description 替换data的数据，以刷新 视图现实的内容
     *
     * @param data
     */
    public void changeDataUi(List<T> data){
        this.data = data;
        // Every row is rebound after the swap, because notifyDataSetChanged reports no finer
        // change.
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
        // The position passed on is the one at bind time, alongside the element read from the same
        // index.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount()
    {

        // A null list counts as empty, so no row is bound and data.get is never reached.
        return data == null ? 0 : data.size();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates layoutId.
        return ViewHolder.createViewHolder(parent, layoutId);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so an id follows the row slot and not the element in it.
        return position;
    }
}
