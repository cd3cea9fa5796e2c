/*
 * ViewPager adapter for splash or guide pages. Each page inflates its own layout, fills it from
 * the bean at that position, adds it to the container and returns the view itself as the page key.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view. Mode 0
 * loads a downloaded image file and hides the overlay image. Mode 1 shows two bundled drawables
 * with the overlay visible. Tapping a page hands its bean to the callback.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtania.R;
import com.ixtania.bean.AdGuideData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.glide.GlideUtil;

import java.io.File;
import java.util.List;

public class StartPagerAdapter extends PagerAdapter {

    private Context context;
    private int displayMode;
    private List<AdGuideData.ListBean> beans;
    private ResultCallback<AdGuideData.ListBean> callback;

    public StartPagerAdapter(Context context, int displayMode, List<AdGuideData.ListBean> datas, ResultCallback<AdGuideData.ListBean> callback) {
        this.context = context;
        this.beans = datas;
        this.callback = callback;
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // Any exception during removal is caught and printed so that paging continues.
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; it is attached to the container further down.
        View view = View.inflate(context, R.layout.view_ad_guide_image_view, null);
        // Even with an empty list or a null bean, a blank page is still added and returned so the
        // pager gets a view for the position.
        if (CommonUtils.ListNotNull(beans)) {
            AdGuideData.ListBean advertData = beans.get(position);
            if (advertData != null) {
                ImageView adGuideImage = view.findViewById(R.id.iv_ad_guide);
                ImageView userGuideIm = view.findViewById(R.id.userGuide_IM);
                File file = advertData.getFile();
                // Mode 0 shows a downloaded ad image, mode 1 the bundled guide drawables
                if(displayMode ==0){
                    // toumingtu_head is the placeholder given to the loader. Any display mode
                    // other than 0 or 1 leaves both image views as inflated.
                    GlideUtil.loadImage(file, adGuideImage,R.drawable.toumingtu_head);
                    userGuideIm.setVisibility(View.GONE);
                }else if(displayMode ==1){
                    adGuideImage.setImageResource(advertData.getDrawable());
                    userGuideIm.setVisibility(View.VISIBLE);
                    userGuideIm.setImageResource(advertData.getContentDrawable());
                }
                view.setOnClickListener(v -> handleItemClick(advertData, v));
            }
        }
        container.addView(view);
        return view;
    }

    private void handleItemClick(final AdGuideData.ListBean advertData, View v) {
        if (callback != null) {
            callback.onCallBack(advertData);
        }
    }
}
