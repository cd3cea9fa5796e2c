/*
 * Runs a floating red-packet-rain entry that shows or hides itself and a seconds countdown from
 * the IndexActInfo passed to setActivityInfo. showCountdown keeps at most one CountDownTimer: it
 * creates one only while none exists, and it cancels and clears it once the countdown is no longer
 * wanted. A click opens the rain activity through the ActivityHost, but only after a login check.
 * Each constructor binds the inflated layout with ButterKnife through init.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtania.R;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

public class RedPacketRainFloatView extends FrameLayoutFloat {
    @BindView(R.id.redpacketView)
    View redpacketView;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    Context context;
    private CountDownTimer countDownTimer;

    public RedPacketRainFloatView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The inflate call adds the layout to this view and returns it, and ButterKnife then fills
        // redpacketView and tvCountDown from it.
        ButterKnife.bind(inflate(getContext(), R.layout.red_packet_rain_float_view, this));
        setOnClickListener(v -> start("/#/redBao"));
    }

    private void showCountdown(IndexActInfo indexActInfo) {
        // The timer starts only when both the rain bonus and the countdown are wanted. Repeated
        // calls while it runs leave it untouched, so the count does not restart.
        if (indexActInfo.showRainBonus() && indexActInfo.needShowCountDown()) {
            if (countDownTimer == null) {
                long timerDiff = indexActInfo.getActiveTimeNowDiffInSeconds();
                tvCountDown.setText(String.valueOf(timerDiff));
                // Converts seconds to milliseconds and ticks once a second. Each tick shows whole
                // seconds left, so 4,999 ms remaining displays 4.
                countDownTimer = new CountDownTimer(timerDiff * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCountDown.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Clears the field so a later setActivityInfo can start a fresh countdown.
                        countDownTimer.cancel();
                        countDownTimer = null;
                        tvCountDown.setText("");
                    }
                };
                countDownTimer.start();
            }
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = null;
        }
    }

    private void start(String url) {
        Context context = getContext();
        // Does nothing unless the Context is an ActivityHost and url is non-empty.
        if (context instanceof ActivityHost && CommonUtils.StringNotNull(url)) {
            ActivityHost activityHost = (ActivityHost) context;
            if (activityHost.checkLogin()) {
                activityHost.startClass(R.string.RainRedPacketActivity);
            }
        }
    }

    /**
     * Updates the countdown first, then shows the view only when the rain bonus is active.
     */
    public void setActivityInfo(IndexActInfo indexActInfo) {
        showCountdown(indexActInfo);
        setVisibility(View.VISIBLE);
        if (!indexActInfo.showRainBonus()) {
            setVisibility(View.GONE);
        }
    }

    public RedPacketRainFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedPacketRainFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
