/*
 * Runs a small floating carousel of up to three SVGA animations that slides left by one item width
 * at a fixed interval and opens the shown item's link on tap. setUrl loads each entry into a view,
 * appends a copy of the first entry so the strip can jump back to its start, and schedules
 * runnable through IxtaNiaApplicationLike. runnable animates the strip's left margin and reposts
 * itself, while index records which entry the click handler opens. Attaching to the window
 * reschedules the cycle and detaching cancels it. The close button removes the children and clears
 * svga_LL, which stops further cycles.
 */
package com.ixtania.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.k_2;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.CommImageData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFloatView extends FrameLayoutFloat implements View.OnClickListener {
    @BindView(R.id.svga_LL)
    LinearLayout svga_LL;
    @BindView(R.id.svgaView_1)
    SVGAImageView svgaView_1;
    @BindView(R.id.svgaView_2)
    SVGAImageView svgaView_2;
    @BindView(R.id.svgaView_3)
    SVGAImageView svgaView_3;

    @BindView(R.id.iv_close)
    ImageView iv_close;


    ArrayList<SVGAImageView> svgaViewList = new ArrayList<>();
    Context context;
    List<CommImageData> dataList;
    int index = 0;
    /**
     * actionTime is the slide length in ms and durationTime is the pause between slides, so a new
     * slide starts every 5300 ms.
     */
    int actionTime = 300;
    int durationTime = 5000;
    int itemWidth = UIUtils.getResource().getDimensionPixelSize(R.dimen.float_view_width);
    /**
     * Margin at which the strip snaps back to 0; with itemWidth 100 the margins run 0, then -100,
     * then -200, which is reset to 0.
     */
    int maxLeftMargin = - itemWidth *2 ;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (svga_LL != null){
                // Animates from the current left margin to one item width further left.
                ValueAnimator valueAnim = ValueAnimator.ofInt(((LinearLayout.LayoutParams) svga_LL.getLayoutParams()).leftMargin,((LinearLayout.LayoutParams) svga_LL.getLayoutParams()).leftMargin - itemWidth);//属性动画
                valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int newLeftMargin = (int) animation.getAnimatedValue();
                        if (svga_LL!=null) {
                            // Reaching maxLeftMargin means the appended copy of the first entry
                            // has slid in, so resetting to 0 shows that same entry again.
                            if (newLeftMargin<=maxLeftMargin){
                                ((LinearLayout.LayoutParams) svga_LL.getLayoutParams()).leftMargin = 0;
                            }else {
                                ((LinearLayout.LayoutParams) svga_LL.getLayoutParams()).leftMargin = newLeftMargin;
                            }
                            svga_LL.requestLayout();
                            // index is only ever 0 or 1: it is 0 while the strip is at its start
                            // and 1 for any other margin.
                            if (((LinearLayout.LayoutParams) svga_LL.getLayoutParams()).leftMargin==0){
                                index = 0;
                            }else {
                                index = 1;
                            }
                        }
                    }
                });
                valueAnim.setDuration(actionTime);
                valueAnim.start();
                // Reposts itself for the next cycle; the chain ends once svga_LL is null after
                // close.
                IxtaNiaApplicationLike.postDelayed(this,durationTime+actionTime);
            }
        }
    };

    public HomeFloatView(Context context) {
        super(context);
      init(context);
    }

    public HomeFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates the layout into this view, binds the fields, and lists the three SVGA views in slot
     * order for setUrl.
     */
    private void init(Context context){
        this.context = context;
        View floatView = inflate(getContext(), R.layout.view_home_float_view, this);
        ButterKnife.bind(floatView);
        svgaViewList.clear();
        svgaViewList.add(svgaView_1);
        svgaViewList.add(svgaView_2);
        svgaViewList.add(svgaView_3);
        iv_close.setOnClickListener(this);
    }



    /**
     * Opens url in the web activity only when the context is an ActivityHost, the url is non-empty
     * and checkLogin returns true.
     */
    private void start(String url) {
        Context context = getContext();
        if (context instanceof ActivityHost) {
            if (CommonUtils.StringNotNull(url)){
                ActivityHost host = (ActivityHost) context;
                if (host.checkLogin())
                    IntentUtils.startWebActivity(host, HttpRequestUtil.buildDefaultUrl(url), "", url);
            }
        }
    }

    @Override
    public void onClick(View v) {
       // Removing the children and nulling svga_LL hides the carousel and also stops runnable and
       // onAttachedToWindow from scheduling more cycles.
       if (v.getId() == R.id.iv_close){
           removeAllViews();
           svga_LL = null;
       }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single pending runnable when the view is attached again.
        IxtaNiaApplicationLike.removeCallbacks(runnable);
        if (svga_LL != null && dataList != null && dataList.size() > 1)
            IxtaNiaApplicationLike.postDelayed(runnable,durationTime+actionTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so that it does not keep posting while the view is detached.
        IxtaNiaApplicationLike.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public void setUrl(List<CommImageData> dataList) {
        this.dataList = dataList;
        if (dataList != null && dataList.size() > 0) {
            // The handler reads index at click time, so it opens the entry currently in view.
            setOnClickListener(v->{
                start(dataList.get(index).getUrl());
            });
            // Appends the first entry to the caller's list: 2 entries become 3, matching the three
            // SVGA views, and a single entry becomes 2, so the cycle starts.
            dataList.add(dataList.get(0));
            for (int j = 0; j < dataList.size(); j++) {
                    SVGAImageView svgaView = svgaViewList.get(j);
                // Each load's callback gives its SVGAVideoEntity to the view captured for that
                // position, steps it to frame 0 and plays it.
                k_2.c().d(dataList.get(j).getImageLocalUrl(), new k_2.b_2() {
                    @Override
                    public void onCallBack(SVGAVideoEntity videoItem) {
                        if (svgaView!=null){
                            svgaView.setVideoItem(videoItem);
                            svgaView.stepToFrame(0, true);
                        }
                    }
                });
            }

            IxtaNiaApplicationLike.removeCallbacks(runnable);
            if (dataList.size()>1)
                IxtaNiaApplicationLike.postDelayed(runnable,durationTime+actionTime);
        }else {
            // A null or empty list cancels the cycle and removes the children.
            setVisibility(View.VISIBLE);
            IxtaNiaApplicationLike.removeCallbacks(runnable);
            removeAllViews();
        }
    }
}
