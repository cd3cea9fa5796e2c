/*
 * Works the same as MatchChronometerView and only supplies a different layout.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtania.R;

/**
 * 比赛详情头部 / 视频上的比赛进行时间
 */
public class MatchDetailHeadTimeDownView extends MatchChronometerView {
    public MatchDetailHeadTimeDownView(Context context) {
        super(context);
    }

    public MatchDetailHeadTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchDetailHeadTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getView() {
        // Read by the parent constructor. This layout must still contain R.id.tv_chronometer, or
        // no time is shown.
        return R.layout.match_detail_head_time_down;
    }
}
