/*
 * Exposes a ButtonDrawableBuilder through one getter.
 */
package ui.style;

import builder.ButtonDrawableBuilder;

public interface ButtonBuilderProvider {
    ButtonDrawableBuilder getButtonDrawableBuilder();
}
