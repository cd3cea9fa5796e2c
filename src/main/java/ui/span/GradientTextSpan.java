/*
 * Paints text through a LinearGradient shader built anew on every draw, either across the measured
 * span width or down the text height. applyGradient wraps a whole CharSequence in a single such
 * span.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

/**
 * <pre>
 *     desc   : 渐变文字Span
 * </pre>
 */
public class GradientTextSpan extends BaseTextSpan {

    // 渐变模式：横向渐变
    public static final int MODE_HORIZONTAL = 0;
    // 渐变模式：竖向渐变
    public static final int MODE_VERTICAL = 1;

    //渐变色数值数组
    private int[] colors;
    //各个颜色的起始位置，为null时表示所有颜色为均匀分布
    private float[] positions;
    //渐变模式：横向渐变、竖向渐变
    private int orientation;


    /**
     * The span covers 0 to the full length with EXCLUSIVE_EXCLUSIVE, so text later inserted at
     * either end stays outside it.
     */
    public static SpannableStringBuilder applyGradient(CharSequence text, int[] colors, float[] positions, int orientation) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        GradientTextSpan gradientSpan = new GradientTextSpan()
                .setColors(colors)
                .setOrientation(orientation)
                .setPositions(positions);

        builder.setSpan(gradientSpan, 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint,
                            CharSequence text, int start, int end,
                            float x, int top, int y, int bottom) {

        // Any orientation other than MODE_VERTICAL is horizontal: with x 10 and a measured width
        // of 50, the gradient runs from 10 to 60. A vertical gradient runs from 0 to descent minus
        // ascent. REPEAT tiles the colors beyond those ends.
        paint.setShader(orientation == MODE_VERTICAL ?
                new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), colors, positions, Shader.TileMode.REPEAT) :
                new LinearGradient(x, 0, x + getMeasuredWidth(), 0, colors, positions, Shader.TileMode.REPEAT));

        canvas.drawText(text, start, end, x, y, paint);
    }

    public GradientTextSpan setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public GradientTextSpan setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Stored as given; when non-null it must match colors in length, as LinearGradient requires.
     */
    public GradientTextSpan setPositions(float[] positions) {
        this.positions = positions;
        return this;
    }
}
