/*
 * Extends MyRecycleView only to report the start of each touch. On ACTION_DOWN it calls the
 * listener with true before the list or its children handle the event, then dispatches normally,
 * so scrolling and clicks are unaffected.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.ixtania.interfaces.ResultCallback;

/**
 * 手指按下列表时回调（用于收起自定义键盘等）
 */
public class MyTouchRecycleView extends MyRecycleView {
    private ResultCallback<Boolean> listener;

    public MyTouchRecycleView(Context context) {
        super(context);
    }

    public MyTouchRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTouchRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ResultCallback<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger going down fires; moves, ups and extra pointers don't, and a null
        // listener is skipped.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onCallBack(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
