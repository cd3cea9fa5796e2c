/*
 * Shows wallet balances four per row and, when there are more than seven entries, can collapse all
 * but the first seven behind a fold cell kept at the end. changeDataUi appends the shared
 * foldItem, cuts everything after the first seven into hiddenItems, then puts them back before the
 * fold cell unless folded; toggleFold later removes or reinserts that same block at index seven.
 * convert draws either the fold cell, whose label and arrow follow folded, or a balance cell with
 * a spinner while it loads.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.ProjectListData;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.widgets.MyWalletRefresh;

import java.util.ArrayList;
import java.util.List;

public class MyWalletAdapter extends SimpleAdapter3<ProjectListData.ItemBean> {

    public static final int foldCount = 7;
    private boolean foldEnabled;
    private boolean folded;

    private final ProjectListData.ItemBean foldItem = new ProjectListData.ItemBean().setFold(true);
    private List<ProjectListData.ItemBean> hiddenItems;

    public MyWalletAdapter(Context context, List<ProjectListData.ItemBean> data) {
        super(context, data, R.layout.items_my_wallet);
    }

    @Override
    public void convert(ViewHolder holder, ProjectListData.ItemBean item, int position) {
        holder.setVisible(R.id.view_line, position % 4 != 0);// 每行分割线
        // The bottom border goes on every cell above the last row: with 10 items the limit is 10 -
        // 2 = 8, so positions 0 to 7; with 8 items it is (2 - 1) * 4 = 4.
        holder.setVisible(R.id.line_foot, position < (data.size() % 4 != 0 ? data.size() - data.size() % 4 : (data.size() / 4 - 1) * 4));// 底部边框线
        if (item.isFold()) {
            holder.setVisible(R.id.ll_content, false);
            holder.setVisible(R.id.ll_fold, true);
            if (folded) {
                holder.setText(R.id.tv_status, "更多");
                holder.setImageResource(R.id.iv_status, R.drawable.icon_wallet_arrow_down);
            } else {
                holder.setText(R.id.tv_status, "收起");
                holder.setImageResource(R.id.iv_status, R.drawable.icon_wallet_arrow_up);
            }
            holder.getConvertView().setOnClickListener(this::onFoldClick);
        } else {
            holder.setVisible(R.id.ll_content, true);
            holder.setVisible(R.id.ll_fold, false);
            holder.setText(R.id.tv_name, item.getGameName());
            holder.setText(R.id.tv_money, item.isInMaintenance() ? "维护中" : MoneyUtils.rahToStrNo(item.getGameAmount()));
            holder.setVisible(R.id.tv_money, !item.isLoading());
            MyWalletRefresh refreshView = holder.getView(R.id.my_wallet_refresh);
            if (item.isLoading()) {
                refreshView.setVisibility(View.VISIBLE);
                refreshView.start();
            } else {
                refreshView.stop();
                refreshView.setVisibility(View.GONE);
            }
            // The click listener is cleared here because a recycled fold cell's view may come back
            // as a balance cell.
            holder.getConvertView().setOnClickListener(null);
        }
    }

    @Override
    public void changeDataUi(List<ProjectListData.ItemBean> newData) {
        // The list is kept, not copied, so the fold cell is added to, and hidden items cut from,
        // the caller's own list.
        data = newData;
        if (newData != null) {
            boolean haveNextPage = newData.size() > foldCount;
            if (haveNextPage) {
                data.add(foldItem);
            } else {
                data.remove(foldItem);
            }
            if (haveNextPage) {
                // Covers positions from seven up to but not including the fold cell just appended;
                // e.g. 12 entries plus the fold cell put entries 7 to 11 (five) in hiddenItems and
                // leave seven shown.
                List<ProjectListData.ItemBean> subList = data.subList(foldCount, data.size() - 1);
                hiddenItems = new ArrayList<>(subList);
                subList.clear();
                if (folded) {
                    data.removeAll(hiddenItems);
                } else {
                    data.addAll(foldCount, hiddenItems);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void toggleFold() {
        if (folded = !folded) {
            data.removeAll(hiddenItems);
        } else {
            data.addAll(foldCount, hiddenItems);
        }
        notifyDataSetChanged();
    }

    private void onFoldClick(View view) {
        toggleFold();
    }

    public ProjectListData.ItemBean getFoldItem() {
        return foldItem;
    }

    public List<ProjectListData.ItemBean> getHiddenItems() {
        return hiddenItems;
    }

    /**
     * Only records the flag; items move on the next changeDataUi, so set it before loading data to
     * start collapsed.
     */
    public MyWalletAdapter setFolded(boolean folded) {
        this.folded = folded;
        return this;
    }

    public void setFoldEnabled(final boolean newFoldEnabled) {
        foldEnabled = newFoldEnabled;
    }

}
