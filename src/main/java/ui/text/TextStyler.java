package ui.text;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ui.span.CompositeTextSpan;
import ui.span.GradientTextSpan;
import ui.span.OutlineTextSpan;
import ui.style.StrokeAttributes;

/**
 * Helper class to help add styled text on a text view. It changes
 * its text colors, sets a gradient as well as adding shadows.
 */
public final class TextStyler {
    private final TextView textView;

    /**
     * textColor is the fallback for every optional color and the default entry of the state list.
     * Optional colors left null are not added to the list.
     */
    private int textColor;
    private Integer disabledColor;
    private Integer focusedColor;
    private Integer selectedColor;
    private Integer checkedColor;
    private Integer pressedColor;

    private int[] gradientColors;
    private int gradientOrientation;

    private int shadowColor;
    private int shadowRadius;

    /**
     * Builds the text styler with the view instance and attributes
     *
     * @param textView The view instance to style
     * @param typedArray The attributes to inflate from
     * @param attributes The attribute indexes to read from the typed array
     */
    public TextStyler(TextView textView, TypedArray typedArray, StrokeAttributes attributes) {
        this.textView = textView;

        // When the attribute is absent, the view's current default text color is kept.
        textColor = typedArray.getColor(
                attributes.textColor(),
                textView.getTextColors().getDefaultColor());

        // Retrieve optional colors
        if (typedArray.hasValue(attributes.pressedTextColor())) {
            pressedColor = typedArray.getColor(attributes.pressedTextColor(), textColor);
        }

        // The checked color is read only when its attribute index is positive. Otherwise it stays
        // null unless set later.
        if (attributes.checkedTextColor() > 0 && typedArray.hasValue(attributes.checkedTextColor())) {
            checkedColor = typedArray.getColor(attributes.checkedTextColor(), textColor);
        }

        if (typedArray.hasValue(attributes.disabledTextColor())) {
            disabledColor = typedArray.getColor(attributes.disabledTextColor(), textColor);
        }

        if (typedArray.hasValue(attributes.focusedTextColor())) {
            focusedColor = typedArray.getColor(attributes.focusedTextColor(), textColor);
        }

        if (typedArray.hasValue(attributes.selectedTextColor())) {
            selectedColor = typedArray.getColor(attributes.selectedTextColor(), textColor);
        }

        // Retrieve potential gradient colors
        if (typedArray.hasValue(attributes.gradientStartColor()) &&
                typedArray.hasValue(attributes.gradientEndColor())) {
            // Three stops when a center color is present, otherwise two. A start color without an
            // end color leaves gradientColors null, and no gradient is drawn.
            if (typedArray.hasValue(attributes.gradientCenterColor())) {
                gradientColors = new int[] {
                        typedArray.getColor(attributes.gradientStartColor(), textColor),
                        typedArray.getColor(attributes.gradientCenterColor(), textColor),
                        typedArray.getColor(attributes.gradientEndColor(), textColor)
                };
            } else {
                gradientColors = new int[] {
                        typedArray.getColor(attributes.gradientStartColor(), textColor),
                        typedArray.getColor(attributes.gradientEndColor(), textColor)
                };
            }
        }

        gradientOrientation = typedArray.getColor(attributes.gradientOrientation(), 0);

        // Retrieve text shadow color and radius
        if (typedArray.hasValue(attributes.shadowColor())) {
            shadowColor = typedArray.getColor(attributes.shadowColor(), 0);
        }
        if (typedArray.hasValue(attributes.shadowRadius())) {
            // The radius is taken in whole pixels. A shadow is drawn only when both the color is
            // non-zero and the radius is above zero.
            shadowRadius = typedArray.getDimensionPixelSize(
                    attributes.shadowRadius(), 0);
        }
    }

    /**
     * Builds a color state list with a default state to all
     * optional colors both inflated from XML and set by the user.
     *
     * @return A color state list
     */
    public ColorStateList buildColorStateList() {
        // With no optional color set, a single-color list is enough.
        if (pressedColor == null &&
                checkedColor == null &&
                disabledColor == null &&
                focusedColor == null &&
                selectedColor == null) {
            return ColorStateList.valueOf(textColor);
        }

        // Map each check state variable
        int[][] states = new int[6][];
        // Both arrays have six slots: up to five optional states plus the empty default state.
        int[] colors = new int[6];

        int index = 0;

        // Add custom states and colors
        if (pressedColor != null) {
            // ColorStateList picks the first matching entry. This order therefore gives pressed
            // priority over checked, disabled, focused and selected.
            states[index] = new int[] { android.R.attr.state_pressed };
            colors[index] = pressedColor;
            index++;
        }

        if (checkedColor != null) {
            states[index] = new int[] { android.R.attr.state_checked };
            colors[index] = checkedColor;
            index++;
        }

        if (disabledColor != null) {
            states[index] = new int[] { -android.R.attr.state_enabled };
            colors[index] = disabledColor;
            index++;
        }

        if (focusedColor != null) {
            states[index] = new int[] { android.R.attr.state_focused };
            colors[index] = focusedColor;
            index++;
        }

        if (selectedColor != null) {
            states[index] = new int[] { android.R.attr.state_selected };
            colors[index] = selectedColor;
            index++;
        }

        // An empty state set matches any state. The default must stay last, or the entries after
        // it would never be reached.
        states[index] = new int[0];
        colors[index] = textColor;
        index++;

        // Resize arrays if they are larger than required
        if (index != states.length) {
            // Example: with only pressed and disabled set, index is 3, so both arrays shrink from
            // 6 slots to 3.
            int[][] tempStates = new int[index][];
            int[] tempColors = new int[index];
            System.arraycopy(states, 0, tempStates, 0, index);
            System.arraycopy(colors, 0, tempColors, 0, index);

            states = tempStates;
            colors = tempColors;
        }

        return new ColorStateList(states, colors);
    }

    /**
     * Builds a spannable text with the current styling. When there is
     * no gradient and no shadow, the text carries no span.
     *
     * @param text The actual text
     * @return A spannable text instance containing the styling spans
     */
    public SpannableString buildSpannableText(CharSequence text) {
        SpannableString spannableText = new SpannableString(text);

        final GradientTextSpan gradientSpan =
                hasGradient() ? new GradientTextSpan()
                        .setColors(gradientColors)
                        .setOrientation(gradientOrientation)
                        .setPositions(null) : null;

        final OutlineTextSpan shadowSpan =
                hasShadow() ? new OutlineTextSpan()
                        .setColor(shadowColor)
                        .setStrokeWidth(shadowRadius) : null;

        // Set spans on the text
        if (gradientSpan != null && shadowSpan != null) {
            // The outline span is passed before the gradient span.
            spannableText.setSpan(
                    new CompositeTextSpan(shadowSpan, gradientSpan),
                    0, spannableText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (gradientSpan != null) {
            spannableText.setSpan(gradientSpan,
                    0, spannableText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (shadowSpan != null) {
            spannableText.setSpan(shadowSpan,
                    0, spannableText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableText;
    }

    /**
     * Resets the shadow radius and color and removes the spans from the text.
     * Without a gradient, the plain text color is applied to the TextView.
     */
    public void reset() {
        // Clearing both fields makes hasShadow false until they are set again.
        shadowColor = 0;
        shadowRadius = 0;

        // Unless there is a gradient, apply the textColor
        // instead of the color state list on the TextView
        if (!hasGradient()) {
            // With a gradient, the current text color of the view is left unchanged.
            textView.setTextColor(textColor);
        }

        // Reset spannable text by setting the string (and not the spannable instance)
        textView.setText(textView.getText().toString());
    }

    /**
     * Applys the styles and shadow configurations to the TextView.
     */
    public void apply() {
        // Without a gradient or shadow, the current text and any spans it already carries are left
        // untouched. Only reset strips them.
        textView.setTextColor(buildColorStateList());

        // Apply the spans on the CharSequence (necessary when there is a gradient or shadows)
        if (hasGradient() || hasShadow()) {
            textView.setText(buildSpannableText(textView.getText()));
        }
    }

    /**
     * Setters only store the value. Nothing reaches the view until apply or reset is called.
     */
    public TextStyler setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public TextStyler setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    @Nullable
    public Integer getCheckedColor() {
        return checkedColor;
    }

    public int getTextColor() {
        return textColor;
    }

    @Nullable
    public Integer getDisabledColor() {
        return disabledColor;
    }

    @Nullable
    public Integer getFocusedColor() {
        return focusedColor;
    }

    @Nullable
    public int[] getGradientColors() {
        return gradientColors;
    }

    public int getGradientOrientation() {
        return gradientOrientation;
    }

    @Nullable
    public Integer getPressedColor() {
        return pressedColor;
    }

    @Nullable
    public Integer getSelectedColor() {
        return selectedColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public boolean hasGradient() {
        // An empty array counts as no gradient.
        return gradientColors != null && gradientColors.length > 0;
    }

    public boolean hasShadow() {
        return shadowColor != 0 && shadowRadius > 0;
    }

    /**
     * Passing null leaves the checked state out of the next built list.
     */
    public TextStyler setCheckedColor(Integer checkedColor) {
        this.checkedColor = checkedColor;
        return this;
    }

    public TextStyler setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextStyler setDisabledColor(Integer disabledColor) {
        this.disabledColor = disabledColor;
        return this;
    }

    public TextStyler setFocusedColor(Integer focusedColor) {
        this.focusedColor = focusedColor;
        return this;
    }

    public TextStyler setGradientColors(int color1, int color2) {
        return setGradientColors(new int[] {color1, color2});
    }

    public TextStyler setGradientColors(int color1, int color2, int color3) {
        return setGradientColors(new int[] {color1, color2, color3});
    }

    /**
     * The array is stored by reference, not copied. Passing null or an empty array turns the
     * gradient off.
     */
    public TextStyler setGradientColors(int[] colors) {
        gradientColors = colors;
        return this;
    }

    public TextStyler setGradientOrientation(int orientation) {
        this.gradientOrientation = orientation;
        return this;
    }

    public TextStyler setPressedColor(Integer pressedColor) {
        this.pressedColor = pressedColor;
        return this;
    }

    public TextStyler setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }
}
