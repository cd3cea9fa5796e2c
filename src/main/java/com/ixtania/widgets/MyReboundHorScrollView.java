/*
 * A HorizontalScrollView that, when dragged past either end, shifts its single child by half the
 * finger movement through translationX, then animates it back to 0 on release. While that offset
 * is active, moves are consumed here instead of scrolling the view.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 带回弹的横向滚动：滚到两端后继续拖动会跟手偏移一半距离，松手弹回
 */
public class MyReboundHorScrollView extends HorizontalScrollView {
    private float lastX;
    private boolean rebounding;

    public MyReboundHorScrollView(Context context) {
        super(context);
    }

    public MyReboundHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyReboundHorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here as well, because when a child takes the down event, onTouchEvent may
            // never receive it.
            lastX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                boolean atStart = !canScrollHorizontally(-1) && dx > 0;
                boolean atEnd = !canScrollHorizontally(1) && dx < 0;
                if (atStart || atEnd || rebounding) {
                    float oldTx = getChildAt(0).getTranslationX();
                    // Half the drag: a 40 px pull to the right at the start moves the child 20 px.
                    float newTx = oldTx + dx / 2;
                    // Dragging back until the offset would cross zero, for example 20 plus -60 / 2
                    // = -10, snaps it to 0, ends rebounding and lets the scroll view handle this
                    // move as usual.
                    if (rebounding && !atStart && !atEnd && oldTx * newTx <= 0) {
                        getChildAt(0).setTranslationX(0f);
                        rebounding = false;
                        break;
                    }
                    rebounding = true;
                    getChildAt(0).setTranslationX(newTx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rebounding) {
                    rebounding = false;
                    // On release the child springs back over 250 ms, and the event is consumed so
                    // the superclass does not fling.
                    getChildAt(0).animate().translationX(0f).setDuration(250).start();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
