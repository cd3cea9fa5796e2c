/*
 * Draws a span's text at its own size mSize inside a rounded box. The box is filled with bgColor
 * when isCurrent is true and outlined with a 1 dp stroke otherwise. getSize reports the box width
 * so the layout leaves room for what draw paints.
 */
package com.ixtania.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.ixtania.bean.ClientInfo;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int textColor;// 字体颜色
    private int bgColor;// 背景颜色
    private int mSize;
    private int mRadius; // 圆角大小
    private boolean isCurrent;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int size, int radius, boolean isCurrent) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = radius;
        this.mSize = size;
        this.isCurrent = isCurrent;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Color and stroke width are saved and restored after drawing; style, text size and
        // anti-aliasing are left as set here.
        int color = paint.getColor();
        float stroke = paint.getStrokeWidth();
        paint.setColor(bgColor);
        if (isCurrent) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(UIUtils.dip2px(ClientInfo.scale, 1));
        paint.setTextSize(mSize);
        paint.setAntiAlias(true);
        //绘制圆角矩形
        RectF r = new RectF(x, y + paint.ascent() - UIUtils.dip2px(ClientInfo.scale, 2), x + paint.measureText(text, start, end) + +UIUtils.dip2px(ClientInfo.scale, 4), y + paint.descent());
        canvas.drawRoundRect(r, mRadius, mRadius, paint);
        //设置字体颜色
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        //绘制文字
        canvas.drawText(text, start, end, x + UIUtils.dip2px(ClientInfo.scale, 2), y - UIUtils.dip2px(ClientInfo.scale, 1), paint);
        paint.setColor(color);
    }

    /**
     * Reports the width draw uses (the text at mSize plus the 4dp box padding) and leaves fm
     * unchanged, so line height comes from the text itself.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint sized = new Paint(paint);
        sized.setTextSize(mSize);
        return (int) sized.measureText(text, start, end) + UIUtils.dip2px(ClientInfo.scale, 4);
    }
}
