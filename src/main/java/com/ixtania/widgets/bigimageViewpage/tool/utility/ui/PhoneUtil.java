/*
 * Converts dp to pixels using the display density, rounded to the nearest pixel.
 */
package com.ixtania.widgets.bigimageViewpage.tool.utility.ui;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class PhoneUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
