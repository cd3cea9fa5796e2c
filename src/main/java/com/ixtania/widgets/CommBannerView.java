package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.MainHomeBannerAdapter;
import com.ixtania.base.ViewBase;
import com.ixtania.bean.CommBannerConfig;
import com.ixtania.bean.HomeBannerData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.bannerview.BannerViewPager;

import java.util.List;

/**
 * Wraps a banner pager that pages through HomeBannerData items with an indicator. The constructor
 * builds the adapter with a corner radius taken from a styled attribute. afterViews finds the
 * pager and loads the shared style values from CommBannerConfig, and setData applies that style
 * and starts the carousel. start/stop turning and input toggles pass through to the pager once it
 * has been found.
 */
public class CommBannerView extends ViewBase {

	/**
	 * Dimension at styleable index 0, truncated to int. It is fixed once the adapter is built in
	 * the constructor.
	 */
	private int round;
	private MainHomeBannerAdapter mainHomeBannerAdapter;
	private MyBannerViewPager banner;
	private CommBannerConfig config;

	@SuppressLint("Recycle")
	public CommBannerView(Context context, AttributeSet attrs,
	                      int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommBannerView);
		float r = ta.getDimension(0, 0f);
		round = (int) r;
		mainHomeBannerAdapter = new MainHomeBannerAdapter(round, getCtrl());

	}

	public CommBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommBannerView(Context context) {
		this(context, null);
	}

	@Override
	public int getViewId() {
		return R.layout.view_comm_banner;
	}

	@Override
	public void afterViews(View rootView) {
		banner = rootView.findViewById(R.id.banner_view);
		// setData reads slider sizes, margins and the scroll duration from this config, with
		// pageMargin forced to 0 first.
		config = CommBannerConfig.getInstance();
		config.pageMargin = 0;
	}

	/**
	 * 设置数据
	 */
	public void setData(List<HomeBannerData> list, long interval) {
		setData(list, true, interval, null);
	}

	public void setData(List<HomeBannerData> list) {
		// Default interval of 5000 ms, with the indicator shown and no click listener.
		setData(list, true, 5000L, null);
	}


	public void setUserInputEnabled(boolean enable) {
		if (banner != null) {
			banner.setUserInputEnabled(enable);
		}
	}


	public void startTurning() {
		if (banner != null) {
			banner.startLoop();
		}
	}

	public void stopTurning() {
		if (banner != null) {
			banner.stopLoop();
		}
	}

	public void setData(List<HomeBannerData> infoList, boolean isTurning, long interval, BannerViewPager.OnPageClickListener onPageClickListener) {
		// This does nothing before afterViews has run or when the list is null or empty. The pager
		// then keeps whatever it showed before.
		if (banner == null || !CommonUtils.ListNotNull(infoList)) {
			return;
		}
		// The running loop is stopped before the pager is reconfigured, and create() sets the data
		// and starts it again.
		banner.stopLoop();
		//设置banner样式
		banner.setAutoPlay(true)
				.setIndicatorSliderGap(config.sliderGap)
				.addLifecycleRegistry(getLifecycle())
				.setIndicatorVisibility(isTurning ? View.VISIBLE : View.GONE)
				.setPageStyle(0)
				.setIndicatorSliderWidth(config.normalWidth, config.checkedWidth)
				.setIndicatorSliderColor(IxtaNiaApplicationLike.getMyColor(R.color.banner_indicator_normal), IxtaNiaApplicationLike.getMyColor(R.color.banner_indicator_check))
				.setIndicatorStyle(4)
				.setIndicatorSlideMode(4)
				.setScrollDuration(config.scrollDuration)
				.setPageMargin(config.pageMargin)
				.setRevealWidth(config.revealWidth)
				.setIndicatorMargin(config.indicatorMargin, config.indicatorMargin, config.indicatorMargin, config.indicatorMargin * 1)
				.setAdapter(mainHomeBannerAdapter)
				.setInterval((int) interval)
				.setOnPageClickListener(onPageClickListener)
				//设置数据，并开始轮播图
				.create(infoList);


	}


}
