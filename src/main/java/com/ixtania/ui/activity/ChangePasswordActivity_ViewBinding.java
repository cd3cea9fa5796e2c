/*
 * Binds ChangePasswordActivity's views to its fields and routes their clicks to onViewClicked,
 * building on the parent binding for the phone-code views. The constructor looks up every view by
 * id and keeps each clickable view so unbind can later detach its listener. unbind reverses this
 * by nulling the activity fields and listeners before letting the parent clear its own.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class ChangePasswordActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
  /**
   * Holds the bound activity; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private ChangePasswordActivity target4;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View slConfirmView;

  private View visibleOldView;

  private View visibleNewView;

  private View visibleAgainView;

  private View changeTypeView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target4;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.tvPsdType = null;
    target.etOldPsd = null;
    target.etNewPsd = null;
    target.etAgainPsd = null;
    target.slConfirm = null;
    target.ivPasswordVisibleOld = null;
    target.ivPasswordVisibleNew = null;
    target.ivPasswordVisibleAgain = null;
    target.phone_LL = null;
    target.phone_line = null;
    target.et_code = null;
    target.tv_phone_title = null;
    target.worldCupFloatView = null;

    // Removing the listeners stops the views from holding anonymous listeners that capture the
    // activity.
    this.slConfirmView.setOnClickListener(null);
    this.slConfirmView = null;
    this.visibleOldView.setOnClickListener(null);
    this.visibleOldView = null;
    this.visibleNewView.setOnClickListener(null);
    this.visibleNewView = null;
    this.visibleAgainView.setOnClickListener(null);
    this.visibleAgainView = null;
    this.changeTypeView.setOnClickListener(null);
    this.changeTypeView = null;

    // The parent's cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    // The parent constructor binds its own views before this class binds the password views.
    super(target, source);

    this.target4 = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name identifies the field in that error.
    target.tvPsdType = Utils.findRequiredViewAsType(source, R.id.tv_psd_type, "field 'tvPsdType'", TextView.class);
    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_old_psd, "field 'etOldPsd'", PasswordEditTextView.class);
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_new_psd, "field 'etNewPsd'", PasswordEditTextView.class);
    target.etAgainPsd = Utils.findRequiredViewAsType(source, R.id.et_again_psd, "field 'etAgainPsd'", PasswordEditTextView.class);
    view = Utils.findRequiredView(source, R.id.sl_confirm, "field 'slConfirm' and method 'onViewClicked'");
    target.slConfirm = Utils.castView(view, R.id.sl_confirm, "field 'slConfirm'", ShadowLayout.class);
    this.slConfirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the clicked view to
    // onViewClicked, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visible_old, "field 'ivPasswordVisibleOld' and method 'onViewClicked'");
    target.ivPasswordVisibleOld = Utils.castView(view, R.id.iv_password_visible_old, "field 'ivPasswordVisibleOld'", ImageView.class);
    this.visibleOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visible_new, "field 'ivPasswordVisibleNew' and method 'onViewClicked'");
    target.ivPasswordVisibleNew = Utils.castView(view, R.id.iv_password_visible_new, "field 'ivPasswordVisibleNew'", ImageView.class);
    this.visibleNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visible_again, "field 'ivPasswordVisibleAgain' and method 'onViewClicked'");
    target.ivPasswordVisibleAgain = Utils.castView(view, R.id.iv_password_visible_again, "field 'ivPasswordVisibleAgain'", ImageView.class);
    this.visibleAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone_LL = Utils.findRequiredViewAsType(source, R.id.phone_LL, "field 'phone_LL'", LinearLayout.class);
    target.phone_line = Utils.findRequiredView(source, R.id.phone_line, "field 'phone_line'");
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", CleanEditTextView.class);
    target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // The type row is looked up only for its click; no field on the activity holds it, and
    // changeTypeView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_click_change_type, "method 'onViewClicked'");
    this.changeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
