/*
 * Supplies XMarqueeView with its views: for each position from zero to getItemCount minus one, the
 * view calls onCreateView and then onBindView.
 */
package com.ixtania.widgets.xmarqueeview;

import android.view.View;

import java.util.List;

/**
 * XMarqueeView 的适配器：每条数据一个视图
 */
public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    /**
     * A null list counts as zero items, so nothing is shown.
     */
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    /**
     * @param parent 所在的 XMarqueeView
     * @param view   onCreateView 生成的视图
     */
    public abstract void onBindView(View parent, View view, int position);
}
