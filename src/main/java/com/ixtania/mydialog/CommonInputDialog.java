/*
 * Shows a dialog with a title, one text input and two buttons, configured from a
 * CommonInputDialogData. initView inflates the layout and finds the views, and setData must come
 * after it. setData fills the title, hint and starting text, applies the optional input limits,
 * sizes the window to full width and then shows the dialog. Without caller listeners each button
 * only closes the dialog, and getInputText reads the typed text back. The limitWatcher field
 * carries the last limit watcher across setData calls so that it can be swapped out.
 */
package com.ixtania.mydialog;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.CommonInputDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.TextChangedListener;

    public class CommonInputDialog extends DialogBase {
        private TextView titleView;
        private EditText inputView;
        private TextView okButton;
        private TextView cancelButton;
        /**
         * Holds the watcher added by the last applyLimit, so the next one replaces it instead of
         * stacking on top.
         */
        private TextWatcher limitWatcher;

        public CommonInputDialog(ActivityHost ctrl) {
            super(ctrl);
        }

        /**
         * Each part of the limit is applied only when it is set, so unset parts keep whatever the
         * field already had. A null limit changes nothing.
         */
        private void applyLimit(CommonInputDialogData.Limit limit) {
            if (limit == null || inputView == null) {
                return;
            }

            // 是否限制中文
            if (!limit.isChinese) {
                TextChangedListener.StringWatcher(inputView);
            }

            // 添加InputFilter
            if (limit.filters != null && limit.filters.length > 0) {
                inputView.setFilters(limit.filters);
            }

            // 设置Input
            if (limit.input != null) {
                inputView.setKeyListener(limit.input);
            }

            // 添加TextWatch
            if (limit.watcher != null) {
                // Removes only the watcher this dialog added earlier; any other watchers on the
                // field stay.
                if (limitWatcher != null) {
                    inputView.removeTextChangedListener(limitWatcher);
                }
                inputView.addTextChangedListener(limit.watcher);
                limitWatcher = limit.watcher;
            }

            // 设置inputType
            if (limit.inputType > 0) {
                inputView.setInputType(limit.inputType);
            }
        }

        /**
         * A null or empty text clears the field, so no text is left over from a previous setData.
         */
        private void setInputText(String text) {
            if (inputView == null) {
                return;
            }

            if (CommonUtils.StringNotNull(text)) {
                inputView.setText(text);
                // 尝试将光标定位到最后
                try {
                    // setSelection throws when the index is past the stored text, which happens if
                    // an InputFilter already on the field shortened it. For example, a 5-character
                    // length filter stores "abcde" from "abcdefg", so setSelection(7) fails and
                    // the error is only logged.
                    inputView.setSelection(text.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                inputView.setText("");
            }
        }

        private void onLeftClick(View v) {
            myDismiss();
        }

        private void onRightClick(View v) {
            myDismiss();
        }

        private void myDismiss() {
            if (isShowing()) {
                dismiss();
            }
        }

        /**
         * A null data leaves the dialog unshown.
         */
        public CommonInputDialog setData(CommonInputDialogData data) {
            if (data != null) {
                titleView.setText(data.title);
                inputView.setHint(data.inputHit);
                // The starting text is set before applyLimit, so this call's filters and watcher
                // do not act on it.
                setInputText(data.inputContent);
                applyLimit(data.limit);

                titleView.setVisibility(TextUtils.isEmpty(data.title) ? View.GONE : View.VISIBLE);
                cancelButton.setVisibility(TextUtils.isEmpty(data.leftStr) ? View.GONE : View.VISIBLE);
                okButton.setVisibility(TextUtils.isEmpty(data.rightStr) ? View.GONE : View.VISIBLE);
                cancelButton.setText(data.leftStr);
                okButton.setText(data.rightStr);

                // The window is centered and full width, with its height following the content.
                Window window = getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // A caller's listener replaces the default dismiss handler, so that listener must
                // close the dialog itself when it should.
                cancelButton.setOnClickListener(data.left == null ? (cancelButtonView)->onLeftClick(cancelButtonView) : data.left);
                okButton.setOnClickListener(data.right == null ? (okButtonView)->onRightClick(okButtonView) : data.right);

                KeyBoardUtils.setEditTextState(inputView);

                // The dialog is shown only after all of its views are filled.
                super.show();
            }
            return this;
        }

        @Override
        public void initView() {
            setView(R.layout.dialog_common_input);

            titleView = (TextView) findViewById(R.id.title);
            inputView = findViewById(R.id.edit_input_content);
            okButton = (TextView) findViewById(R.id.tv_ok);
            cancelButton = (TextView) findViewById(R.id.tv_cancel);
        }

        public CommonInputDialog(ActivityHost ctrl, int theme) {
            super(ctrl, theme);
        }

        protected CommonInputDialog(ActivityHost ctrl, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
            super(ctrl, cancelable, cancelListener);
        }

        public EditText getInputView() {
            return inputView;
        }

        /**
         * Throws if called before initView, because inputView is still null at that point.
         */
        public String getInputText(){
            return inputView.getText().toString();
        }
    }
