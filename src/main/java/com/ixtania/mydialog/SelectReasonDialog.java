/*
 * Bottom-anchored, full-width picker of feedback reasons that reuses the bank picker layout.
 * showReasons stores the list and callback, gives the list to the adapter, optionally sets the
 * title, then shows. initView also sets the window to full width with a transparent background and
 * hides the navigation bar in immersive mode. A row tap closes the dialog and forwards any
 * non-null reason, including one picked before.
 */
package com.ixtania.mydialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtania.R;
import com.ixtania.adapter.SelectReasonAdapter;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.FeedBackDate;
import com.ixtania.bean.SelectReasonDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.MyMaxHeightRecyclerView;

import java.util.List;

public class SelectReasonDialog extends DialogBase implements View.OnClickListener, ItemClickListener {

    private SelectReasonAdapter reasonAdapter;
    /**
     * Held between showReasons and onItemClick to map tapped positions back to reasons.
     */
    private List<FeedBackDate> reasons;
    private ResultCallback<FeedBackDate> listener;
    private TextView titleView;

    public SelectReasonDialog(ActivityHost host) {
        super(host);
    }

    public SelectReasonDialog(ActivityHost host, int themeResId) {
        super(host, themeResId);
    }

    protected SelectReasonDialog(ActivityHost host, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(host, cancelable, cancelListener);
    }

    public void showReasons(SelectReasonDialogData selectDialogData) {
        if (selectDialogData != null) {
            reasons = selectDialogData.list;
            listener = selectDialogData.listener;
            reasonAdapter.changeDataUi(reasons);
            // An empty title leaves the layout's text, or the previous title, in place.
            if (CommonUtils.StringNotNull(selectDialogData.title)){
                titleView.setText(selectDialogData.title);
            }
            super.show();
        }
    }

    @Override
    public void initView() {
        setView(R.layout.view_select_bank);
        // getWindow can return null, so the window setup is skipped in that case rather than
        // failing.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own shape and margins show instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // These flags lay the content out under the system bars and hide the navigation bar;
            // IMMERSIVE_STICKY brings the bar back only briefly after a swipe.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        MyMaxHeightRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.closeDefaultAnimator();
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
        // This dialog is the adapter's item listener, which is how row taps reach onItemClick.
        reasonAdapter = new SelectReasonAdapter(getMyContext(), null, this);
        recyclerView.setAdapter(reasonAdapter);
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Closes first, whether or not a callback follows.
        dismiss();
        if (listener != null && CommonUtils.ListNotNull(reasons)) {
            // Positions at or beyond the list size are ignored.
            if (pos < reasons.size()) {
                FeedBackDate bean = reasons.get(pos);
                // Unlike the bank picker, no selected-state check is made, so picking the current
                // reason again still calls back.
                if (bean != null) {
                    listener.onCallBack(bean);
                }
            }
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

}
