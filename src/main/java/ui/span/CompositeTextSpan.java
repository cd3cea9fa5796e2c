/*
 * Merges several ReplacementSpans into one. getSize reports the widest child, and draw runs every
 * child at the same origin in list order, so later children paint over earlier ones. Paint-state
 * updates reach every child.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *     desc   : 支持多个ReplacementSpan组合成一个的span
 * </pre>
 */
public class CompositeTextSpan extends ReplacementSpan {

    /**
     * Fixed-size list backed by the constructor array; with no children, getSize returns 0 and
     * draw paints nothing.
     */
    private final List<ReplacementSpan> spans;
    private float maxWidth;

    public CompositeTextSpan(ReplacementSpan... replacementSpan) {
        spans = Arrays.asList(replacementSpan);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        for (ReplacementSpan span : spans) {
            span.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        maxWidth = 0;
        for (ReplacementSpan span : spans) {
            // Every child gets the same fm, so metrics a later child writes replace an earlier
            // one's. Child widths of 40 and 55 report 55.
            int size = span.getSize(paint, text, start, end, fm);
            maxWidth = Math.max(maxWidth, size);
        }
        return (int) maxWidth;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        for (ReplacementSpan span : spans) {
            span.updateDrawState(ds);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        super.updateMeasureState(p);
        for (ReplacementSpan span : spans) {
            span.updateMeasureState(p);
        }
    }
}
