package com.ixtania.utils.skinlibrary.base;

import androidx.fragment.app.Fragment;

/**
 * 支持换肤的 Fragment 基类
 */
public abstract class SkinBaseFragment extends Fragment {

    /**
     * 皮肤切换后由宿主 Activity 调用，子类在这里刷新用到皮肤资源的视图
     */
    public void onThemeUpdate() {
    }
}
