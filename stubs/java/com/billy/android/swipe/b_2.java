// Stand-in for smart-swipe (com.billy.android:smart-swipe), which no registry serves: a small stand-in written from the app's calls.
package com.billy.android.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** app 以这个短名调用的查找方法。 */
public class b_2 {

    /** 取页面已有的 SmartSwipeWrapper，没有则返回 null。 */
    public static SmartSwipeWrapper m(Activity activity) {
        View decor = activity == null ? null : activity.getWindow().peekDecorView();
        if (decor instanceof ViewGroup && ((ViewGroup) decor).getChildCount() > 0) {
            View first = ((ViewGroup) decor).getChildAt(0);
            if (first instanceof SmartSwipeWrapper) {
                return (SmartSwipeWrapper) first;
            }
        }
        return null;
    }
}
