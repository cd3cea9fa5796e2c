/*
 * Binds the three views of VideoLandInputDialog by resource id and clears them again on unbind.
 * Each id is looked up in a source view and cast to the field's type, and binding fails when a
 * view is missing. The one-argument constructor uses the dialog window's decor view as that
 * source. ButterKnife.bind(this, contentView) in the dialog goes through the two-argument
 * constructor with the inflated layout.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class VideoLandInputDialog_ViewBinding implements Unbinder {
    private VideoLandInputDialog target;

    @UiThread
    public VideoLandInputDialog_ViewBinding(VideoLandInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoLandInputDialog_ViewBinding(VideoLandInputDialog target, View source) {
        this.target = target;

        target.rlSyncKeyboard = Utils.findRequiredViewAsType(source, R.id.rl_sync_land_keyboard, "field 'rlSyncKeyboard'", RelativeLayout.class);
        target.etVideoSend = Utils.findRequiredViewAsType(source, R.id.et_video_land_send, "field 'etVideoSend'", EditText.class);
        target.ivVideoSend = Utils.findRequiredViewAsType(source, R.id.iv_video_land_send, "field 'ivVideoSend'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoLandInputDialog target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are null and must not be used.
        target.rlSyncKeyboard = null;
        target.etVideoSend = null;
        target.ivVideoSend = null;
    }
}
