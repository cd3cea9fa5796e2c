/*
 * An ImageView that dims its image while pressed. A touch listener added by every constructor
 * applies a color filter on ACTION_DOWN and removes it on ACTION_UP or ACTION_CANCEL.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 程序功能：按下时图片变暗
 */
public class ClickImageView extends ImageView {
    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOnTouchListener(onTouchListener);
    }

    /**
     * Other actions, such as ACTION_MOVE, leave the filter as it is, so the image stays dark while
     * the finger slides around.
     */
    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    changeLight();
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    setColorFilter(null);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    setColorFilter(null);
                    break;
                }
            }
            // Returning false lets the view's own onTouchEvent and click handling still see the
            // event. Later UP or CANCEL events, which clear the filter, reach this listener only
            // if something consumes the DOWN, for example when the view is clickable.
            return false;
        }
    };

    private void changeLight() {
        int brightness = -40;
        ColorMatrix cMatrix = new ColorMatrix();
        // The 4x5 matrix keeps R, G, B and alpha unchanged and adds -40 to each color channel. A
        // pixel of 200,150,30 becomes 160,110,0, with 0 as the floor.
        cMatrix.set(new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0});
        setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }
}
