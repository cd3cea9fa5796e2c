/*
 * Shows a floating entry that opens url in a web page when tapped by a logged-in user, with a
 * close button that empties it. setUrl stores the link and plays the scale animation, shown only
 * when the link is non-empty.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

public class RouletteView extends FrameLayoutFloat implements View.OnClickListener {
    private String url;

    public RouletteView(Context context) {
        super(context);
        init();
    }

    public RouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = inflate(getContext(), R.layout.view_roulette, this);
        // The close button has its own listener, so tapping it runs onClick instead of the open
        // action.
        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        setOnClickListener(v -> start());
    }

    private void start() {
        Context context = getContext();
        // Tapping does nothing until setUrl has stored a non-empty url, and nothing if the Context
        // is not an ActivityHost.
        if (context instanceof ActivityHost && CommonUtils.StringNotNull(url)) {
            ActivityHost activityHost = (ActivityHost) context;
            if (activityHost.checkLogin()) {
                IntentUtils.openUrl(activityHost, HttpRequestUtil.buildDefaultUrl(url), "", url);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // Removes the children rather than hiding the view. The view stays in place but empty,
            // and setUrl does not inflate them again.
            removeAllViews();
        }
    }

    public void setUrl(String url, long delay) {
        this.url = url;
        CommonUtils.setScaleAnimator(CommonUtils.StringNotNull(url), this, delay);
        // With an empty url the children are removed, so the view is visible but shows nothing.
        if (!CommonUtils.StringNotNull(url)) {
            setVisibility(View.VISIBLE);
            removeAllViews();
        }
    }
}
