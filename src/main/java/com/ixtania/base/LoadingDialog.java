/*
 * Loading dialog built in code. showLoading either shows at once or posts a delayed show on the
 * main looper. dismiss marks the dialog closed and removes that post, so a dismiss within the
 * delay means the dialog never appears. A user cancel also cancels the owning request by its tag;
 * a plain dismiss does not.
 */
package com.ixtania.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 请求加载框：转圈加一行文字。被返回键取消时一并取消所属请求。
 */
public class LoadingDialog extends DialogCommBase {
    /** 延迟显示的时长，请求在此之前结束就不再弹出 */
    private static final long DELAY_SHOW_MILLIS = 500;

    protected TextView messageView;
    private BaseRequest request;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is needed so that removeCallbacks can find the pending post.
     */
    private final Runnable delayedShow = this::showNow;
    private boolean closed;

    public LoadingDialog(Context context) {
        super(context, 0);
        setOnCancelListener(dialog -> cancelRequest());
    }

    @Override
    public void initView() {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Padding is in dp; at density 3, 16 dp becomes 48 px.
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(getContext()));
        messageView = new TextView(getContext());
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setContentView(layout);
        setCancelable(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        // Sizes to its content instead of the default 80% of the screen width.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 显示加载框。msg 为空时只显示转圈；isDelayedLoading 时稍后再显示，期间被关闭就不再显示。
     */
    public void showLoading(String msg, boolean isDelayedLoading, BaseRequest request) {
        this.request = request;
        // Clears the flag so a dialog that was dismissed before can be shown again.
        this.closed = false;
        messageView.setText(msg);
        messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (isDelayedLoading) {
            // A dismiss within 500 ms means the dialog never shows; a dismiss at 900 ms means it
            // is visible from 500 to 900 ms.
            handler.postDelayed(delayedShow, DELAY_SHOW_MILLIS);
        } else {
            showNow();
        }
    }

    private void showNow() {
        if (closed) {
            return;
        }
        // Skips showing on an activity that is finishing or destroyed.
        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        show();
    }

    private void cancelRequest() {
        if (request != null && request.getCancelTag() != null) {
            OkHttpUtils.getInstance().cancelTag(request.getCancelTag());
        }
    }

    @Override
    public void dismiss() {
        // Setting closed first also stops a delayed show that has already been dequeued.
        closed = true;
        handler.removeCallbacks(delayedShow);
        super.dismiss();
    }
}
