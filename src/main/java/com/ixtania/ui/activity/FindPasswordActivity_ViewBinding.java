/*
 * Looks up the views the activity needs inside a given root view, stores them in the activity's
 * fields, and routes clicks on four of them to the activity's onViewClicked through debouncing
 * listeners. The superclass constructor runs first so its own bindings exist before these are
 * added. unbind undoes the work in reverse: it nulls this class's fields on the target, detaches
 * the four listeners, then lets the superclass release its bindings. A second call to unbind
 * throws IllegalStateException, because the first call clears target.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class FindPasswordActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity's fields; it becomes null after unbind, and that
   * null is what the repeat-call guard detects.
   */
  private FindPasswordActivity target;

  /**
   * Each clicked view is kept here so unbind can detach its listener later, even when the activity
   * has no field for that view.
   */
  private View viewPasswordVisibleNew;

  private View viewClickService;

  private View viewPasswordVisibleAgain;

  private View viewConfirm;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", CleanEditTextView.class);
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_new_psd, "field 'etNewPsd'", PasswordEditTextView.class);
    // Fails with an exception if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_password_visible_new, "field 'ivPasswordVisibleNew' and method 'onViewClicked'");
    target.ivPasswordVisibleNew = Utils.castView(view, R.id.iv_password_visible_new, "field 'ivPasswordVisibleNew'", ImageView.class);
    viewPasswordVisibleNew = view;
    // Filters rapid repeated taps before forwarding them; the same onViewClicked handles all four
    // views and must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAgainPsd = Utils.findRequiredViewAsType(source, R.id.et_again_psd, "field 'etAgainPsd'", PasswordEditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visible_again, "field 'ivPasswordVisibleAgain' and method 'onViewClicked'");
    target.ivPasswordVisibleAgain = Utils.castView(view, R.id.iv_password_visible_again, "field 'ivPasswordVisibleAgain'", ImageView.class);
    viewPasswordVisibleAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_confirm, "field 'slConfirm' and method 'onViewClicked'");
    target.slConfirm = Utils.castView(view, R.id.sl_confirm, "field 'slConfirm'", ShadowLayout.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_btn_content, "field 'llBtnContent'", LinearLayout.class);
    // This view has a click binding but no field on the activity, so this holder is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_click_service, "method 'onViewClicked'");
    viewClickService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etNewPsd = null;
    target.ivPasswordVisibleNew = null;
    target.etAgainPsd = null;
    target.ivPasswordVisibleAgain = null;
    target.slConfirm = null;
    target.llBtnContent = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable after unbind.
    viewPasswordVisibleNew.setOnClickListener(null);
    viewPasswordVisibleNew = null;
    viewPasswordVisibleAgain.setOnClickListener(null);
    viewPasswordVisibleAgain = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClickService.setOnClickListener(null);
    viewClickService = null;

    // Runs last so the superclass clears its own bindings only after this class's cleanup is done.
    super.unbind();
  }
}
