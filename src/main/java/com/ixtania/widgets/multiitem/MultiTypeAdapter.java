/*
 * Feeds a RecyclerView from a list of MainHomeData. Each item's type key serves as its view type,
 * and MultiTypeIndex maps that key to a holder class, which is built by reflection. Binding passes
 * the item and its position to the holder's setData.
 */
package com.ixtania.widgets.multiitem;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.bean.MainHomeData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.util.List;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final String TAG = "MultiTypeAdapter";
    private List<MainHomeData> list;


    public MultiTypeAdapter(List<MainHomeData> list) {
        this.list = list;
    }

    /**
     * Swaps the list reference and redraws every row. A null list is allowed, because getItemCount
     * then reports zero.
     */
    public void changeDataUi(List<MainHomeData> lists) {
        this.list = lists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        LogUtils.d("onBindViewHolder -- position : " + position);
        // Binding is skipped when CommonUtils.ListNotNull rejects the list.
        if (holder != null && CommonUtils.ListNotNull(list)) {
            holder.setData(list.get(position), position);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            Class<? extends BaseViewHolder> mHolderCls = MultiTypeIndex.getHolderByViewType(viewType);
            // The holder class must declare a constructor that takes exactly one ViewGroup.
            // setAccessible lets a non-public constructor be used.
            Constructor<? extends BaseViewHolder> ms = mHolderCls.getDeclaredConstructor(ViewGroup.class);
            ms.setAccessible(true);
            BaseViewHolder holder = ms.newInstance(parent);
            LogUtils.d("onCreateViewHolder -- viewType : "+viewType + "___holder___"+holder.toString());
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "onCreateBaseViewHolder : " + e.getMessage() + " -- ");
            // An unregistered viewType gives a null class, so getDeclaredConstructor throws. That
            // error is rethrown here with the viewType in the message.
            throw new IllegalStateException("Cannot create holder for viewType " + viewType, e);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The item's getItemTypes value must be a key registered in MultiTypeIndex, or
     * onCreateViewHolder fails.
     */
    @Override
    public int getItemViewType(int position) {
        //viewType
        return list.get(position).getItemTypes();
    }
}
