/*
 * Shows one advert image scaled to screen width and reports clicks through the shared interface.
 * setData loads the advert image with a transformation. loadDrawable can instead size the view
 * from a drawable's aspect ratio before loading it.
 */
package com.ixtania.viewholder;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.bean.MainHomeData;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.multiitem.BaseViewHolder;

public class HomeAdViewHolder extends BaseViewHolder<MainHomeData> {
    private ImageView adImageView;
    private void loadDrawable(Drawable drawable) {
        if (drawable == null || adImageView == null) {
            return;
        }
        Drawable old = adImageView.getDrawable();
        // A matching constant state means the same image is already shown, so the reload and
        // relayout are skipped.
        if (old != null && old.getConstantState() != null && old.getConstantState().equals(drawable.getConstantState())) {
            return;
        }
        int bitmapWidth = drawable.getIntrinsicWidth();
        int bitmapHeight = drawable.getIntrinsicHeight();
        int screenWidth = UIUtils.getScreenWidth(adImageView.getContext());
        // The two 0.1 factors cancel, giving screenWidth / bitmapWidth * bitmapHeight; for example
        // a 1080 screen and a 540x200 bitmap give 2 * 200 = 400.
        int imageHeight = (int) ((float)(screenWidth*0.1) / (float)(bitmapWidth*0.1) * bitmapHeight);
        ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();
        // Without layout params the view keeps its size and only the image is loaded.
        if (layoutParams != null) {
            layoutParams.width = screenWidth;
            layoutParams.height = imageHeight;
            adImageView.setLayoutParams(layoutParams);
        }
        GlideUtil.loadImage(drawable, adImageView);

    }
    public HomeAdViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_view_commad_layou);
    }
    @Override
    public void onItemViewClick(MainHomeData homeData) {
        // The advert's url and id are handed to the shared interface, which handles navigation and
        // tracking.
        anInterface.advertTracker(homeData.getCommAd().getUrl(),homeData.getCommAd().getId());
    }

    @Override
    public void onInitializeView(){
        adImageView = (ImageView) findViewById(R.id.advert_image);
    }
    @Override
    public void setData(MainHomeData homeData,int position) {
        super.setData(homeData, position);
        GlideUtil.loadImageTransformation(homeData.getCommAd().getImage(), adImageView);
    }
}
