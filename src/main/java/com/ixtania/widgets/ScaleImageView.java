/*
 * Image view that keeps the aspect ratio of the image it last received. setInitSize records the
 * image's natural width and height, and onMeasure uses that pair to derive the height from
 * whatever width it is offered. loadImage(context, url) asks GlideUtil for a url only when it is
 * non-empty and differs from the previous one, then passes the result to setImageDrawable.
 * setImageDrawable records the drawable's size, hands it to GlideUtil for display and shows the
 * view, while a null image hides the view.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.glide.GlideUtil;

public class ScaleImageView extends ImageView {

    /**
     * Natural size of the current image; onMeasure uses it only while both values are above zero.
     */
    private int width, height;    //初始宽高
    /**
     * Last url accepted by loadImage; it starts empty, so the first non-empty url always loads.
     */
    private String url = "";

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(Context context, String url) {
        loadImage(context, url, new ResultCallback<Drawable>() {
            @Override
            public void onCallBack(Drawable drawable) {
                setImageDrawable(context, drawable);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with 400 by 300 recorded and 1080 px offered, scale is 2.7 and the measured
        // height is 810; the spec size is used whatever its mode, and a zero size falls back to
        // normal measuring.
        if (width > 0 && height > 0) {
            int scaleWidth = MeasureSpec.getSize(widthMeasureSpec);
            float scale = scaleWidth * 1.0f / width * 1.0f;
            setMeasuredDimension(scaleWidth, (int) (height * 1.0f * scale));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setImageBitmap(Context context, Bitmap bitmap) {
        try {
            if (bitmap != null) {
                setVisibility(View.VISIBLE);
                // The size is recorded before loading, so the next measure pass already uses the
                // new ratio.
                setInitSize(bitmap.getWidth(), bitmap.getHeight());
                GlideUtil.loadImage(bitmap, this, R.drawable.toumingtu_head);
            } else {
                setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImageDrawable(Context context, Drawable drawable) {
        try {
            if (drawable != null) {
                Drawable dr = getDrawable();
                if (dr != null) {
                    // Matching constant states mean the same image is already shown, so the method
                    // returns without resizing, reloading or changing visibility.
                    if (!dr.getConstantState().equals(drawable.getConstantState())) {
                        setInitSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        GlideUtil.loadImage(drawable, this, R.drawable.toumingtu_head);
                        setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                } else {
                    setInitSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    GlideUtil.loadImage(drawable, this, R.drawable.toumingtu_head);
                    setVisibility(View.VISIBLE);
                }
            } else {
                setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInitSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadImage(Context context, String url, ResultCallback<Drawable> callback) {
        // Repeating the current url does nothing, and the callback is not called again; the url is
        // stored before the load starts.
        if (CommonUtils.StringNotNull(url) && !url.equals(this.url)) {
            this.url = url;
            GlideUtil.loadImage(context, url, callback);
        }
    }
}
