/*
 * Binds AddBankActivity's views and click handlers from its layout, after the parent binding has
 * bound the PhoneCodeActivity fields, and undoes all of it in unbind. Three views send clicks to
 * onViewClicked through debouncing listeners; their references are kept only so unbind can detach
 * those listeners.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class AddBankActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
  private AddBankActivity target;

  private View slAddBankView;
  private View llClickBankNameView;
  private View tvClickServiceView;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    // Parent bindings are set up first, so the inherited fields exist before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", CleanEditTextView.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", CleanEditTextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.sl_add_bank, "field 'slAddBank' and method 'onViewClicked'");
    target.slAddBank = Utils.castView(view, R.id.sl_add_bank, "field 'slAddBank'", ShadowLayout.class);
    slAddBankView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers a single
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.rlBtnContent = Utils.findRequiredView(source, R.id.rl_btn_content, "field 'rlBtnContent'");
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    view = Utils.findRequiredView(source, R.id.ll_click_bank_name, "method 'onViewClicked'");
    llClickBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_service, "method 'onViewClicked'");
    tvClickServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etBankNumber = null;
    target.tvBankName = null;
    target.slAddBank = null;
    target.loadingLayout = null;
    target.rlBtnContent = null;
    target.worldCupFloatView = null;

    slAddBankView.setOnClickListener(null);
    slAddBankView = null;
    llClickBankNameView.setOnClickListener(null);
    llClickBankNameView = null;
    tvClickServiceView.setOnClickListener(null);
    tvClickServiceView = null;

    // Parent cleanup runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
