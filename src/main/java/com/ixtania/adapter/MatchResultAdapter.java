/*
 * Holds league groups and their finished-match rows for a docking expandable list, and binds each
 * row to score views. Callers build the data in order. addGroup gives the next integer key,
 * starting at 0, and opens an empty child list under it. addChild appends to the most recently
 * added group, so children must follow their group. The list reads counts, items and views through
 * the IDockingAdapterDataSource methods. Expansion is tracked in a separate map keyed by group
 * position. A header click is only passed to the listener, and a match row click opens the detail
 * screen with the current game type.
 */
package com.ixtania.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.dockingexpandablelistview.adapter.DockingExpandableListViewAdapter;
import com.ixtania.widgets.dockingexpandablelistview.adapter.IDockingAdapterDataSource;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchResultAdapter implements IDockingAdapterDataSource {
    /**
     * Keys are the consecutive positions handed out by addGroup, so key n is also the n-th group
     * shown.
     */
    private HashMap<Integer, EEOB_MatchExData> groupData = new HashMap();
    /**
     * Uses the same keys as groupData, and every group gets its own list when it is created, so
     * both maps keep the same size.
     */
    private SparseArray<List<EEOB_MatchExData>> childData = new SparseArray();
    /**
     * Cache of all children in group order, filled lazily by getAllChildren and emptied by
     * clearData.
     */
    private List<EEOB_MatchExData> flatData = new ArrayList<>();
    private ActivityHost activityHost;
    /**
     * Key of the most recently added group; -1 means no group yet, so addChild ignores its input
     * until addGroup runs.
     */
    private int currentGroupIndex = -1;
    private GroupClickListener clickListener;
    private String gameType = "";
    /**
     * Only the presence of a key matters; the stored value is never read.
     */
    private HashMap<Integer, Boolean> expandedGroups = new HashMap<>();
    private DockingExpandableListViewAdapter expandableAdapter;
    private DockingExpandableListView expandableListView;

    public interface GroupClickListener {
        void onGroupClick(int groupPosition);
    }


    public MatchResultAdapter(ActivityHost activityHost, GroupClickListener listener) {
        this.activityHost = activityHost;
        this.clickListener = listener;
    }

    /**
     * 获取最后一组中的最后一个孩子
     */
    private EEOB_MatchExData getLastChildOfCurrentGroup() {
        // Returns null when there are no groups or the current group has no children, for example
        // right after addGroup with no addChild.
        if (childData != null && childData.size() > 0 && currentGroupIndex < childData.size()) {
            List<EEOB_MatchExData> childList = childData.get(currentGroupIndex);
            if (CommonUtils.ListNotNull(childList)) {
                return childList.get(childList.size() - 1);
            }
        }
        return null;
    }



    /**
     * 添加孩子
     */
    public MatchResultAdapter addChild(EEOB_MatchExData childData) {
        // Before the first addGroup the key is -1, which has no list, so the child is silently
        // ignored. After addGroup(A) and then addGroup(B), addChild(x) lands under key 1.
        if (this.childData.get(currentGroupIndex) != null) {
            this.childData.get(currentGroupIndex).add(childData);
        }
        return this;
    }

    /**
     * 添加组
     */
    public MatchResultAdapter addGroup(EEOB_MatchExData groupData) {
        // containsValue compares by equals across all groups. Re-adding an equal group keeps its
        // old key and does not move currentGroupIndex, so the following addChild calls keep
        // appending to the group added last.
        if (!this.groupData.containsValue(groupData)) {
            // The pre-increment makes the first group key 0, the second key 1, and so on.
            this.groupData.put(++currentGroupIndex, groupData);
            this.childData.put(currentGroupIndex, new ArrayList<>());
        }
        return this;
    }

    /**
     * 清除数据
     */
    public MatchResultAdapter clearData() {
        // Resetting to -1 makes the next addGroup reuse key 0. The expandedGroups map is left
        // untouched; clearExpandedStates clears it separately.
        currentGroupIndex = -1;
        if (groupData != null)
            groupData.clear();

        if (childData != null)
            childData.clear();

        if (flatData != null)
            flatData.clear();
        return this;
    }

    public void reset() {
    }

    public List<EEOB_MatchExData> getAllChildren() {
        // The flat list is built only when it is empty, so children added after the first call are
        // missing until clearData empties it. get(i) looks up by key, which works because the keys
        // run from 0 to size-1.
        if (!CommonUtils.ListNotNull(flatData) && childData != null) {
            for (int i = 0; i < childData.size(); i++) {
                flatData.addAll(childData.get(i));
            }
        }
        return flatData;
    }

    public boolean hasData() {
        // A group with no children still counts, because childData holds an empty list for every
        // group.
        if (groupData != null && groupData.size() > 0 && childData != null && childData.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // An unknown group position gives 0 instead of failing.
        if (childData.get(groupPosition) != null) {
            return childData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public EEOB_MatchExData getChild(int groupPosition, int childPosition) {
        if (childData.get(groupPosition) != null) {
            List<EEOB_MatchExData> child = childData.get(groupPosition);
            if (childPosition >= 0 && childPosition < child.size()) {
                return child.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public EEOB_MatchExData getGroup(int groupPosition) {
        if (groupData.get(groupPosition) != null) {
            return groupData.get(groupPosition);
        }
        return null;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Returns null for any position that has no stored group.
        if (groupPosition < 0 || !groupData.containsKey(groupPosition)) {
            return null;
        }
        ViewHolder holder;
        // Recycled views carry their ViewHolder in the tag, so inflation and view lookup happen
        // only for new views.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.itme_match_result_list_group, null);
            holder = new ViewHolder(parent.getContext(), convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EEOB_MatchExData dummyData = groupData.get(groupPosition);
        if (dummyData != null) {
            holder.setText(R.id.tv_league_name, dummyData.getTn());

            holder.setImageView(R.id.iv_league_logo, HttpRequestUtil.buildImageUrl(dummyData.getLurl()), R.drawable.icon_default_logo);

            ImageView ivFoldStatus = convertView.findViewById(R.id.iv_fold_status);
            // The arrow follows this adapter's own expandedGroups map, not the isExpanded argument
            // passed in by the list.
            boolean isExpand = isGroupExpanded(groupPosition);
            int icon = isExpand ? R.drawable.icon_sport_arrow_down : R.drawable.icon_sport_arrow_up;
            ivFoldStatus.setImageResource(icon);

            // The click is only passed to the listener; toggling the group and calling
            // setGroupExpanded are left to it.
            convertView.findViewById(R.id.rl_group_content).setOnClickListener(view -> {
                notifyGroupClick(groupPosition, view);
            });
        }


        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        // An unknown group or a negative position returns null instead of a row.
        if (childData.get(groupPosition) == null || childPosition < 0 || childPosition > childData.get(groupPosition).size()) {
            return view;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.itme_match_result_list_children, null);
            holder = new ViewHolder(parent.getContext(), convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The separator appears on every row of a group except the first.
        holder.setVisible(R.id.view_line, childPosition != 0);


        final List<EEOB_MatchExData> childDatas = childData.get(groupPosition);
        final EEOB_MatchExData data = childDatas.get(childPosition);
        if (data != null) {

            // 图片
            holder.setText(R.id.tv_time, DateUtils.covertDateToString(Long.valueOf(data.getMgt()), DateUtils.FORMAT_MM_DD_HMS));
            // Each side shows its first logo, and a second one only when its logo list has two or
            // more entries.
            holder.setImageView(R.id.iv_home_logo, HttpRequestUtil.buildImageUrl(data.getMhlu().get(0)), R.drawable.icon_default_logo);
            boolean isShowHomeSencend = data.getMhlu().size() >= 2;
            holder.setVisible(R.id.iv_home_logo2, isShowHomeSencend);
            if (isShowHomeSencend) {
                holder.setImageView(R.id.iv_home_logo2, HttpRequestUtil.buildImageUrl(data.getMhlu().get(1)), R.drawable.icon_default_logo);
            }
            holder.setText(R.id.tv_home_name, data.getMhn());

            holder.setImageView(R.id.iv_away_logo, HttpRequestUtil.buildImageUrl(data.getMalu().get(0)), R.drawable.icon_default_logo);
            boolean isShowAwaySencend = data.getMalu().size() >= 2;
            holder.setVisible(R.id.iv_away_logo2, isShowAwaySencend);
            if (isShowAwaySencend) {
                holder.setImageView(R.id.iv_away_logo2, HttpRequestUtil.buildImageUrl(data.getMalu().get(1)), R.drawable.icon_default_logo);
            }
            holder.setText(R.id.tv_away_name, data.getMan());
            //右边箭头
            holder.setVisible(R.id.ll_result_arrow, true);

            // Corner info starts hidden for every row. Because row views are recycled, each sport
            // branch below sets every section it uses.
            holder.setVisible(R.id.ll_corner_content, false);

            IxtaNiaApplicationLike.getLanguageString(activityHost.getContext(), R.string.Share_Finished);
            // Football rows show the corner count as home-away, taken from the "S555|" entry. They
            // fall back to 0-0 unless exactly two values come back.
            if (SportMenuType.isFootball(data.getCsid())) {
                Integer[] point = data.getPoint("S555|");
                // 足球显示角球，篮球不用显示
                holder.setVisible(R.id.ll_corner_content, true);
                if (point != null && point.length == 2) {
                    holder.setText(R.id.tv_corner_number, point[0] + "-" + point[1]);
                } else {
                    holder.setText(R.id.tv_corner_number, "0-0");
                }
            }

            // Basketball and American football fill four period rows, from the "S22|" row labelled
            // Four down to the "S19|" row labelled One. Any period with no entry shows -- for both
            // sides.
            if (SportMenuType.isBasketball(data.getCsid()) || SportMenuType.isUSFootball(data.getCsid())) {
                Integer[] point;
                holder.setVisible(R.id.ll_corner_content, false);
                holder.setVisible(R.id.ll_score_four, View.VISIBLE);
                point = data.getPoint("S22|");
                holder.setText(R.id.tv_score_last_type, UIUtils.getString(R.string.matchresultslistactivity_Four));
                if (null != point) {
                    holder.setText(R.id.tv_home_score_four, point[0] + "");
                    holder.setText(R.id.tv_away_score_four, point[1] + "");
                } else {
                    holder.setText(R.id.tv_home_score_four, "--");
                    holder.setText(R.id.tv_away_score_four, "--");
                }

                holder.setVisible(R.id.ll_score_three, View.VISIBLE);
                point = data.getPoint("S21|");
                holder.setText(R.id.tv_score_thr_type, UIUtils.getString(R.string.matchresultslistactivity_Three));
                if (null != point) {
                    holder.setText(R.id.tv_home_score_three, point[0] + "");
                    holder.setText(R.id.tv_away_score_three, point[1] + "");
                } else {
                    holder.setText(R.id.tv_home_score_three, "--");
                    holder.setText(R.id.tv_away_score_three, "--");
                }

                holder.setVisible(R.id.ll_score_two, View.VISIBLE);
                point = data.getPoint("S20|");
                holder.setText(R.id.tv_score_two_type, UIUtils.getString(R.string.matchresultslistactivity_Two));
                if (null != point) {
                    holder.setText(R.id.tv_home_score_two, point[0] + "");
                    holder.setText(R.id.tv_away_score_two, point[1] + "");
                } else {
                    holder.setText(R.id.tv_home_score_two, "--");
                    holder.setText(R.id.tv_away_score_two, "--");
                }

                holder.setVisible(R.id.ll_score_one, View.VISIBLE);
                point = data.getPoint("S19|");
                holder.setText(R.id.tv_score_one_type, UIUtils.getString(R.string.matchresultslistactivity_One));
                if (null != point) {
                    holder.setText(R.id.tv_home_score_one, point[0] + "");
                    holder.setText(R.id.tv_away_score_one, point[1] + "");
                } else {
                    holder.setText(R.id.tv_home_score_one, "--");
                    holder.setText(R.id.tv_away_score_one, "--");
                }
            } else if (SportMenuType.isFootball(data.getCsid())) {

                // INVISIBLE rather than GONE keeps the space of the first three period rows, so
                // only the fourth row, relabelled as half time, shows a value.
                holder.setVisible(R.id.ll_score_one, View.INVISIBLE);
                holder.setVisible(R.id.ll_score_two, View.INVISIBLE);
                holder.setVisible(R.id.ll_score_three, View.INVISIBLE);

                //上半场
                holder.setText(R.id.tv_score_last_type, UIUtils.getString(R.string.matchresultslistactivity_Half));
                holder.setVisible(R.id.ll_score_four, View.VISIBLE);
                //足球隐藏前三节，只有半场分数
                Integer[] point = data.getPoint("S2|");
                if (null != point) {
                    holder.setText(R.id.tv_home_score_four, point[0] + "");
                    holder.setText(R.id.tv_away_score_four, point[1] + "");
                } else {
                    holder.setText(R.id.tv_home_score_four, "--");
                    holder.setText(R.id.tv_away_score_four, "--");
                }

            } else {
                // Any other sport hides the corner section and all four period rows.
                holder.setVisible(R.id.ll_corner_content, false);
                holder.setVisible(R.id.ll_score_one, View.GONE);
                holder.setVisible(R.id.ll_score_two, View.GONE);
                holder.setVisible(R.id.ll_score_three, View.GONE);
                holder.setVisible(R.id.ll_score_four, View.GONE);

            }


            holder.setText(R.id.tv_score_finsh_type, IxtaNiaApplicationLike.getLanguageString(activityHost.getContext(), com.ixtania.R.string.Share_Finished));

            // The total comes from the no-argument getPoint and is written for every sport; the
            // code reads two entries from it, home then away.
            Integer[] point = data.getPoint();
            holder.setText(R.id.tv_home_score_total, point[0] + "");
            holder.setText(R.id.tv_away_score_total, point[1] + "");

            // Tapping a row opens the match detail for that row's data.
            holder.setOnClickListener(R.id.ll_root_content, (v) -> {
                onChildItemClick(data, v);
            });
        }


        return convertView;
    }

    private void openMatchDetail(EEOB_MatchExData data) {
        if (activityHost == null || data == null) {
            return;
        }

        // The detail screen gets the game type set by setGameType, which is empty if it was never
        // set, and the match id.
        activityHost.startClass(R.string.MatchResultsDetailActivity, IntentUtils.toHashMap(new String[]{"gtype", gameType, "gameId", data.getMid()}));
    }

    private void notifyGroupClick(int groupPosition, View view) {
        if (clickListener != null) {
            clickListener.onGroupClick(groupPosition);
        }
    }

    /**
     * Notifies the bound adapter first, then walks every group. Groups recorded as expanded are
     * collapsed, and the others are expanded. bindViews must run first, because the loop uses
     * expandableListView directly.
     */
    public void refreshExpandState() {
        if (expandableAdapter != null) {
            expandableAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < getGroupCount(); i++) {
            boolean isExpand = isGroupExpanded(i);
            if (isExpand) {
                expandableListView.collapseGroup(i);
            } else {
                expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * For example, after setGroupExpanded(true, 2) this returns true for 2; after
     * setGroupExpanded(false, 2) it returns false again.
     */
    public boolean isGroupExpanded(int groupPosition) {
        return expandedGroups.containsKey(groupPosition);
    }

    public void setGroupExpanded(boolean isExpanded, int groupPosition) {
        if (isExpanded) {
            expandedGroups.put(groupPosition, true);
        } else {
            expandedGroups.remove(groupPosition);
        }
    }

    public void clearExpandedStates() {
        expandedGroups.clear();
    }

    /**
     * Supplies the list and its adapter that refreshExpandState drives.
     */
    public void bindViews(DockingExpandableListViewAdapter adapter, DockingExpandableListView expandableListView) {
        this.expandableAdapter = adapter;
        this.expandableListView = expandableListView;
    }

    /**
     * 更新游戏类型
     *
     * @param type 游戏类型
     */
    public void setGameType(String type) {
        this.gameType = type;
    }

    /**
     * The clicked view is not used; only the match data is passed on.
     */
    private void onChildItemClick(EEOB_MatchExData data, View view) {
        openMatchDetail(data);
    }
}
