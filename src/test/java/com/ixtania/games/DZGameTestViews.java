/*
 * View look-ups for tests: a depth-first search for the first view of a type or with a given text
 * ending, and a reader for the newest toast's text. Both searches check the root before its
 * children, go through children in index order, and return null when nothing matches. toast() uses
 * find() to reach the text inside a toast that has its own view.
 */
package com.ixtania.games;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** Finds views by type in a view tree; reads the latest toast (the app's toasts carry their own view). */
public final class DZGameTestViews {
    private DZGameTestViews() {
    }

    /**
     * Pre-order search: a root that is already of the type is returned at once, even if it is a
     * group whose children also match.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view whose text ends with the given text. */
    public static TextView findText(View v, String end) {
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(end)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), end);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no toast was shown, or when the toast's own view holds no text view. Only
     * a toast without its own view falls back to the shadow's recorded text.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = find(toast.getView(), TextView.class);
            return text == null ? null : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
