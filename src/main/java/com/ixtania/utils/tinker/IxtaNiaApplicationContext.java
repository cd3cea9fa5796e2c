/*
 * Static holders for the Application and a Context; both stay null until assigned.
 */
package com.ixtania.utils.tinker;

import android.app.Application;
import android.content.Context;

/**
 * Tinker 安装前就要用到的应用对象，由 IxtaNiaApplicationLike.onBaseContextAttached 填入
 */
public class IxtaNiaApplicationContext {

    public static Application application = null;
    public static Context context = null;
}
