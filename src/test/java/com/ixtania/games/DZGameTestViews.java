package com.ixtania.games;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** Finds views by type in a view tree; reads the latest toast of the app's (its toasts carry their own view). */
public final class DZGameTestViews {
    private DZGameTestViews() {
    }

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

    /** The app's newest toast; a library's plain text toast (Umeng's, from its own thread) is passed over. */
    public static String toast() {
        List<Toast> shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getView() != null) {
                TextView text = find(shown.get(i).getView(), TextView.class);
                return text == null ? null : text.getText().toString();
            }
        }
        return null;
    }
}
