/*
 * Describes one row type: its layout id, item matching, and binding into a ViewHolder.
 */
package com.ixtania.widgets.multiitemtype.base;

import com.ixtania.base.ViewHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
