package com.ixtania.base;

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

    public PageBaseFragment() {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        this.userVisible = isVisibleToUser;
        // Becoming visible runs a load that was deferred while hidden.
        if (isVisibleToUser) {
            if(wasHidden){
                loadIfReady();
            }
        }
    }

    /**
     * Loads only while visible; otherwise sets wasHidden so the next visible hint retries. With
     * forceLoad every call loads. Otherwise needLoad allows one load until setNeedLoad(true).
     */
    public void loadIfReady(){
        if (userVisible) {
            wasHidden = false;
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

    public void onPageChanged(int position) {}

    /**
     * Setting true lets the next loadIfReady load again.
     */
    public void setNeedLoad(boolean needLoad) {
        this.needLoad = needLoad;
    }

    public boolean isPreloadEnabled() {
        return false;
    }
}
