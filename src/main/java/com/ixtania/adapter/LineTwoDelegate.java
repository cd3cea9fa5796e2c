/*
 * Matches navigation rows of type LINE_TWO to the items_line_two layout and precomputes the width
 * of one of two side-by-side items.
 */
package com.ixtania.adapter;

import com.ixtania.R;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.NavigationItemList;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * 横向 2 个在一行
 */
public class LineTwoDelegate implements ItemViewDelegate<NavigationItemList> {

    private float itemWidth;

    public LineTwoDelegate(float windowWidth) {
        float padding = UIUtils.dip2px(12.0F);
        // Half of what remains after padding on both sides; e.g. if the padding comes out as 36
        // px, a 1080 px window gives (1080 - 72) / 2 = 504 px.
        this.itemWidth = (windowWidth - padding * 2) / 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_line_two;
    }

    @Override
    public boolean isForViewType(NavigationItemList item, int position) {
        return item.getItemTypes() == NavigationItemList.Type.LINE_TWO.getKey();
    }

    @Override
    public void convert(ViewHolder holder, NavigationItemList item, int position) {
    }
}
