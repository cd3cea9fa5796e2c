/*
 * Binds AddMoneyCodeActivity's views after the parent binding has bound its own. Each annotated
 * field is looked up by id in the source view, and a missing view fails at once through Utils'
 * required lookups. The four clickable views get debouncing listeners that forward to
 * onViewClicked. They are also kept in view2 to view5 so unbind can detach them. unbind clears the
 * fields and listeners, then the parent's.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class AddMoneyCodeActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
  private AddMoneyCodeActivity target;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public AddMoneyCodeActivity_ViewBinding(AddMoneyCodeActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoneyCodeActivity_ViewBinding(final AddMoneyCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", CleanEditTextView.class);
    // The submit layout is needed both as a field and as a click target, so it is found once,
    // cast, and reused.
    view = Utils.findRequiredView(source, R.id.sl_add_moneycode, "field 'slAddMoneycode' and method 'onViewClicked'");
    target.slAddMoneycode = Utils.castView(view, R.id.sl_add_moneycode, "field 'slAddMoneycode'", ShadowLayout.class);
    view2 = view;
    // The debouncing listener ignores further taps until the current one has been handled, which
    // keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.ivMctypeTitle = Utils.findRequiredViewAsType(source, R.id.iv_mctype_title, "field 'ivMctypeTitle'", TextView.class);
    target.ivMcType = Utils.findRequiredViewAsType(source, R.id.iv_mc_type, "field 'ivMcType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mc_addCode_ReUpload, "field 'tvMcAddCodeReUpload' and method 'onViewClicked'");
    target.tvMcAddCodeReUpload = Utils.castView(view, R.id.tv_mc_addCode_ReUpload, "field 'tvMcAddCodeReUpload'", RadioButton.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mc_addCode, "field 'ivMcAddCode' and method 'onViewClicked'");
    target.ivMcAddCode = Utils.castView(view, R.id.iv_mc_addCode, "field 'ivMcAddCode'", ImageView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // The service link has no field, only a click handler, so view5 is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_click_service, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMoneyCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.slAddMoneycode = null;
    target.loadingLayout = null;
    target.ivMctypeTitle = null;
    target.ivMcType = null;
    target.tvMcAddCodeReUpload = null;
    target.ivMcAddCode = null;
    target.worldCupFloatView = null;

    // Detaching the listeners stops the views from holding the activity through the forwarding
    // lambdas.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;

    // The parent is unbound last, after this level's fields are cleared.
    super.unbind();
  }
}
