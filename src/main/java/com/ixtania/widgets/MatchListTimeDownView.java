/*
 * A MatchChronometerView whose only change is returning the match_list_time_down layout from
 * getView; the three constructors pass straight to the parent.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtania.R;

public class MatchListTimeDownView extends MatchChronometerView {


    public MatchListTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatchListTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchListTimeDownView(Context context) {
        super(context);
    }

    @Override
    public int getView() {
        return R.layout.match_list_time_down;
    }
}
