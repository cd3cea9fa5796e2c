/*
 * Item holder shared by ListView and RecyclerView adapters. get reuses the holder stored in a
 * recycled ListView row's tag or inflates a new row, while createViewHolder always inflates.
 * getView finds each child once and caches it by id in mViews; each setter fetches its view
 * through that cache and returns this, so calls can be chained.
 */
package com.ixtania.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 通用 ViewHolder：ListView 与 RecyclerView 适配器共用，按 id 缓存子控件并提供常用的设置方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Context the holder was built with; the color-resource setters and getLifecycle read it, and
     * for get and createViewHolder it is the parent's context.
     */
    public Context mContext;
    private final View mConvertView;
    /**
     * Child views by id, filled lazily by getView; the cache holds because a holder always wraps
     * the same item view.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
    }

    /**
     * ListView 用：convertView 为空时加载 layoutId，否则复用其 tag 中的 ViewHolder
     */
    public static ViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        // A recycled convertView must come from this method, since its tag is read back and cast
        // to ViewHolder.
        if (convertView == null) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder(parent.getContext(), itemView);
            // Storing the holder in the tag lets later rows skip both inflation and the child
            // lookups.
            itemView.setTag(holder);
            return holder;
        }
        return (ViewHolder) convertView.getTag();
    }

    /**
     * RecyclerView 用：加载 layoutId 生成新的 ViewHolder
     */
    public static ViewHolder createViewHolder(ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(parent.getContext(), itemView);
    }

    /**
     * 所在页面的生命周期，context 不是 LifecycleOwner 时为 null
     */
    public Lifecycle getLifecycle() {
        // Works only when mContext itself is the LifecycleOwner; a wrapped context gives null.
        return mContext instanceof LifecycleOwner ? ((LifecycleOwner) mContext).getLifecycle() : null;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 按 id 取子控件，取过的缓存起来
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is cached as null, so the next call searches again; the unchecked cast
        // means asking for the wrong view type fails where the caller assigns the result.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // As with every id-based setter here, an id missing from the item layout gives a null
        // view, and the call throws NullPointerException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // colorRes is a resource id resolved through mContext, whereas setTextColor takes a ready
        // color value.
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolder setTextSize(int viewId, float size) {
        TextView tv = getView(viewId);
        // The float-only TextView.setTextSize takes the size in sp.
        tv.setTextSize(size);
        return this;
    }

    public ViewHolder setCompoundDrawablesWithIntrinsicBounds(int viewId, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        TextView tv = getView(viewId);
        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 用 Glide 加载网络图片，加载中与失败时显示 placeholder
     */
    public ViewHolder setImageView(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        // The same placeholder shows while loading and after a failed load; Glide.with(view) ties
        // the request to the view's surrounding fragment or activity.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
        return this;
    }

    /**
     * 同 setImageView，图片裁成圆形
     */
    public ViewHolder setCircleImageView(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view);
        return this;
    }

    /** 背景色，colorRes 为颜色资源 */
    public ViewHolder setBackgroundColor(int viewId, int colorRes) {
        View view = getView(viewId);
        view.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false maps to GONE, so the view also gives up its space; use the int overload for
        // INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** visibility 为 View.VISIBLE / INVISIBLE / GONE */
    public ViewHolder setVisible(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * 设置控件宽高(px)，-1 / -2 即 MATCH_PARENT / WRAP_CONTENT
     */
    public ViewHolder setViewSize(View view, int width, int height) {
        // Unlike the other setters this takes the view itself, not an id; a view without layout
        // params is left unchanged.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return this;
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnClickListeners(View.OnClickListener listener, int... viewIds) {
        // Each id goes through setOnClickListener, so all the views share one listener and each is
        // cached.
        for (int viewId : viewIds) {
            setOnClickListener(viewId, listener);
        }
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder setRootOnClickListener(View.OnClickListener listener) {
        // Listens on the whole item view rather than on a child.
        mConvertView.setOnClickListener(listener);
        return this;
    }
}
