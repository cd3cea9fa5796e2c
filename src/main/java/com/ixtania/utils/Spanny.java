/*
 * A SpannableStringBuilder with chainable append methods that attach spans only to the newly
 * appended text, plus static helpers that span a whole string. Instance spans use the flag field,
 * which is exclusive-exclusive unless setFlag changes it, while the static spanText helpers always
 * use exclusive-exclusive. findAndSpan marks each occurrence of a substring in the current text
 * with a new span from a factory.
 */
package com.ixtania.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class Spanny extends SpannableStringBuilder {

    private int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super("");
    }

    public static SpannableString spanText(CharSequence text, Object... spans) {
        SpannableString spanText = new SpannableString(text);
        for (Object span : spans) {
            spanText.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    public Spanny findAndSpan(CharSequence text, GetSpan getSpan) {
        int index = 0;
        // The search resumes just past each match, so matches never overlap: searching "aa" in
        // "aaaa" spans 0–2 and 2–4. The length check keeps an empty search string from looping
        // forever at index 0.
        while (index != -1 && text.length() > 0) {
            index = toString().indexOf(text.toString(), index);

            if (index != -1) {
                // The factory is asked for a new span per match because setting an attached span
                // again only moves it.
                setSpan(getSpan.getSpan(), index, index+text.length());
                index = index + text.length();
            }
        }

        return this;
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public static SpannableString spanText(CharSequence text, Object span) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    public Spanny(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            setSpan(span, 0, length());
        }
    }

    public Spanny append(CharSequence text, Object span) {
        append(text);
        // The range comes from the length after appending: adding "ab" to "xyz" spans 3–5.
        setSpan(span, length() - text.length(), length());
        return this;
    }

    public Spanny(CharSequence text, Object span) {
        super(text);
        setSpan(span, 0, text.length());
    }

    public Spanny append(CharSequence text, ImageSpan span) {
        String test = "."+text;
        append(test);
        // The image covers only the leading dot, so it draws in the dot's place, followed by the
        // text: adding "hi" to "ab" gives "ab.hi" with the image on 2–3.
        setSpan(span, (length() - test.length()), (length() - test.length())+1);
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    public Spanny append(CharSequence text, Object... spans) {
        append(text);
        for (Object span : spans) {
            setSpan(span, length() - text.length(), length());
        }
        return this;
    }

    private void setSpan(Object span, int start, int end) {
        setSpan(span, start, end, flag);
    }

    @Deprecated
    public Spanny appendText(CharSequence text) {
        append(text);
        return this;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public interface GetSpan{
        Object getSpan();
    }

}
