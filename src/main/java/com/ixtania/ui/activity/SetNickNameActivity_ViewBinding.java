/*
 * Binds SetNickNameActivity's three view fields from the layout and sends clicks on the confirm
 * view to setNickname through a debouncing listener. unbind reverses this and may run only once.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class SetNickNameActivity_ViewBinding implements Unbinder {
  private SetNickNameActivity target;

  private View confirmNicknameView;

  @UiThread
  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    // Uses the window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", CleanEditTextView.class);
    // One lookup serves both the field and the click handler. The view is also kept in
    // confirmNicknameView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.sl_confirm_nickname, "field 'slConfirmNickname' and method 'setNickname'");
    target.slConfirmNickname = Utils.castView(view, R.id.sl_confirm_nickname, "field 'slConfirmNickname'", ShadowLayout.class);
    confirmNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNickname();
      }
    });
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNickNameActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.slConfirmNickname = null;
    target.worldCupFloatView = null;

    // Removing the listener stops the anonymous class from keeping the activity reachable through
    // the view.
    confirmNicknameView.setOnClickListener(null);
    confirmNicknameView = null;
  }
}
