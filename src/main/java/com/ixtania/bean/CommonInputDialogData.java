package com.ixtania.bean;

import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.View;

/**
 * Holds the titles, button texts, click listeners and optional input limits for a common input
 * dialog. Fields are public and read directly, so later writes change what the dialog shows.
 */
public class CommonInputDialogData {

    public String inputHit;
    public String leftStr;
    public String rightStr;
    public String inputContent;
    public String title;
    /**
     * Stays null when the seven-argument constructor is used, so consumers must handle a missing
     * Limit.
     */
    public Limit limit;
    public View.OnClickListener left;
    public View.OnClickListener right;

    /**
     * @param title        标题
     * @param inputHit     输入框提示
     * @param inputContent 输入框内容
     * @param leftStr      左边按钮文本
     * @param rightStr     右边按钮文本
     * @param left         左边按钮监听 取消
     * @param right        右边按钮监听 确定  记得调用 input.setText()
     */
    public CommonInputDialogData(String title, String inputHit, String inputContent, String leftStr, String rightStr, View.OnClickListener left, View.OnClickListener right) {
        this.title = title;
        this.inputHit = inputHit;
        this.inputContent = inputContent;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.left = left;
        this.right = right;
    }

    /**
     * @param title        标题
     * @param inputHit     输入框提示
     * @param inputContent 输入框内容
     * @param leftStr      左边按钮文本
     * @param rightStr     右边按钮文本
     * @param left         左边按钮监听 取消
     * @param right        右边按钮监听 确定  记得调用 input.setText()
     */
    public CommonInputDialogData(String title, String inputHit, String inputContent, Limit limit, String leftStr, String rightStr, View.OnClickListener left, View.OnClickListener right) {
        this.title = title;
        this.inputHit = inputHit;
        this.inputContent = inputContent;
        this.limit = limit;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.left = left;
        this.right = right;
    }

    /**
     * Groups optional input constraints. Anything a constructor does not set stays null, false or
     * -1.
     */
    public static class Limit {
        /**
         * Only the five-argument constructor changes this. The other two leave it at -1.
         */
        public int inputType = -1;              //输入类型
        public boolean isChinese;               //是否可输入中文
        public InputFilter[] filters;           //输入约束
        public KeyListener input;               //输入约束 范围
        /**
         * Set only by the five-argument constructor; otherwise null.
         */
        public TextWatcher watcher;

        /**
         * @param isChinese 是否可输入中文
         * @param filters   输入约束
         */
        public Limit(boolean isChinese, InputFilter[] filters) {
            // Leaves input and watcher null and inputType at -1.
            this.isChinese = isChinese;
            this.filters = filters;
        }

        /**
         * @param isChinese 是否可输入中文
         * @param filters   输入约束
         * @param input     输入约束 范围
         */
        public Limit(boolean isChinese, InputFilter[] filters, KeyListener input) {
            this.isChinese = isChinese;
            this.filters = filters;
            this.input = input;
        }

        /**
         * @param isChinese 是否可输入中文
         * @param filters   输入约束
         * @param input     输入约束 范围
         * @param inputType 输入类型
         */
        public Limit(boolean isChinese, InputFilter[] filters, KeyListener input, TextWatcher watcher, int inputType) {
            this.isChinese = isChinese;
            this.filters = filters;
            this.input = input;
            this.watcher = watcher;
            this.inputType = inputType;
        }
    }
}
