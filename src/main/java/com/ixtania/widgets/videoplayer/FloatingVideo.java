/*
 * Video player for the floating window. It supplies its own layout id to the base player and adds
 * a 24 dp close button at the top end, whose click goes to the registered float-view listener's
 * closeView. startPrepare only forwards to prepareVideo.
 */
package com.ixtania.widgets.videoplayer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtania.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/**
 * 悬浮窗里的播放器：右上角有关闭按钮
 */
public class FloatingVideo extends NormalGSYVideoPlayer {

    private FloatPlayerView.OnFloatViewClickListener onFloatViewClickListener;

    public FloatingVideo(Context context) {
        super(context);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.TOP | Gravity.END;
        // The button is added as the last child, so it draws above the player's other views.
        addView(close, lp);
        close.setOnClickListener(v -> {
            // With no listener set, the close button does nothing.
            if (onFloatViewClickListener != null) onFloatViewClickListener.closeView(v);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_floating_video;
    }

    /** 准备播放已 setUp 的地址 */
    public void startPrepare() {
        prepareVideo();
    }

    public void setOnFloatViewClickListener(FloatPlayerView.OnFloatViewClickListener listener) {
        this.onFloatViewClickListener = listener;
    }
}
