/*
 * Contract a screen implements so request code can show typed toasts, a progress dialog tied to a
 * BaseRequest, and a two-button dialog, besides supplying a Context.
 */
package com.ixtania.base;

import android.view.View;

public interface BaseView extends ContextProvider {
    public void onBefore();
    public void toast(String msg, int type);
    public void toastError(String msg);
    public void toastSuccess(String msg);
    public void toastInfo(String msg);
    public void toastWarning(String msg);

    public void closeDialog();
    public void showDialog(String msg, boolean isCancelable, boolean isCancel, BaseRequest request);
    public void showCommonDialog(String title, String contentText, String leftText, String rightText, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener);
    public void closeCommonDialog();
}
