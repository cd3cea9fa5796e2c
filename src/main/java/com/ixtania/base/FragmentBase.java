/*
 * Base fragment that inflates a layout chosen by the subclass, binds it with ButterKnife,
 * registers for events while the view exists, and keeps an extras Bundle across state saves.
 * onCreateView restores extras, inflates the layout, runs onContentReady, binds, registers and
 * notifies the listener. onActivityCreated then calls initData and notifies again, and
 * onDestroyView unregisters. The show, hide, replace and remove helpers commit with
 * commitAllowingStateLoss, so they can run even after the state has been saved.
 */
package com.ixtania.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.skinlibrary.base.SkinBaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 基包Fragment
 */
public abstract class FragmentBase extends SkinBaseFragment
{
    // 视图参数
    protected View rootView;
    // 传递参数
    protected Bundle extras = new Bundle();
    // 标识位
    protected boolean initialized = false;
    // 生命周期监听器
    public FragmentLifecycleListener listener;
    // 是否可加载标识
    protected boolean loadEnabled = false;

    /**
     * @description 根据布局id，从父容器获取布局
     *
     * @param inflater          布局解析器
     * @param container         父容器
     * @param savedInstanceState
     * @return
     */
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A getLayoutId() of zero or below means no layout, so null is returned and onCreateView
        // skips binding, event registration and the listener; attachToRoot is false because the
        // fragment manager adds the returned view to the container itself.
        if (getLayoutId() > 0)
            return inflater.inflate(getLayoutId(), container, false);
        return null;
    }

    /**
     * @description 解绑子fragment
     *
     * @param fragment
     */
    public void removeChildFragment(Fragment fragment) {
        // A null fragment is ignored instead of being passed to the transaction.
        if (null == fragment) {
            return;
        }
        // getChildFragmentManager throws IllegalStateException when the fragment is not attached;
        // the catch prints such failures and returns without removing anything.
        try
        {
            if (this.getChildFragmentManager() != null)
                this.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @description 更新子fragment node
     *
     * @param resid
     * @param fragment
     */
    public void replaceChildFragment(int resid, Fragment fragment) {
        try
        {
            if (this.getChildFragmentManager() != null)
                getChildFragmentManager().beginTransaction().replace(resid, fragment).commitAllowingStateLoss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @description 获取活动的intent数据
     *
     * @return
     */
    public Intent getActivityIntent() {
        // Returns null while the fragment is not attached to an activity, so callers must check
        // before reading the intent.
        return getActivity() != null ? getActivity().getIntent() : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // In the fragment lifecycle this runs after onCreateView, so initData can rely on rootView
        // and the ButterKnife-bound fields being set.
        super.onActivityCreated(savedInstanceState);
        initData();
        if (listener != null)
            listener.onFragmentCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // extras is only replaced when a non-null Bundle was saved under "bundle"; otherwise the
        // Bundle already held in the field stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("bundle"))
            if (savedInstanceState.getBundle("bundle") != null)
                extras = savedInstanceState.getBundle("bundle");

        rootView = inflateLayout(inflater, container, savedInstanceState);
        if (rootView == null)
            return null;

        // onContentReady runs before ButterKnife.bind, so fields bound by ButterKnife are not yet
        // assigned inside it.
        onContentReady();
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBusUtil.register(this);

        if (listener != null)
            listener.onFragmentViewCreated();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saved under the same "bundle" key that onCreateView reads back after recreation.
        outState.putBundle("bundle", extras);
        super.onSaveInstanceState(outState);
    }

    /**
     * @description 获取参数，未找到时返回默认值
     *
     * @param key
     * @param defaultVal
     * @return
     */
    public Object getBundleValue(String key, Object defaultVal) {
        // The default is returned only when extras is null or the key is absent; a key stored with
        // a null value gives null, e.g. extras holding "id"=null with default "0" returns null.
        if (extras == null)
            return defaultVal;
        if (!extras.containsKey(key))
            return defaultVal;
        return extras.get(key);
    }

    /**
     * @description 是否自动加载，默认返回true
     *
     * @return
     */
    public boolean isAutoLoad() {
        return true;
    }

    /**
     * @description 设置是否让fragment加载
     *
     * @param loadEnabled
     */
    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    /**
     * @description 设置生命周期监听器
     *
     * @param listener
     */
    public void setLifecycleListener(FragmentLifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * @description 显示自己
     */
    public void showSelf() {
        showFragment(this);
    }

    /**
     * @description 显示fragment子节点
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment) {
        // Uses getFragmentManager, the manager this fragment belongs to, so showSelf shows this
        // fragment inside its parent and not in its child manager.
        getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    /**
     * @description 内容节点准备时的回调
     */
    public void onContentReady() {

    }

    /**
     * @description fragment初始化时的响应方法
     */
    protected abstract void initData();

    /**
     * @description 从自己的视图中查找子视图
     *
     * @param findResId
     * @param <T>
     * @return
     */
    public <T extends View> T findChildView(int findResId){
        // Valid only while the view exists. T is not checked, so T must match the real view
        // type.
        return getView().findViewById(findResId);
    }

    /**
     * @description 查找子fragment
     *
     * @param tag
     * @return
     */
    public Fragment findChildFragment(String tag) {
        // Searches by tag in the manager this fragment belongs to, not in getChildFragmentManager.
        return getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * @description 获取接收 到的数据信息
     *
     * @return
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * @description 生命周期监听器接口
     */
    public interface FragmentLifecycleListener {
        void onFragmentCreated();
        void onFragmentViewCreated();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    @Override
    public void onDestroyView()
    {
        // Unregisters before super.onDestroyView, undoing the registration made in onCreateView.
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    /**
     * Empty main-thread subscriber for String events; subclasses override it to react to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String event) {
    }


    /**
     * @description 获取字符串extra
     *
     * @param key
     * @return
     */
    public String getStringExtra(String key) {
        // The cast throws ClassCastException when the stored value is not a String; a missing key
        // gives null.
        return (String) getBundleValue(key, null);
    }

    /**
     * @description 多参数获取字符串
     *
     * @param key
     * @param def
     * @return
     */
    public String getStringExtraWithDefault(String key, String def) {
        return (String) getBundleValue(key, def);
    }

    /**
     * @description 隐藏自己
     */
    public void hideSelf() {
        hideFragment(this);
    }


    /**
     * @description 隐藏子fragment
     *
     * @param fragment
     */
    public void hideFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * @description 是否初始化
     *
     * @return
     */
    public boolean isInitialized() {
        return this.initialized;
    }


    /**
     * @description 判断活动是否附着
     *
     * @return
     */
    protected boolean isActivityAttached() {
        return this.getActivity() != null;
    }

    /**
     * @description 获取layout
     *
     * @return
     */
    @LayoutRes
    public abstract int getLayoutId();

}
