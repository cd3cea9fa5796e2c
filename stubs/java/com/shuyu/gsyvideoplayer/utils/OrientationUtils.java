// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) OrientationUtils, a small stand-in written from the app's
// calls: turns the activity between portrait and landscape on request (no sensor following).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private Activity mActivity;
    private GSYBaseVideoPlayer mVideoPlayer;
    private boolean mEnable = true;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
        mVideoPlayer = player;
    }

    /**
     * Whether rotation may follow the device; this stand-in has no sensor, so it is only kept.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /**
     * 点击切换横竖屏
     */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        mIsLand = !mIsLand;
        mActivity.setRequestedOrientation(mIsLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 回到竖屏；already portrait does nothing.
     */
    public int backToProtVideo() {
        if (mIsLand && mActivity != null) {
            mIsLand = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        mActivity = null;
        mVideoPlayer = null;
    }
}
