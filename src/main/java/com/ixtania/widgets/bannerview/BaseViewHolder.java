package com.ixtania.widgets.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * BannerViewPager 一页的 ViewHolder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * @param data     这一页的数据
     * @param position 真实位置（0 到 pageSize-1）
     * @param pageSize 页数
     */
    public abstract void bindData(T data, int position, int pageSize);

    protected View findView(int id) {
        return itemView.findViewById(id);
    }
}
