/*
 * Shows one notice as a title and an HTML-formatted message whose links open inside the app rather
 * than in an outside browser. showNotice builds the message in steps: newlines become line breaks,
 * bare URLs are wrapped in anchors while existing anchors are kept as they are, and the result is
 * parsed as HTML. Each parsed link span is then swapped for a clickable, coloured span that asks
 * the controller to open the web view activity. showNotice relies on titleView and messageView,
 * which initView assigns. The OK button asks the controller to check login before opening the
 * message notify screen, and either button closes the dialog.
 */
package com.ixtania.mydialog;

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
import com.ixtania.base.DialogBase;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.HomeNoticeData;
import com.ixtania.bean.MsgNoticeData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgNoticeDialog extends DialogBase implements View.OnClickListener {

    /**
     * Both views are looked up once in initView and reused on every showNotice call.
     */
    private TextView titleView, messageView;
    private String cachedTitle = "", cachedContent = "";
    private int count;

    public MsgNoticeDialog(ActivityHost host) {
        super(host);
    }

    /**
     * Does nothing when the notice or its data is null. Otherwise the dialog is always shown, even
     * if building the message text throws. In that case the message view is cleared.
     */
    public MsgNoticeDialog showNotice(MsgNoticeData notice) {
        if (notice != null) {
            HomeNoticeData data = notice.data;
            if (data != null) {
                String noticeTitle = data.getNoticeTitle();
                String noticeContent = notice.data.getNoticeContent();
                // A title that fails the non-empty check is shown as an empty string, so a stale
                // title is never left over.
                titleView.setText(CommonUtils.StringNotNull(noticeTitle) ? noticeTitle : "");
                try {
                    // A null content throws here, which lands in the catch block, so the message
                    // is cleared and the dialog still shows.
                    noticeContent = noticeContent.replace("\n", "<br>");
                    // 正则表达式模式，先整体匹配已有的<a>标签并原样保留，以避免重复匹配
                    String regex = "((?is:<a\\b[^>]*>.*?</a>))|(https?://[^\\s<]+|www\\.[^\\s<]+)";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(noticeContent);
                    StringBuffer sb = new StringBuffer();
                    while (matcher.find()) {
                        String url = matcher.group(2);
                        // A null group 2 means the anchor alternative matched, so the original
                        // anchor text is kept as it is.
                        String replacement = url == null ? matcher.group()
                                : String.format("<a href=\"%s\">%s</a>", url, url);
                        // quoteReplacement stops '$' or '\' inside a URL from being read as a
                        // group reference by appendReplacement.
                        matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
                    }
                    // Copies whatever text follows the last match; without it, the tail of the
                    // message would be lost.
                    matcher.appendTail(sb);
                    // fromHtml turns the inserted <br> tags into line breaks and each anchor into
                    // a URLSpan.
                    Spanned spanned = Html.fromHtml(sb.toString());
                    // The parsed Spanned cannot be changed, so it is copied into a mutable builder
                    // before its spans are swapped.
                    SpannableStringBuilder modifiableSpannable = new SpannableStringBuilder(spanned);
                    URLSpan[] urlSpans = modifiableSpannable.getSpans(0, modifiableSpannable.length(), URLSpan.class);
                    for (URLSpan span : urlSpans) {
                        int spanStart = modifiableSpannable.getSpanStart(span);
                        // Start and end are read before removeSpan, because a removed span no
                        // longer reports its range.
                        int spanEnd = modifiableSpannable.getSpanEnd(span);
                        modifiableSpannable.removeSpan(span);
                        modifiableSpannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                // The tapped span's URL is passed with an empty title and the
                                // flags can_goback "1" and need_web "true".
                                getCtrl().startClass(R.string.WebViewActivity, IntentUtils.toHashMap(
                                        "url", span.getURL(), "title", "", "can_goback", "1",
                                        "need_web", String.valueOf(true)));
                            }
                        }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(
                                getContext(), R.color.web_link_color));
                        modifiableSpannable.setSpan(colorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    messageView.setText(modifiableSpannable);
                    // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan,
                    // so links would do nothing.
                    messageView.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击
                } catch (Exception ex) {
                    messageView.setText("");
                }
                super.show();
            }
        }
        return this;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_view_msg_notice);
        // The dialog is neither cancelable nor closed by an outside touch, so only the two buttons
        // can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ShadowLayout view = findViewById(R.id.sl_ok);
        view.setOnClickListener(this);
        view.setClickable(true);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the OK button triggers the login check and navigation; the cancel button just falls
        // through to dismiss.
        if (vId == R.id.sl_ok) {
            if (getCtrl() != null) {
                getCtrl().checkLogin(R.string.MessageNotifyActivity,
                        IntentUtils.toHashMap("index", "2"));
            }
        }
        if (isShowing()) {
            dismiss();
        }
    }

}
