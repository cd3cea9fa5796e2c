/*
 * A FrameLayout that follows the finger when dragged, stays inside its parent, and reports its
 * final position when released; touches that don't move past the touch slop still count as clicks.
 * A down event, seen through either interception or onTouchEvent, records the raw touch point and
 * the view's current x and y. Moving past the slop starts a drag that offsets the view by the raw
 * delta. Raw coordinates are used because the view itself moves, which would shift local
 * coordinates under the finger.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮布局：手指拖动时跟随移动（限制在父布局内），松手后回调新位置；
 * 没有拖动时照常当作点击。
 */
public class FrameLayoutFloat extends FrameLayout {
    /**
     * Receives {x, y} after a drag ends; when it is null, nothing is reported.
     */
    protected MoveLocationListener listener;
    private float downRawX, downRawY;
    private float startX, startY;
    private boolean dragging;
    private final int touchSlop;

    public FrameLayoutFloat(Context context) {
        this(context, null);
    }

    public FrameLayoutFloat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameLayoutFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                // Returning false lets a child still receive the down; onTouchEvent sees the down
                // only if no child takes it.
                return false;
            case MotionEvent.ACTION_MOVE:
                // 子 View 收到按下后，移动超过阈值就由自己接管拖动
                return movedBeyondSlop(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Returning true keeps the following move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && movedBeyondSlop(event)) {
                    dragging = true;
                }
                if (dragging) {
                    // For example, a start x of 50 and a finger moved 30 px right give 80, which
                    // moveTo then clamps to the parent.
                    moveTo(startX + event.getRawX() - downRawX, startY + event.getRawY() - downRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        // The reported values are parent-relative, after clamping.
                        listener.onCallBack(new float[]{getX(), getY()});
                    }
                } else {
                    // Without a drag the gesture is a tap, so the view's OnClickListener fires.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel ends the drag without a callback; the view stays where it was moved.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    private boolean movedBeyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Limits x to 0 through parentWidth − width. When the parent is narrower than the
            // view, the upper bound is negative and max(0, …) pins the view at 0; the same holds
            // for y.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    /**
     * 拖动结束后的位置 {x, y}
     */
    public interface MoveLocationListener {
        void onCallBack(float[] location);
    }
}
