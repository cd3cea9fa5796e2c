/*
 * Keeps one process-wide, lock-guarded list of live ActivityBase pages in opening order; the last
 * entry is the current page. The bulk methods finish pages by class. They iterate over a copy of
 * the list and, for each page, first remove it from the list and then call finish unless it is
 * already finishing.
 */
package com.ixtania.utils;

import com.ixtania.base.ActivityBase;
import com.ixtania.ui.activity.MatchDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已打开页面的栈：ActivityBase 创建时入栈、销毁时出栈，栈顶为当前页面
 */
public class MyActivityManager {

    private static volatile MyActivityManager instance;

    private final List<ActivityBase> activityStack = new ArrayList<>();

    private MyActivityManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static MyActivityManager getActivityManager() {
        if (instance == null) {
            synchronized (MyActivityManager.class) {
                if (instance == null) {
                    instance = new MyActivityManager();
                }
            }
        }
        return instance;
    }

    public synchronized void pushActivity(ActivityBase activity) {
        // Null and already-listed pages are ignored, so a page appears at most once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void popActivity(ActivityBase activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（最后打开且未销毁）的页面，没有时返回 null
     */
    public synchronized ActivityBase getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * 栈中是否有 cls 类的页面
     */
    public synchronized boolean isContains(Class<?> cls) {
        for (ActivityBase activity : activityStack) {
            // Compares exact classes, so a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMatchDetailActivity() {
        return isContains(MatchDetailActivity.class);
    }

    /**
     * 关闭除 classes 以外的所有页面
     */
    public void popAllActivityExceptMore(Class<?>... classes) {
        // Called with no arguments, the keep list is empty and every page is finished, as in
        // cleanAll.
        List<Class<?>> keep = Arrays.asList(classes);
        for (ActivityBase activity : snapshot()) {
            if (!keep.contains(activity.getClass())) {
                finish(activity);
            }
        }
    }

    /**
     * 关闭 classes 这些类的页面
     */
    public void exceptActivity(Class<?>... classes) {
        List<Class<?>> remove = Arrays.asList(classes);
        for (ActivityBase activity : snapshot()) {
            if (remove.contains(activity.getClass())) {
                finish(activity);
            }
        }
    }

    /**
     * 关闭所有页面
     */
    public void cleanAll() {
        for (ActivityBase activity : snapshot()) {
            finish(activity);
        }
    }

    /**
     * The copy lets finish remove entries while the caller is still iterating.
     */
    private synchronized List<ActivityBase> snapshot() {
        return new ArrayList<>(activityStack);
    }

    private void finish(ActivityBase activity) {
        // Removing first means a later popActivity from the same page finds nothing and does
        // nothing.
        popActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
