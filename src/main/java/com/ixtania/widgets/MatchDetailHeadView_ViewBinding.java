/*
 * Binds MatchDetailHeadView's fields by looking up each id in a source view and casting it to the
 * field's declared type, then routes clicks on the bet-history and back icons to onViewClicked().
 * unbind() reverses all of it by clearing the target's fields and detaching both listeners, and it
 * can succeed only once per binder.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;

public class MatchDetailHeadView_ViewBinding implements Unbinder {
  private MatchDetailHeadView target;

  private View ivBetHistoryView;

  private View ivHeadBackView;

  @UiThread
  public MatchDetailHeadView_ViewBinding(MatchDetailHeadView target) {
    // Uses the target view itself as the source, so ids are looked up among the target's own
    // views.
    this(target, target);
  }

  @UiThread
  public MatchDetailHeadView_ViewBinding(final MatchDetailHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.timeDownHead = Utils.findRequiredViewAsType(source, R.id.time_down_head, "field 'timeDownHead'", MatchDetailHeadTimeDownView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", OddsTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.ll_status_content, "field 'llStatusContent'", LinearLayout.class);
    target.llHomeContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'llHomeContent'", LinearLayout.class);
    target.llAwayContent = Utils.findRequiredViewAsType(source, R.id.ll_away_content, "field 'llAwayContent'", LinearLayout.class);
    target.tvVs = Utils.findRequiredViewAsType(source, R.id.tv_vs, "field 'tvVs'", TXTextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView.class);
    target.ivHomeLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_home_logo2, "field 'ivHomeLogo2'", ImageView.class);
    target.ivAwayLogo = Utils.findRequiredViewAsType(source, R.id.iv_away_logo, "field 'ivAwayLogo'", ImageView.class);
    target.ivAwayLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_away_logo2, "field 'ivAwayLogo2'", ImageView.class);
    target.tvAwayName = Utils.findRequiredViewAsType(source, R.id.tv_away_name, "field 'tvAwayName'", TextView.class);
    target.tvBkTime = Utils.findRequiredViewAsType(source, R.id.tv_bk_time, "field 'tvBkTime'", TextView.class);
    // Views with click handlers are found untyped first, so the same instance can be cast into the
    // field, kept for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_bet_history, "field 'ivBetHistory' and method 'onViewClicked'");
    target.ivBetHistory = Utils.castView(view, R.id.iv_bet_history, "field 'ivBetHistory'", ImageView.class);
    ivBetHistoryView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after the previous one,
    // so a fast double tap does not run onViewClicked() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'IvBack' and method 'onViewClicked'");
    target.IvBack = Utils.castView(view, R.id.iv_head_back, "field 'IvBack'", ImageView.class);
    ivHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.IvClose = Utils.findRequiredViewAsType(source, R.id.iv_head_close, "field 'IvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailHeadView target = this.target;
    // A second unbind() throws, because the first call clears target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why MatchDetailHeadView checks timeDownHead for null in clearTime()
    // and onDetachedFromWindow().
    target.timeDownHead = null;
    target.tvScore = null;
    target.tvStatus = null;
    target.llStatusContent = null;
    target.llHomeContent = null;
    target.llAwayContent = null;
    target.tvVs = null;
    target.tvHomeName = null;
    target.ivHomeLogo = null;
    target.ivHomeLogo2 = null;
    target.ivAwayLogo = null;
    target.ivAwayLogo2 = null;
    target.tvAwayName = null;
    target.tvBkTime = null;
    target.ivBetHistory = null;
    target.IvBack = null;
    target.IvClose = null;

    // Each listener captures target, so detaching them from the icon views releases it.
    ivBetHistoryView.setOnClickListener(null);
    ivBetHistoryView = null;
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
  }
}
