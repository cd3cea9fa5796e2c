/*
 * Shows a floating feedback entry which, when tapped, opens the feedback list in WebViewActivity
 * through the host ActivityHost. Each constructor inflates the layout and attaches the tap
 * handler. setDelay plays the scale-in animation, and setFackbookVisibility shows or hides the
 * view.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

/**
 * <p>描述：反馈入口控件</p>
 */
public class RouletteFeedback extends FrameLayoutFloat implements View.OnClickListener {
    public RouletteFeedback(Context context) {
        super(context);
        init();
    }

    public RouletteFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouletteFeedback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Because this view is the root passed to inflate, the returned view is this, so the tap
        // listener covers the whole view.
        View inflate = inflate(getContext(), R.layout.view_roulette_feedback, this);
        inflate.setOnClickListener(v -> {
            // Assumes the Context is an ActivityHost, with no instanceof check and no login check.
            // Any other Context throws ClassCastException on tap.
            ActivityHost activityHost = (ActivityHost) getContext();
            activityHost.startClass(IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity), IntentUtils.toHashMap("url", HttpRequestUtil.buildDefaultUrl("/#/mine/feedbacklist")));
        });
    }

    @Override
    public void onClick(View v) {
    }

    public void setDelay(long delay) {
        // Always asks for the shown state; the delay is passed through unchanged.
        CommonUtils.setScaleAnimator(true, this, delay);
    }

    public void setFackbookVisibility(boolean showFacebook) {
        setVisibility(showFacebook ? VISIBLE : GONE);
    }
}
