/*
 * Turns raw device angles from OrientationEventListener into a portrait or landscape category and
 * reports only changes. The last category is kept in currentOrientation, which starts from the
 * current configuration and can be reset with setCurrentOrientation.
 */
package com.ixtania.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.ixtania.interfaces.ResultCallback;

/**
 * 设备方向监听：手机转到竖直方向时回调 1，转到横向时回调 2，只在方向类别变化时回调
 */
public class MyOrientationListener extends OrientationEventListener {

    public static final int SCREEN_PORTRAIT = 1;
    public static final int SCREEN_LANDSCAPE = 2;
    /**
     * 离开 0/90/180/270 度在这个范围内才算到达该方向，避免在 45 度附近来回跳
     */
    private static final int THRESHOLD = 30;

    private final ResultCallback<Integer> callback;
    private int currentOrientation;

    public MyOrientationListener(Context context, ResultCallback<Integer> callback) {
        super(context);
        this.callback = callback;
        this.currentOrientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? SCREEN_LANDSCAPE : SCREEN_PORTRAIT;
    }

    /**
     * @param orientation Configuration.ORIENTATION_* 或 1(竖)/2(横)，两者取值相同
     */
    public void setCurrentOrientation(int orientation) {
        this.currentOrientation = orientation;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // ORIENTATION_UNKNOWN, reported when the device lies flat, is ignored.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int screen;
        // Angles within 30° of 0/360 or of 180 count as portrait, including upside down; e.g. 200
        // is 20 from 180, so it is portrait.
        if (degrees <= THRESHOLD || degrees >= 360 - THRESHOLD || Math.abs(degrees - 180) <= THRESHOLD) {
            screen = SCREEN_PORTRAIT;
        } else if (Math.abs(degrees - 90) <= THRESHOLD || Math.abs(degrees - 270) <= THRESHOLD) {
            screen = SCREEN_LANDSCAPE;
        } else {
            // In the dead zones, e.g. 50, which is 40 from 90, the reading is dropped and the last
            // category is kept.
            return;
        }
        if (screen != currentOrientation) {
            currentOrientation = screen;
            if (callback != null) {
                callback.onCallBack(screen);
            }
        }
    }
}
