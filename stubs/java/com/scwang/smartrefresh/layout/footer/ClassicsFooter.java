// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves under these names: a small stand-in written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** 经典尾部：箭头/转圈图标加一行文字，文字随状态变化；没有更多数据时只显示提示文字。 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 400;
    protected boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int size = dp2px(20);
        // The arrow view never gets an image, here or through any setter, so it stays blank,
        // unlike the library's ClassicsFooter, which draws a default arrow; the progress view
        // likewise shows only what setProgressResource gives it, where the library has a default
        // spinner drawable.
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setText(REFRESH_FOOTER_PULLING);
        LayoutParams iconLp = new LayoutParams(size, size);
        iconLp.rightMargin = dp2px(20);
        addView(mArrowView, new LayoutParams(iconLp));
        addView(mProgressView, new LayoutParams(iconLp));
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgressView.setVisibility(GONE);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ClassicsFooter setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float sp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public ClassicsFooter setAccentColor(int color) {
        mTitleText.setTextColor(color);
        mArrowView.setColorFilter(color);
        return this;
    }

    public ClassicsFooter setFinishDuration(int delay) {
        // The value is stored but nothing in this stub reads it, since the stub has no onFinish;
        // the library's footer returns it from onFinish as the delay before the layout springs
        // back.
        mFinishDuration = delay;
        return this;
    }

    public ClassicsFooter setDrawableArrowSize(float dp) {
        return setIconSize(mArrowView, dp);
    }

    public ClassicsFooter setDrawableProgressSize(float dp) {
        return setIconSize(mProgressView, dp);
    }

    private ClassicsFooter setIconSize(ImageView view, float dp) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.width = lp.height = dp2px(dp);
        view.setLayoutParams(lp);
        return this;
    }

    public ClassicsFooter setDrawableMarginRight(float dp) {
        for (ImageView view : new ImageView[]{mArrowView, mProgressView}) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.rightMargin = dp2px(dp);
            view.setLayoutParams(lp);
        }
        return this;
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            stopProgress();
            mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
            mTitleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                stopProgress();
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(180);
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                mArrowView.setRotation(0);
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(800);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                mProgressView.startAnimation(rotate);
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case LoadFinish:
                stopProgress();
                mTitleText.setText(REFRESH_FOOTER_FINISH);
                break;
            default:
                break;
        }
    }

    private void stopProgress() {
        mProgressView.clearAnimation();
        mProgressView.setVisibility(GONE);
    }
}
