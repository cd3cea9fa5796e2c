/*
 * Bottom sheet offering up to two text options plus cancel. showSimple copies the text, optional
 * colours and callback from SimpleDialogData into the views, hiding any option whose text is
 * empty, then shows the dialog. A tap on option one or two reports "1" or "2" to the callback and
 * then closes the dialog; cancel, back or an outside touch only close it.
 */
package com.ixtania.mydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogCommBase;
import com.ixtania.bean.SimpleDialogData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;

/**
 * 简单的功能型dialog
 */
public class SimpleDialog extends DialogCommBase implements View.OnClickListener {

    private TextView oneTextView, twoTextView;
    private SimpleDialogData dialogData;
    /**
     * Untyped callback that receives the string "1" or "2" for the tapped option.
     */
    private ResultCallback listener;
    private View dividerView;

    public SimpleDialog(Context context) {
        // Built with the BottomDialog style, which getGravity and getWindowManagerWidth below pair
        // with.
        super(context, R.style.BottomDialog);
    }

    public void showSimple(SimpleDialogData simpleDialogData) {
        if (simpleDialogData != null) {
            this.dialogData = simpleDialogData;
            // A colour of 0 means "keep the layout's colour", so fully transparent black cannot be
            // requested through this field.
            if (simpleDialogData.oneTextColor != 0) {
                oneTextView.setTextColor(simpleDialogData.oneTextColor);
            }
            if (simpleDialogData.twoTextColor != 0) {
                twoTextView.setTextColor(simpleDialogData.twoTextColor);
            }
            // The divider appears only with a second option; for example, one "Camera" and two ""
            // give a single row and no divider.
            dividerView.setVisibility(CommonUtils.StringNotNull(simpleDialogData.two)? View.VISIBLE : View.GONE);
            oneTextView.setText(CommonUtils.StringNotNull(simpleDialogData.one) ? simpleDialogData.one : "");
            oneTextView.setVisibility(CommonUtils.StringNotNull(simpleDialogData.one) ? View.VISIBLE : View.GONE);
            twoTextView.setText(CommonUtils.StringNotNull(simpleDialogData.two)? simpleDialogData.two : "");
            twoTextView.setVisibility(CommonUtils.StringNotNull(simpleDialogData.two)? View.VISIBLE : View.GONE);
            // The callback is replaced on each call, so only the latest caller hears the taps.
            listener = simpleDialogData.listener;
            show();
        }
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_simple);
        oneTextView = findViewById(R.id.tv_one);
        dividerView = findViewById(R.id.view_line);
        oneTextView.setOnClickListener(this);
        twoTextView = findViewById(R.id.tv_two);
        twoTextView.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.tv_one){
            if (listener != null){
                // The callback runs before dismissal, while the dialog is still showing.
                listener.onCallBack("1");
            }
            // Dismissal here also requires dialogData, which showSimple sets before showing.
            if (dialogData != null){
                if (isShowing())
                    dismiss();
            }
        }else if (viewID == R.id.tv_two){
            if (listener != null){
                listener.onCallBack("2");
            }
            if (isShowing())
                dismiss();
        }else if (viewID == R.id.tv_cancel){
            if (isShowing())
                dismiss();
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
