/*
 * Base for presenters that hold a BaseView and show loading dialogs and toasts for it. Loading
 * dialogs go through the shared MyDialogManager, and toasts go through the application's static
 * toast method. showLoading is the short form with an empty message, not cancelable, and no
 * request.
 */
package com.ixtania.base;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.LoadingDialogData;
import com.ixtania.utils.MyDialogManager;

/**
 * 类描述：所有presenter的基类，辅助展示弹窗，toast
 */
public class PresenterBase {
    private static final String TAG = "PresenterBase";
    BaseView view;

    public PresenterBase(BaseView view) {
        this.view = view;
    }


    public void dismissLoading() {
        // The dialog lives in the shared manager, so this dismisses whatever loading dialog is
        // showing, even one that another presenter opened.
        if (MyDialogManager.getManager().loadingDialog != null) {
            MyDialogManager.getManager().loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside, BaseRequest request) {
        // Without a view or context there is nothing to attach the dialog to, and a finishing
        // FragmentActivity cannot safely show one, so both cases return before anything is queued.
        if (view == null || view.getContext() == null) {
            return;
        }
        if (view.getContext() instanceof FragmentActivity) {
            if (((FragmentActivity) view.getContext()).isFinishing()){
                return;
            }
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.LoadingDialog,
                new LoadingDialogData(msg, canceledOnTouchOutside, cancelable, view.getContext(), request));
    }

    public String getString2(int strId) {
        // Needs a non-null view with a context; unlike showLoadingDialog, nothing here checks for
        // null.
        return view.getContext().getString(strId);
    }

    public BaseView getView() {
        return view;
    }

    public void showLoading() {
        showLoadingDialog("", false, false, null);
    }
    public void showToast(String msg,int duration) {
        IxtaNiaApplicationLike.toast(msg);
    }

    public void showToast(String msg) {
        showToast(msg, -1);
    }


}
