// Stand-in for smart-swipe (com.billy.android:smart-swipe), which no registry serves: a small stand-in written from the app's calls.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/** 给应用里的页面统一加侧滑返回。 */
public class SmartSwipeBack {

    public interface ActivitySwipeBackFactory {
        SwipeConsumer createSwipeBackConsumer(Activity activity);
    }

    public interface ActivitySwipeBackFilter {
        /** 返回 true 的页面才加侧滑返回。 */
        boolean onFilter(Activity activity);
    }

    /**
     * 注册页面生命周期回调：每个通过 filter 的页面第一次 onStart 时（内容已设置），把 DecorView 的内容
     * 包进 SmartSwipeWrapper，并装上 factory 创建的 consumer。
     */
    public static void activityBack(Application application, ActivitySwipeBackFactory factory,
                                    ActivitySwipeBackFilter filter) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (b_2.m(activity) != null || (filter != null && !filter.onFilter(activity))) {
                    return;
                }
                SwipeConsumer consumer = factory.createSwipeBackConsumer(activity);
                if (consumer != null) {
                    wrap(activity).addConsumer(consumer);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(activity);
        View content = decor.getChildAt(0);
        if (content != null) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            decor.removeViewAt(0);
            wrapper.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            decor.addView(wrapper, 0, lp);
        } else {
            decor.addView(wrapper, 0);
        }
        return wrapper;
    }
}
