package com.ixtania.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 按段拼接不同字号、颜色（可点击）的文字
 */
public class SpannableStringUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * 追加一段文字，字号 sizeSp（sp），颜色 color
     */
    public SpannableStringUtils addText(int sizeSp, int color, String text) {
        return addText(sizeSp, color, text, null);
    }

    /**
     * 追加一段可点击的文字；listener 为 null 时不可点击。点击段不加下划线，颜色保持 color
     */
    public SpannableStringUtils addText(int sizeSp, final int color, String text, final View.OnClickListener listener) {
        if (text == null || text.length() == 0) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            builder.setSpan(new ColorClickableSpan(color, false, listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableString toSpannableString() {
        return new SpannableString(builder);
    }

    /**
     * 把 text 中第一次出现的 highlight 标成 color，underline 决定是否加下划线
     */
    public static SpannableString highlightTextWithColor(String text, String highlight, int color, boolean underline) {
        return highlightTextWithColor(text, highlight, color, underline, null);
    }

    /**
     * 同上，listener 不为 null 时高亮部分可点击
     */
    public static SpannableString highlightTextWithColor(String text, String highlight, int color, boolean underline,
                                                         View.OnClickListener listener) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (text == null || highlight == null || highlight.length() == 0) {
            return ss;
        }
        int start = text.indexOf(highlight);
        if (start < 0) {
            return ss;
        }
        int end = start + highlight.length();
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            ss.setSpan(new ColorClickableSpan(color, underline, listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (underline) {
            ss.setSpan(new android.text.style.UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private static class ColorClickableSpan extends ClickableSpan {
        private final int color;
        private final boolean underline;
        private final View.OnClickListener listener;

        ColorClickableSpan(int color, boolean underline, View.OnClickListener listener) {
            this.color = color;
            this.underline = underline;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
