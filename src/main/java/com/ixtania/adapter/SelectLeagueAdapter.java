/*
 * Holds league groups and their selectable league entries for a docking expandable list. addGroup
 * opens a group under the next key, starting at 0, and addChild appends to the latest group, so
 * children must follow their group. Child rows show either a logo or a check icon, depending on
 * the mode fixed in the constructor. Tapping a row reports its group and child positions to the
 * listener. Group headers show only a name, and this adapter keeps no expansion state.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_SelectLeagueData;
import com.ixtania.bean.SelectLeagueData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.dockingexpandablelistview.adapter.IDockingAdapterDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectLeagueAdapter implements IDockingAdapterDataSource {
    private HashMap<Integer, SelectLeagueData> groupData = new HashMap<>();
    private SparseArray<List<EEOB_SelectLeagueData>> childData = new SparseArray<>();
    private List<EEOB_SelectLeagueData> flatChildren = new ArrayList<>();
    private Context context;
    private int currentGroupIndex = -1;
    private ChildClickListener clickListener;
    /**
     * 0 shows each league's thumbnail logo; any other value shows a check or uncheck icon taken
     * from the entry's selection flag.
     */
    private int logoMode;

    public interface ChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }


    public SelectLeagueAdapter(Context context, int logoMode, ChildClickListener listener) {
        this.context = context;
        this.clickListener = listener;
        this.logoMode = logoMode;
    }

    /**
     * 获取最后一组中的最后一个孩子
     */
    private EEOB_SelectLeagueData getLastChildOfCurrentGroup() {
        // Returns null when no group exists or the latest group has no children.
        if (childData != null && childData.size() > 0 && currentGroupIndex < childData.size()) {
            List<EEOB_SelectLeagueData> childList = childData.get(currentGroupIndex);
            if (CommonUtils.ListNotNull(childList)) {
                return childList.get(childList.size() - 1);
            }
        }
        return null;
    }



    /**
     * 添加孩子
     */
    public SelectLeagueAdapter addChild(EEOB_SelectLeagueData childData) {
        // Dropped when no group has been added yet, because key -1 has no list.
        if (this.childData.get(currentGroupIndex) != null) {
            this.childData.get(currentGroupIndex).add(childData);
        }
        return this;
    }

    /**
     * 添加组
     */
    public SelectLeagueAdapter addGroup(SelectLeagueData groupData) {
        // An equal group already present is skipped. currentGroupIndex stays on the previous
        // group, so the children that follow attach there.
        if (!this.groupData.containsValue(groupData)) {
            this.groupData.put(++currentGroupIndex, groupData);
            this.childData.put(currentGroupIndex, new ArrayList<>());
        }
        return this;
    }

    /**
     * 清除数据
     */
    public SelectLeagueAdapter clearData() {
        // The next addGroup starts again at key 0. The flattened child list is rebuilt on next read.
        currentGroupIndex = -1;
        flatChildren = new ArrayList<>();
        if (groupData != null)
            groupData.clear();

        if (childData != null)
            childData.clear();
        return this;
    }

    public void reset() {
    }

    public List<EEOB_SelectLeagueData> getAllChildren() {
        // Built once from the groups in key order and reused while it is non-empty. Children added
        // later show up only after clearData.
        if (!CommonUtils.ListNotNull(flatChildren) && childData != null) {
            for (int i = 0; i < childData.size(); i++) {
                flatChildren.addAll(childData.get(i));
            }
        }
        return flatChildren;
    }

    public boolean hasData() {
        // True as soon as one group exists, even with no children, because addGroup always stores
        // an empty list.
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
        if (childData.get(groupPosition) != null) {
            return childData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public EEOB_SelectLeagueData getChild(int groupPosition, int childPosition) {
        if (childData.get(groupPosition) != null) {
            List<EEOB_SelectLeagueData> child = childData.get(groupPosition);
            if (childPosition >= 0 && childPosition < child.size()) {
                return child.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public SelectLeagueData getGroup(int groupPosition) {
        if (groupData.get(groupPosition) != null) {
            return groupData.get(groupPosition);
        }
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        // An unknown group or a negative position gives null instead of a row.
        if (childData.get(groupPosition) == null || childPosition < 0 || childPosition > childData.get(groupPosition).size()) {
            return view;
        }

        ViewHolder holder;
        // New views store a ViewHolder in their tag, and recycled views reuse it.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_select_league_child, null);
            holder = new ViewHolder(parent.getContext(), convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final List<EEOB_SelectLeagueData> childDatas = childData.get(groupPosition);
        final EEOB_SelectLeagueData data = childDatas.get(childPosition);
        if (data != null) {
            if (logoMode == 0) {
                holder.setImageView(R.id.iv_logo, HttpRequestUtil.buildImageUrl(data.getPicUrlthumb()), R.drawable.icon_default_logo);
            } else {
                // Only the icon reflects the selection. The tap handler here just reports
                // positions, so changing isSelect is up to the listener.
                holder.setImageResource(R.id.iv_logo, data.isSelect() ? R.drawable.icon_select_league_check : R.drawable.icon_select_league_uncheck);
            }

            holder.setText(R.id.tv_list_name, data.getTournamentName());
            // The separator is hidden on the last row of each group.
            holder.setVisible(R.id.view_line, childPosition != childDatas.size() - 1);
            // The lambda captures the positions passed to this call, so a recycled view reports
            // the row it currently shows.
            holder.setOnClickListener(R.id.ll_content, (v) -> {
                notifyChildClick(groupPosition, childPosition, v);
            });
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (groupPosition < 0 || !groupData.containsKey(groupPosition)) {
            return null;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_select_league_group, null);
            holder = new ViewHolder(parent.getContext(), convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelectLeagueData dummyData = groupData.get(groupPosition);
        if (dummyData != null) {
            // The header shows only the name from getCh; the isExpanded argument is not used.
            holder.setText(R.id.tv_name, dummyData.getCh());
        }

        return convertView;
    }

    private void notifyChildClick(int groupPosition, int childPosition, View view) {
        if (clickListener != null) {
            clickListener.onChildClick(groupPosition, childPosition);
        }
    }
}
