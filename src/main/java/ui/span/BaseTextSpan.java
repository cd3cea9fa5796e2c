/*
 * Base for spans that replace their text with custom drawing. getSize measures through
 * measureContent, records the width for subclasses and reports the paint's own font metrics. draw
 * makes the paint opaque around drawContent.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <pre>
 *     desc   : 文字的span
 * </pre>
 */
public abstract class BaseTextSpan extends ReplacementSpan {

    /**
     * Width from the latest getSize, read by subclasses through getMeasuredWidth while drawing; 0
     * until the first measurement.
     */
    private float mMeasuredWidth;

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {

        // Draws at full alpha even when the incoming paint is translucent, say alpha 128, then
        // restores that alpha so the shared paint is unchanged for later text.
        int oldAlpha = paint.getAlpha();
        if (oldAlpha != 255) {
            paint.setAlpha(255);
        }

        drawContent(canvas, paint, text, start, end, x, top, y, bottom);

        paint.setAlpha(oldAlpha);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end, @Nullable Paint.FontMetricsInt fm) {

        mMeasuredWidth = measureContent(paint, fm, text, start, end);

        // Applied after measureContent, so any metrics a subclass writes into fm are overwritten
        // and the line keeps the plain text's height.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }

        return (int) mMeasuredWidth;
    }

    public float getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public float measureContent(@NonNull Paint paint, @Nullable Paint.FontMetricsInt fm,
                                CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end) {
        return paint.measureText(text, start, end);
    }

    public abstract void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text,
                                     @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                                     float x, int top, int y, int bottom);

}
