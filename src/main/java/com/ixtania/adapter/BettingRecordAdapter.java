/*
 * Serves betting records to a docking expandable list, one group per date row and one child row
 * per bet. Callers build the data in order: clear(), then addGroup for each date, each followed by
 * addChild for that date's bets. addChild always appends to the most recently added group. Groups
 * sit in a HashMap and children in a SparseArray under the same keys, which run 0, 1, 2 and so on.
 * Child rows show amount, signed win amount with a win or lose colour, time, status and an
 * optional combined-order label. Tapping a row reports its order number to the
 * OnOrderClickListener.
 */
package com.ixtania.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.BettingRecordData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.widgets.dockingexpandablelistview.adapter.IDockingAdapterDataSource;
import com.ixtania.widgets.shadowLayout.ShadowLayout;
import com.ixtania.widgets.shadowLayout.TouchShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BettingRecordAdapter implements IDockingAdapterDataSource {

    /**
     * Keys run without gaps from 0 to currentGroup because addGroup is the only writer and adds
     * one each time.
     */
    private HashMap<Integer, BettingRecordData.RowsBean> groups = new HashMap<>();
    private SparseArray<List<BettingRecordData.RowsBean.ListBean>> children = new SparseArray<>();

    /**
     * -1 means no group yet. addChild at this point finds no list under -1 and drops the item.
     */
    private int currentGroup = -1;
    private Context context;
    private final int winColor;
    private final int loseColor;
    private OnOrderClickListener orderClickListener;

    public interface OnOrderClickListener{
        void onOrderClick(String orderNo);
    }

    public BettingRecordAdapter(Context context){
        this.context = context;
        this.winColor = IxtaNiaApplicationLike.getMyColor(R.color.betting_record_win);
        this.loseColor = IxtaNiaApplicationLike.getMyColor(R.color.betting_record_lose);
    }

    /**
     * Returns the last record of the current group, or null when there are no groups or the index
     * is past the array size.
     */
    private BettingRecordData.RowsBean.ListBean getLastChild(){
        if(children != null && children.size() > 0) {
            if (currentGroup >= children.size()) return null;
            List<BettingRecordData.RowsBean.ListBean> list = children.get(currentGroup);
            if (CommonUtils.ListNotNull(list)) {
                return list.get(list.size() - 1);
            }
        }
        return null;
    }

    /**
     * Returns this so calls can be chained after addGroup.
     */
    public BettingRecordAdapter addChild(BettingRecordData.RowsBean.ListBean data){
        if (children.get(currentGroup) != null) {
            children.get(currentGroup).add(data);
        }
        return this;
    }

    public BettingRecordAdapter addGroup(BettingRecordData.RowsBean data) {
        // containsValue scans every stored group with equals. An equal group is skipped, and later
        // addChild calls then go to whichever group was added last.
        if (!groups.containsValue(data)) {
            ++currentGroup;
            groups.put(currentGroup, data);
            children.put(currentGroup, new ArrayList<>());
        }
        return this;
    }

    /**
     * Resetting to -1 makes the next addGroup use key 0 again.
     */
    public BettingRecordAdapter clear() {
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
    public BettingRecordData.RowsBean.ListBean getChild(int groupPosition, int childPosition) {
        if (children.get(groupPosition)!= null){
            List<BettingRecordData.RowsBean.ListBean> child = children.get(groupPosition);
            // Out-of-range positions return null instead of throwing.
            if (childPosition >= 0 && childPosition < child.size()) {
                return child.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public BettingRecordData.RowsBean getGroup(int groupPosition) {
        if(groups.get(groupPosition)!= null){
            return groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getChildCount(int groupPosition) {
        if(children.get(groupPosition) != null) {
            return children.get(groupPosition).size();
        }
        return 0;
    }

    /**
     * Returns null when the group has no list. Otherwise it reuses convertView or inflates a new
     * row and binds every field, because rows are recycled.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<BettingRecordData.RowsBean.ListBean> child = children.get(groupPosition);
        if (child != null && childPosition >= 0 && childPosition <= child.size()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.child_view_item_betting_record, parent, false);
            }
            BettingRecordData.RowsBean.ListBean childData = child.get(childPosition);
            final String orderNo = childData.getOrderNo();
            String time = childData.getBettingTime();
            String pjName = childData.getProjectName();
            String validMoney = childData.getAmount();
            String winMoney = childData.getWinAmount();
            // The bottom part is hidden only on the last row of a group other than the final one.
            // With groups 0 and 1 and three rows in group 0, rows 0 and 1 show it, row 2 hides it,
            // and every row of group 1 shows it.
            final boolean notLastChild = childPosition != child.size() - 1;
            // The layout's view must actually be a TouchShadowLayout for this cast to work.
            ShadowLayout bottomContentLayout = (TouchShadowLayout) convertView.findViewById(R.id.sl_items);
            bottomContentLayout.setBottomShow(notLastChild || children.size()-1 == groupPosition);
            ((TextView) convertView.findViewById(R.id.tv_pj_name)).setText(CommonUtils.StringNotNull(pjName) ? pjName : "");
            ((TextView) convertView.findViewById(R.id.tv_valid_money)).setText(CommonUtils.StringNotNull(validMoney) ? MoneyUtils.rahToStrNo(validMoney) : "");
            ((TextView) convertView.findViewById(R.id.tv_win_or_lose_money)).setText(CommonUtils.StringNotNull(winMoney) ? NumberUtils.stringToDouble(winMoney) > 0 ? "+" + MoneyUtils.rahToStrNo(winMoney) : MoneyUtils.rahToStrNo(winMoney) : "");
            ((TextView) convertView.findViewById(R.id.tv_win_or_lose_money)).setTextColor((CommonUtils.StringNotNull(winMoney) && NumberUtils.stringToDouble(winMoney) > 0) ? winColor : loseColor);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(CommonUtils.StringNotNull(time) ? time : "");
            ((TextView) convertView.findViewById(R.id.tv_status)).setText(childData.getStatus().desc);
            // Visibility is set in both branches because a recycled row may still carry the other
            // state. The label is a fixed prefix followed by the order count.
            if (TextUtils.isEmpty(childData.getOrderCountStr())) {
                convertView.findViewById(R.id.tv_group_order).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_group_order).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_group_order)).setText("串关-"+childData.getOrderCountStr());
            }

            // A new listener is set on each bind and captures this row's order number, so a
            // recycled view reports the record it currently shows.
            bottomContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(orderClickListener != null){
                        orderClickListener.onOrderClick(orderNo);
                    }
                }
            });
        } else {
            return null;
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Positions missing from the map return null. Otherwise the row shows the group's date, or
        // blank text when the date is empty.
        if (groupPosition >= 0 && groups.containsKey(groupPosition)) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.group_view_item_deal_record, parent, false);
            }
            BettingRecordData.RowsBean group = groups.get(groupPosition);
            if (group != null) {
                String date = group.getDate();
                ((TextView) convertView.findViewById(R.id.tv_date)).setText(CommonUtils.StringNotNull(date) ? date : "");
            }
        } else {
            return null;
        }
        return convertView;
    }

    /**
     * Gives the date of the most recently added group, or "" before any group exists.
     */
    public String getCurrentDate(){
        if(groups != null && groups.size() > 0 && currentGroup >= 0){
            BettingRecordData.RowsBean group = groups.get(currentGroup);
            if(group != null){
                return group.getDate();
            }
        }
        return "";
    }

    public int getTotalChildCount() {
        if (children != null && children.size() > 0) {
            int count = 0;
            for (int i = 0; i < children.size(); i++) {
                // Reads keys 0 to size-1 in turn, which matches the gap-free keys. Groups of 3 and
                // 2 rows give 5.
                count += children.get(i).size();
            }
            return count;
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * True only when at least one group has been added, since each addGroup also adds a list.
     */
    public boolean hasData() {
        return groups != null && groups.size() > 0 && children != null && children.size() > 0;
    }

    public void refresh() {

    }

    public void setOrderClickListener(OnOrderClickListener listener){
        this.orderClickListener = listener;
    }
}
