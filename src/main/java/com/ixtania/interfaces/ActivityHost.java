/*
 * Defines what a page offers to dialogs, adapters and views. That covers its Activity, the bundle
 * and url data it was opened with, the previous and current page hosts, login checks, and many
 * ways to start another page. The startClass and checkLogin overloads take the target page as a
 * String name or an int resource id. The fullest forms add a params map, an isMain flag, a Bundle
 * and varargs intent flags.
 */
package com.ixtania.interfaces;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.base.BaseView;

import java.util.HashMap;

/**
 * 页面宿主：页面跳转、登录检查、页面参数，以及 BaseView 的提示与加载框。
 * ZZActivity 实现它，弹窗、适配器和控件通过它操作所在页面。
 */
public interface ActivityHost extends BaseView {

    FragmentActivity getActivity();

    /** 启动页面时随 intent 传入的 bundle */
    Bundle getBundleParams();

    /** 打开本页的上一个页面的 host */
    String getLastHost();

    String getLastHostUrl();

    /** 本页的 host */
    String getThisHost();

    String getThisHostUrl();

    /** 本页 url 中的查询参数 */
    HashMap<String, String> getUrlParam();

    boolean isLogin();

    void goToLoginActivity();

    void gotoMainActivity(int mode);

    void setResult(int result, Bundle bundle);

    void advertTracker(String name, String url);

    void startClass(String name);

    void startClass(int resName);

    /**
     * The HashMap is raw, so its key and value types are not checked at compile time.
     */
    void startClass(String name, HashMap params);

    void startClass(int resName, HashMap params);

    void startClass(String name, HashMap params, boolean isMain, Bundle bundle, int... flags);

    /**
     * res is the request code that comes back with the result, as in startActivityForResult.
     */
    void startClassForResult(String name, HashMap params, int res);

    void startClassForResult(String name, HashMap params, int res, boolean isMain, Bundle bundle, int... flags);

    /**
     * The flags are varargs, so passing none is allowed and gives an empty array.
     */
    void startClassWithFlag(String name, HashMap params, int... flags);

    /** 已登录返回 true，否则去登录页并返回 false */
    boolean checkLogin();

    /** 同 checkLogin()，未登录时记下 v，登录成功后再点击它 */
    boolean checkLogin(View v);

    /** 已登录时打开 name 页面，否则去登录页 */
    void checkLogin(String name, HashMap params);

    void checkLogin(int resName);

    void checkLogin(int resName, HashMap params);
}
