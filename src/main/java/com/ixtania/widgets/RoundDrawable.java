package com.ixtania.widgets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws a bitmap as a rounded rectangle by filling the drawable's bounds with a shader over the
 * bitmap. setBounds records the rectangle, and setRadius sets the corner radius used by draw.
 */
public class RoundDrawable extends BitmapDrawable {
    private final Paint paint;
    private float radisu;
    private RectF rectF;

    public RoundDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        // CLAMP repeats the edge pixels wherever the bounds reach past the bitmap. The shader has
        // no local matrix, so bitmap pixels map to canvas coordinates from the origin rather than
        // being stretched to rectF.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    @Override
    public void draw(Canvas canvas) {
        // Relies on setBounds having been called first. Until then, rectF is null.
        canvas.drawRoundRect(rectF, radisu, radisu, paint);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Bounds are kept in rectF and passed to the parent; with radius 0 the corners stay square.
        rectF = new RectF(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    public void setRadius(float radius) {
        // Takes effect on the next draw. Nothing here calls invalidateSelf.
        this.radisu = radius;
    }

}
