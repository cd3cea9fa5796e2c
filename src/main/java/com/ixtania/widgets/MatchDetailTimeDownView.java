/*
 * A match chronometer that differs from MatchChronometerView only in the layout it inflates,
 * match_detail_time_down, which it supplies through getView.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtania.R;

public class MatchDetailTimeDownView extends MatchChronometerView {

    public MatchDetailTimeDownView(Context context) {
        super(context);
    }

    public MatchDetailTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchDetailTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the layout resource that the parent class inflates for this clock.
     */
    @Override
    public int getView() {
        return R.layout.match_detail_time_down;
    }
}
