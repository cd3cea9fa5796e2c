/*
 * Both static methods ignore the DrawableAttributes passed in and return 0.
 */
package ui.style;

public final class ColorMetrics {
    public static int getStartValue(DrawableAttributes drawableAttributes) {
        return 0;
    }

    public static int getEndValue(DrawableAttributes drawableAttributes) {
        return 0;
    }
}
