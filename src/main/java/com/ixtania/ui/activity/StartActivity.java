/*
 * Implements GuideView so that AdGuidePresenter can drive the screen. initView creates the
 * presenter and starts loading the domain list, and progress events move the bar. The presenter
 * later calls showGuide or showAds; both hide the progress bar and fill the pager through
 * showPages. showAds also shows the skip area and starts the countdown, which reads and sets the
 * page index and skip text through the callbacks here. The foreground flag follows onResume and
 * onPause so the presenter can query it, and onDestroy releases the presenter.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtania.R;
import com.ixtania.adapter.StartPagerAdapter;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.AdGuideData;
import com.ixtania.eventbus.IntValueEvent;
import com.ixtania.present.AdGuidePresenter;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.CustomViewPager;
import com.ixtania.widgets.StartProgressView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;
import java.util.List;

import contract.GuideView;

/**
 * 启动页：检测线路（进度条），首次启动显示用户引导页，之后显示广告页并倒计时，结束后进入主页
 */
public class StartActivity extends ZZActivity implements GuideView {

    TextView tvTime;
    RelativeLayout view_click_time;
    RelativeLayout rlAdContent;
    CustomViewPager viewPager;
    LinearLayout indicator_LL;
    StartProgressView progress_PV;

    private AdGuidePresenter presenter;
    private boolean foreground;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        presenter = new AdGuidePresenter(this);
        presenter.loadDomainList(this);
    }

    /**
     * 线路检测进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(IntValueEvent event) {
        // The event value is treated as progress out of 100.
        progress_PV.setProgress(event.getValue(), 100);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_click_time) {
            // Tapping the skip area resets the click time and goes to the main page at once.
            presenter.resetClickTime();
            presenter.jumpToMain();
        }
    }

    @Override
    public void showGuide(List<AdGuideData.ListBean> list) {
        progress_PV.setVisibility(View.GONE);
        rlAdContent.setVisibility(View.VISIBLE);
        // The guide has no skip area; the user leaves by tapping the last page.
        view_click_time.setVisibility(View.GONE);
        // 最后一页点击进入主页
        showPages(1, list, bean -> {
            // Taps on earlier pages are ignored; with three pages, only index 2 leads to the main
            // page.
            if (viewPager.getCurrentItem() == list.size() - 1) {
                presenter.resetClickTime();
                presenter.jumpToMain();
            }
        });
    }

    @Override
    public void showAds(int overStatus, LinkedHashMap<Integer, Integer> map, int totalTime, List<AdGuideData.ListBean> list) {
        progress_PV.setVisibility(View.GONE);
        rlAdContent.setVisibility(View.VISIBLE);
        view_click_time.setVisibility(View.VISIBLE);
        // Ads use display mode 0 and the guide uses 1, both passed to StartPagerAdapter; taps on
        // an ad go to presenter.onAdClick.
        showPages(0, list, presenter::onAdClick);
        // overStatus 0：倒计时结束自动进入主页；其他：倒计时结束显示“进入”
        presenter.startCountdown(overStatus == 0 ? 1 : 2, map, totalTime);
    }

    private void showPages(int displayMode, List<AdGuideData.ListBean> list, com.ixtania.interfaces.ResultCallback<AdGuideData.ListBean> callback) {
        viewPager.setAdapter(new StartPagerAdapter(this, displayMode, list, callback));
        // Old dots are cleared so that a second call does not add to them.
        indicator_LL.removeAllViews();
        // A single page gets no dots at all.
        if (list.size() > 1) {
            // Dots are 8dp with 4dp margins on each side, so the centres of neighbouring dots sit
            // 16dp apart.
            int size = UIUtils.dip2px(8);
            for (int i = 0; i < list.size(); i++) {
                ImageView dot = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                dot.setImageResource(R.drawable.start_indicator);
                indicator_LL.addView(dot, lp);
            }
            selectDot(0);
            // The listener keeps the selected dot in step with both swipes and setCurrentIndex
            // calls.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectDot(position);
                }
            });
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator_LL.getChildCount(); i++) {
            indicator_LL.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void setSkipText(int type, String text) {
        tvTime.setText(text);
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        foreground = false;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
