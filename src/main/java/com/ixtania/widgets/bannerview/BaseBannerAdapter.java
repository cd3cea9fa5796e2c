/*
 * Adapts a list of items into RecyclerView pages for a banner pager, and subclasses supply the
 * layout, the holder and the binding. When looping is on and there are at least two items, the
 * adapter reports a fixed large item count. It maps each adapter position back to a list index by
 * remainder, so the same items repeat across those positions. setData, setCanLoop and
 * setPageClickListener are package-level, so only code in this package configures the adapter.
 */
package com.ixtania.widgets.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * BannerViewPager 的适配器；循环时用一个很大的条目数，位置对页数取模得到真实位置
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Item count reported while looping: with 3 items, positions 0 to 499 cycle through indices 0,
     * 1, 2.
     */
    static final int MAX_VALUE = 500;

    protected List<T> mList = new ArrayList<>();
    protected BannerViewPager.OnPageClickListener mPageClickListener;
    private boolean canLoop;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int realPosition = getRealPosition(position);
        onBind(holder, mList.get(realPosition), realPosition, mList.size());
    }

    @Override
    public int getItemCount() {
        // A single item never loops, so it stays one page even when canLoop is set.
        return canLoop && mList.size() > 1 ? MAX_VALUE : mList.size();
    }

    int getRealPosition(int position) {
        int size = mList.size();
        // The remainder keeps the index in range: with 3 items, position 7 gives 7 % 3 = 1. An
        // empty list returns 0 to avoid a division by zero.
        return size == 0 ? 0 : position % size;
    }

    void setData(List<T> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
    }

    List<T> getData() {
        return mList;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }

    public abstract VH createViewHolder(View itemView, int viewType);

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
