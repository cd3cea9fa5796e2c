/*
 * Holds three int-keyed SparseArray maps of RecyclerViews, adapters and layout managers, visible
 * to subclasses and the package.
 */
package com.ixtania.widgets.multiitemtype;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

public class NestRecycleViewAdapter {

    protected SparseArray<RecyclerView> recyclerViews = new SparseArray<>();
    protected SparseArray<RecyclerView.Adapter> adapters = new SparseArray<>();
    protected SparseArray<RecyclerView.LayoutManager> layoutManagers = new SparseArray<>();


}
