/*
 * Lists per-project summary rows with name, valid amount, win or loss amount and count, colouring
 * the win or loss amount with colours supplied by the caller.
 */
package com.ixtania.adapter;

import android.content.Context;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.ProjectSummary;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.NumberUtils;

import java.util.List;

public class ProjectSummaryAdapter extends SimpleAdapter3<ProjectSummary.RowsBean> {

    private int winColor;
    private int loseColor;

    public ProjectSummaryAdapter(Context context, List<ProjectSummary.RowsBean> data
            , int winColor, int loseColor) {
        super(context, data, R.layout.itmes_project_summary);
        this.winColor = winColor;
        this.loseColor = loseColor;
    }

    @Override
    public void convert(ViewHolder holder, ProjectSummary.RowsBean item, int position) {
        String winAmount = item.getWinAmount();
        holder.setText(R.id.tv_pj_name, item.getProjectName());
        holder.setText(R.id.tv_valid_money, MoneyUtils.rahToStrNo(item.getAmount()));
        holder.setText(R.id.tv_win_or_lose_money, MoneyUtils.rahToStrNo(winAmount));
        // winColor is used only when the amount is non-empty and parses above zero: "12.5" gets
        // winColor, while "0", "-3" and an empty value get loseColor.
        holder.setTextColor(R.id.tv_win_or_lose_money,
                CommonUtils.StringNotNull(winAmount) && NumberUtils.stringToDouble(winAmount) > 0 ? winColor : loseColor);
        holder.setText(R.id.tv_number, item.getNumber());
    }

}
