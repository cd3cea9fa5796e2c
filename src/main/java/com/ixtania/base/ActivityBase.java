/*
 * Base activity. onCreate registers the page with MyActivityManager, inflates the layout when its
 * id is positive, keeps the first child of the content frame as rootLayout and binds ButterKnife.
 * It then runs the empty init hooks in a fixed order that ends with initData. onDestroy reverses
 * the binding and the registration, and subclasses override only the hooks they need.
 */
package com.ixtania.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtania.R;
import com.ixtania.utils.MyActivityManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：加载布局、绑定控件，并按顺序调用各初始化方法；页面进出时登记到 MyActivityManager。
 */
public abstract class ActivityBase extends FragmentActivity {
    /** 布局的根控件 */
    protected View rootLayout;
    /** 广告等内容加载失败时是否显示空页面 */
    protected boolean showEmpty;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed here and popped in onDestroy, so the manager's stack follows the lifetime of each
        // page.
        MyActivityManager.getActivityManager().pushActivity(this);
        int layoutId = getLayoutId();
        // The default layout id is 0, which skips setContentView and binding; unbinder then stays
        // null, which onDestroy checks.
        if (layoutId > 0) {
            setContentView(layoutId);
            ViewGroup content = findViewById(android.R.id.content);
            // rootLayout is null when the content frame has no child.
            rootLayout = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            unbinder = ButterKnife.bind(this);
        }
        // 子类各自覆盖其中一个初始化方法；initViews11 先于 initView 与其余编号方法，使子类的实现排在父类之后
        initViews();
        initViews11();
        initView();
        setupFragments();
        initViews2();
        initViews3();
        initViews4();
        initViews5();
        initViews10();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The page is unregistered before super.onDestroy, while the activity is still fully
        // usable.
        MyActivityManager.getActivityManager().popActivity(this);
        super.onDestroy();
    }

    /**
     * 布局 id，默认取 getLayoutResId()
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /**
     * 在 onCreate 中由子类调用的回调
     */
    public void beforeOnCreate() {
    }

    /** 查找通用控件 */
    public void initViews() {
    }

    /** 把 fragment 放进容器 containerId */
    public void addFragment(int containerId, Fragment fragment) {
        // Allows the commit after state has been saved instead of throwing, at the cost of losing
        // the transaction if the activity is later restored.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void initView() {
    }

    /** 带 tab 的页面在此创建各页 Fragment */
    public void setupFragments() {
    }

    public void initViews2() {
    }

    public void initViews3() {
    }

    public void initViews4() {
    }

    public void initViews5() {
    }

    public void initViews10() {
    }

    public void initViews11() {
    }

    public void initData() {
    }

    /**
     * 换肤后调用，子类刷新依赖皮肤资源的控件
     */
    public void onThemeUpdate() {
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * 回到主页面并切到 mode 指定的 tab
     */
    public void gotoMainActivity(int mode) {
        // If the main page's name cannot be resolved into an intent, nothing happens.
        Intent intent = IntentUtils.buildIntentFromUrl(this, getString(R.string.MainActivity), null);
        if (intent == null) {
            return;
        }
        intent.putExtra("index", mode);
        // Clears every activity above an existing main page and delivers the intent to that
        // instance instead of creating a new one, so the tab index arrives through the existing
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
