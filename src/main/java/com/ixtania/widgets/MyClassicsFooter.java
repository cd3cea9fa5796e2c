/*
 * A ClassicsFooter whose title text can be hidden or shown through chainable setters that toggle
 * the inherited mTitleText view; the constructor itself changes nothing.
 */
package com.ixtania.widgets;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 全局默认的上拉加载 footer：默认只显示进度图标不显示文字，setShowText 后显示文字
 */
public class MyClassicsFooter extends ClassicsFooter {

    public MyClassicsFooter(Context context) {
        super(context);
    }

    public MyClassicsFooter setNoText() {
        mTitleText.setVisibility(GONE);
        return this;
    }

    public MyClassicsFooter setShowText() {
        mTitleText.setVisibility(VISIBLE);
        return this;
    }
}
