// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a small stand-in written from the app's calls.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    /** dp 换成像素（四舍五入）。 */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
