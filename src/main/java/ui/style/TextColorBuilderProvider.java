/*
 * Exposes a ui.text.TextStyler through one getter.
 */
package ui.style;

import ui.text.TextStyler;

public interface TextColorBuilderProvider {
    TextStyler getTextColorBuilder();
}
