/*
 * Checks TextStyler, which reads text colours, gradient and shadow from a TypedArray and applies
 * them to a TextView. Each test builds an attribute set, obtains it against the local STYLEABLE
 * and passes the array with INDEXES, which maps each getter to a slot in that array. The array is
 * recycled before apply is called, so apply only works from what the styler took in its
 * constructor. apply sets state colours and wraps the text in spans; reset in the first test
 * clears them again. The second test shows a start colour without an end giving a shadow but no
 * gradient.
 */
package ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ui.span.CompositeTextSpan;
import ui.span.OutlineTextSpan;
import ui.style.StrokeAttributes;

/**
 * Text colours, gradient and shadow read from a view's attributes and applied to its TextView.
 */
@RunWith(RobolectricTestRunner.class)
public class TextStylerTest {

    /** The caller's styleable: the attributes TextStyler reads, sorted as a styleable is. */
    private static final int[] STYLEABLE = sorted(
            android.R.attr.textColor, android.R.attr.textColorHighlight, android.R.attr.textColorHint,
            android.R.attr.textColorLink, android.R.attr.colorAccent, android.R.attr.colorPrimary,
            android.R.attr.startColor, android.R.attr.centerColor, android.R.attr.endColor,
            android.R.attr.orientation, android.R.attr.shadowColor, android.R.attr.radius);

    /** The caller's index getters into STYLEABLE. */
    private static final StrokeAttributes INDEXES = new StrokeAttributes() {
        @Override public int getAttrB() { return 0; }
        @Override public int getAttrH() { return 0; }
        @Override public int getAttrL() { return 0; }
        @Override public int getAttrN() { return 0; }
        @Override public int getAttrLowerB() { return 0; }
        @Override public int getAttrLowerC0() { return 0; }
        @Override public int getAttrLowerF0() { return 0; }
        @Override public int getAttrLowerH0() { return 0; }
        @Override public int getAttrLowerK() { return 0; }
        @Override public int getAttrLowerK0() { return 0; }
        @Override public int getAttrLowerN() { return 0; }
        @Override public int getAttrLowerU() { return 0; }
        // Each index is the attribute's position in the sorted STYLEABLE, found by index, which
        // matches the slot obtainStyledAttributes fills.
        @Override public int textColor() { return index(android.R.attr.textColor); }
        // The pressed colour is read from textColorHighlight, which the first test sets to blue
        // and checks under state_pressed.
        @Override public int pressedTextColor() { return index(android.R.attr.textColorHighlight); }
        @Override public int checkedTextColor() { return index(android.R.attr.textColorHint); }
        @Override public int disabledTextColor() { return index(android.R.attr.textColorLink); }
        @Override public int focusedTextColor() { return index(android.R.attr.colorAccent); }
        @Override public int selectedTextColor() { return index(android.R.attr.colorPrimary); }
        @Override public int gradientStartColor() { return index(android.R.attr.startColor); }
        @Override public int gradientCenterColor() { return index(android.R.attr.centerColor); }
        @Override public int gradientEndColor() { return index(android.R.attr.endColor); }
        @Override public int gradientOrientation() { return index(android.R.attr.orientation); }
        @Override public int shadowColor() { return index(android.R.attr.shadowColor); }
        @Override public int shadowRadius() { return index(android.R.attr.radius); }
    };

    @Test
    public void appliesStateColorsGradientAndShadowFromAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#ff0000")
                .addAttribute(android.R.attr.textColorHighlight, "#0000ff")
                .addAttribute(android.R.attr.startColor, "#00ff00")
                .addAttribute(android.R.attr.endColor, "#ffff00")
                .addAttribute(android.R.attr.shadowColor, "#000000")
                .addAttribute(android.R.attr.radius, "3px")
                .build();
        TextView view = new TextView(context);
        view.setText("Win");
        // obtainStyledAttributes expects the attribute array in ascending order, which sorted
        // provides.
        TypedArray array = context.obtainStyledAttributes(set, STYLEABLE);
        TextStyler styler = new TextStyler(view, array, INDEXES);
        array.recycle();

        styler.apply();

        // Red is the default colour and blue the pressed one, from the two colour attributes set
        // above.
        assertEquals(Color.RED, view.getTextColors().getDefaultColor());
        assertEquals(Color.BLUE, view.getTextColors().getColorForState(
                new int[] {android.R.attr.state_pressed}, 0));
        Spanned text = (Spanned) view.getText();
        CompositeTextSpan[] spans = text.getSpans(0, text.length(), CompositeTextSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        // One CompositeTextSpan spans 0 to 3, the whole of "Win".
        assertEquals(3, text.getSpanEnd(spans[0]));

        // reset drops the shadow and every replacement span, leaving the plain text "Win".
        styler.reset();
        assertFalse(styler.hasShadow());
        assertFalse(view.getText() instanceof Spanned
                && ((Spanned) view.getText()).getSpans(0, 3, ReplacementSpan.class).length > 0);
        assertEquals("Win", view.getText().toString());
    }

    @Test
    public void gradientStartWithoutEnd_drawsShadowOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // mistake: a gradient start colour given without its end colour
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#ff0000")
                .addAttribute(android.R.attr.startColor, "#00ff00")
                .addAttribute(android.R.attr.shadowColor, "#000000")
                .addAttribute(android.R.attr.radius, "3px")
                .build();
        TextView view = new TextView(context);
        view.setText("Win");
        TypedArray array = context.obtainStyledAttributes(set, STYLEABLE);
        TextStyler styler = new TextStyler(view, array, INDEXES);
        array.recycle();

        styler.apply();

        // Without an end colour there is no gradient, so no composite is made and the shadow alone
        // is an OutlineTextSpan.
        assertFalse(styler.hasGradient());
        assertTrue(styler.hasShadow());
        Spanned text = (Spanned) view.getText();
        assertEquals(0, text.getSpans(0, 3, CompositeTextSpan.class).length);
        assertEquals(1, text.getSpans(0, 3, OutlineTextSpan.class).length);
        // The plain text colour still applies when only the shadow is drawn.
        assertEquals(Color.RED, view.getCurrentTextColor());
    }

    private static int index(int attr) {
        // binarySearch is correct only because STYLEABLE is sorted; an attribute missing from it
        // would give a negative index.
        return Arrays.binarySearch(STYLEABLE, attr);
    }

    private static int[] sorted(int... attrs) {
        // Sorts a clone so the caller's varargs array is left untouched.
        int[] copy = attrs.clone();
        Arrays.sort(copy);
        return copy;
    }
}
