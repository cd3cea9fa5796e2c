/*
 * Loads an emoji table from assets once into a shared singleton, maps each text code to a drawable
 * resource id and splits the list into pages for the emoji panel. The getExpression methods copy
 * the input text and put an image span over each bracketed code found in the map, loading the
 * table first if needed. Codes missing from the table stay as plain text.
 */
package com.ixtania.widgets.emojiconUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：读取 assets/emoji 表情表，把文字里的 [xxx] 换成表情图片
 */
public class FaceConversionUtil {

    /** assets 中的表情表，每行“图片名,写法”，如 emoji_001,[001] */
    private static final String EMOJI_FILE = "emoji";
    /** 每页表情个数（另有一个删除键） */
    public static final int PAGE_SIZE = 20;
    /**
     * Matches a bracketed run with no nested brackets: "[001]" in "hi[001]", while "[[a]" matches
     * only "[a]".
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil instance;

    /** 写法 -> 图片资源 id */
    private final HashMap<String, Integer> emojiMap = new HashMap<>();
    /** 所有表情 */
    private final List<ChatEmoji> emojis = new ArrayList<>();
    /** 分页后的表情 */
    private final List<List<ChatEmoji>> emojiLists = new ArrayList<>();

    private FaceConversionUtil() {
    }

    /**
     * Created lazily under the class lock, so concurrent callers get one instance.
     */
    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 读取表情表并分页（只读一次）
     */
    public synchronized void getFileText(Context context) {
        // A non-empty list marks the table as loaded; if reading failed before any emoji was
        // added, the next call reads it again.
        if (!emojis.isEmpty() || context == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(EMOJI_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first two comma-separated fields are used, and lines with fewer fields
                // are skipped.
                String[] parts = line.trim().split(",");
                if (parts.length < 2) continue;
                String fileName = parts[0].trim();
                int dot = fileName.lastIndexOf('.');
                // The extension is stripped, so "emoji_001.png" looks up drawable "emoji_001"; a
                // name starting with its only dot is kept whole.
                if (dot > 0) fileName = fileName.substring(0, dot);
                int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
                // A name with no matching drawable gets id 0 and is skipped.
                if (resId == 0) continue;
                ChatEmoji emoji = new ChatEmoji();
                emoji.setId(resId);
                emoji.setCharacter(parts[1].trim());
                emoji.setFaceName(fileName);
                emojis.add(emoji);
                // For a repeated code the map keeps the last resource id, while the list keeps
                // both entries.
                emojiMap.put(emoji.getCharacter(), resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < emojis.size(); i += PAGE_SIZE) {
            // Pages are copied slices: 45 emojis give pages of 20, 20 and 5.
            emojiLists.add(new ArrayList<>(emojis.subList(i, Math.min(i + PAGE_SIZE, emojis.size()))));
        }
    }

    /**
     * 分页后的表情（表情面板用）
     */
    public List<List<ChatEmoji>> getEmojiLists() {
        return emojiLists;
    }

    private ImageSpan createSpan(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Every emoji is drawn as a 20dp square aligned to the text's bottom, whatever the
        // drawable's own size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * 生成一个表情的 SpannableString（文字为表情写法，显示为图片）
     */
    public SpannableString addFace(Context context, int imgId, String spannableString) {
        // Null or empty text gives null instead of a span.
        if (TextUtils.isEmpty(spannableString)) return null;
        SpannableString span = new SpannableString(spannableString);
        span.setSpan(createSpan(context, imgId), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 把文字里的表情写法换成图片
     */
    public SpannableString getExpressionString(Context context, String str) {
        // Null text becomes an empty string, so the result is never null.
        SpannableString span = new SpannableString(str == null ? "" : str);
        applyFaces(context, span);
        return span;
    }

    /**
     * 同上，保留原有的样式（颜色等）
     */
    public SpannableStringBuilder getExpressionStringBuilder(Context context, SpannableStringBuilder builder) {
        // The copy keeps the existing spans, so colours and other styles stay, and the caller's
        // builder is not changed.
        SpannableStringBuilder result = new SpannableStringBuilder(builder == null ? "" : builder);
        applyFaces(context, result);
        return result;
    }

    private void applyFaces(Context context, Spannable span) {
        if (context == null) return;
        getFileText(context);
        Matcher matcher = FACE_PATTERN.matcher(span);
        while (matcher.find()) {
            Integer resId = emojiMap.get(matcher.group());
            // A bracketed run that is not in the table is left as text.
            if (resId == null) continue;
            span.setSpan(createSpan(context, resId), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
