/*
 * Shows a vertical list of ads in a RecyclerView found by afterViews in the layout named by
 * getViewId. setData hides the view when there is nothing to show, builds the adapter on first use
 * and refreshes it on later calls, then reports through an optional callback whether any items
 * exist. A styled max-height attribute caps the measured height.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.adapter.CommAdAdapter;
import com.ixtania.base.ViewBase;
import com.ixtania.bean.AdvertData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;

import java.util.List;

/**
 * 广告列表封装
 */
public class CommAdLayout extends ViewBase {

    private CommAdAdapter adAdapter;
    private RecyclerView rootView;
    /**
     * Read from styleable index 0. A value of 0 or less means the height is not capped.
     */
    private float myMaxHeight;
    ResultCallback<Boolean> visibleListener;

    public CommAdLayout(Context context) {
        this(context, null);
    }

    public CommAdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("Recycle")
    public CommAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommAdLayout);
        myMaxHeight = ta.getDimension(0, 0f);
    }

    public void setData(List<AdvertData.ChildBean> list) {
        setData(list, null);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<AdvertData.ChildBean> list, ResultCallback<Boolean> visibleListener) {
        setVisibleListener(visibleListener);
        // A null or empty list, or a call made before afterViews has found the RecyclerView, hides
        // the whole view instead of filling it.
        if (CommonUtils.ListNotNull(list) && rootView != null) {
            setVisibility(VISIBLE);
            // The adapter is created once and reused, so later calls only swap its data.
            if (adAdapter == null) {
                adAdapter = new CommAdAdapter(getContext(), list);
                rootView.setAdapter(adAdapter);
            } else {
                adAdapter.changeDataUi(list);
            }
        } else {
            setVisibility(GONE);
        }
        // This fires only after an adapter has been created, passing whether the adapter currently
        // holds any items.
        if (visibleListener != null && adAdapter != null) {
            visibleListener.onCallBack(adAdapter.getItemCount() > 0);
        }
    }

    @Override
    public void afterViews(View rootView) {
        this.rootView = rootView.findViewById(R.id.comm_ad_recyclerView);
        // Turning off focus and nested scrolling keeps the list from taking focus or scrolling on
        // its own, so an enclosing scroll container drives the scrolling.
        this.rootView.setFocusable(false);
        this.rootView.setNestedScrollingEnabled(false);
        this.rootView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }


    @Override
    public int getViewId() {
        return R.layout.view_commad_layou;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (myMaxHeight > 0) {
            try {
                // The parent's height spec is replaced outright, so even an EXACTLY spec becomes
                // AT_MOST the cap. A cap of 300.7 pixels becomes 300.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) myMaxHeight, MeasureSpec.AT_MOST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVisibleListener(ResultCallback<Boolean> visibleListener) {
        this.visibleListener = visibleListener;
    }
}
