/*
 * Lazy-loading page fragment that loads its data once the page becomes visible to the user and
 * writes titles into the CommTitle bar found in its layout. setUserVisibleHint records visibility
 * and retries a load that loadIfReady deferred while the page was hidden. needLoad and forceLoad
 * decide whether lazyLoad runs once or on every visible call. The title helpers search rootView,
 * so they only take effect after the view is inflated.
 */
package com.ixtania.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.R;
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.LoadingLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * @description 带有懒加载的BaseFragment
 */
public abstract class PageBaseFragment extends ZZFragment {

    /** 强制加载数据 */
    protected boolean forceLoad = false;
    /** 是否需要加载数据 */
    protected boolean needLoad = true;
    /** 当前是否用户可见 */
    protected boolean userVisible;
    /** 不可见时是否有待执行的加载 */
    protected boolean wasHidden;

    /**
     * A public no-argument constructor lets the framework recreate the fragment after its state is
     * restored.
     */
    public PageBaseFragment() {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        this.userVisible = isVisibleToUser;
        // A load is retried here only if loadIfReady earlier ran while hidden and set wasHidden;
        // becoming visible alone does not call lazyLoad.
        if (isVisibleToUser) {
            if(wasHidden){
                loadIfReady();
            }
        }
    }

    /**
     * Example: created off screen, this sees userVisible false and sets wasHidden; swiping in
     * calls setUserVisibleHint(true), which calls this again, so lazyLoad runs and needLoad
     * becomes false; later visits do nothing until setNeedLoad(true) or forceLoad re-arms it.
     */
    public void loadIfReady(){
        if (userVisible) {
            wasHidden = false;
            // With forceLoad set, lazyLoad runs on every call while visible, whatever needLoad
            // holds.
            if (forceLoad){
                lazyLoad();
                needLoad = false;
            }else{
                if(needLoad){  //加载后设置为false
                    lazyLoad();
                    needLoad = false;
                }
            }
        } else {
            wasHidden = true;
        }
    }

    public boolean isNeedLoad() {
        return needLoad;
    }

    public abstract void lazyLoad();

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    public void onPageStateChanged(int state) {}

    public void onPageSelected(int position){}

    public void onPageScrolled(boolean scrollLeft, boolean scrollRight) {}

    public void onPageReset() {}

    /** 页面标题，为空时显示默认标题 */
    private String titleText;
    private String defaultTitle;

    /** 按当前语言刷新本页标题，有标题的页面重写 */
    public void updateTitle() {}

    /** 刷新本页的默认标题，有标题的页面重写 */
    public void updateDefaultTitle() {}

    /** 按当前语言刷新本页副标题，有副标题的页面重写 */
    public void updateSubtitle() {}

    /** 写入本页标题栏标题 */
    public void setPageTitle(String title) {
        applyTitle(title);
    }

    /** 写入本页副标题（标题栏右侧文字） */
    public void setPageSubtitle(String subtitle) {
        applyFunctionTitle(subtitle);
    }

    public void setTitleText(String title) {
        titleText = title;
        showTitle();
    }

    public void setDefaultTitle(String title) {
        defaultTitle = title;
        showTitle();
    }

    /** 页面布局里有 CommTitle（comm_title）时把标题显示上去 */
    private void showTitle() {
        // Finds the bar by the comm_title id, unlike applyTitle which searches the tree by type;
        // an empty titleText falls back to defaultTitle, e.g. titleText "" with defaultTitle
        // "Home" shows "Home".
        View title = rootView == null ? null : rootView.findViewById(R.id.comm_title);
        if (title instanceof CommTitle) {
            ((CommTitle) title).getTvTitle().setText(TextUtils.isEmpty(titleText) ? defaultTitle : titleText);
        }
    }

    public void onPageChanged(int position) {}

    public void setNeedLoad(boolean needLoad) {
        this.needLoad = needLoad;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    /** 标题：子类按需写入标题栏 */
    public void initTitle() {}

    /** 标题栏右侧功能文字：子类按需写入 */
    public void initFunctionTitle() {}

    /** 标题显示加载中：子类按需实现 */
    public void showTitleLoading() {}

    /** 标题结束加载中：子类按需实现 */
    public void hideTitleLoading() {}

    /**
     * 本页布局里的标题栏（CommTitle），没有时为 null
     */
    private CommTitle findCommTitle(View view) {
        // Depth-first search that checks the view itself, then each child in order, returning the
        // first CommTitle met; a null view gives null.
        if (view instanceof CommTitle) {
            return (CommTitle) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommTitle title = findCommTitle(group.getChildAt(i));
                if (title != null) {
                    return title;
                }
            }
        }
        return null;
    }

    private TextView titleText() {
        CommTitle commTitle = findCommTitle(rootView);
        return commTitle == null ? null : commTitle.getTvTitle();
    }

    /** 写入标题栏标题 */
    protected void applyTitle(String title) {
        TextView tvTitle = titleText();
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** 写入标题栏右侧功能文字 */
    protected void applyFunctionTitle(String text) {
        CommTitle commTitle = findCommTitle(rootView);
        // Does nothing when the page has no CommTitle or the bar has no function text view.
        if (commTitle != null && commTitle.getTvFunction() != null) {
            commTitle.getTvFunction().setText(text);
        }
    }

    /** 标题显示为"标题 加载中" */
    protected void startTitleLoading(String title) {
        TextView tvTitle = titleText();
        if (tvTitle != null) {
            // The title is formatted into the page_title_loading string; stopTitleLoading restores
            // it by writing the plain title.
            tvTitle.setText(getString(R.string.page_title_loading, title));
        }
    }

    /** 标题恢复为原标题 */
    protected void stopTitleLoading(String title) {
        applyTitle(title);
    }

    /**
     * 提示一句话；没有内容时提示暂未开放
     */
    public void showTip(String msg) {
        // A null or empty message is replaced by the page_tip_unavailable string before it is
        // shown.
        toastInfo(TextUtils.isEmpty(msg) ? getString(R.string.page_tip_unavailable) : msg);
    }

    /**
     * 打开意见反馈（投诉）页
     */
    public void openFeedback() {
        FragmentActivity activity = getActivity();
        // Only a host that is a ZZActivity can open the page; with any other host the call does
        // nothing.
        if (activity instanceof ZZActivity) {
            ((ZZActivity) activity).openOpinion();
        }
    }

    /**
     * 列表请求结束：加载页还停在"加载中"时换回内容，结束的刷新 / 加载动画由调用方收尾
     */
    protected void finishLoading(RefreshLayout refreshLayout, LoadingLayout loadingLayout) {
        // Only the loading state switches to content; any other status of loadingLayout is left as
        // it is.
        if (loadingLayout != null && loadingLayout.getStatus() == LoadingLayout.STATUS_LOADING) {
            loadingLayout.showContent();
        }
    }
}
