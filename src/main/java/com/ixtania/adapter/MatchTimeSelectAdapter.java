/*
 * Binds date filter chips. Each MatchTimeSelectData is drawn according to its type: type 0 is an
 * All chip, type 1 is a dated chip with a weekday, and any other type is an Other chip. Each chip
 * is coloured and marked selected from its isSelect flag. The constructor fixes weekMode from the
 * initial list size, and setDateFormat changes how dated chips print their date from the next bind
 * onward. Taps reach the ItemClickListener only for chips that are not already selected.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.MatchTimeSelectData;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.DateUtils;

import java.util.List;

/**
 * 赛事时间选择
 */
public class MatchTimeSelectAdapter extends SimpleAdapter3<MatchTimeSelectData> {

    /**
     * 7条数据特殊处理
     */
    private int weekMode;
    private String dateFormat = DateUtils.SHORT_DATE_FORMAT2;

    /**
     * Both colours are read once, when the adapter is created.
     */
    private final int selectedColor = IxtaNiaApplicationLike.getMyColor(R.color.yy_match_time_select);
    private final int unselectedColor = IxtaNiaApplicationLike.getMyColor(R.color.yy_match_time_unselect);

    public MatchTimeSelectAdapter(Context context, List<MatchTimeSelectData> list, ItemClickListener listener) {
        super(context, list, R.layout.items_match_time_select, listener);
        weekMode = list != null && list.size() == 7 ? 1 : 0;
    }


    private void dispatchItemClick(MatchTimeSelectData data, int position, View v) {
        // Taps on the already selected chip are dropped, so the listener fires only when the
        // selection would change.
        if (listener != null && !data.isSelect) {
            listener.onItemClick(v, position);
        }
    }

    ///////////////////////////////////View及泛型事件处理///////////////////////////////////
    @Override
    public void convert(ViewHolder holder, MatchTimeSelectData matchTimeSelectData, int position) {
        if (matchTimeSelectData.type == 0) {
            holder.setText(R.id.tv_time, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_All));
            holder.setVisible(R.id.tv_week, false);
            holder.setVisible(R.id.tv_time, true);
        } else if (matchTimeSelectData.type == 1) {
            holder.setText(R.id.tv_time, DateUtils.covertDateToString(matchTimeSelectData.time, dateFormat));
            // With weekMode 0, every dated chip shows its weekday. With weekMode 1, the chip at
            // position 0 shows the today label instead. For example, in a 7-item list, chip 0
            // reads today and chip 3 shows its own weekday.
            if (weekMode == 0) {
                holder.setText(R.id.tv_week, DateUtils.getWeek(context, matchTimeSelectData.time));
            } else {
                String week;
                if (position == 0) {
                    week = IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Today);
                } else {
                    week = DateUtils.getWeek(context, matchTimeSelectData.time);
                }
                holder.setText(R.id.tv_week, week);
            }
            holder.setVisible(R.id.tv_week, true);
            holder.setVisible(R.id.tv_time, true);
        } else {
            // For any type other than 0 or 1, the time slot shows the Other label, and the week
            // text is cleared and hidden.
            holder.setText(R.id.tv_time, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Other));
            holder.setText(R.id.tv_week, "");
            holder.setVisible(R.id.tv_time, true);
            holder.setVisible(R.id.tv_week, false);
        }
        // Selection styling is applied after the type branches, so chips of every type get the
        // same selected state and colours.
        holder.setSelected(R.id.sl_content, matchTimeSelectData.isSelect);
        holder.setTextColor(R.id.tv_time, matchTimeSelectData.isSelect ? selectedColor : unselectedColor);
        holder.setTextColor(R.id.tv_week, matchTimeSelectData.isSelect ? selectedColor : unselectedColor);

        holder.setOnClickListener(R.id.sl_content, v -> dispatchItemClick(matchTimeSelectData, position, v));
    }

    ///////////////////////////////////get/set///////////////////////////////////
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
