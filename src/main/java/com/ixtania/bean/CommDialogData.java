package com.ixtania.bean;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

/**
 * 通用提示框(CommonDialog)的内容：标题、内容、左右按钮文字和点击回调。按钮文字为空时不显示该按钮。
 * 字段公开，由 CommonDialog 直接读取。
 */
public class CommDialogData {
    public String title;
    public CharSequence msg;
    /**
     * 内容的对齐方式
     */
    public int gravity = Gravity.CENTER;
    public String leftStr;
    public String rightStr;
    public View.OnClickListener left;
    public View.OnClickListener right;
    public DialogInterface.OnClickListener diLeft;
    public DialogInterface.OnClickListener diRight;
    /**
     * 点击按钮后自动关闭
     */
    public boolean autoDismiss = true;
    public boolean mCancelable = true;
    public boolean mCanceledOnTouchOutside = true;

    /**
     * @param title    标题
     * @param msg      内容
     * @param leftStr  左边按钮文本
     * @param rightStr 右边按钮文本
     * @param left     左边按钮监听
     * @param right    右边按钮监听
     */
    public CommDialogData(String title, CharSequence msg, String leftStr, String rightStr, View.OnClickListener left, View.OnClickListener right) {
        this.title = title;
        this.msg = msg;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.left = left;
        this.right = right;
    }

    /**
     * @param title       标题
     * @param msg         内容
     * @param gravity     内容对齐方式
     * @param leftStr     左边按钮文本
     * @param rightStr    右边按钮文本
     * @param autoDismiss 点击按钮后是否自动关闭；为 false 时由回调自己关闭
     * @param diLeft      左边按钮回调
     * @param diRight     右边按钮回调
     */
    public CommDialogData(String title, CharSequence msg, int gravity, String leftStr, String rightStr, boolean autoDismiss,
                          DialogInterface.OnClickListener diLeft, DialogInterface.OnClickListener diRight) {
        this.title = title;
        this.msg = msg;
        this.gravity = gravity;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.autoDismiss = autoDismiss;
        this.diLeft = diLeft;
        this.diRight = diRight;
    }
}
