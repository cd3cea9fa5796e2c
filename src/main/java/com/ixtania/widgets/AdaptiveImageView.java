/*
 * Sizes the image view to its given width and sets the height from the drawable's aspect ratio.
 * Without a drawable it measures as a normal ImageView.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * The imageView to adapt the size of loading image.
 */
public class AdaptiveImageView extends ImageView {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();
            if (d == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int realWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // The size is used whatever the spec mode is; for example a 400x300 drawable at width
            // 1080 gives ceil(0.75 * 1080) = 810.
            int preferredHeight = (int) Math.ceil(((float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth()) * realWidth);
            setMeasuredDimension(realWidth, preferredHeight);
        } catch (Exception e) {
            // Exceptions such as a failed measurement are printed rather than thrown out of
            // layout.
            e.printStackTrace();
        }
    }

    public AdaptiveImageView(Context context) {
        super(context);
    }

    public AdaptiveImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
