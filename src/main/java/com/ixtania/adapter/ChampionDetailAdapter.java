/*
 * Serves a docking expandable list for a champion market: each group is an EEOB_ChampionData and
 * its children are EEOB_MatchExData.Ol entries. The data is built in the same way as the betting
 * record list: clear, addGroup, then addChild into the latest group, with gap-free integer keys. A
 * child row is drawn either as a heading or as a selectable option with odds. Its highlight comes
 * from SportBetCache, looked up by the first group's tid and the option's oid. Taps on options go
 * through onChildClick and dispatchClick to the ResultCallback.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ixtania.R;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_ChampionData;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.present.SportBetCache;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.dockingexpandablelistview.adapter.IDockingAdapterDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChampionDetailAdapter implements IDockingAdapterDataSource {

    private HashMap<Integer, EEOB_ChampionData> groups = new HashMap<>();
    private SparseArray<List<EEOB_MatchExData.Ol>> children = new SparseArray<>();

    /**
     * -1 means no group yet. addChild before the first addGroup finds no list and drops the item.
     */
    private int currentGroup = -1;
    private Context context;
    private ResultCallback<EEOB_MatchExData.Ol> itemCallback;

    public ChampionDetailAdapter(Context context, ResultCallback<EEOB_MatchExData.Ol> itemCallback) {
        this.context = context;
        this.itemCallback = itemCallback;
    }

    /**
     * Returns the current group's last entry, or null when there are no groups or the index is
     * past the array size.
     */
    private EEOB_MatchExData.Ol getLastChild() {
        if (children != null && children.size() > 0) {
            if (currentGroup >= children.size()) return null;
            List<EEOB_MatchExData.Ol> list = children.get(currentGroup);
            if (CommonUtils.ListNotNull(list)) {
                return list.get(list.size() - 1);
            }
        }
        return null;
    }

    public ChampionDetailAdapter addChild(EEOB_MatchExData.Ol data) {
        if (children.get(currentGroup) != null) {
            children.get(currentGroup).add(data);
        }
        return this;
    }

    public ChampionDetailAdapter addGroup(EEOB_ChampionData data) {
        // An equal group is skipped, so later addChild calls keep feeding the previously added
        // group.
        if (!groups.containsValue(data)) {
            ++currentGroup;
            groups.put(currentGroup, data);
            children.put(currentGroup, new ArrayList<>());
        }
        return this;
    }

    public ChampionDetailAdapter clear() {
        currentGroup = -1;
        if (groups != null) {
            groups.clear();
        }
        if (children != null) {
            children.clear();
        }
        return this;
    }

    @Override
    public EEOB_MatchExData.Ol getChild(int groupPosition, int childPosition) {
        if (children.get(groupPosition) != null) {
            List<EEOB_MatchExData.Ol> child = children.get(groupPosition);
            // Out-of-range positions return null instead of throwing.
            if (childPosition >= 0 && childPosition < child.size()) {
                return child.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public EEOB_ChampionData getGroup(int groupPosition) {
        if (groups.get(groupPosition) != null) {
            return groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (children.get(groupPosition) != null) {
            return children.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<EEOB_MatchExData.Ol> child = children.get(groupPosition);
        if (child != null && childPosition >= 0 && childPosition <= child.size()) {
            // ViewHolder.get supplies the holder for this layout, and its view is returned when
            // there was no convertView.
            ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.itmes_champion_detail_child);
            if (convertView == null) {
                convertView = holder.getConvertView();
            }
            EEOB_MatchExData.Ol childData = child.get(childPosition);
            if (childData != null) {
                // Both visibility states are set on each bind because rows are recycled.
                holder.setVisible(R.id.tv_group, childData.isGroup());
                holder.setVisible(R.id.ll_child_content, !childData.isGroup());
                holder.setVisible(R.id.view_line_last, childData.isLast());
                holder.setVisible(R.id.view_line, !childData.isLast());
                // The first row of a group is always drawn as a heading, even when isGroup is
                // false. Its click listener is cleared so headings send nothing.
                if (childData.isGroup() || childPosition == 0) {
                    holder.setText(R.id.tv_group, childData.getOn());
                    holder.setBackgroundColor(R.id.ll_root_content, R.color.champion_detail_child_bg);
                    holder.setOnClickListener(R.id.ll_root_content, null);
                } else {
                    holder.setText(R.id.tv_league_name, childData.getOn());
                    holder.setImageView(R.id.iv_league_logo,"",R.drawable.icon_default_logo);
                    holder.setText(R.id.tv_team_odds, CommonUtils.radixOdds_EEOB(childData.getOv()));
                    // The selection lookup always uses group 0's tid, whatever groupPosition is.
                    boolean emptySelect = !SportBetCache.getInstance().hasBetWithOid(groups.get(0).getTid(), childData.getOid());
                    // A selected option gets the highlighted background and the selected colour on
                    // both its name and its odds.
                    holder.setBackgroundColor(R.id.ll_root_content, !emptySelect ? R.color.champion_detail_child_bg_add_group : R.color.champion_detail_child_bg);
                    holder.setTextColorRes(R.id.tv_league_name, emptySelect ? R.color.champion_detail_child_odds : R.color.champion_detail_child_odds_selected);
                    holder.setTextColorRes(R.id.tv_team_odds, !emptySelect ? R.color.champion_detail_child_odds_selected : R.color.champion_detail_child_odds);
                    holder.setOnClickListener(R.id.ll_root_content, v -> onChildClick(childData, v));
                }
            }
        } else {
            return null;
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (groupPosition >= 0 && groups.containsKey(groupPosition)) {
            ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.itmes_champion_detail_group);
            if (convertView == null) {
                convertView = holder.getConvertView();
            }
            // med must be a numeric string, because Long.valueOf throws on anything else. The text
            // is the deadline label, a space, then the formatted time.
            EEOB_ChampionData group = groups.get(groupPosition);
            if (group != null) {
                String med = group.getMed();
                holder.setText(R.id.tv_time, UIUtils.getString(R.string.deadline) + UIUtils.getSpace() + DateUtils.covertDateToString(Long.valueOf(med), DateUtils.TIME_FORMAT_NORMAL_NOSS));
            }
        } else {
            return null;
        }
        return convertView;
    }

    private void onChildClick(EEOB_MatchExData.Ol data, View v) {
        dispatchClick(data);
    }

    /**
     * Clicks are ignored when no callback was passed to the constructor.
     */
    private void dispatchClick(EEOB_MatchExData.Ol data) {
        if (itemCallback != null) {
            itemCallback.onCallBack(data);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * True only when at least one group has been added.
     */
    public boolean hasData() {
        return groups != null && groups.size() > 0 && children != null && children.size() > 0;
    }

    public void refresh() {

    }
}
