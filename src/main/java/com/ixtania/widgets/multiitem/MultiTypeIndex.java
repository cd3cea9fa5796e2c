/*
 * Maps view-type keys to holder classes in a static SparseArray, which is filled once when the
 * class loads with the banner and classified-ad entries.
 */
package com.ixtania.widgets.multiitem;

import android.util.SparseArray;

import com.ixtania.bean.MainHomeData;
import com.ixtania.viewholder.CommBannerViewHolder;
import com.ixtania.viewholder.HomeAdViewHolder;

public class MultiTypeIndex {

    public static SparseArray<Class<? extends BaseViewHolder>> holders;

    static {
        holders = MultiTypeIndex.holders;
        if (holders == null || holders.size() == 0) {
            holders = new SparseArray<Class<? extends BaseViewHolder>>();
            holders.put(MainHomeData.Type.HOME_BANNER.getKey(), CommBannerViewHolder.class);
            holders.put(MainHomeData.Type.HOME_CLASSIFY_AD.getKey(), HomeAdViewHolder.class);
        }
    }

    /**
     * SparseArray.get returns null for an unregistered key, and MultiTypeAdapter turns that null
     * into an IllegalStateException.
     */
    public static Class<? extends BaseViewHolder> getHolderByViewType(int viewType) {
        return holders.get(viewType);
    }
}
