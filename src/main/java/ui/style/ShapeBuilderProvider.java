/*
 * Exposes a ShapeDrawableBuilder through one getter.
 */
package ui.style;

import builder.ShapeDrawableBuilder;

public interface ShapeBuilderProvider {
    ShapeDrawableBuilder getShapeDrawableBuilder();
}
