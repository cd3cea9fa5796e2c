/*
 * Shows a full-width, non-focusable popup holding one TextView at the top of a window, and hides
 * it after DURATION. showMsg always updates the text and restarts the timer. It opens the popup
 * only when it is not already showing, the anchor has a window token and the Activity is not
 * finishing. The timer, a tap on the text and dismissSafely all share hideTask, which is posted on
 * and removed from the TextView.
 */
package com.ixtania.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtania.R;

/**
 * 顶部提示条：在页面顶部铺满宽度显示一条消息，DURATION 后自动收起；显示中再来消息时替换文字并重新计时。
 */
public class MyTopSnackBar extends PopupWindow {

    private static final long DURATION = 2000L;

    private final Context context;
    private final TextView textView;
    /**
     * One Runnable instance is kept so removeCallbacks can cancel exactly the hide that was posted
     * earlier.
     */
    private final Runnable hideTask = this::dismissSafely;

    public MyTopSnackBar(Context context) {
        super(context);
        this.context = context;
        textView = new TextView(context);
        // 12dp converted to pixels and truncated, e.g. 33px at density 2.75.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(context.getResources().getColor(R.color.top_snack_bar_text));
        textView.setBackgroundResource(R.color.top_snack_bar_bg);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent window background; the visible color comes from the TextView's own
        // background.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        setOutsideTouchable(false);
        textView.setOnClickListener(v -> dismissSafely());
    }

    /**
     * 在 rootView 所在窗口的顶部显示 msg
     */
    public void showMsg(View rootView, String msg) {
        textView.setText(msg);
        // Cancelling first means a second message within DURATION gets a fresh full two seconds
        // instead of vanishing early.
        textView.removeCallbacks(hideTask);
        if (!isShowing()) {
            // Showing needs the anchor's window token, so the call is skipped without one; the
            // text has still been set.
            if (rootView == null || rootView.getWindowToken() == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            showAtLocation(rootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        textView.postDelayed(hideTask, DURATION);
    }

    private void dismissSafely() {
        textView.removeCallbacks(hideTask);
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
