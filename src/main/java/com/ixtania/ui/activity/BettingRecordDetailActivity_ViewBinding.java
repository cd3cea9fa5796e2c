/*
 * Connects the ten view fields of BettingRecordDetailActivity to the views with matching IDs under
 * a root view, and unbind sets them all back to null. Each lookup requires the view to exist with
 * the expected type, so the activity can use the fields without null checks while bound.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.WorldCupFloatView;

public class BettingRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; cleared by unbind so that a second unbind can be detected.
   */
  private BettingRecordDetailActivity target;

  @UiThread
  public BettingRecordDetailActivity_ViewBinding(BettingRecordDetailActivity target) {
    // Uses the window's decor view as the root, so any ID in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BettingRecordDetailActivity_ViewBinding(BettingRecordDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the ID is missing or has another type, and the
    // quoted field name identifies which one.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvBettingTime = Utils.findRequiredViewAsType(source, R.id.tv_betting_time, "field 'tvBettingTime'", TextView.class);
    target.tvSettlementTime = Utils.findRequiredViewAsType(source, R.id.tv_settlement_time, "field 'tvSettlementTime'", TextView.class);
    target.tvBettingState = Utils.findRequiredViewAsType(source, R.id.tv_betting_state, "field 'tvBettingState'", TextView.class);
    target.tvBettingAmount = Utils.findRequiredViewAsType(source, R.id.tv_betting_amount, "field 'tvBettingAmount'", TextView.class);
    target.tvBettingValidAmount = Utils.findRequiredViewAsType(source, R.id.tv_betting_valid_amount, "field 'tvBettingValidAmount'", TextView.class);
    target.tvBettingWinningAndLosingAmount = Utils.findRequiredViewAsType(source, R.id.tv_betting_winning_and_losing_amount, "field 'tvBettingWinningAndLosingAmount'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecycleView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BettingRecordDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.tvProjectName = null;
    target.tvBettingTime = null;
    target.tvSettlementTime = null;
    target.tvBettingState = null;
    target.tvBettingAmount = null;
    target.tvBettingValidAmount = null;
    target.tvBettingWinningAndLosingAmount = null;
    target.mLoadingLayout = null;
    target.rvList = null;
    target.worldCupFloatView = null;
  }
}
