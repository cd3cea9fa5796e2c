/*
 * Binds AddAddressActivity's views and sends clicks on the confirm button, the clear icon and the
 * address row to its onViewClicked, each through a DebouncingOnClickListener. It keeps references
 * to those three clickable views so unbind can detach their listeners. unbind then sets both the
 * activity's fields and these references to null. The one-argument constructor binds against the
 * window's decor view.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null only between construction and unbind. A null value means the bindings were
   * already cleared.
   */
  private AddAddressActivity target;

  private View confirmView;
  private View cleanView;
  private View addressClickView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etInputAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etInputAddress'", EditText.class);
    // One lookup serves both the slConfirm field and the click listener. The error message names
    // both uses.
    View view = Utils.findRequiredView(source, R.id.sl_confirm, "field 'slConfirm' and method 'onViewClicked'");
    target.slConfirm = Utils.castView(view, R.id.sl_confirm, "field 'slConfirm'", ShadowLayout.class);
    confirmView = view;
    // The debouncing listener drops repeated clicks until it is re-enabled on the main thread. A
    // fast double tap therefore submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_input, "field 'ivCleanInput' and method 'onViewClicked'");
    target.ivCleanInput = Utils.castView(view, R.id.iv_clean_input, "field 'ivCleanInput'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // This row has no field in the activity; only its click listener is bound, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_click_address, "method 'onViewClicked'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.etInputAddress = null;
    target.slConfirm = null;
    target.ivCleanInput = null;
    target.worldCupFloatView = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity as target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
  }
}
