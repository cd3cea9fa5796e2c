/*
 * Two-label toggle that picks sport sorting by time (type 2) or by league (any other value). A
 * click on the whole view flips type between 2 and 1, recolours the labels, saves the choice
 * through SPUtil and reports it. setListener loads the saved choice and applies the colours
 * without reporting. setListener must come after afterViews, because startLoad uses the labels
 * found there.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ViewBase;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.SPUtil;

public class SportSortTimeView extends ViewBase implements View.OnClickListener {

    private TextView tvTime, tvLeague;
    private int selectColor, normalColor;
    public int type;

    private ResultCallback<Integer> listener;

    private void startLoad(boolean isClick) {
        // Only type == 2 highlights time, so any other stored value shows league as selected.
        tvTime.setTextColor(type == 2 ? selectColor : normalColor);
        tvLeague.setTextColor(type == 2 ? normalColor : selectColor);

        SPUtil.setSportSort(type);

        // Only clicks notify; restoring the saved choice in setListener stays silent.
        if (isClick && listener != null)
            listener.onCallBack(type);
    }

    @Override
    public void afterViews(View view) {
        view.setOnClickListener(this);

        tvTime = view.findViewById(R.id.tv_time);
        tvLeague = view.findViewById(R.id.tv_league);

        selectColor = IxtaNiaApplicationLike.getMyColor(R.color.sportsort_timeview_select);
        normalColor = IxtaNiaApplicationLike.getMyColor(R.color.sportsort_timeview_unselect);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored.
        if (CommonUtils.isFastClick())
            return;

        type = type == 2 ? 1 : 2;
        startLoad(true);
    }

    public void setListener(ResultCallback<Integer> listener) {
        type = SPUtil.getSportSort();
        this.listener = listener;

        startLoad(false);
    }

    public String getOrderByColumn() {
        // Column name that callers use for ordering.
        return type == 2 ? "time" : "league";
    }

    public SportSortTimeView(Context context) {
        super(context);
    }

    public SportSortTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportSortTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_sport_sort_time;
    }
}
