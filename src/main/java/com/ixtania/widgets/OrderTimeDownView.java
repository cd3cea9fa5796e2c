/*
 * Adds nothing to BaseOrderTimeDownView: each of its three constructors hands its arguments
 * straight to the matching parent constructor, so all behavior lives in that parent.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单支付剩余时间倒计时（时:分:秒），到时回调 OnTimeEndListener
 */
public class OrderTimeDownView extends BaseOrderTimeDownView {
    public OrderTimeDownView(Context context) {
        super(context);
    }

    public OrderTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
