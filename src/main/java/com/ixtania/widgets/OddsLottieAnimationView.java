/*
 * Shows an up or down arrow beside an odds value and picks its text color, based on the last value
 * seen for the same oid. ODDS_STATES is static, so every instance shares it and a recycled view
 * bound to the same oid still sees the earlier change. setOdds compares the new value with the
 * stored one and records the change time. It shows the arrow only within CHANGE_SHOW_MILLIS of
 * that change and schedules hideRunnable for the remaining time; otherwise it hides itself with
 * goneType.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtania.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 赔率变化提示：按投注项 oid 记住上一次的赔率，赔率升高显示上升箭头、降低显示下降箭头，
 * 变化后提示保留 CHANGE_SHOW_MILLIS；没有变化时按 setGoneType 隐藏。
 * setOdds 返回赔率文字应使用的颜色。
 */
public class OddsLottieAnimationView extends LottieAnimationView {
    private static final long CHANGE_SHOW_MILLIS = 3000L;
    /**
     * oid -> 最近一次的赔率和变化
     */
    private static final Map<String, OddsState> ODDS_STATES = new HashMap<>();

    private int goneType = GONE;
    private final Runnable hideRunnable = () -> setVisibility(goneType);

    public OddsLottieAnimationView(Context context) {
        super(context);
    }

    public OddsLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OddsLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 没有赔率变化时的可见性（GONE / INVISIBLE）
     */
    public OddsLottieAnimationView setGoneType(int goneType) {
        this.goneType = goneType;
        return this;
    }

    public int setOdds(String oid, String odds) {
        return setOdds(oid, odds, false);
    }

    public int setOdds(String oid, String odds, boolean selected) {
        return setOdds(oid, odds, selected, R.color.odds_text_normal);
    }

    /**
     * @param normalColorRes 没有变化且未选中时的文字颜色资源
     * @return 赔率文字颜色
     */
    public int setOdds(String oid, String odds, boolean selected, int normalColorRes) {
        // Drops any hide scheduled by an earlier bind of this view before a new one may be posted.
        removeCallbacks(hideRunnable);
        int direction = 0;
        long now = SystemClock.elapsedRealtime();
        if (oid != null) {
            OddsState state = ODDS_STATES.get(oid);
            // The first value seen for an oid is only stored, so no arrow appears until it
            // changes.
            if (state == null) {
                ODDS_STATES.put(oid, new OddsState(odds));
            } else {
                // A null or unparseable value compares as 0, so it neither counts as a change nor
                // replaces the stored odds; "1.50" and "1.5" also compare equal.
                int compare = compareOdds(odds, state.odds);
                if (compare != 0) {
                    state.direction = compare;
                    state.changeTime = now;
                    state.odds = odds;
                }
                // Direction persists between calls: a change at t=10000 still shows its arrow at
                // t=12500 but not at t=13000.
                if (state.direction != 0 && now - state.changeTime < CHANGE_SHOW_MILLIS) {
                    direction = state.direction;
                }
            }
        }
        if (direction == 0) {
            setVisibility(goneType);
            return getResources().getColor(selected ? R.color.odds_text_selected : normalColorRes);
        }
        setImageResource(direction > 0 ? R.drawable.icon_odds_up : R.drawable.icon_odds_down);
        setVisibility(VISIBLE);
        // Remaining display time, e.g. 3000 - (12500 - 10000) = 500 ms, so rebinding doesn't
        // restart the full three seconds.
        long left = CHANGE_SHOW_MILLIS - (now - ODDS_STATES.get(oid).changeTime);
        postDelayed(hideRunnable, Math.max(0L, left));
        return getResources().getColor(direction > 0 ? R.color.odds_text_up : R.color.odds_text_down);
    }

    private static int compareOdds(String now, String before) {
        if (now == null || before == null) {
            return 0;
        }
        try {
            return Double.compare(Double.parseDouble(now.trim()), Double.parseDouble(before.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending hide is removed so it does not run after the view leaves the window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    private static class OddsState {
        String odds;
        int direction;
        long changeTime;

        OddsState(String odds) {
            this.odds = odds;
        }
    }
}
