/*
 * Looks up the views of LeagueSelectActivity's layout by ID, stores them in the activity's fields
 * and connects the two ShadowLayout buttons to its onViewClicked. The constructor searches under a
 * root view and stops at the first ID that is missing or has the wrong class. unbind reverses this
 * by nulling the fields and detaching both click listeners, and it may run only once per binding.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.IndexBar;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class LeagueSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private LeagueSelectActivity target;

  /**
   * The binding keeps its own reference to the clickable view, so unbind can still remove the
   * listener after the activity's field is nulled.
   */
  private View slSelectCancelView;

  private View slSelectConfirmView;

  @UiThread
  public LeagueSelectActivity_ViewBinding(LeagueSelectActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueSelectActivity_ViewBinding(final LeagueSelectActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the ID is
    // absent under source or the view is not of the given class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.tvSelectCancel = Utils.findRequiredViewAsType(source, R.id.tv_select_cancel, "field 'tvSelectCancel'", TextView.class);
    View view;
    // The view is fetched untyped and then cast, so the same instance serves as the activity
    // field, the saved reference and the listener host.
    view = Utils.findRequiredView(source, R.id.sl_select_cancel, "field 'slSelectCancel' and method 'onViewClicked'");
    target.slSelectCancel = Utils.castView(view, R.id.sl_select_cancel, "field 'slSelectCancel'", ShadowLayout.class);
    slSelectCancelView = view;
    // Both buttons call the same onViewClicked, so the activity must tell them apart by the
    // clicked view, and the debouncing listener ignores a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm, "field 'tvSelectConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sl_select_confirm, "field 'slSelectConfirm' and method 'onViewClicked'");
    target.slSelectConfirm = Utils.castView(view, R.id.sl_select_confirm, "field 'slSelectConfirm'", ShadowLayout.class);
    slSelectConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llConfirmContent = Utils.findRequiredViewAsType(source, R.id.ll_confirm_content, "field 'llConfirmContent'", LinearLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'indexBar'", IndexBar.class);
    target.flIndexbarContent = Utils.findRequiredViewAsType(source, R.id.fl_indexbar_content, "field 'flIndexbarContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueSelectActivity target = this.target;
    // A second unbind fails here, before it can reach the listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.tvSelectCancel = null;
    target.slSelectCancel = null;
    target.tvSelectConfirm = null;
    target.slSelectConfirm = null;
    target.llConfirmContent = null;
    target.indexBar = null;
    target.flIndexbarContent = null;

    // Each anonymous listener captures the activity, so leaving it attached would keep the
    // activity reachable from the view.
    slSelectCancelView.setOnClickListener(null);
    slSelectCancelView = null;
    slSelectConfirmView.setOnClickListener(null);
    slSelectConfirmView = null;
  }
}
