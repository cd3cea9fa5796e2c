/*
 * Tree parent item for one match period: its header shows the period name, a fold arrow and a pin
 * icon, and its children are odds rows built from the period's lines. Fold and pin state live in
 * the MatchDetailPresenter singleton keyed by period name; toggling either updates that state and
 * asks the host to refresh its select list.
 */
package com.ixtania.adapter.matchtape;

import callback.MatchDetailCallback;

import android.view.View;

import com.ixtania.R;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.present.MatchDetailPresenter;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.treerecycler.viewholder.TreeItem;
import com.ixtania.widgets.treerecycler.viewholder.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

public class MatchTapeGroupItem extends TreeParentItem<EEOB_MatchExData.Hps> {

    private MatchDetailCallback listener;

    public MatchTapeGroupItem(EEOB_MatchExData.Hps groupData, TreeParentItem parentItem, ActivityHost activity) {
        super(groupData, parentItem, activity);
        this.listener = (MatchDetailCallback) activity;
    }

    @Override
    protected List<TreeItem> initChildsList(EEOB_MatchExData.Hps matchPeriod) {
        List<TreeItem> items = new ArrayList<>();
        if (matchPeriod != null) {
            // A folded period gets an empty child list, so its rows exist only if it is unfolded
            // when children are built.
            if (MatchDetailPresenter.getInstance().isSelected(matchPeriod.getHpn())) return items;
            for (EEOB_MatchExData.Hl matchPeriodLine : matchPeriod.getHl()) {
                List<EEOB_MatchExData.Ol> list = matchPeriodLine.getOl();
                // Lines with no odds entries add no rows.
                if (!CommonUtils.ListNotNull(list)) continue;
                // Each chunk from averageList becomes one single-column MatchOddsItem; the row
                // position code is -1 for a sole chunk, else 1 for the first, 2 for the last and 0
                // between, so three chunks give 1, 0, 2.
                List<List<EEOB_MatchExData.Ol>> lists = CommonUtils.averageList(list, 1);
                if (CommonUtils.ListNotNull(lists)) {
                    for (int i = 0; i < lists.size(); i++) {
                        List<EEOB_MatchExData.Ol> listItem = lists.get(i);
                        items.add(new MatchOddsItem(listItem, "",
                                1, lists.size() == 1 ? -1 : i == 0 ? 1 : i == lists.size() - 1 ? 2 : 0,
                                this, activity, matchPeriod, matchPeriodLine));
                    }
                }
            }
        }
        return items;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.treesview_tape_group_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EEOB_MatchExData.Hps groupData = getData();
        boolean isFolded = MatchDetailPresenter.getInstance().isSelected(groupData.getHpn());
        holder.setImageResource(R.id.iv_fold_status, isFolded ? R.drawable.icon_sport_arrow_down : R.drawable.icon_sport_arrow_up);
        holder.setText(R.id.tv_tape_name, groupData.getHpn());
        holder.setImageResource(R.id.iv_top, groupData.isTop() ? R.drawable.icon_tape_top_select : R.drawable.icon_tape_top_unselect);
        holder.setVisible(R.id.ll_list_child_content, !isFolded);
        holder.setVisible(R.id.ll_team_name, false);

        // This repeats the visibility set above but uses GONE, so a folded group's child area
        // takes no space.
        if (isFolded) {
            holder.setVisible(R.id.ll_list_child_content, View.GONE);
        } else {
            holder.setVisible(R.id.ll_list_child_content, View.VISIBLE);
        }
        holder.setOnClickListener(R.id.rl_group_content, v -> onGroupClick(groupData, v));
        holder.setOnClickListener(R.id.iv_top, v -> onTopClick(groupData, v));
    }

    private void onGroupClick(EEOB_MatchExData.Hps groupData, View v) {
        toggleFolded(groupData);
    }

    private void toggleFolded(EEOB_MatchExData.Hps groupData) {
        MatchDetailPresenter presenter = MatchDetailPresenter.getInstance();
        // Flips the fold flag for this period name, then calls refreshSelectList(false) on the
        // host.
        presenter.setSelected(!presenter.isSelected(groupData.getHpn()), groupData.getHpn());
        if (listener != null) {
            listener.refreshSelectList(false);
        }
    }

    private void onTopClick(EEOB_MatchExData.Hps groupData, View v) {
        toggleTop(groupData);
    }

    private void toggleTop(EEOB_MatchExData.Hps groupData) {
        // The pin flag is flipped on the Hps object itself and the new value pushed to the
        // presenter, then the host refreshes with true.
        groupData.setTop(!groupData.isTop());
        MatchDetailPresenter presenter = MatchDetailPresenter.getInstance();
        presenter.setTopMatch(groupData.isTop(), groupData.getHpn());
        if (listener != null) {
            listener.refreshSelectList(true);
        }
    }
}
