/*
 * Connects a GameFragment to the views of its inflated layout and wires its click handlers, then
 * undoes both on request. The constructor looks up each required id under source, checks its type
 * and stores it in a field of the target. For clickable ids it also installs a debouncing listener
 * that calls a method on the fragment, and keeps the view in one of this class's own fields.
 * unbind must follow a successful construction and may run only once: it nulls every fragment
 * field and removes each stored view's listener so the views stop holding the fragment.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.SmoothScrollLayoutH;
import com.ixtania.widgets.ViewPagerFixed;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GameFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to clear their listeners after the fragment's fields are nulled.
   */
  private View rvAutoGameEntryView;

  private View debrisCenterView;

  private View debrisShopView;

  private View rank1View;

  private View rank2View;

  private View rank3View;

  private View rankRuleView;

  private View rankRecordView;

  private View guideView;

  private View goldIncreaseView;

  /**
   * Only handle to gold_RL, which is bound for its click alone and has no field in the fragment.
   */
  private View goldRlView;

  /**
   * Only handle to iv_go_bet_config, the second view that leads to onToAutoBetPage besides
   * rvAutoGameEntryView.
   */
  private View goBetConfigView;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. Lookups go in
   * order, and the first missing id or wrong view type throws IllegalStateException naming the
   * field or method from the description string. Every binding after that point is left unset.
   */
  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // Reused for every id that also gets a click listener.
    View view;
    // A single lookup serves both the typed field and the listener, so the description names both
    // uses and a failure points at either.
    view = Utils.findRequiredView(source, R.id.rv_auto_game_entry, "field 'rvAutoGameEntry' and method 'onToAutoBetPage'");
    target.rvAutoGameEntry = Utils.castView(view, R.id.rv_auto_game_entry, "field 'rvAutoGameEntry'", RelativeLayout.class);
    rvAutoGameEntryView = view;
    // The listener captures target, so a view with a listener keeps the fragment reachable until
    // unbind removes it. DebouncingOnClickListener drops further clicks on any debounced view
    // until the main thread runs a posted reset, so a quick double tap calls onToAutoBetPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToAutoBetPage();
      }
    });
    // statusBar_View and topView are plain View lookups with no type check, so any view class in
    // the layout is accepted. layoutMoreGames below is bound the same way.
    target.statusBar_View = Utils.findRequiredView(source, R.id.statusBar_View, "field 'statusBar_View'");
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.userId_TV = Utils.findRequiredViewAsType(source, R.id.userId_TV, "field 'userId_TV'", TextView.class);
    target.gold_TV = Utils.findRequiredViewAsType(source, R.id.gold_TV, "field 'gold_TV'", TextView.class);
    target.sign_TV = Utils.findRequiredViewAsType(source, R.id.sign_TV, "field 'sign_TV'", TextView.class);
    target.signNumber_TV = Utils.findRequiredViewAsType(source, R.id.signNumber_TV, "field 'signNumber_TV'", TextView.class);
    target.signAward_IM = Utils.findRequiredViewAsType(source, R.id.signAward_IM, "field 'signAward_IM'", ImageView.class);
    target.extraAward_TV = Utils.findRequiredViewAsType(source, R.id.extraAward_TV, "field 'extraAward_TV'", TextView.class);
    target.lotto_TV = Utils.findRequiredViewAsType(source, R.id.lotto_TV, "field 'lotto_TV'", TextView.class);
    target.signGame_RL = Utils.findRequiredViewAsType(source, R.id.signGame_RL, "field 'signGame_RL'", RelativeLayout.class);
    // The field name differs from the id: recyclerView is bound to hotGameRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hotGameRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutMoreGames = Utils.findRequiredView(source, R.id.layoutMoreGames, "field 'layoutMoreGames'");
    target.hotGame1_IM = Utils.findRequiredViewAsType(source, R.id.hotGame1_IM, "field 'hotGame1_IM'", ImageView.class);
    target.hotGame2_IM = Utils.findRequiredViewAsType(source, R.id.hotGame2_IM, "field 'hotGame2_IM'", ImageView.class);
    target.hotGame3_IM = Utils.findRequiredViewAsType(source, R.id.hotGame3_IM, "field 'hotGame3_IM'", ImageView.class);
    target.hotGame4_IM = Utils.findRequiredViewAsType(source, R.id.hotGame4_IM, "field 'hotGame4_IM'", ImageView.class);
    target.hotGame5_IM = Utils.findRequiredViewAsType(source, R.id.hotGame5_IM, "field 'hotGame5_IM'", ImageView.class);
    // The image field and the click method share the name debrisCenter_IM. The method takes no
    // arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.debrisCenter_IM, "field 'debrisCenter_IM' and method 'debrisCenter_IM'");
    target.debrisCenter_IM = Utils.castView(view, R.id.debrisCenter_IM, "field 'debrisCenter_IM'", ImageView.class);
    debrisCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debrisCenter_IM();
      }
    });
    view = Utils.findRequiredView(source, R.id.debrisShop_IM, "field 'debrisShop_IM' and method 'debrisShop_IM'");
    target.debrisShop_IM = Utils.castView(view, R.id.debrisShop_IM, "field 'debrisShop_IM'", ImageView.class);
    debrisShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debrisShop_IM();
      }
    });
    target.otherGame_RV = Utils.findRequiredViewAsType(source, R.id.otherGame_RV, "field 'otherGame_RV'", RecyclerView.class);
    target.dailySmallGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.dailySmallGameRecyclerView, "field 'dailySmallGameRecyclerView'", RecyclerView.class);
    target.gameHotTitle_LL = Utils.findRequiredViewAsType(source, R.id.gameHotTitle_LL, "field 'gameHotTitle_LL'", LinearLayout.class);
    target.hotGame_RL = Utils.findRequiredViewAsType(source, R.id.hotGame_RL, "field 'hotGame_RL'", RelativeLayout.class);
    target.gameOtherTitle_iv = Utils.findRequiredViewAsType(source, R.id.gameOtherTitle_iv, "field 'gameOtherTitle_iv'", ImageView.class);
    target.lotto_IM = Utils.findRequiredViewAsType(source, R.id.lotto_IM, "field 'lotto_IM'", ImageView.class);
    // Each of the three rank tabs gets its own handler method instead of one shared method that
    // inspects the view.
    view = Utils.findRequiredView(source, R.id.rank_1_TV, "field 'rank_1_TV' and method 'rank_1_clicked'");
    target.rank_1_TV = Utils.castView(view, R.id.rank_1_TV, "field 'rank_1_TV'", TextView.class);
    rank1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rank_1_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_2_TV, "field 'rank_2_TV' and method 'rank_2_clicked'");
    target.rank_2_TV = Utils.castView(view, R.id.rank_2_TV, "field 'rank_2_TV'", TextView.class);
    rank2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rank_2_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_3_TV, "field 'rank_3_TV' and method 'rank_3_clicked'");
    target.rank_3_TV = Utils.castView(view, R.id.rank_3_TV, "field 'rank_3_TV'", TextView.class);
    rank3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rank_3_clicked();
      }
    });
    // viewpager is bound from the id view_page. Both it and banner_VP use the ViewPagerFixed
    // widget.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewpager'", ViewPagerFixed.class);
    target.viewPager_RL = Utils.findRequiredViewAsType(source, R.id.viewPager_RL, "field 'viewPager_RL'", RelativeLayout.class);
    target.debrisShop_RL = Utils.findRequiredViewAsType(source, R.id.debrisShop_RL, "field 'debrisShop_RL'", RelativeLayout.class);
    target.banner_VP = Utils.findRequiredViewAsType(source, R.id.banner_VP, "field 'banner_VP'", ViewPagerFixed.class);
    target.bannerIndex_TV = Utils.findRequiredViewAsType(source, R.id.bannerIndex_TV, "field 'bannerIndex_TV'", TextView.class);
    target.lotto_RL = Utils.findRequiredViewAsType(source, R.id.lotto_RL, "field 'lotto_RL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rankRule_IM, "field 'rankRule_IM' and method 'rankRule_clicked'");
    target.rankRule_IM = Utils.castView(view, R.id.rankRule_IM, "field 'rankRule_IM'", ImageView.class);
    rankRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankRule_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rankRecord_IM, "field 'rankRecord_IM' and method 'rankRecord_clicked'");
    target.rankRecord_IM = Utils.castView(view, R.id.rankRecord_IM, "field 'rankRecord_IM'", ImageView.class);
    rankRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankRecord_clicked();
      }
    });
    target.moreGameRank_IM = Utils.findRequiredViewAsType(source, R.id.moreGameRank_IM, "field 'moreGameRank_IM'", ImageView.class);
    target.rankPortrait_IM = Utils.findRequiredViewAsType(source, R.id.rankPortrait_IM, "field 'rankPortrait_IM'", ImageView.class);
    target.rankTitle_LL = Utils.findRequiredViewAsType(source, R.id.rankTitle_LL, "field 'rankTitle_LL'", LinearLayout.class);
    target.rankContent_RL = Utils.findRequiredViewAsType(source, R.id.rankContent_RL, "field 'rankContent_RL'", RelativeLayout.class);
    target.rankBottom_LL = Utils.findRequiredViewAsType(source, R.id.rankBottom_LL, "field 'rankBottom_LL'", LinearLayout.class);
    target.rankLeftTime_TV = Utils.findRequiredViewAsType(source, R.id.rankLeftTime_TV, "field 'rankLeftTime_TV'", TextView.class);
    target.myRankTarget_TV = Utils.findRequiredViewAsType(source, R.id.myRankTarget_TV, "field 'myRankTarget_TV'", TextView.class);
    target.myGrade_TV = Utils.findRequiredViewAsType(source, R.id.myGrade_TV, "field 'myGrade_TV'", TextView.class);
    target.guide_LL = Utils.findRequiredViewAsType(source, R.id.guide_LL, "field 'guide_LL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_IM, "field 'guide_IM' and method 'guide_IM'");
    target.guide_IM = Utils.castView(view, R.id.guide_IM, "field 'guide_IM'", ImageView.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guide_IM();
      }
    });
    target.marquee_LL = Utils.findRequiredViewAsType(source, R.id.marquee_LL, "field 'marquee_LL'", LinearLayout.class);
    // smoothScrollLayouth is bound from smooth_scroll_layouth and typed as SmoothScrollLayoutH.
    target.smoothScrollLayouth = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothScrollLayouth'", SmoothScrollLayoutH.class);
    view = Utils.findRequiredView(source, R.id.goldIncrease_IM, "field 'goldIncrease_IM' and method 'goldIncrease_IM'");
    target.goldIncrease_IM = Utils.castView(view, R.id.goldIncrease_IM, "field 'goldIncrease_IM'", ImageView.class);
    goldIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goldIncrease_IM();
      }
    });
    // gold_RL is looked up only for its click. No fragment field receives it, so goldRlView is the
    // only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.gold_RL, "method 'gold_RL'");
    goldRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gold_RL();
      }
    });
    // A second route into onToAutoBetPage: tapping either iv_go_bet_config or rv_auto_game_entry
    // opens the same page.
    view = Utils.findRequiredView(source, R.id.iv_go_bet_config, "method 'onToAutoBetPage'");
    goBetConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToAutoBetPage();
      }
    });
  }

  /**
   * After this returns, every bound field on the fragment is null. Code in the fragment that reads
   * them later must check for null first.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // target is nulled before anything else, so a repeated call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, including those that also carry a listener, so
    // the fragment no longer holds the view tree.
    target.rootView = null;
    target.rvAutoGameEntry = null;
    target.statusBar_View = null;
    target.topView = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.ivUserPhoto = null;
    target.name_TV = null;
    target.userId_TV = null;
    target.gold_TV = null;
    target.sign_TV = null;
    target.signNumber_TV = null;
    target.signAward_IM = null;
    target.extraAward_TV = null;
    target.lotto_TV = null;
    target.signGame_RL = null;
    target.recyclerView = null;
    target.layoutMoreGames = null;
    target.hotGame1_IM = null;
    target.hotGame2_IM = null;
    target.hotGame3_IM = null;
    target.hotGame4_IM = null;
    target.hotGame5_IM = null;
    target.debrisCenter_IM = null;
    target.debrisShop_IM = null;
    target.otherGame_RV = null;
    target.dailySmallGameRecyclerView = null;
    target.gameHotTitle_LL = null;
    target.hotGame_RL = null;
    target.gameOtherTitle_iv = null;
    target.lotto_IM = null;
    target.rank_1_TV = null;
    target.rank_2_TV = null;
    target.rank_3_TV = null;
    target.viewpager = null;
    target.viewPager_RL = null;
    target.debrisShop_RL = null;
    target.banner_VP = null;
    target.bannerIndex_TV = null;
    target.lotto_RL = null;
    target.rankRule_IM = null;
    target.rankRecord_IM = null;
    target.moreGameRank_IM = null;
    target.rankPortrait_IM = null;
    target.rankTitle_LL = null;
    target.rankContent_RL = null;
    target.rankBottom_LL = null;
    target.rankLeftTime_TV = null;
    target.myRankTarget_TV = null;
    target.myGrade_TV = null;
    target.guide_LL = null;
    target.guide_IM = null;
    target.marquee_LL = null;
    target.smoothScrollLayouth = null;
    target.goldIncrease_IM = null;

    // Listeners are removed through this class's own fields because the fragment's fields were
    // just nulled. This breaks the link from view to fragment that the anonymous listeners
    // created. These fields are used without null checks, so the constructor must have set every
    // one of them.
    rvAutoGameEntryView.setOnClickListener(null);
    rvAutoGameEntryView = null;
    debrisCenterView.setOnClickListener(null);
    debrisCenterView = null;
    debrisShopView.setOnClickListener(null);
    debrisShopView = null;
    rank1View.setOnClickListener(null);
    rank1View = null;
    rank2View.setOnClickListener(null);
    rank2View = null;
    rank3View.setOnClickListener(null);
    rank3View = null;
    rankRuleView.setOnClickListener(null);
    rankRuleView = null;
    rankRecordView.setOnClickListener(null);
    rankRecordView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    goldIncreaseView.setOnClickListener(null);
    goldIncreaseView = null;
    goldRlView.setOnClickListener(null);
    goldRlView = null;
    goBetConfigView.setOnClickListener(null);
    goBetConfigView = null;
  }
}
