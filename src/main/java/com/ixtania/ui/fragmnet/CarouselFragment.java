/*
 * Shows one carousel page: it reads an image URL, link URL and name from the fragment arguments
 * and loads an SVGA animation from the image URL into svgaView. Tapping the animation hands the
 * link URL to the listener set through setListener. The views are bound before initView runs.
 */
package com.ixtania.ui.fragmnet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.k_2;
import com.ixtania.R;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.interfaces.ResultCallback;

public class CarouselFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.banner_IM)
    ImageView banner_IM;
    @BindView(R.id.svgaView)
    SVGAImageView svgaView;
    ResultCallback listener;
    private String url,imageUrl,name;
    @Override
    public int getLayoutId() {
        return R.layout.carousel_layout;
    }

    @Override
    protected void initView() {

        // Without arguments all three values stay null, so the load is requested with a null image
        // URL.
        Bundle bundle = getArguments();
        if(bundle !=null){
            imageUrl = bundle.getString("image");
            url = bundle.getString("url");
            name =  bundle.getString("name");
        }

        getContext();
        k_2.c().d(imageUrl, new k_2.b_2() {
            @Override
            public void onCallBack(SVGAVideoEntity item) {
                // The load completes asynchronously and may finish after unbind has nulled
                // svgaView, so the view is checked first.
                if (svgaView != null){
                    svgaView.setVideoItem(item);
                    // Starts playback from the first frame as soon as the animation is set.
                    svgaView.stepToFrame(0,true);
                }
            }
        });

        svgaView.setOnClickListener(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onPageReset() {

    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener was set; otherwise passes the link URL, which may be null.
     */
    @Override
    public void onClick(View v) {
        lazyLoad();
        if (listener!=null){
            listener.onCallBack(url);
        }
    }


}
