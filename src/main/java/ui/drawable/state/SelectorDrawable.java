/*
 * Records each non-null drawable added under a state set in a map beside StateListDrawable's own
 * list, so that the paired setters and getters can return the drawable set for the default,
 * pressed, checked, disabled, focused or selected state.
 */
package ui.drawable.state;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

/**
 * Replacement for {@link android.graphics.drawable.StateListDrawable} which
 * keeps track of the child drawables so they can be accessed for various
 * purposes.
 */
public class SelectorDrawable extends StateListDrawable {
    /** Empty. */
    private static final int[] EMPTY_STATE_SET = {};

    /** Pressed. */
    private static final int[] statePressed = {android.R.attr.state_pressed};
    /** Checked. */
    private static final int[] stateChecked = {android.R.attr.state_checked};
    /** Disabled. */
    private static final int[] stateDisabled = {-android.R.attr.state_enabled};
    /** Focused. */
    private static final int[] stateFocused = {android.R.attr.state_focused};
    /** Selected. */
    private static final int[] stateSelected = {android.R.attr.state_selected};

    /**
     * Keys are int arrays, which compare by identity, so a getter finds a drawable only if it was
     * added with the same constant array, as the setters do; addState with a new array holding the
     * same state is stored but never read back.
     */
    private final HashMap<int[], Drawable> stateDrawables = new HashMap<>();

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        // The superclass gets every call, null included; StateListDrawable uses the first added
        // set that matches, and the empty set matches any state, so calling setDefaultDrawable
        // first hides states added after it.
        super.addState(stateSet, drawable);

        // A null drawable is not recorded and does not remove an earlier one, so the matching
        // getter keeps returning the old drawable.
        if (drawable == null) {
            return;
        }

        stateDrawables.put(stateSet, drawable);
    }

    public Drawable getCheckedDrawable() {
        return stateDrawables.get(stateChecked);
    }

    public Drawable getDefaultDrawable() {
        return stateDrawables.get(EMPTY_STATE_SET);
    }

    public Drawable getDisabledDrawable() {
        return stateDrawables.get(stateDisabled);
    }

    public Drawable getFocusedDrawable() {
        return stateDrawables.get(stateFocused);
    }

    public Drawable getPressedDrawable() {
        return stateDrawables.get(statePressed);
    }

    public Drawable getSelectedDrawable() {
        return stateDrawables.get(stateSelected);
    }

    public void setCheckedDrawable(Drawable drawable) {
        addState(stateChecked, drawable);
    }

    public void setDefaultDrawable(Drawable drawable) {
        addState(EMPTY_STATE_SET, drawable);
    }

    public void setDisabledDrawable(Drawable drawable) {
        addState(stateDisabled, drawable);
    }

    public void setFocusedDrawable(Drawable drawable) {
        addState(stateFocused, drawable);
    }

    public void setPressedDrawable(Drawable drawable) {
        addState(statePressed, drawable);
    }

    public void setSelectedDrawable(Drawable drawable) {
        addState(stateSelected, drawable);
    }
}
