/*
 * Binds a MatchDetailView's fields to child views found by id in a source view. It also sends
 * clicks from four of those views (collect icon, league row, bet-history icon, back icon) through
 * debounced listeners to the target's single onViewClicked handler. Binding happens once, in the
 * constructor, on the UI thread, after the layout exists. unbind undoes it by nulling every bound
 * field and removing the four listeners, and it may be called only once.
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

public class MatchDetailView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null marks the binding as cleared, which unbind checks
   * before doing anything.
   */
  private MatchDetailView target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners, including the
   * back icon, which has no field on the target.
   */
  private View view7f0b020f;

  private View view7f0b02f0;

  private View view7f0b01f9;

  private View view7f0b01f5;

  @UiThread
  public MatchDetailView_ViewBinding(MatchDetailView target) {
    // With one argument the target is also the source, so ids are searched in the target's own
    // view hierarchy.
    this(target, target);
  }

  @UiThread
  public MatchDetailView_ViewBinding(final MatchDetailView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string only names the field in that error message.
    target.ivLeagueLogo = Utils.findRequiredViewAsType(source, R.id.iv_league_logo, "field 'ivLeagueLogo'", ImageView.class);
    target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tv_league_name, "field 'tvLeagueName'", BoldTextView.class);
    // This view is both a field and a click source, so it is fetched once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view7f0b020f = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked with the clicked view, so the target
        // tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivConnerTag = Utils.findRequiredViewAsType(source, R.id.iv_conner_tag, "field 'ivConnerTag'", ImageView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView.class);
    target.ivHomeLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_home_logo2, "field 'ivHomeLogo2'", ImageView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", BoldTextView.class);
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'tvAllScore'", OddsTextView.class);
    target.tvVsScore = Utils.findRequiredViewAsType(source, R.id.tv_vs_score, "field 'tvVsScore'", TXTextView.class);
    target.ivAwayLogo = Utils.findRequiredViewAsType(source, R.id.iv_away_logo, "field 'ivAwayLogo'", ImageView.class);
    target.ivAwayLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_away_logo2, "field 'ivAwayLogo2'", ImageView.class);
    target.tvAwayName = Utils.findRequiredViewAsType(source, R.id.tv_away_name, "field 'tvAwayName'", BoldTextView.class);
    target.tvMatchStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_status, "field 'tvMatchStatus'", TextView.class);
    target.tvBkTime = Utils.findRequiredViewAsType(source, R.id.tv_bk_time, "field 'tvBkTime'", TextView.class);
    target.timeDownDetail = Utils.findRequiredViewAsType(source, R.id.time_down_detail, "field 'timeDownDetail'", MatchDetailTimeDownView.class);
    view = Utils.findRequiredView(source, R.id.ll_league_content, "field 'llLeagueContent' and method 'onViewClicked'");
    target.llLeagueContent = Utils.castView(view, R.id.ll_league_content, "field 'llLeagueContent'", LinearLayout.class);
    view7f0b02f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bet_history, "field 'ivBetHistory' and method 'onViewClicked'");
    target.ivBetHistory = Utils.castView(view, R.id.iv_bet_history, "field 'ivBetHistory'", ImageView.class);
    view7f0b01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivDetailArrow = Utils.findRequiredViewAsType(source, R.id.iv_detail_arrow, "field 'ivDetailArrow'", ImageView.class);
    // The back icon is found only to take its click; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b01f5 = view;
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
    MatchDetailView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    target.ivLeagueLogo = null;
    target.tvLeagueName = null;
    target.ivCollect = null;
    target.ivConnerTag = null;
    target.tvMatchTime = null;
    target.ivHomeLogo = null;
    target.ivHomeLogo2 = null;
    target.tvHomeName = null;
    target.tvAllScore = null;
    target.tvVsScore = null;
    target.ivAwayLogo = null;
    target.ivAwayLogo2 = null;
    target.tvAwayName = null;
    target.tvMatchStatus = null;
    target.tvBkTime = null;
    target.timeDownDetail = null;
    target.llLeagueContent = null;
    target.ivBetHistory = null;
    target.llContent = null;
    target.ivDetailArrow = null;

    // Detaching the listeners stops these views from calling into the target after unbind.
    view7f0b020f.setOnClickListener(null);
    view7f0b020f = null;
    view7f0b02f0.setOnClickListener(null);
    view7f0b02f0 = null;
    view7f0b01f9.setOnClickListener(null);
    view7f0b01f9 = null;
    view7f0b01f5.setOnClickListener(null);
    view7f0b01f5 = null;
  }
}
