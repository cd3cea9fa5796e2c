/*
 * Keeps one process-wide skin Resources; init stores the application context and its resources,
 * which getContext and getResources return, both null before init.
 */
package com.ixtania.utils.skinlibrary.loader;

import android.content.Context;
import android.content.res.Resources;

/**
 * 换肤资源管理：持有当前皮肤的 Resources。没有加载外部皮肤包时就是应用自己的资源。
 */
public class SkinManager {

    private static volatile SkinManager instance;

    private Context context;
    private Resources resources;

    private SkinManager() {
    }

    /**
     * Volatile plus the second check under the lock means only one instance is ever built, and the
     * unlocked first check never sees a half-built one.
     */
    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        resources = context.getResources();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 当前皮肤的资源；init 之前为 null
     */
    public Resources getResources() {
        return resources;
    }
}
