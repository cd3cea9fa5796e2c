/*
 * Renders navigation rows of type LINE_ONE_SMALL by loading the image URL of the row's first child
 * into a single image view, with the default logo as placeholder.
 */
package com.ixtania.adapter;

import com.ixtania.R;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.NavigationChild;
import com.ixtania.bean.NavigationItemList;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.multiitemtype.base.ItemViewDelegate;

import java.util.List;

/**
 * 横向 1 个小图 ADAPTER
 */
public class LineOneSmallDelegate implements ItemViewDelegate<NavigationItemList> {

    private float width;

    public LineOneSmallDelegate(float width) {
        this.width = width;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_line_one_small;
    }

    @Override
    public boolean isForViewType(NavigationItemList item, int position) {
        return item.getItemTypes() == NavigationItemList.Type.LINE_ONE_SMALL.getKey();
    }

    @Override
    public void convert(ViewHolder holder, NavigationItemList data, int position) {
        // Only the first child is shown; with an empty list or a null first entry nothing is set,
        // so a recycled view keeps whatever image it had.
        List<NavigationChild> itemBeans = data.getRecycleList();
        if (CommonUtils.ListNotNull(itemBeans)) {
            NavigationChild itemBean = itemBeans.get(0);
            if (itemBean != null) {
                String image = itemBean.getAppImgUrl();
                holder.setImageView(R.id.iv_image, image, R.drawable.icon_default_logo);
            }
        }
    }
}
