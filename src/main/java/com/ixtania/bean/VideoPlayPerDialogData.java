/*
 * Bundles a message with two click listeners, left and cancel, in public fields so they can be
 * passed together.
 */
package com.ixtania.bean;

import android.view.View;

public class VideoPlayPerDialogData {
    public View.OnClickListener left;
    public View.OnClickListener cancel;
    public String message;

    public VideoPlayPerDialogData(View.OnClickListener left, View.OnClickListener cancel, String message) {
        this.left = left;
        this.cancel = cancel;
        this.message = message;
    }
}
