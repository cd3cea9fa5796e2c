/*
 * Base RecyclerView holder that inflates its layout into the parent without attaching it, finds
 * the hosting ActivityHost by walking the context chain, and installs an item click. setData
 * stores the bound item so that clicks and subclasses see the latest data. onInitializeView runs
 * once at the end of construction, and getLifecycle finds the page's Lifecycle the same way the
 * host is found.
 */
package com.ixtania.widgets.multiitem;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.interfaces.ActivityHost;

/**
 * MultiTypeAdapter 的 ViewHolder：按布局 id 生成条目，持有所在页面（ActivityHost）和当前数据
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    /** 条目所在的页面 */
    protected ActivityHost anInterface;
    protected T data;
    protected int position;

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        mContext = parent.getContext();
        anInterface = findHost(mContext);
        // This runs inside the constructor, and subclass fields with explicit initializers are
        // assigned only after it returns, so those initializers would overwrite whatever
        // onInitializeView set.
        onInitializeView();
        itemView.setOnClickListener(v -> {
            // Clicks that come before setData, or while the data is null, are ignored.
            if (data != null) onItemViewClick(data);
        });
    }

    private static ActivityHost findHost(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof ActivityHost) return (ActivityHost) c;
            if (!(c instanceof ContextWrapper)) break;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * 条目创建后查找控件
     */
    public void onInitializeView() {
    }

    /**
     * 绑定数据
     */
    public void setData(T data, int position) {
        this.data = data;
        this.position = position;
    }

    /**
     * 点击整个条目
     */
    public void onItemViewClick(T data) {
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * 所在页面的生命周期
     */
    public Lifecycle getLifecycle() {
        Context c = mContext;
        while (c != null) {
            if (c instanceof LifecycleOwner) return ((LifecycleOwner) c).getLifecycle();
            if (!(c instanceof ContextWrapper)) break;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
