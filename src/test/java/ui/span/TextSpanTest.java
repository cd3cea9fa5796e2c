/*
 * Draws OutlineTextSpan, GradientTextSpan and CompositeTextSpan into a bitmap under native
 * graphics and inspects the pixels. setUp gives each test a fresh transparent 240x60 bitmap, a
 * canvas on it, and a black anti-aliased paint at size 40. The helpers scan every pixel: count
 * finds exact colours, countOpaque finds any non-transparent pixel, and countReddish finds
 * strongly red opaque ones. strongestIn samples the most opaque pixel in a column range to read
 * the gradient's two ends.
 */
package ui.span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Outline, gradient and composite spans measured and drawn into a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSpanTest {
    private static final String TEXT = "WWWW";
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;

    @Before
    public void setUp() {
        // ARGB_8888 keeps the alpha channel, so untouched pixels stay fully transparent and
        // countOpaque can tell drawn from undrawn.
        bitmap = Bitmap.createBitmap(240, 60, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        paint.setColor(Color.BLACK);
    }

    @Test
    public void outlineDrawsOpaqueStroke_translucentPaintRestored() {
        OutlineTextSpan span = new OutlineTextSpan().setColor(Color.GREEN).setStrokeWidth(4);
        // mistake: the line's paint comes in translucent
        paint.setAlpha(100);
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();

        // getSize returns the text width and fills fm with the paint's font metrics, as the next
        // asserts compare.
        int width = span.getSize(paint, TEXT, 0, TEXT.length(), fm);
        // Drawn at x 10, between top 0 and bottom 60, on baseline 45.
        span.draw(canvas, TEXT, 0, TEXT.length(), 10, 0, 45, 60, paint);

        assertEquals((int) paint.measureText(TEXT), width);
        assertEquals(paint.getFontMetricsInt().ascent, fm.ascent);
        // Alpha still 100 after drawing shows the span put the paint back as it found it.
        assertEquals(100, paint.getAlpha());
        // Exact GREEN pixels need alpha 255, so the stroke was drawn opaque despite the paint's
        // alpha of 100.
        assertTrue(count(Color.GREEN) > 0);
    }

    @Test
    public void gradientRunsFromFirstToLastColour_singleColourRejected() {
        SpannableStringBuilder text = GradientTextSpan.applyGradient(
                TEXT, new int[] {Color.RED, Color.BLUE}, null, GradientTextSpan.MODE_HORIZONTAL);
        GradientTextSpan[] spans = text.getSpans(0, text.length(), GradientTextSpan.class);
        assertEquals(1, spans.length);
        assertEquals(TEXT.length(), text.getSpanEnd(spans[0]));
        GradientTextSpan span = spans[0];

        // Measured with a null metrics holder, which getSize must accept.
        int width = span.getSize(paint, text, 0, text.length(), null);
        span.draw(canvas, text, 0, text.length(), 0, 0, 45, 60, paint);

        // The outer quarters are sampled, so red must lead at the start and blue at the end.
        int left = strongestIn(0, width / 4);
        int right = strongestIn(width * 3 / 4, width);
        assertTrue(Color.red(left) > Color.blue(left));
        assertTrue(Color.blue(right) > Color.red(right));

        // mistake: a gradient needs two colours
        span.setColors(new int[] {Color.RED});
        try {
            span.draw(canvas, text, 0, text.length(), 0, 0, 45, 60, paint);
            fail("one colour must be rejected");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void compositeMeasuresWidestAndDrawsEachInOrder_emptyDrawsNothing() {
        // mistake: a composite made of no spans measures nothing and draws nothing
        CompositeTextSpan empty = new CompositeTextSpan();
        // An empty composite reports width 0 and leaves every pixel transparent.
        assertEquals(0, empty.getSize(paint, TEXT, 0, TEXT.length(), null));
        empty.draw(canvas, TEXT, 0, TEXT.length(), 0, 0, 45, 60, paint);
        assertEquals(0, countOpaque());

        OutlineTextSpan outline = new OutlineTextSpan().setColor(Color.GREEN).setStrokeWidth(6);
        GradientTextSpan gradient = new GradientTextSpan().setColors(new int[] {Color.RED, Color.BLUE});
        CompositeTextSpan composite = new CompositeTextSpan(outline, gradient);

        int width = composite.getSize(paint, TEXT, 0, TEXT.length(), null);
        composite.draw(canvas, TEXT, 0, TEXT.length(), 0, 0, 45, 60, paint);

        // Both parts measure the same text, so the widest equals the plain text width.
        assertEquals((int) paint.measureText(TEXT), width);
        // the outline stays visible round the gradient fill drawn over it
        assertTrue(count(Color.GREEN) > 0);
        // Red pixels come only from the gradient; the green outline never passes the reddish test.
        assertTrue(countReddish() > 0);
    }

    private int count(int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    private int countOpaque() {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    private int countReddish() {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Needs full opacity and red more than 100 above green: pure red 255 over green 0
                // counts, pure green does not.
                if (Color.alpha(pixel) == 255 && Color.red(pixel) > Color.green(pixel) + 100) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The most opaque pixel in columns from..to (exclusive). */
    private int strongestIn(int from, int to) {
        // best starts at 0 with alpha 0, so the first visible pixel replaces it; a fully
        // transparent range returns 0.
        int best = 0;
        for (int x = from; x < to; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > Color.alpha(best)) {
                    best = pixel;
                }
            }
        }
        return best;
    }
}
