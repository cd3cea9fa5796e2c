/*
 * A floating entry view that shows an SVGA animation and opens a link when tapped. init inflates
 * the layout into this view, binds its image and animation views, and wires the close button and
 * the whole-view click. setUrl stores the link, runs a scale animation, and either empties the
 * view when there is no link or loads and plays the animation.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.k_2;
import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

/**
 * 程序功能：悬浮入口，点击后打开链接
 */
public class CommonFloatView extends FrameLayoutFloat implements View.OnClickListener {

	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.svgaView)
	SVGAImageView svgaView;
	private String url;

	public CommonFloatView(Context context) {
		super(context);
		init();
	}

	public CommonFloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CommonFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	private void init() {
		// Inflating with this as the root adds the layout to this view and returns this view, so
		// the bind and click calls below act on it.
		View v = View.inflate(getContext(), R.layout.view_common_float, this);
		v.findViewById(R.id.iv_close).setOnClickListener(this);
		ButterKnife.bind(v);
		setOnClickListener(v1 -> start());
	}

	private void start() {
		Context context = getContext();
		// A URL opens only when the context is an ActivityHost, the stored url is non-empty and
		// checkLogin() returns true.
		if (context instanceof ActivityHost && CommonUtils.StringNotNull(url)) {
			ActivityHost activityHost = (ActivityHost) context;
			if (activityHost.checkLogin()) {
				IntentUtils.openUrl(activityHost, HttpRequestUtil.buildDefaultUrl(url), "", url);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close: {
				// Closing removes only the children. The container itself stays attached and still
				// handles clicks.
				removeAllViews();
				break;
			}
		}
	}


	/**
	 * @param svagUrl svga图
	 * @param url     跳转
	 */
	public void setUrl(String svagUrl, String url, long showTime) {
		this.url = url;
		CommonUtils.setScaleAnimator(CommonUtils.StringNotNull(url), this, showTime);
		// An empty url leaves an empty, visible container. Otherwise the animation from svagUrl
		// loads, and stepToFrame(0, true) plays it from the first frame.
		if (TextUtils.isEmpty(url)) {
			setVisibility(VISIBLE);
			removeAllViews();
		} else {

			k_2.c().d(svagUrl, new k_2.b_2() {
				@Override
				public void onCallBack(SVGAVideoEntity videoItem) {
					// The callback may arrive after the views have been unbound, so svgaView is
					// checked first.
					if (svgaView != null) {
						svgaView.setVideoItem(videoItem);
						svgaView.stepToFrame(0, true);
					}
				}
			});
		}
	}
}
