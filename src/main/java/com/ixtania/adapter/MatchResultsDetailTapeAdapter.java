/*
 * Binds the rows of a match results detail list. A row whose oid is empty is drawn as a heading:
 * it shows only ott in the score colour on main_bg. Any other row shows ott and on together, plus
 * getResultString, on view_title_bg.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_MatchExData;

import java.util.List;

/**
 * 赛果详情胶带
 */
public class MatchResultsDetailTapeAdapter extends SimpleAdapter3<EEOB_MatchExData.Ol> {

    public MatchResultsDetailTapeAdapter(Context context, List<EEOB_MatchExData.Ol> list) {
        super(context, list, R.layout.match_results_detail_tape);
    }

    @Override
    public void convert(ViewHolder holder, EEOB_MatchExData.Ol data, int position) {
        // TextUtils.isEmpty treats a null oid and an empty oid alike, so both produce a heading
        // row.
        if (TextUtils.isEmpty(data.getOid())) {
            holder.setTextColor(R.id.tv_pk_name, IxtaNiaApplicationLike.getMyColor(R.color.match_result_detail_score_write));
            holder.setText(R.id.tv_pk_name, data.getOtt());
            holder.setText(R.id.tv_win_name, "");
            holder.setBackgroundColor(R.id.ll_root_content, R.color.main_bg);
        } else {
            holder.setTextColor(R.id.tv_pk_name, IxtaNiaApplicationLike.getMyColor(R.color.match_result_detail_time));
            holder.setText(R.id.tv_pk_name, data.getOtt() + " " + data.getOn());
            holder.setText(R.id.tv_win_name, data.getResultString());
            holder.setBackgroundColor(R.id.ll_root_content, R.color.view_title_bg);
        }

        // Passes null as the root listener, so this adapter attaches no click handler to any row.
        holder.setOnClickListener(R.id.ll_root_content, null);

    }
}
