/*
 * Binds a MessageNotifyFragment's view fields to views found under a root view, and sends clicks
 * on the read and delete views to its onViewClicked method. The constructor fills the fields and
 * attaches the listeners, and unbind reverses both. Because of that, unbind is valid only once,
 * after construction.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;

public class MessageNotifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can be detected and rejected.
   */
  private MessageNotifyFragment target;

  /**
   * Kept so unbind can detach the listener after the target's tvRead field has already been
   * nulled.
   */
  private View readView;

  private View deleteView;

  @UiThread
  public MessageNotifyFragment_ViewBinding(final MessageNotifyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // Throws if the id is absent from source, and the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    readView = view;
    // Both views share onViewClicked, so the fragment must tell them apart by clickedView. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlEditContent = Utils.findRequiredViewAsType(source, R.id.rl_edit_content, "field 'rlEditContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyFragment target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the now-null stored
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.tvRead = null;
    target.tvDelete = null;
    target.rlEditContent = null;

    // The anonymous listeners capture target, so they are removed to stop these views from keeping
    // the fragment reachable.
    readView.setOnClickListener(null);
    readView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
