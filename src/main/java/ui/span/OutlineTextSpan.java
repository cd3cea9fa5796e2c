/*
 * Draws the span's text only as an outline, in stroke style with its own color and width, without
 * the fill.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * <pre>
 *     desc   : 添加文字描边
 * </pre>
 */
public class OutlineTextSpan extends BaseTextSpan {

    private int strokeWidth;
    private int color;

    private final Paint strokePaint = new Paint();

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {

        // Copying the incoming paint first keeps its typeface and text size, so the outline aligns
        // with the width getSize measured. Only anti-alias, dither, stroke width, style and color
        // are then overridden.
        strokePaint.set(paint);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setStrokeWidth(strokeWidth);  //描边宽度
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        canvas.drawText(text, start, end, x, y, strokePaint);
    }

    public OutlineTextSpan setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public OutlineTextSpan setColor(int color) {
        this.color = color;
        return this;
    }
}
