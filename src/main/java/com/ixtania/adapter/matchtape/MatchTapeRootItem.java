/*
 * Root of the match tape tree: it builds one MatchTapeGroupItem per non-null period in the match's
 * select list and binds nothing itself.
 */
package com.ixtania.adapter.matchtape;

import com.ixtania.R;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.treerecycler.viewholder.TreeItem;
import com.ixtania.widgets.treerecycler.viewholder.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

public class MatchTapeRootItem extends TreeParentItem<EEOB_MatchExData> {
    @Override
    protected List<TreeItem> initChildsList(EEOB_MatchExData rootData) {
        List<TreeItem> items = new ArrayList<>();
        if (rootData != null) {
            // Only getSelectList is read, so periods outside it never appear; a null or empty list
            // yields no groups.
            List<EEOB_MatchExData.Hps> matchPeriods = rootData.getSelectList();
            if (CommonUtils.ListNotNull(matchPeriods)) {
                for (EEOB_MatchExData.Hps matchPeriod : matchPeriods) {
                    if (matchPeriod != null) items.add(new MatchTapeGroupItem(matchPeriod, this, activity));
                }
            }
        }
        return items;
    }

    /**
     * Passing a null parent makes this item the tree's top level.
     */
    public MatchTapeRootItem(EEOB_MatchExData rootData, ActivityHost activity) {
        super(rootData, null, activity);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.treesview_root;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }
}
