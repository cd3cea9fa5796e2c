/*
 * getRadius ignores its StrokeAttributes argument and returns 0.
 */
package ui.style;

public final class CornerMetrics {
    public static int getRadius(StrokeAttributes strokeAttributes) {
        return 0;
    }
}
