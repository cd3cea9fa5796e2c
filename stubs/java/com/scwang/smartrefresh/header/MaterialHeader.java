// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves under these names: a small stand-in written from the app's calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Material 风格头部：居中一个圆形进度，刷新中转动，其余时候静止。 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgress = new ProgressBar(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        mProgress.setIndeterminate(false);
    }

    /** 进度圈颜色取第一个颜色资源。 */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        if (colorIds != null && colorIds.length > 0) {
            int color = getResources().getColor(colorIds[0], getContext().getTheme());
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
            mProgress.setProgressTintList(ColorStateList.valueOf(color));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors != null && colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mProgress.setIndeterminate(newState == RefreshState.Refreshing);
    }
}
