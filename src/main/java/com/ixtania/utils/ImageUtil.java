/*
 * Toggles a grayscale look on an image view: a zero-saturation color matrix filter turns it gray,
 * and clearing the filter restores color; views that are not ImageViews are ignored.
 */
package com.ixtania.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片显示
 */
public class ImageUtil {

    /**
     * 置灰（饱和度 0）或恢复原色
     */
    public static void setImageViewGray(View view, boolean gray) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            imageView.clearColorFilter();
        }
    }
}
