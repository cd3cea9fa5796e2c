/*
 * Soft keyboard helpers for input fields. The delayed variant posts to the EditText's own queue
 * and then calls setEditTextNowState. That method makes the field focusable, focuses it, moves the
 * cursor to the end and asks the input method to show the keyboard. hideInput closes the keyboard
 * using the view's window token.
 */
package com.ixtania.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘与输入框焦点
 */
public class KeyBoardUtils {

    /** 页面刚打开时等布局完成再弹键盘的默认延时 */
    private static final long DEFAULT_DELAY = 300;

    /**
     * 延时 DEFAULT_DELAY 后让输入框获得焦点并弹出软键盘
     */
    public static void setEditTextState(EditText editText) {
        setEditTextState(editText, DEFAULT_DELAY);
    }

    /**
     * 延时 delay 毫秒后让输入框获得焦点、光标移到末尾并弹出软键盘
     */
    public static void setEditTextState(final EditText editText, long delay) {
        if (editText == null) {
            return;
        }
        // Posting on the view runs the action on its UI thread after the delay, giving a newly
        // opened screen time to finish layout.
        editText.postDelayed(() -> setEditTextNowState(editText), delay);
    }

    /**
     * 立即让输入框获得焦点、光标移到末尾并弹出软键盘
     */
    public static void setEditTextNowState(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        setCursorRight(editText);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks this as an implicit request, so the system may decline to show
            // the keyboard.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 光标移到文字末尾
     */
    public static void setCursorRight(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no restriction on hiding, so the keyboard is closed however it was
            // opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
