/*
 * Binds SetWithdrawalPSDActivity's two password fields, two visibility icons, confirm view and
 * floating view. All three clickable views are routed to the single onViewClicked method, which
 * tells them apart by id. Each clickable view is also kept in its own field so unbind can remove
 * its listener. unbind nulls the activity's bound fields and the kept views, and throws if called
 * a second time.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class SetWithdrawalPSDActivity_ViewBinding implements Unbinder {
  private SetWithdrawalPSDActivity target;

  private View passwordVisibleNewView;

  private View passwordVisibleAgainView;

  private View confirmView;

  @UiThread
  public SetWithdrawalPSDActivity_ViewBinding(SetWithdrawalPSDActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWithdrawalPSDActivity_ViewBinding(final SetWithdrawalPSDActivity target,
      View source) {
    this.target = target;

    View view;
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_new_psd, "field 'etNewPsd'", PasswordEditTextView.class);
    // The same found view fills the icon field and receives the click listener, so a missing id
    // fails here with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.iv_password_visible_new, "field 'ivPasswordVisibleNew' and method 'onViewClicked'");
    target.ivPasswordVisibleNew = Utils.castView(view, R.id.iv_password_visible_new, "field 'ivPasswordVisibleNew'", ImageView.class);
    passwordVisibleNewView = view;
    // The listener passes the clicked view on, which lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAgainPsd = Utils.findRequiredViewAsType(source, R.id.et_again_psd, "field 'etAgainPsd'", PasswordEditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visible_again, "field 'ivPasswordVisibleAgain' and method 'onViewClicked'");
    target.ivPasswordVisibleAgain = Utils.castView(view, R.id.iv_password_visible_again, "field 'ivPasswordVisibleAgain'", ImageView.class);
    passwordVisibleAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm view follows the same pattern; its clicks reach submitPassword through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.sl_confirm, "field 'slConfirm' and method 'onViewClicked'");
    target.slConfirm = Utils.castView(view, R.id.sl_confirm, "field 'slConfirm'", ShadowLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWithdrawalPSDActivity target = this.target;
    // target is nulled first, so any later call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPsd = null;
    target.ivPasswordVisibleNew = null;
    target.etAgainPsd = null;
    target.ivPasswordVisibleAgain = null;
    target.slConfirm = null;
    target.worldCupFloatView = null;

    // Each listener is removed before its reference is dropped, so no anonymous listener keeps the
    // activity reachable.
    passwordVisibleNewView.setOnClickListener(null);
    passwordVisibleNewView = null;
    passwordVisibleAgainView.setOnClickListener(null);
    passwordVisibleAgainView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
