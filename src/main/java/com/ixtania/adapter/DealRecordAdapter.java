/*
 * Feeds a docking expandable list with account-change records grouped by date. Callers call clear,
 * then for each date call addGroup followed by addChild for that date's records, and the list
 * reads rows back through getGroup, getChild and the view methods. Groups live in a HashMap and
 * children in a SparseArray, both keyed by the same running groupIndex, so group n's records are
 * always under children key n. A child row shows an icon chosen by bill type, a title looked up
 * from the project names given to the constructor and, for transfers, the from/to accounts;
 * tapping it hands the record to the ResultCallback.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.DealRecordData;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.widgets.dockingexpandablelistview.adapter.IDockingAdapterDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账变列表Adapter
 */
public class DealRecordAdapter implements IDockingAdapterDataSource {

    private ResultCallback<DealRecordData.RowsBean.ListBean> listener;
    private Context context;

    private final int errorColor;
    private final int successColor;

    /**
     * Key of the most recently added group; -1 means none, so an addChild before any addGroup
     * finds no list and does nothing.
     */
    private int groupIndex = -1;
    /**
     * Keyed 0..groupIndex without gaps, because addGroup is the only writer and it always uses
     * ++groupIndex; getTotalChildCount relies on this when it walks keys 0 to size-1.
     */
    private HashMap<Integer, DealRecordData.RowsBean> groups = new HashMap<>();
    private SparseArray<List<DealRecordData.RowsBean.ListBean>> children = new SparseArray<>();
    /**
     * Maps a project id to its game name; getChildView looks titles up with the bill type as a
     * string, so a type 2 row shows the name stored under id "2".
     */
    private HashMap<String, String> gameNames = new HashMap<>();

    public DealRecordAdapter(Context context, List<ProjectListData.ItemBean> itemBeans, ResultCallback<DealRecordData.RowsBean.ListBean> listener) {
        this.context = context;
        this.listener = listener;

        // Null entries are skipped, and a repeated id keeps the last name seen.
        if (CommonUtils.ListNotNull(itemBeans)) {
            for (ProjectListData.ItemBean itemBean : itemBeans) {
                if (itemBean != null) {
                    this.gameNames.put(itemBean.getId(), itemBean.getGameName());
                }
            }
        }

        // Both colors are resolved once here rather than on every bind.
        successColor = IxtaNiaApplicationLike.getMyColor(R.color.success_color);
        errorColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_usdt_input_error);
    }

    private DealRecordData.RowsBean.ListBean getLastChild() {
        // Reads the list of the current group; the size check keeps groupIndex within the keys
        // written by addGroup.
        if (this.children != null && this.children.size() > 0 && this.groupIndex < this.children.size()) {
            List<DealRecordData.RowsBean.ListBean> list = children.get(this.groupIndex);
            if (CommonUtils.ListNotNull(list)) {
                return list.get(list.size() - 1);
            }
        }
        return null;
    }

    @Override
    public DealRecordData.RowsBean.ListBean getChild(int groupPosition, int childPosition) {
        if (this.children.get(groupPosition) != null) {
            List<DealRecordData.RowsBean.ListBean> list = this.children.get(groupPosition);
            if (childPosition >= 0 && childPosition < list.size()) {
                return list.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public DealRecordData.RowsBean getGroup(int groupPosition) {
        if (this.groups.get(groupPosition) != null) {
            return this.groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (children.get(groupPosition) != null) {
            return this.children.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
        List<DealRecordData.RowsBean.ListBean> list = this.children.get(groupPosition);
        // Out-of-range positions return null rather than throwing.
        if (list == null || childPosition < 0 || childPosition >= list.size()) {
            return null;
        }

        // A recycled row is reused when one is offered, and every field below is set on each bind
        // so no stale values carry over.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.child_view_item_deal_record, parentView, false);
        }

        DealRecordData.RowsBean.ListBean itemBean = list.get(childPosition);

        int recordType = itemBean.getBillType();// 账变类型
        String money = itemBean.getAmountOrder(); // 账单金额
        String transferOut = itemBean.getFrom(); // 转出
        String transferIn = itemBean.getTo(); // 转入
        int resultStatus = itemBean.getStatus(); // 状态 1：成功
        String time = itemBean.getOrderTime(); // 下单时间

        // The top divider is hidden on a group's first row only. For transfers (type 2) the
        // accounts are wrapped in full-width brackets, e.g. from A to B renders as （A and B）, and
        // an empty side stays blank.
        convertView.findViewById(R.id.view_line_top).setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
        ((ImageView) convertView.findViewById(R.id.iv_type)).setImageResource(getTypeIcon(recordType));
        ((TextView) convertView.findViewById(R.id.tv_type_title)).setText(gameNames.get(String.valueOf(recordType)));

        // 2：转账
        convertView.findViewById(R.id.ll_transfer_content).setVisibility(recordType == 2 ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_transfer_out)).setText(CommonUtils.StringNotNull(transferOut) ? "（" + transferOut : "");
        ((TextView) convertView.findViewById(R.id.tv_transfer_in)).setText(CommonUtils.StringNotNull(transferIn) ? transferIn + "）" : "");
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(IxtaNiaApplicationLike.getLanguageString(context, resultStatus == 1 ? R.string.Share_Success : R.string.Share_Fail));
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setTextColor(resultStatus == 1 ? successColor : errorColor);
        // Status text shows only for types 2 and below; a status of 1 gets the success text and
        // color, any other value the fail ones.
        convertView.findViewById(R.id.tv_order_status).setVisibility((recordType > 2) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(CommonUtils.StringNotNull(time) ? time : "");
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(CommonUtils.StringNotNull(money) ? MoneyUtils.rahToStrNo(money) : "");

        // The listener captures this row's record, so each rebind replaces the click target with
        // the current item.
        convertView.setOnClickListener(v -> {
            dispatchChildClick(itemBean, v);
        });

        return convertView;
    }

    private void dispatchChildClick(DealRecordData.RowsBean.ListBean itemBean, View v) {
        // With no callback set, taps are ignored.
        if (this.listener != null) {
            this.listener.onCallBack(itemBean);
        }
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
        // Positions without a group get null instead of an inflated view.
        if (groupPosition < 0 || !this.groups.containsKey(groupPosition)) {
            return null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.group_view_item_deal_record, parentView, false);
        }

        DealRecordData.RowsBean group = this.groups.get(groupPosition);
        if (group != null) {
            String date = group.getDate();
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(CommonUtils.StringNotNull(date) ? date : "");
        }

        return convertView;
    }

    /**
     * 添加Group
     */
    public DealRecordAdapter addGroup(DealRecordData.RowsBean userLog) {
        // A record equal to one already present is ignored and groupIndex is unchanged, so the
        // addChild calls that follow go to the latest added group, not to the matching one.
        if (!this.groups.containsValue(userLog)) {
            this.groups.put(++this.groupIndex, userLog);
            // Each group gets an empty child list at once, which is what lets addChild append
            // without creating one.
            this.children.put(this.groupIndex, new ArrayList<>());
        }
        return this;
    }

    /**
     * 添加Child
     */
    public DealRecordAdapter addChild(DealRecordData.RowsBean.ListBean userLog) {
        // Appends only to the current group, so a record must be added after the addGroup for its
        // date and before the next one.
        if (this.children.get(this.groupIndex) != null) {
            this.children.get(this.groupIndex).add(userLog);
        }
        return this;
    }

    /**
     * 重置数据
     */
    public DealRecordAdapter clear() {
        // Resetting the index to -1 makes the next addGroup start again at key 0.
        this.groupIndex = -1;
        if (this.groups != null) {
            this.groups.clear();
        }
        if (children != null) {
            this.children.clear();
        }
        return this;
    }

    public void release() {
    }

    /**
     * 当前日期
     */
    public String getCurrentDate() {
        // Gives the date of the most recently added group, or an empty string when there is none,
        // e.g. right after clear.
        if (this.groups != null && this.groups.size() > 0 && this.groupIndex >= 0) {
            DealRecordData.RowsBean group = this.groups.get(this.groupIndex);
            if (group != null) {
                return group.getDate();
            }
        }
        return "";
    }

    /**
     * 所有子项数量
     */
    public int getTotalChildCount() {
        if (children != null && children.size() > 0) {
            int count = 0;
            // Example: groups holding 3 and 2 records give 5; a group with no records adds 0.
            for (int i = 0; i < children.size(); i++) {
                count += children.get(i).size();
            }
            return count;
        }
        return 0;
    }

    /**
     * 是否存在数据
     */
    public boolean hasData() {
        // True once any group exists, even one with no records, since addGroup always creates its
        // child list alongside.
        return this.groups != null && this.groups.size() > 0 && this.children != null && this.children.size() > 0;
    }

    /**
     * 获取类型图标
     */
    private int getTypeIcon(int recordType) {
        // Type 3 and any unlisted value fall through to the deposit icon.
        switch (recordType) {
            case 1:// 取款
                return R.drawable.icon_type_withdrawal;
            case 2:// 转账
                return R.drawable.icon_type_transfer;
            case 4:// 系统加款
                return R.drawable.icon_type_income;
            case 5:// 系统减款
                return R.drawable.icon_type_expenditure;
            case 6:// 彩金
                return R.drawable.icon_type_handsel;
            case 7:// 存款优惠
                return R.drawable.icon_type_deposit_sale;
            case 8:// 反水
                return R.drawable.icon_type_backwater;
            case 9:// 抽水
                return R.drawable.icon_type_draw_water;
        }
        return R.drawable.icon_type_deposit;
    }
}
