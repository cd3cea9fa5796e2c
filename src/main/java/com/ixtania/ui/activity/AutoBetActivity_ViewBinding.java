/*
 * Binds AutoBetActivity's views for ButterKnife. The constructor looks up each required view,
 * fills the activity fields, and sends the stop, back, start and history clicks through a
 * debouncing listener to onViewClick. It keeps the four clickable views so unbind can detach their
 * listeners and clear every field it set.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.TouchAnimImageView;

public class AutoBetActivity_ViewBinding implements Unbinder {
  private AutoBetActivity target;

  private View stopBetView;
  private View backView;
  private View startBetView;
  private View historyView;

  @UiThread
  public AutoBetActivity_ViewBinding(AutoBetActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoBetActivity_ViewBinding(AutoBetActivity target, View source) {
    this.target = target;

    target.vFakeStatusbar = Utils.findRequiredView(source, R.id.v_fake_statusbar, "field 'vFakeStatusbar'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.abRecycler = Utils.findRequiredViewAsType(source, R.id.gm_recycler, "field 'abRecycler'", RecyclerView.class);
    View view;
    // The stop-bet view is both a field and a click target, so it is cast to TouchAnimImageView
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.vi_stop_bet, "field 'btnStopAll' and method 'onViewClick'");
    target.btnStopAll = Utils.castView(view, R.id.vi_stop_bet, "field 'btnStopAll'", TouchAnimImageView.class);
    stopBetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back, start and history views are only click targets; they are stored only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_bet, "method 'onViewClick'");
    startBetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'onViewClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBetActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFakeStatusbar = null;
    target.mLoadingLayout = null;
    target.abRecycler = null;
    target.btnStopAll = null;

    stopBetView.setOnClickListener(null);
    stopBetView = null;
    backView.setOnClickListener(null);
    backView = null;
    startBetView.setOnClickListener(null);
    startBetView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
