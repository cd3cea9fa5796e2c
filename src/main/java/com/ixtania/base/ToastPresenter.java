/*
 * A presenter whose four toast methods each call PresenterBase.showToast with the message and
 * duration 0. The gravity, offset and duration fields are final and set to 0 in the constructor.
 */
package com.ixtania.base;

public class ToastPresenter extends PresenterBase {
    final int toastGravity;
    final int xOffset;
    final int yOffset;
    final int duration;

    public ToastPresenter(BaseView view) {
        super(view);
        toastGravity = 0;
        xOffset = 0;
        yOffset = 0;
        duration = 0;
    }

    public void showInfoToast(String message) {
        showToast(message, 0);
    }

    public void showWarningToast(String message) {
        showToast(message, 0);
    }

    public void showSuccessToast(String message) {
        showToast(message, 0);
    }

    public void showErrorToast(String message) {
        showToast(message, 0);
    }


}
