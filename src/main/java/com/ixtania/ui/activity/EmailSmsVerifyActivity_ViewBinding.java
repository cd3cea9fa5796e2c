/*
 * Attaches the verification-choice screen's floating view to its field and routes clicks on the
 * SMS and email layouts to onViewClicked through debounced listeners. unbind clears the field and
 * both listeners, and it throws on a second call.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;

public class EmailSmsVerifyActivity_ViewBinding implements Unbinder {
  private EmailSmsVerifyActivity target;

  private View viewSmsClick;

  private View viewEmailClick;

  /**
   * This constructor searches the window's decor view, so the content view must already be set.
   */
  @UiThread
  public EmailSmsVerifyActivity_ViewBinding(EmailSmsVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailSmsVerifyActivity_ViewBinding(final EmailSmsVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // The layout is bound only for clicks, so the view is kept here and no activity field is set.
    view = Utils.findRequiredView(source, R.id.sms_click_Layout, "method 'onViewClicked'");
    viewSmsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_email_Layout, "method 'onViewClicked'");
    viewEmailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and then cleared, so a repeat call hits the
    // IllegalStateException.
    EmailSmsVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.worldCupFloatView = null;

    // The listeners are detached so the layouts no longer call into the activity after teardown.
    viewSmsClick.setOnClickListener(null);
    viewSmsClick = null;
    viewEmailClick.setOnClickListener(null);
    viewEmailClick = null;
  }
}
