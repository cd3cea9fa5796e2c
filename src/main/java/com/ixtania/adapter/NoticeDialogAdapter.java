/*
 * Renders notice dialog entries as a title plus HTML content in which bare web addresses become
 * tappable links. Newlines become <br>, plain URLs are wrapped in anchors by regex, the text is
 * parsed with Html.fromHtml, and each resulting URLSpan is swapped for a coloured ClickableSpan
 * that opens the address in WebViewActivity through the ActivityHost context.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixtania.R;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.NoticeDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeDialogAdapter extends SimpleAdapter3<NoticeDialogData.DialogList> {

    public NoticeDialogAdapter(Context context, List<NoticeDialogData.DialogList> data) {
        super(context, data, R.layout.items_notice_dialog);
    }

    @Override
    public void convert(ViewHolder holder, NoticeDialogData.DialogList item, int position) {
        holder.setText(R.id.tv_title, CommonUtils.StringNotNull(item.getNoticeTitle()) ? item.getNoticeTitle() : "");
        TextView tvContent = holder.getView(R.id.tv_content);
        String content = CommonUtils.StringNotNull(item.getNoticeContent()) ? item.getNoticeContent() : "";
        try {
            // Newlines are converted before matching so that the URL pattern, which stops at
            // whitespace or '<', ends at the inserted <br>.
            String noticeLinkContent = content.replace("\n", "<br>");
            String regex = "(?<!<a href=\")((https?://[^\\s<]+|www\\.[^\\s<]+))(?!\">)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(noticeLinkContent);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String url = matcher.group();
                String replacement = String.format("<a href=\"%s\">%s</a>", url, url);
                // The URL is used as a replacement string, so it is quoted to keep a "$" or "\"
                // in it from being read as a group reference.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
            }
            matcher.appendTail(sb);

            Spanned spanned = Html.fromHtml(sb.toString());
            SpannableStringBuilder ss = new SpannableStringBuilder(spanned);
            URLSpan[] urlSpans = ss.getSpans(0, ss.length(), URLSpan.class);
            for (URLSpan span : urlSpans) {
                // Span bounds are read before removeSpan, since they can no longer be looked up
                // once the span is gone.
                int start = ss.getSpanStart(span);
                int end = ss.getSpanEnd(span);
                // Removing the URLSpan keeps its own click, which starts an ACTION_VIEW intent,
                // from firing alongside the new one.
                ss.removeSpan(span);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The adapter's context must implement ActivityHost; this cast runs only
                        // when a link is tapped, outside the try.
                        ActivityHost host = (ActivityHost) context;
                        host.startClass(R.string.WebViewActivity,
                                IntentUtils.toHashMap("url", span.getURL(),
                                        "title", "",
                                        "can_goback", "1",
                                        "need_web", String.valueOf(true)));
                    }
                };
                ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.web_link_color));
                ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(ss);
            // LinkMovementMethod lets the TextView pass taps to ClickableSpans; without it the
            // links are coloured but do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ignored) {
        }
    }

}
