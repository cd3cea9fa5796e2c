/*
 * Binds BetInputView's annotated fields to child views found in source and routes both clickable
 * views to its onViewClicked; unbind undoes all of it. ButterKnife's findRequired helpers throw
 * with the quoted field description when an id is missing or has the wrong type.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class BetInputView_ViewBinding implements Unbinder {
  private BetInputView target;

  private View ivClearClickTarget;
  private View viewGetClickTarget;

  @UiThread
  public BetInputView_ViewBinding(BetInputView target) {
    // Binds the view against itself, so its ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public BetInputView_ViewBinding(final BetInputView target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The clear view is kept both in the target field and in ivClearClickTarget, so unbind can
    // still remove its listener after clearing the field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickTarget = view;
    // DebouncingOnClickListener drops a click that arrives right after another one. Both listeners
    // call the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ShadowLayout.class);
    target.tvNumberHint = Utils.findRequiredViewAsType(source, R.id.tv_number_hint, "field 'tvNumberHint'", TextView.class);
    target.viewCursor = Utils.findRequiredViewAsType(source, R.id.view_cursor, "field 'viewCursor'", BetInputCursorView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", BoldTextView.class);
    view = Utils.findRequiredView(source, R.id.view_get_click, "field 'viewGetClick' and method 'onViewClicked'");
    target.viewGetClick = view;
    viewGetClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetInputView target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.ivClear = null;
    target.slContent = null;
    target.tvNumberHint = null;
    target.viewCursor = null;
    target.tvRmb = null;
    target.viewGetClick = null;

    // Removing the listeners keeps the clickable views from holding the target through the
    // anonymous listener classes.
    ivClearClickTarget.setOnClickListener(null);
    ivClearClickTarget = null;
    viewGetClickTarget.setOnClickListener(null);
    viewGetClickTarget = null;
  }
}
