/*
 * Fills a two-row result table with per-column titles and home and away scores, taking team names
 * from getTeamH() and getTeamC(). getMapResult() numbers the result list from its end downwards.
 * setDetailData() then writes each key from 8 down to 1 into a fixed column: 8 total, 7 and 6 the
 * two overtime columns, 5 four, 4 thr, 3 hf, 2 two and 1 one. A column whose key is absent is not
 * written, so it keeps whatever text it had before.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.base.ViewBase;
import com.ixtania.bean.MatchResultListData;
import com.ixtania.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 赛果详情 篮球
 */

public class MatchDetailResultBK extends ViewBase {
    /**
     * Column titles come from each ResultBean's name, not from fixed labels, so a title is empty
     * when its result has no name.
     */
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_title_thr)
    TextView tvTitleThr;
    @BindView(R.id.tv_title_four)
    TextView tvTitleFour;
    @BindView(R.id.tv_title_hf)
    TextView tvTitleHf;
    @BindView(R.id.tv_title_overtime1)
    TextView tvTitleOvertime1;
    @BindView(R.id.tv_title_overtime2)
    TextView tvTitleOvertime2;
    @BindView(R.id.tv_title_total)
    TextView tvTitleTotal;
    @BindView(R.id.tv_home_name)
    BoldTextView tvHomeName;
    /**
     * Home and away scores per column; a missing or empty value shows "--".
     */
    @BindView(R.id.tv_home_score_one)
    OddsTextView tvHomeScoreOne;
    @BindView(R.id.tv_home_score_two)
    OddsTextView tvHomeScoreTwo;
    @BindView(R.id.tv_home_score_three)
    OddsTextView tvHomeScoreThree;
    @BindView(R.id.tv_home_score_four)
    OddsTextView tvHomeScoreFour;
    @BindView(R.id.tv_home_score_hf)
    OddsTextView tvHomeScoreHf;
    @BindView(R.id.tv_home_score_overtime1)
    OddsTextView tvHomeScoreOvertime1;
    @BindView(R.id.tv_home_score_overtime2)
    OddsTextView tvHomeScoreOvertime2;
    @BindView(R.id.tv_home_score_total)
    OddsTextView tvHomeScoreTotal;
    @BindView(R.id.tv_away_name)
    BoldTextView tvAwayName;
    @BindView(R.id.tv_away_score_one)
    OddsTextView tvAwayScoreOne;
    @BindView(R.id.tv_away_score_two)
    OddsTextView tvAwayScoreTwo;
    @BindView(R.id.tv_away_score_three)
    OddsTextView tvAwayScoreThree;
    @BindView(R.id.tv_away_score_four)
    OddsTextView tvAwayScoreFour;
    @BindView(R.id.tv_away_score_hf)
    OddsTextView tvAwayScoreHf;
    @BindView(R.id.tv_away_score_overtime1)
    OddsTextView tvAwayScoreOvertime1;
    @BindView(R.id.tv_away_score_overtime2)
    OddsTextView tvAwayScoreOvertime2;
    @BindView(R.id.tv_away_score_total)
    OddsTextView tvAwayScoreTotal;

    public MatchDetailResultBK(Context context) {
        super(context);
    }

    public MatchDetailResultBK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchDetailResultBK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_match_detail_result_bk;
    }

    @Override
    public void afterViews(View mView) {
    }

    public void setDetailData(MatchResultListData.ListBean item) {
        // A null item leaves every view as it was.
        if (item == null) return;
        tvHomeName.setText(CommonUtils.StringNotNull(item.getTeamH()) ? item.getTeamH() : "");
        tvAwayName.setText(CommonUtils.StringNotNull(item.getTeamC()) ? item.getTeamC() : "");
        // An empty map, from a null or empty result list, stops here after the names are written,
        // leaving every score column untouched.
        HashMap<Integer, MatchResultListData.ListBean.ResultBean> map = getMapResult(item.getResultList());
        if (map.size() <= 0) return;
        // r can still be null when the list itself held a null element, hence the checks below; an
        // empty title becomes "" while empty scores become "--".
        if (map.containsKey(8)) {
            MatchResultListData.ListBean.ResultBean r = map.get(8);
            tvTitleTotal.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreTotal.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreTotal.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
        if (map.containsKey(7)) {
            MatchResultListData.ListBean.ResultBean r = map.get(7);
            tvTitleOvertime2.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreOvertime2.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreOvertime2.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
        if (map.containsKey(6)) {
            MatchResultListData.ListBean.ResultBean r = map.get(6);
            tvTitleOvertime1.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreOvertime1.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreOvertime1.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
        // Key 5 feeds the four column and key 4 the thr column, while key 3 goes to hf rather than
        // a third column, so with eight results the list's third entry lands in hf.
        if (map.containsKey(5)) {
            MatchResultListData.ListBean.ResultBean r = map.get(5);
            tvTitleFour.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreFour.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreFour.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
        if (map.containsKey(4)) {
            MatchResultListData.ListBean.ResultBean r = map.get(4);
            tvTitleThr.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreThree.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreThree.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
        if (map.containsKey(3)) {
            MatchResultListData.ListBean.ResultBean r = map.get(3);
            tvTitleHf.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreHf.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreHf.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
        if (map.containsKey(2)) {
            MatchResultListData.ListBean.ResultBean r = map.get(2);
            tvTitleTwo.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreTwo.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreTwo.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
        // Key 1 is reached only when the list has at least eight results, since the last result
        // always takes key 8.
        if (map.containsKey(1)) {
            MatchResultListData.ListBean.ResultBean r = map.get(1);
            tvTitleOne.setText(r != null && CommonUtils.StringNotNull(r.getName()) ? r.getName() : "");
            tvHomeScoreOne.setText(r != null && CommonUtils.StringNotNull(r.getH()) ? r.getH() : "--");
            tvAwayScoreOne.setText(r != null && CommonUtils.StringNotNull(r.getC()) ? r.getC() : "--");
        }
    }

    // Maps results to keys counting down from 8, so the last result lands on the total column.
    private HashMap<Integer, MatchResultListData.ListBean.ResultBean> getMapResult(List<MatchResultListData.ListBean.ResultBean> list) {
        // Always returns a map, never null, so setDetailData() can test its size directly.
        HashMap<Integer, MatchResultListData.ListBean.ResultBean> map = new HashMap<>();
        if (list == null || list.size() <= 0) return map;
        // Worked example: five results at indices 0 to 4 get keys 4 to 8, filling thr, four, both
        // overtime columns and total, while one, two and hf stay untouched.
        int key = 8;
        // With more than eight results the earliest ones receive key 0 or negative keys, which
        // setDetailData() never reads; e.g. ten results put indices 1 and 0 on keys 0 and -1.
        for (int i = list.size() - 1; i >= 0; i--, key--) {
            map.put(key, list.get(i));
        }
        return map;
    }
}
