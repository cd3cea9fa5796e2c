// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves: a small stand-in written from the app's calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示 SVGA 动画的 View。本实现显示一张静态占位图：播放时立即报告走到最后一帧（进度 1）并播放结束。
 * 像原库默认的 autoPlay 一样，贴到窗口上时自动播放一次。
 */
public class SVGAImageView extends ImageView {
    private static final int PLACEHOLDER_COLOR = 0x33888888;

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean played;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(videoItem == null ? null : new ColorDrawable(PLACEHOLDER_COLOR));
    }

    /** 停在第 frame 帧；andPlay 时从这里播放。 */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        } else if (callback != null) {
            callback.onStep(frame, 0);
        }
    }

    public void startAnimation() {
        played = true;
        post(() -> {
            if (callback != null) {
                callback.onStep(0, 1.0);
                callback.a();
            }
        });
    }

    public void stopAnimation() {
        played = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!played) {
            startAnimation();
        }
    }
}
