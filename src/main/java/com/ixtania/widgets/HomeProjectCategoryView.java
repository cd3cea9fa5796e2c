/*
 * Category view that only supplies the view_home_project_category layout to ViewBase and adds no
 * behaviour of its own.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.ViewBase;

public class HomeProjectCategoryView extends ViewBase {
    public HomeProjectCategoryView(Context context) {
        super(context);
    }

    public HomeProjectCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeProjectCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_home_project_category;
    }

    @Override
    public void afterViews(View layoutView) {

    }
}
