/*
 * Shows a list of advert images loaded through GlideUtil and reports a tap on an image to the
 * hosting screen with the advert's url and id. The click path casts the holder's context to
 * ActivityHost, so the list must be shown in a context that implements it. scaleImageToScreen
 * sizes an ImageView to the screen width while keeping the drawable's aspect ratio.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.AdvertData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

/**
 * 广告位列表
 */
public class CommAdAdapter extends SimpleAdapter3<AdvertData.ChildBean> {

    public CommAdAdapter(Context context, List<AdvertData.ChildBean> carouselFit) {
        super(context, carouselFit, R.layout.item_view_commad_layou);
    }

    @Override
    public void convert(ViewHolder holder, AdvertData.ChildBean carouselFitBean, int position) {
        ImageView iv = holder.getView(R.id.advert_image);
        GlideUtil.loadImageTransformation(carouselFitBean.getImage(),iv);
        // The listener is set on each bind, so it always refers to the advert currently in this
        // row.
        iv.setOnClickListener(v -> trackAdClick(holder, carouselFitBean, v));
    }

    /**
     * 跳转广告链接
     */
    private static void trackAdClick(ViewHolder holder, AdvertData.ChildBean carouselFitBean, View v) {
        ((ActivityHost) holder.mContext).advertTracker(carouselFitBean.getUrl(), carouselFitBean.getId());
    }


    private void scaleImageToScreen(ImageView iv, Drawable drawable) {

        if (drawable == null) return;

        if (iv == null) return;

        // 获取实际的背景图宽高
        int bgWidth = drawable.getIntrinsicWidth();
        int bgHeight = drawable.getIntrinsicHeight();

        int scaleWidth = UIUtils.getScreenWidth(iv.getContext());
        // The two 0.1 factors cancel, so this is bgHeight × screen width / bgWidth. For example, a
        // 750×300 drawable on a 1080px screen gives 300×1080/750 = 432.
        int scaleHeight = (int) (bgHeight * ((float) (scaleWidth * 0.1) / (float) (bgWidth * 0.1)));

        // 获取ImageView的布局属性
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Without layout params the size stays unchanged, but the drawable is still loaded.
        if (layoutParams != null) {
            layoutParams.width = scaleWidth;
            layoutParams.height = scaleHeight;
            iv.setLayoutParams(layoutParams);
        }
        // 设置Drawable到ImageView
        GlideUtil.loadImage(drawable, iv);
    }

}
