/*
 * Floating entry button that opens the sports screen for a league chosen through setUrl. Every
 * constructor calls init, which inflates the layout into this view, binds it and makes the whole
 * view clickable. A tap reaches start, which does nothing until setUrl has stored a positive
 * league id.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.R;
import com.ixtania.base.IntentUtils;
import com.ixtania.interfaces.ActivityHost;

public class WorldCupFloatView extends FrameLayoutFloat {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivWorldCupEntry)
    ImageView ivWorldCupEntry;

    private int goLeagueId;
    private String goLeagueType;

    public WorldCupFloatView(Context context) {
        super(context);
        init();
    }

    public WorldCupFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorldCupFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View parentView = inflate(getContext(), R.layout.view_world_cup_float, this);
        ButterKnife.bind(parentView);

        this.setOnClickListener(v -> start());
    }

    private void start() {
        Context context = getContext();
        // Requires both an ActivityHost context and a goLeagueId above 0; the default 0 keeps taps
        // inert, and a failed checkLogin also opens nothing.
        if (context instanceof ActivityHost && goLeagueId > 0) {
            ActivityHost activity = (ActivityHost) context;
            if (activity.checkLogin()) {
                // goLeagueId is passed as text, so 12 becomes "12"; goLeagueType is passed as
                // given.
                activity.startClass(R.string.YYSportActivity, IntentUtils.toHashMap(new String[]{
                        "title", "56体育",
                        "projectId", "57",
                        "leagueIdType", "2",
                        "goLeagueType", goLeagueType,
                        "goLeagueId", goLeagueId + ""})
                );
            }
        }
    }

    /**
     * Only stores the values; nothing is shown or refreshed until the next tap.
     */
    public void setUrl(int goLeagueId, String goLeagueType) {
        this.goLeagueId = goLeagueId;
        this.goLeagueType = goLeagueType;
    }
}
