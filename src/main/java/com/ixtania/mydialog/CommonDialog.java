/*
 * Shows a message dialog with an optional title, a message and up to two text buttons, all driven
 * by one CommDialogData. initView inflates the layout and looks up the views. setData then shows
 * the dialog, fills the views, hides each part whose text is empty, attaches the button handlers
 * and applies the data's cancel flags. A button click can dismiss the dialog before it calls the
 * data's DialogInterface listener. The chain setters return the dialog so calls can be strung
 * together after setData.
 */
package com.ixtania.mydialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.CommDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.MyOnClickTextView;

public class CommonDialog extends DialogBase implements View.OnClickListener{
        protected TextView titleView;
        protected TextView msgView;
        protected MyOnClickTextView cancelButton;
        protected MyOnClickTextView okButton;
        private LinearLayout titleLayout;

        public CommonDialog(ActivityHost ctrl) {
            super(ctrl);
        }

        /**
         * Runs on the left button. With autoDismiss set, the dialog is closed first, so diLeft is
         * called after it has gone. diLeft gets this dialog and -1 as the button value.
         */
        private void onLeftClick(CommDialogData data,View v) {
            if (data.autoDismiss) {
                myDismiss();
            }

            if (data.diLeft != null) {
                data.diLeft.onClick(this,-1);
            }
        }

        /**
         * Same as onLeftClick, but for the right button and diRight.
         */
        private void onRightClick(CommDialogData data,View v) {
            if (data.autoDismiss) {
                myDismiss();
            }

            if (data.diRight != null) {
                data.diRight.onClick(this,-1);
            }
        }

        /**
         * Guards dismiss so a click that arrives after the dialog has already closed does nothing.
         */
        private void myDismiss() {
            if (isShowing()) {
                dismiss();
            }
        }

        /**
         * A null data leaves the dialog untouched and unshown, and the dialog is still returned
         * for chaining.
         */
        public CommonDialog setData(CommDialogData data) {
            if (data != null) {
                // super.show is used because this class's own show is deprecated; the views are
                // filled after the dialog is showing.
                super.show();
                msgView.setText(data.msg);
                // Example: a title of "" gives setTitleVisible(false), which hides the title view
                // and moves the title layout's margin to 20f.
                setTitleVisible(!TextUtils.isEmpty(data.title));
                titleView.setText(data.title);
                msgView.setVisibility(TextUtils.isEmpty(data.msg) ? View.GONE : View.VISIBLE);
                cancelButton.setText(data.leftStr);
                // Button visibility is decided by CommonUtils.StringNotNull, while the title and
                // message use TextUtils.isEmpty.
                cancelButton.setVisibility(CommonUtils.StringNotNull(data.leftStr) ? View.VISIBLE : View.GONE);
                okButton.setVisibility(CommonUtils.StringNotNull(data.rightStr) ? View.VISIBLE : View.GONE);
                okButton.setText(data.rightStr);
                // Each button gets two listeners passed to addOnClickListener: first the internal
                // handler, which may dismiss and then call diLeft or diRight, then the data's own
                // left or right listener.
                CommonDialog sthis = this;
                cancelButton.addOnClickListener(view -> {sthis.onLeftClick(data,view);});
                cancelButton.addOnClickListener(data.left);
                okButton.addOnClickListener(view -> {sthis.onRightClick(data,view);});
                okButton.addOnClickListener(data.right);
                // These override the true defaults set in initView.
                setCancelable(data.mCancelable);
                setCanceledOnTouchOutside(data.mCanceledOnTouchOutside);
            }
            return this;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void initView() {
            setView(getViewLayoutId());
            titleLayout = findViewById(R.id.ll_title);
            titleView = (TextView) findViewById(R.id.title);
            msgView = (TextView) findViewById(R.id.msg);
            cancelButton = findViewById(R.id.tv_cancel);
            okButton = (MyOnClickTextView) findViewById(R.id.tv_ok);
            // Defaults that stay in force until setData applies the data's own flags.
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }

        /**
         * Needs initView to have run first; before that both views are null and the call does
         * nothing. When the title is hidden, the second margin argument for the title layout goes
         * from 0f to 20f.
         */
        public void setTitleVisible(boolean isShow) {
            if (titleView != null && msgView != null) {
                titleView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                UIUtils.setMargins(getContext(),titleLayout,0f,isShow ? 0f : 20f,0f,0f);
            }
        }

        public CommonDialog(ActivityHost ctrl, int theme) {
            super(ctrl, theme);
        }

        public CommonDialog(ActivityHost ctrl, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
            super(ctrl, cancelable, cancelListener);
        }

        /**
         * Exposes the message view for callers that need more styling than setData offers.
         */
        public TextView getMsgView() {
            return msgView;
        }

        public CommonDialog setCancelableChain(boolean flag) {
            setCancelable(flag);
            return this;
        }

        public CommonDialog setCanceledOutsideChain(boolean flag) {
            setCanceledOnTouchOutside(flag);
            return this;
        }

        /**
         * A subclass can return another layout here, but it must contain the same view ids, or
         * initView's lookups come back null.
         */
        protected int getViewLayoutId() {
            return R.layout.dialog_common;
        }

        /**
         * 设置msg的最大行数
         */
        public CommonDialog setMsgMaxLines(int count) {
            msgView.setMaxLines(count);
            return this;
        }

        /**
         * setData calls super.show itself, so a caller that uses setData needs no separate show
         * call.
         */
        @Deprecated
        @Override
        public void show() {
            super.show();
        }
    }
