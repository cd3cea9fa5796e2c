/*
 * Hosts a WebViewFragment that loads the url passed in the launch parameters, under a title bar
 * that can be collapsed for a full-screen view and expanded again by animating its height. Tapping
 * tv_full shrinks the title bar and then shows a small arrow; tapping the arrow hides it and grows
 * the bar back. Rotation is handled across several paths: MyOrientationListener reports through
 * onCallBack, the pull-back button locks the screen to portrait, onConfigurationChanged switches
 * the title, arrow, full-screen window flag and pull-back button, and the back key in landscape
 * acts like the pull-back button. The fullScreen and orientation fields carry this state between
 * the click handlers, the configuration callback, onKeyDown and onResume.
 */
package com.ixtania.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.ZZActivity;
import com.ixtania.interfaces.ActionListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.ui.fragmnet.WebViewFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyOrientationListener;

/**
 * 游戏界面：
 * 横竖屏切换在 onConfigurationChanged（）中处理标题栏、全屏标记和退屏按钮
 */
public class GameActivity extends ZZActivity implements View.OnClickListener, ResultCallback<Integer>, ActionListener {

    /**
     * 顶部标题栏高度，用于切换全屏和预览时的动画算法
     */
    private float titleHeight;
    private View rlTitle;// 顶部标题栏
    private View rlArrow; // 箭头控件
    private View ivPullBack; // 右侧退屏按钮
    private boolean fullScreen;
    private TextView tvTitle;
    private MyOrientationListener orientationListener; // 屏幕方向监听器
    private String projectId; // 项目id
    private String title; // 标题栏文本
    private WebViewFragment webViewFragment; // webView游戏页

    /**
     * Starts as portrait and is updated only in onConfigurationChanged; onKeyDown and onResume
     * read it.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * 创建收起动画
     *
     * @param heightFactor 高度系数
     * @param duration     总时长
     * @return 动画
     */
    public static ValueAnimator createCollapseAnimator(View layout, int heightFactor, long duration) {
        // The animated value is a percentage of heightFactor running from 100 down to 0;
        // shrinkViewHeight converts each frame's value to pixels.
        ValueAnimator animator = ValueAnimator.ofInt(100, 0);
        // 设置总时长
        animator.setDuration(duration);
        // 添加动画监听
        animator.addUpdateListener(animation -> shrinkViewHeight(layout, heightFactor, animation));
        return animator;
    }

    /**
     * isExpand describes the bar's current state, so true builds the collapse animation and false
     * builds the expand one, both lasting 400 ms.
     */
    public static ValueAnimator createToggleAnimator(boolean isExpand, View layout, int heightFactor) {
        ValueAnimator animator;
        if (isExpand) {
            animator = createCollapseAnimator(layout, heightFactor, 400);
        } else {
            animator = createExpandAnimator(layout, heightFactor, 400);
        }
        return animator;
    }

    /**
     * 创建展开动画
     *
     * @param heightFactor 高度系数
     * @param duration     总时长
     * @return 动画
     */
    public static ValueAnimator createExpandAnimator(View layout, int heightFactor, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        // 设置总时长
        animator.setDuration(duration);
        // 添加动画监听
        animator.addUpdateListener(animation -> expandViewHeight(layout, heightFactor, animation));
        return animator;
    }

    /**
     * 控制控件高度，用于动态切换预览和全屏
     *
     * @param layout       目标控件
     * @param heightFactor 高度系数
     * @param animation    对应动画对象
     */
    private static void shrinkViewHeight(View layout, int heightFactor, ValueAnimator animation) {
        // 拿到当前是动画值 [100,0] 为收缩动画
        int value = (int) animation.getAnimatedValue();
        // 用完整高度的百分比，与当前动画值相乘，得出控件当前实际的高度
        int heightValue = (int) (value / 100F * heightFactor);
        // Writing into the view's existing LayoutParams and then calling requestLayout is what
        // applies the new height, so the view must already have LayoutParams. For example, with
        // heightFactor 120 and an animated value of 25, the height is 25 / 100 × 120 = 30 px; at 0
        // the bar is fully hidden.
        layout.getLayoutParams().height = heightValue;
        layout.requestLayout();
    }

    /**
     * 控制控件高度，用于动态切换预览和全屏
     *
     * @param layout       目标控件
     * @param heightFactor 高度系数
     * @param animation    对应动画对象
     */
    private static void expandViewHeight(View layout, int heightFactor, ValueAnimator animation) {
        // 拿到当前是动画值 [0,100] 为扩展动画
        int value = (int) animation.getAnimatedValue();
        // 用完整高度的百分比，与当前动画值相乘，得出控件当前实际的高度
        int heightValue = (int) (value / 100F * heightFactor);
        // Same percentage math as shrinking, but the values run upward: with heightFactor 120, a
        // value of 50 gives 60 px, and 100 restores the full 120 px.
        layout.getLayoutParams().height = heightValue;
        layout.requestLayout();
    }

    /**
     * 设置方向监听器记录的当前屏幕方向
     *
     * @param orientation 屏幕方向
     */
    public void applyOrientation(int orientation) {
        if (orientationListener != null) {
            orientationListener.setCurrentOrientation(orientation);
        }
    }

    @Override
    public void initView() {
        statusBarEnabled = false;
        // getDimension returns pixels as a float; it is cast to int when passed to the animators,
        // which drops the fraction.
        titleHeight = getResources().getDimension(R.dimen.title_height);
        rlTitle = findViewById(R.id.rl_title);
        tvTitle = findViewById(R.id.tv_title);
        rlArrow = findViewById(R.id.rl_arrow);
        ivPullBack = findViewById(R.id.iv_pull_back);
        ivPullBack.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_full).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        findViewById(R.id.iv_change_money).setOnClickListener(this);
        rlArrow.setOnClickListener(this);
        orientationListener = new MyOrientationListener(this, this);
        // The listener is enabled only when the device can detect orientation; otherwise
        // onCallBack is never driven by it.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        title = getParam("title");
        projectId = getParam("projectId");
        // If the check fails, the title view keeps whatever text the layout gave it.
        if (CommonUtils.StringNotNull(title)) {
            tvTitle.setText(title);
        }

        // The order of puts matters: url goes in first, then putAll can overwrite it with any
        // same-named launch parameter, and title is written last so it always wins.
        Bundle bundle = new Bundle();
        bundle.putString("url", getParam("url"));
        bundle.putAll(getBundleParams());
        bundle.putString("title", title);
        //加载webView页面
        webViewFragment = new WebViewFragment();
        // Registers this activity so actions from the fragment reach onConfirm and onResult.
        webViewFragment.setListener(GameActivity.this);
        webViewFragment.setArguments(bundle);
        addFragment(R.id.fl_content, webViewFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stores the value 2 in the orientation listener and then locks the screen to
            // portrait; onCallBack or onConfirm later release that lock by requesting
            // SCREEN_ORIENTATION_USER.
            case R.id.iv_pull_back:
                // 右边竖屏
                applyOrientation(2);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_change_money:
                // Passes projectId and title to checkLogin as key/value pairs, together with the
                // TransferActivity string resource.
                checkLogin(R.string.TransferActivity,
                        IntentUtils.toHashMap(new String[]{"projectId", projectId, "title", title}));
                break;
            case R.id.iv_refresh:
                if (webViewFragment != null) {
                    webViewFragment.refresh();
                }
                break;
            case R.id.tv_full: // 全屏
                // The flag is set before the animation runs, so a rotation during the animation
                // already treats the screen as full-screen; the arrow appears only once the
                // collapse finishes.
                fullScreen = true;
                // 收起标题栏
                ValueAnimator animator = createToggleAnimator(true, rlTitle, (int) titleHeight);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 收起后显示箭头
                        if (rlArrow != null) {
                            rlArrow.setVisibility(View.VISIBLE);
                        }
                    }
                });
                animator.start();
                break;
            case R.id.rl_arrow: // 全屏切换为预览
                // This reverses the collapse: the arrow is hidden at once, and the title bar grows
                // from 0 back to titleHeight.
                fullScreen = false;
                rlArrow.setVisibility(View.GONE);
                ValueAnimator animatorFull = createToggleAnimator(false, rlTitle, (int) titleHeight);
                animatorFull.start();
                break;
            default:
                break;
        }
    }

    //重写处理屏幕切换全屏处理
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Saved for onKeyDown and onResume, which have no access to the configuration.
        orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏时的处理
            initDefaultStatusBar();
            rlTitle.setVisibility(View.VISIBLE);
            // The title bar is made visible here, but after a collapse its height is still 0, so
            // the arrow is shown again to let the user expand it.
            if (fullScreen) {
                if (rlArrow != null) {
                    rlArrow.setVisibility(View.VISIBLE);
                }
            }
            // The full-screen window flag is cleared or set only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ivPullBack.setVisibility(View.GONE);
        } else {
            // 横屏时处理
            initStatusBar();
            rlTitle.setVisibility(View.GONE);
            // In landscape the title bar is hidden entirely, so the arrow is hidden as well;
            // returning to portrait shows it again while fullScreen is still true.
            if (fullScreen) {
                if (rlArrow != null) {
                    rlArrow.setVisibility(View.GONE);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ivPullBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops orientation callbacks once the activity is gone.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (webViewFragment != null) {
            // Calls the fragment's onDestroy directly and then drops the reference.
            webViewFragment.onDestroy();
            webViewFragment = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back presses the pull-back button, which requests portrait instead of
            // closing; returning true consumes the key. In portrait, Back behaves as usual.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && ivPullBack != null) {
                ivPullBack.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The localized name of the game page is sent to onPageEnd here and to onPageStart in
        // onResume, so the two calls use the same label.
        onPageEnd(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.gameactivity_GamePage));
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.gameactivity_GamePage));
        // Reapplies the status bar style on every resume, based on the last orientation the
        // configuration reported.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            initDefaultStatusBar();
        } else {
            initStatusBar();
        }
    }

    @Override
    public void onResult(String msg) {

    }

    @Override
    public void onCallBack(@Nullable Integer screen) {
        if (screen == null) {
            return;
        }
        // Only the value 1 does anything; it requests SCREEN_ORIENTATION_USER, which releases a
        // portrait lock set by the pull-back button. Null and any other value are ignored.
        if (screen == 1) {
            //竖屏
            LogUtils.d("横竖屏切换__竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
    }

    /**
     * 确定操作
     */
    @Override
    public void onConfirm() {
        // Releases any fixed orientation the same way onCallBack does for the value 1.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
