/*
 * Builds a popup window from a layout that each subclass supplies. The constructor inflates and
 * measures that layout, sets it as the content, applies focus, touch and wrap-content settings,
 * hands the view to bindViews, and then calls initData. showAsDropDown does nothing unless the
 * context's host activity exists and is neither destroyed nor finishing.
 */
package com.ixtania.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixtania.interfaces.ActivityHost;

public abstract class BasePopupWindow extends PopupWindow{

    protected Context context;
    protected View contentView;


    /**
     * bindViews and initData run inside this constructor, so a subclass's own field initializers
     * and constructor body have not run yet when they are called.
     */
    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View contentView);

    public abstract void initData();

    protected void initPopupProperties(){
        //基本属性配置
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A transparent ColorDrawable gives the window a background, so touches outside it can
        // dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setTouchable(true);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void initView() {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // Measuring with UNSPECIFIED fills in the measured width and height before the popup is
        // shown, so callers can read the content size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);
        initPopupProperties();//初始化弹出的属性
        bindViews(contentView);//初始化View
    }


    @Override
    public void showAsDropDown(View anchor) {
        if (getActivityProvider() != null && getActivityProvider().getActivity() != null && !getActivityProvider().getActivity().isDestroyed() && !getActivityProvider().getActivity().isFinishing()) {
            // On API 24 and above, the popup goes at the anchor's screen x, just below its bottom
            // edge; an anchor at (100, 300) with height 50 gives (100, 350).
            if (Build.VERSION.SDK_INT >= 24) {
                int[] a = new int[2];
                anchor.getLocationOnScreen(a);
                this.showAtLocation(anchor, Gravity.NO_GRAVITY, a[0], a[1] + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor);
            }
        }
    }

    /**
     * The context given to the constructor must implement ActivityHost, or this cast throws.
     */
    public ActivityHost getActivityProvider(){
        return (ActivityHost)context;
    }

}
