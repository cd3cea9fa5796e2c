/*
 * Checks that SelectorDrawable picks its current child from the view state. Enabled plus pressed
 * gives the pressed drawable. A set without state_enabled gives the disabled one, and enabled
 * alone gives the default.
 */
package ui.drawable.state;

import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A state list that keeps its child drawables for later lookup and switches between them with the
 * view state.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorDrawableTest {

    @Test
    public void switchesWithTheViewState() {
        Drawable pressed = new ColorDrawable(Color.BLUE);
        Drawable disabled = new ColorDrawable(Color.GRAY);
        Drawable normal = new ColorDrawable(Color.WHITE);
        SelectorDrawable selector = new SelectorDrawable();
        selector.setPressedDrawable(pressed);
        selector.setDisabledDrawable(disabled);
        selector.setDefaultDrawable(normal);

        selector.setState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed});
        assertSame(pressed, selector.getCurrent());
        // An empty state set lacks state_enabled, which is what selects the disabled drawable
        // here.
        selector.setState(new int[0]);
        assertSame(disabled, selector.getCurrent());
        selector.setState(new int[] {android.R.attr.state_enabled});
        assertSame(normal, selector.getCurrent());
    }
}
