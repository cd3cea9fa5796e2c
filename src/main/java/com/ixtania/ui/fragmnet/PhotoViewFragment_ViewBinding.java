/*
 * Binds the photo fragment's views with ButterKnife: the constructor finds the photo, the error
 * image and the delete button in the given root view, and it sends the button's clicks to the
 * fragment's delete_Btn method. unbind reverses both steps, and it may run only once after the
 * constructor.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.PhotoView.PhotoView;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;
  private View sourceView;

  @UiThread
  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_Btn, "field 'delete_Btn' and method 'delete_Btn'");
    target.delete_Btn = Utils.castView(view, R.id.delete_Btn, "field 'delete_Btn'", Button.class);
    // The button is kept so that unbind can remove its click listener after the fragment's field
    // has been cleared.
    sourceView = view;
    // The debouncing listener filters rapid repeat taps before it calls delete_Btn on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.delete_Btn();
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewFragment target = this.target;
    // target is set to null first, so a second unbind call fails here and does not touch fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivError = null;
    target.delete_Btn = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
