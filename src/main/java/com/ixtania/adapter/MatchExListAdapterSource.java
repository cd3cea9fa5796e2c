/*
 * Supplies group headers and match rows to a docking expandable list, and binds each row's time,
 * live badge, team logos, score and two odds markets. Callers fill it with clearAll, then addGroup
 * or addGroupByTid, then addToCurrentGroup or addToTeamGroup, and finally call refreshGroups;
 * refreshGroups needs bindViews to have set the adapter and list view first. Group headers and
 * their rows share one integer position: groupIndex rises by one per new group and keys
 * groupDataMap and childDataMap together. Tapping an odds slot goes through openBetDialog, which
 * either toggles a selection in SportBetCache or queues a bet dialog. The selection state read
 * back from SportBetCache drives the highlight on the next bind.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.RequiresApi;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ViewHolder;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchExListData;
import com.ixtania.bean.MatchModeHelper;
import com.ixtania.bean.MatchScore;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.present.SportBetCache;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.MatchListTimeDownView;
import com.ixtania.widgets.MatchLiveStatusView;
import com.ixtania.widgets.OddsLottieAnimationView;
import com.ixtania.widgets.dockingexpandablelistview.adapter.DockingExpandableListViewAdapter;
import com.ixtania.widgets.dockingexpandablelistview.adapter.IDockingAdapterDataSource;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchExListAdapterSource implements IDockingAdapterDataSource {
  private final YYSportActivity activity;
  private DockingExpandableListView listView;
  /**
   * Header match for each group position. Because addGroup and addGroupByTid hand out consecutive
   * indexes from 0 after clearAll, the keys run 0..groupIndex with no gaps.
   */
  private HashMap<Integer, EEOB_MatchExData> groupDataMap = new HashMap<>();
  /**
   * Maps a tid to its group position. Only addGroupByTid fills it, so addToTeamGroup can find only
   * groups created that way.
   */
  private HashMap<String, Integer> tidToGroupIndex = new HashMap<>();
  /**
   * Rows of each group, keyed by the same position as groupDataMap. Each new group gets an empty
   * list at once, so a group with no rows still has a non-null list.
   */
  private SparseArray<List<EEOB_MatchExData>> childDataMap = new SparseArray<>();
  private List<EEOB_MatchExData> allMatchList = new ArrayList<>();
  /**
   * Position of the most recently created group. -1 means no group yet, and in that state
   * addToCurrentGroup does nothing.
   */
  private int groupIndex = -1;
  /**
   * Only compared with 3, in openBetDialog, where it switches a tap from opening a dialog to
   * toggling a cached selection.
   */
  private int mode;
  private GroupActionListener listener;
  private String dateCode = "";
  private String sportCode = "";
  private String filterCode = "";
  private DockingExpandableListViewAdapter expandableAdapter;

  /**
   * Positions the user has collapsed. Only the presence of a key counts, because the stored value
   * is always true. Keys are positions, not group data, so they survive clearAll and apply to
   * whatever group later lands at that position.
   */
  private HashMap<Integer, Boolean> collapsedGroups = new HashMap<>();
  private LayoutInflater inflater;
  private ActivityHost host;

  /**
   * The host's activity is cast to YYSportActivity, so an activity of any other type throws
   * ClassCastException here. Rows later write into that activity's matchExMap and timeDownViews.
   */
  public MatchExListAdapterSource(ActivityHost host, int mode, GroupActionListener listener) {
    this.host = host;
    this.activity = (YYSportActivity) host.getActivity();
    this.listener = listener;
    this.mode = mode;
    inflater = LayoutInflater.from(host.getContext());
  }

  private void notifyGroupClick(int tag, View view) {
    if (listener != null) {
      listener.onGroupClick(tag);
    }
  }

  /**
   * Sports that findHandicapHps checks against hpid 37, 153 or 242. It reaches this check only
   * after the football-like and basketball tests fail.
   */
  private static boolean isHandicapSport(EEOB_MatchExData item) {
    final String csid = item.getCsid();
    return SportMenuType.isBaseball(csid)
        || SportMenuType.isSnooker(csid)
        || SportMenuType.isBadminton(csid)
        || SportMenuType.isUSFootball(csid)
        || SportMenuType.isVolleyball(csid)
        || SportMenuType.isPingPong(csid)
        || SportMenuType.isTennis(csid);
  }

  private static boolean isFootballLike(EEOB_MatchExData data) {
    final String csid = data.getCsid();
    return SportMenuType.isFootball(csid) || SportMenuType.isIceBall(csid);
  }

  /** 启动系统设置页面让用户授予悬浮窗权限 */
  @RequiresApi(api = Build.VERSION_CODES.M)
  private void requestOverlayPermission() {
    ComponentActivity activity = CommonUtils.getZZActivity(host.getContext());
    if (null == activity) return;
    // 跳转系统“悬浮窗管理”页以逐个应用开启
    Intent intent =
        new Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + UIUtils.getPackageName()));
    activity.startActivityForResult(intent, 1);
  }

  /**
   * First test in findTotalHps. Sports that match it take hpid 2 or 38.
   */
  private static boolean isTotalsSport(String csid) {
    return SportMenuType.isFootball(csid)
        || SportMenuType.isBasketball(csid)
        || SportMenuType.isIceBall(csid);
  }

  private boolean isSetScoreSport(String csid) {
    return SportMenuType.isBadminton(csid)
        || SportMenuType.isPingPong(csid)
        || SportMenuType.isVolleyball(csid)
        || SportMenuType.isBasketball(csid);
  }

  /**
   * Derives the badge from mms. A value of 0, 1 or 2 sets isWillLive, only 2 also sets isLive, and
   * any other value leaves both false. Example: mms 2 on a match not yet in game gives
   * setStatus(true, true, true, true). The time box background also switches between the date and
   * time drawables by the same in-game test.
   */
  private void bindLiveStatus(ViewHolder h, EEOB_MatchExData data) {
    if (null == data) return;
    final boolean isUpcoming = !data.statusIsInGame();
    final boolean hasLiveInfo = data.getMms() == 0 || data.getMms() == 1 || data.getMms() == 2;
    boolean isLive = false;
    boolean isWillLive = false;
    MatchLiveStatusView status = h.getView(R.id.match_live_status);
    if (hasLiveInfo) {
      isWillLive = true;
      if (data.getMms() == 2) {
        isLive = true;
      }
    }
    status.setStatus(true, isLive, isWillLive, isUpcoming);
    UIUtils.setMargins(h.mContext, status, 8, 0, 0, 0);
    h.setBackgroundRes(
        R.id.rl_time_content,
        isUpcoming ? R.drawable.bg_sport_date_league : R.drawable.bg_sport_time_league);
  }

  /**
   * Shows per-round scores only for badminton, table tennis and volleyball, and hides the score
   * layout otherwise or when no pairs parse. Example: pairs (25,20) and (18,25) give "25-20 18-25"
   * with "18-25" highlighted, and "总分43-45(88)".
   */
  private static void bindScore(ChildViewHolder h, EEOB_MatchExData data) {
    if (!hasRoundScore(data)) {
      h.setVisible(R.id.layout_bottom_score, false);
      return;
    }
    List<Pair<Integer, Integer>> perRoundScore = MatchScore.parseScorePairs(data);
    boolean hasScore = CommonUtils.ListNotNull(perRoundScore);
    h.setVisible(R.id.layout_bottom_score, hasScore);
    if (hasScore) {
      StringBuilder round = new StringBuilder();
      String lastScore = "";
      int totalPoint = 0;
      int size = perRoundScore.size();
      int homeTotalPoint = 0;
      int awayTotalPoint = 0;
      // Each pair adds to both side totals and the overall total. Pairs are joined by single
      // spaces, and only the final pair is kept as lastScore, the part that gets highlighted.
      for (int i = 0; i < size; i++) {
        Pair<Integer, Integer> score = perRoundScore.get(i);
        final int homePoint = score.first;
        final int awayPoint = score.second;
        homeTotalPoint += homePoint;
        awayTotalPoint += awayPoint;
        totalPoint += homePoint + awayPoint;
        round.append(score.first).append("-").append(score.second);
        if (i < size - 1) {
          round.append(" ");
        } else {
          lastScore = score.first + "-" + score.second;
        }
      }
      h.setText(
          R.id.tv_score_per_round,
          SpannableStringUtils.highlightTextWithColor(
              round.toString(), lastScore, UIUtils.getColor(R.color.black_333), false));
      h.setText(
          R.id.tv_score_total,
          "总分" + homeTotalPoint + "-" + awayTotalPoint + "(" + totalPoint + ")");
    }
  }

  private static boolean hasRoundScore(EEOB_MatchExData data) {
    final String csid = data.getCsid();
    return SportMenuType.isBadminton(csid)
        || SportMenuType.isPingPong(csid)
        || SportMenuType.isVolleyball(csid);
  }

  private static boolean isPeriodSport(EEOB_MatchExData item) {
    return SportMenuType.isTennis(item.getCsid())
        || SportMenuType.isSnooker(item.getCsid())
        || SportMenuType.isBadminton(item.getCsid())
        || SportMenuType.isPingPong(item.getCsid())
        || SportMenuType.isVolleyball(item.getCsid())
        || SportMenuType.isBaseball(item.getCsid());
  }

  /**
   * Returns the last row of the current group. It returns null when there are no groups, when
   * groupIndex is -1 or out of range, or when that group's list is empty.
   */
  private EEOB_MatchExData getLatestGroupMatch() {
    if (childDataMap != null && childDataMap.size() > 0) {
      if (groupIndex < childDataMap.size()) {
        final List<EEOB_MatchExData> children = childDataMap.get(groupIndex);
        if (CommonUtils.ListNotNull(children)) {
          return children.get(children.size() - 1);
        }
      }
    }
    return null;
  }

  /**
   * Returns the first entry of getHps, in list order, whose hpid fits the match's sport. Football
   * and ice ball take 4, basketball takes 39, and the handicap sports take 37, 153 or 242. Any
   * other sport, or no fitting entry, gives null.
   */
  private static EEOB_MatchExData.Hps findHandicapHps(EEOB_MatchExData data) {
    // 选择盘口玩法
    for (EEOB_MatchExData.Hps hps : data.getHps()) {
      if (isFootballLike(data)) {
        if (hps.getHpid() == 4) {
          return hps;
        }
      } else if (isBasketballType(data)) {
        if (hps.getHpid() == 39) {
          return hps;
        }
      } else if (isHandicapSport(data)) {
        if (hps.getHpid() == 37 || hps.getHpid() == 153 || hps.getHpid() == 242) {
          return hps;
        }
      }
    }
    return null;
  }

  /** 大小玩法 */
  private EEOB_MatchExData.Hps findTotalHps(EEOB_MatchExData data) {
    final String csid = data.getCsid();
    for (EEOB_MatchExData.Hps hps : data.getHps()) {
      if (isTotalsSport(csid)) {
        if (hps.getHpid() == 2 || hps.getHpid() == 38) {
          return hps;
        }
      } else if (isTennisType(csid)) {
        if (hps.getHpid() == 154) {
          return hps;
        }
      } else if (isSnookerType(csid)) {
        if (hps.getHpid() == 181) {
          return hps;
        }
      } else if (isSetScoreSport(csid)) {
        if (hps.getHpid() == 172) {
          return hps;
        }
      } else if (isUSFootballOrBaseball(csid)) {
        if (hps.getHpid() == 39 || hps.getHpid() == 243) {
          return hps;
        }
      }
    }
    return null;
  }

  /**
   * type comes from the four odds click handlers: 0 is home handicap, 1 away handicap, 2 home
   * total and 3 away total. Quick repeat taps and null data return without doing anything.
   */
  private void openBetDialog(int type, EEOB_MatchExData data) {
    if (CommonUtils.isFastClick()) return;
    if (null == data) return;
    // True for the two home-slot types, 0 and 2. It tells getSportBetDialogData which outcome of
    // the chosen market to use.
    final boolean isHandicap = 0 == type || 2 == type;

    // type为0，1 代表处理让球
    final boolean isHandicap1 = 0 == type || 1 == type;
    // Types 0 and 1 read the handicap market; 2 and 3 read the totals market. A null market or a
    // null dialog result ends the tap silently.
    final EEOB_MatchExData.Hps findMayBeHps =
        isHandicap1 ? findHandicapHps(data) : findTotalHps(data);
    final SportBetDialogData sportBetDialogData =
        MatchExListData.getSportBetDialogData(isHandicap, data, findMayBeHps);
    if (null == sportBetDialogData) return;

    // In this mode a tap toggles the outcome in SportBetCache instead of showing a dialog. The
    // refresh redraws the row so its selected highlight follows the cache.
    if (mode == 3) {
      final String mid = sportBetDialogData.getMid();
      final String oid = sportBetDialogData.getOid();
      // Selections are keyed by match id plus outcome id. A second tap on the same outcome removes
      // it. The adapter is refreshed only when addBet reports success.
      if (!SportBetCache.getInstance().hasBetWithOid(mid, oid)) {
        final boolean success =
            SportBetCache.getInstance().addBet(host.getContext(), sportBetDialogData);
        if (success) {
          if (null != expandableAdapter) {
            expandableAdapter.notifyDataSetChanged();
          }
        }
      } else {
        SportBetCache.getInstance().removeBet(sportBetDialogData);
        if (null != expandableAdapter) {
          expandableAdapter.notifyDataSetChanged();
        }
      }
      return;
    }

    // Outside mode 3 the bet data is queued with MyDialogManager at level THREE instead of being
    // shown here directly.
    MyDialogManager.getManager()
        .putDialog(
            MyDialogManager.LEVEL_TYPE.THREE.value,
            MyDialogManager.SportBetDialog,
            sportBetDialogData);
  }

  /**
   * Opens detail for the tapped match, passing along the last values given to setFilterParams.
   */
  private void openMatchDetail(EEOB_MatchExData data) {
    if (null != host) {
      final ZZActivity activity = CommonUtils.getZZActivity(host.getContext());
      if (null != activity) activity.startMatchDetail(data.getMid(), sportCode, dateCode, filterCode);
    }
  }

  public void refreshMatch(EEOB_MatchExData newMatch) {
    if (null == newMatch) return;
    final String mid = newMatch.getMid();
    if (null == activity) return;
    if (null == activity.matchExMap) return;
    if (activity.matchExMap.size() > 0) {
      EEOB_MatchExData currentMatch = activity.matchExMap.get(mid);
    }
  }

  /**
   * On the first load it tells the activity the page is ready. It then refreshes the adapter and
   * re-applies each group's stored collapse state, because the list view keeps its own expand
   * state by position.
   */
  public void refreshGroups(boolean isFirstLoadData) {
    if (isFirstLoadData && null != activity) {
      activity.onSportPageReady();
    }
    if(null != expandableAdapter)
      expandableAdapter.notifyDataSetChanged();
    // Every group position is explicitly expanded or collapsed, so a group missing from
    // collapsedGroups is opened even if the list had it closed.
    for (int position = 0; position < getGroupCount(); position++) {
      if (isGroupCollapsed(position)) {
        listView.collapseGroup(position);
      } else {
        listView.expandGroup(position);
      }
    }
  }

  private static boolean isBasketballType(EEOB_MatchExData data) {
    return SportMenuType.isBasketball(data.getCsid());
  }

  private boolean isSnookerType(String csid) {
    return SportMenuType.isSnooker(csid);
  }

  private boolean isTennisType(String csid) {
    return SportMenuType.isTennis(csid);
  }

  private boolean isUSFootballOrBaseball(String csid) {
    return SportMenuType.isUSFootball(csid) || SportMenuType.isBaseball(csid);
  }

  /**
   * Must be called before refreshGroups when there are groups, since refreshGroups uses listView
   * without a null check.
   */
  public void bindViews(
      DockingExpandableListViewAdapter expandableAdapter, DockingExpandableListView listView) {
    this.expandableAdapter = expandableAdapter;
    this.listView = listView;
  }

  /**
   * Expanding removes the key rather than storing false, because isGroupCollapsed tests only key
   * presence.
   */
  public void setGroupCollapsed(boolean isCollapsed, int groupPosition) {
    if (isCollapsed) {
      collapsedGroups.put(groupPosition, true);
    } else {
      collapsedGroups.remove(groupPosition);
    }
  }

  /**
   * Stored only to be passed through to startMatchDetail when a row is tapped.
   */
  public void setFilterParams(String sportCode, String dateCode, String filterCode) {
    this.sportCode = sportCode;
    this.dateCode = dateCode;
    this.filterCode = filterCode;
  }

  /**
   * Returns 0 for a position that has no group.
   */
  @Override
  public int getChildCount(int groupPosition) {
    if (null != childDataMap.get(groupPosition)) {
      return childDataMap.get(groupPosition).size();
    }
    return 0;
  }

  /**
   * Returns the incoming view untouched when there are no groups or no list for the position. A
   * fresh row is inflated once, and its holder is stored under child_view_key so recycled views
   * reuse it.
   */
  @Override
  public View getChildView(
      int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
    if (childDataMap.size() <= 0) {
      return v;
    }
    ChildViewHolder h;
    final List<EEOB_MatchExData> list = childDataMap.get(groupPosition);
    if (null == list) return v;
    if (childPosition < 0 || childPosition > list.size()) return v;
    if (v == null) {
      v = inflater.inflate(R.layout.itme_match_list_children, null);
      h = new ChildViewHolder(parent.getContext(), v);
      v.setTag(R.id.child_view_key, h);
    } else {
      h = (ChildViewHolder) v.getTag(R.id.child_view_key);
    }
    final EEOB_MatchExData data = list.get(childPosition);
    if (null != data) {
      // The countdown starts hidden on every bind, so a recycled row never keeps it. Only the
      // in-game football path below makes it visible again.
      h.setVisible(R.id.time_down_football, View.GONE);
      // Any exception while binding is only logged.
      // Binding stops there and the rest of the row keeps whatever state the recycled view already
      // had.
      try {
        // An mmp of 0 shows the scheduled time from mgt in the corner colour, falling back to
        // "00:00" when formatting yields nothing. For period sports, a non-blank mfo is put on a
        // line above the time.
        if (data.getMmp() == 0) {
          h.setTextColor(
              R.id.tv_time,
              IxtaNiaApplicationLike.getMyColor(R.color.yy_match_list_text_corner));
          String time =
              DateUtils.covertDateToString(
                  Long.valueOf(data.getMgt()), DateUtils.FORMAT_MM_DD_HMS);
          if (!CommonUtils.StringNotNull(time)) {
            time = "00:00";
          }
          final boolean periodSport = isPeriodSport(data);
          if(periodSport) {
            final String mfo = data.getMfo();
            if (StringUtils.isNotBlank(mfo)) {
              time = mfo + "\n" + time;
            }
          }
          h.setText(R.id.tv_time, time);
        } else {
          h.setText(R.id.tv_time, data.getMatchStatusString());
          h.setTextColor(
              R.id.tv_time,
              IxtaNiaApplicationLike.getMyColor(R.color.yy_match_list_group_name));

          // Not-in-game matches with a non-zero mmp keep only the status text set above.
          if (data.statusIsInGame()) {
            final MatchListTimeDownView downView =
                h.getView(R.id.time_down_football);
            // mst is in seconds and the view takes milliseconds; for example, 2700 becomes
            // 2,700,000.
            downView.setTime(Long.valueOf(data.getMst()) * 1000L);
            String matchTime = CommonUtils.formatMatchTime(Long.valueOf(data.getMst()) * 1000L);
            if (SportMenuType.isFootball(data.getCsid())) {

              if (data.isListNeedShowTime()) {
                downView.setVisibility(View.VISIBLE);
                // The match and its countdown view are registered in the activity's shared
                // matchExMap and timeDownViews on each such bind.
                activity.matchExMap.put(data.getMid(), data);
                activity.timeDownViews.add(downView);
                h.setText(R.id.tv_time, data.getMatchStatusString());
              } else {
                downView.setVisibility(View.GONE);
                h.setText(R.id.tv_time, data.getMatchStatusString());
              }
            } else {
              // Period sports show mfo over the status text. Other sports append the formatted
              // time, unless the list is told not to show it or the status is abnormal.
              downView.setVisibility(View.GONE);
              if(isPeriodSport(data)) {
                String matchTimeStr = data.getMatchStatusString();
                final String mfo = data.getMfo();
                if(StringUtils.isNotBlank(mfo)) {
                  matchTimeStr = mfo + "\n" + matchTimeStr;
                }
                h.setText(R.id.tv_time, matchTimeStr);
              } else  if (data.isListNeedShowTime()
                  && !MatchModeHelper.isAbnormalStatus(data.getMmp())) {
                h.setText(R.id.tv_time, data.getMatchStatusString() + " " + matchTime);
              } else {
                h.setText(R.id.tv_time, data.getMatchStatusString());
              }
            }
          }
        }
        // Re-measures the time text, which may now be one line or two.
        final TextView tvTime = h.getView(R.id.tv_time);
        tvTime.requestLayout();

        bindLiveStatus(h, data);

        // 设置订阅
        {
          h.setVisible(R.id.iv_collect, false);
        }

        // 设置主客队logo
        {
          // The first logo URL is used when present, and otherwise the default drawable. A second
          // logo is shown only when the list holds at least two URLs.
          if (CommonUtils.ListNotNull(data.getMhlu())) {
            h.setImageView(
                R.id.iv_home_logo,
                HttpRequestUtil.buildImageUrl(data.getMhlu().get(0)),
                R.drawable.icon_default_logo
            );
          } else {
            h.setImageResource(R.id.iv_home_logo, R.drawable.icon_default_logo);
          }
          final boolean hasHomeExtraLogo = data.getMhlu() != null && data.getMhlu().size() >= 2;
          h.setVisible(R.id.iv_home_logo2, hasHomeExtraLogo);
          if (hasHomeExtraLogo) {
            h.setImageView(
                R.id.iv_home_logo2,
                HttpRequestUtil.buildImageUrl(data.getMhlu().get(1)),
                R.drawable.icon_default_logo
            );
          }
          // 主队
          h.setText(R.id.tv_home_name, data.getMhn());
          if (CommonUtils.ListNotNull(data.getMalu())) {
            h.setImageView(
                R.id.iv_away_logo,
                HttpRequestUtil.buildImageUrl(data.getMalu().get(0)),
                R.drawable.icon_default_logo
            );
          } else {
            h.setImageResource(R.id.iv_away_logo, R.drawable.icon_default_logo);
          }
          final boolean hasAwayExtraLogo = data.getMalu() != null && data.getMalu().size() >= 2;
          h.setVisible(R.id.iv_away_logo2, hasAwayExtraLogo);
          if (hasAwayExtraLogo) {
            h.setImageView(
                R.id.iv_away_logo2,
                HttpRequestUtil.buildImageUrl(data.getMalu().get(1)),
                R.drawable.icon_default_logo
            );
          }
          // 客队
          h.setText(R.id.tv_away_name, data.getMan());
          // Scores are cleared outside the game so a recycled row does not show an old score.
          if (data.statusIsInGame()) {
            h.setText(R.id.tv_home_score, data.getPoint()[0] + "");
            h.setText(R.id.tv_away_score, data.getPoint()[1] + "");
          } else {
            h.setText(R.id.tv_home_score, "");
            h.setText(R.id.tv_away_score, "");
          }
        }

        {
          h.setText(R.id.tv_tape_number, data.getMc() + "");
        }

        // 设置底部盘口
        {
          h.setVisible(R.id.ll_corner_content, false);
          // A non-zero mhs puts all four odds slots into their clock state and clears their
          // selection, skipping market lookup. bindScore runs only in the other branch.
          if (data.getMhs() != 0) {
            h.setVisible(R.id.ll_home_concede, View.GONE);
            h.setVisible(R.id.tv_home_concede_close, View.GONE);
            h.setVisible(R.id.iv_home_concede_clock, View.VISIBLE);
            h.setVisible(R.id.ll_away_concede, View.GONE);
            h.setVisible(R.id.tv_away_concede_close, View.GONE);
            h.setVisible(R.id.iv_away_concede_clock, View.VISIBLE);

            h.setVisible(R.id.ll_home_size, View.GONE);
            h.setVisible(R.id.tv_home_size_close, View.GONE);
            h.setVisible(R.id.iv_home_size_clock, View.VISIBLE);
            h.setVisible(R.id.ll_away_size, View.GONE);
            h.setVisible(R.id.tv_away_size_close, View.GONE);
            h.setVisible(R.id.iv_away_size_clock, View.VISIBLE);

            h.setSelected(R.id.sl_home_concede, false);
            h.setSelected(R.id.sl_away_concede, false);
            h.setSelected(R.id.sl_home_size, false);
            h.setSelected(R.id.sl_away_size, false);
          } else {
            // 让球
            // 选择盘口玩法
            final EEOB_MatchExData.Hps findMostHps = findHandicapHps(data);

            {
              if (null != findMostHps && null != findMostHps.getHpn()) {
                h.setText(R.id.tv_ahName, findMostHps.getHpn());
              }
            }
            if (data.getMhs() == 0) {
              if (null != findMostHps
                  && CommonUtils.ListNotNull(findMostHps.getHl())
                  && CommonUtils.ListNotNull(findMostHps.getHl().get(0).getOl())) {

                // Only the first line of the market is shown; its outcome 0 is the home slot and
                // outcome 1 the away slot.
                final EEOB_MatchExData.Hl handicapLine = findMostHps.getHl().get(0);
                EEOB_MatchExData.Ol homeConcede = handicapLine.getOl().get(0);
                EEOB_MatchExData.Ol awayConcede = handicapLine.getOl().get(1);

                // 设置让球主队
                h.setText(R.id.tv_home_concede, homeConcede.getOn());
                h.setText(
                    R.id.tv_home_concede_odds,
                    CommonUtils.radixOdds_EEOB(homeConcede.getOv()));

                // Selection is read from SportBetCache by match id and outcome id. setOdds returns
                // the colour that the odds text then takes.
                final boolean oidSel =
                    SportBetCache.getInstance().hasBetWithOid(data.getMid(), homeConcede.getOid());
                OddsLottieAnimationView odds = h.getView(R.id.lottie_home_concede_odds);
                final int oddsText =
                    odds.setGoneType(View.GONE)
                        .setOdds(
                            homeConcede.getOid(),
                            CommonUtils.radixOdds_EEOB(homeConcede.getOv().longValue()),
                            oidSel);
                h.setTextColor(R.id.tv_home_concede_odds, oddsText);
                h.setSelected(R.id.sl_home_concede, oidSel);
                h.setTextColor(
                    R.id.tv_home_concede,
                    IxtaNiaApplicationLike.getMyColor(
                        oidSel
                            ? R.color.yy_match_list_text_corner_add_group
                            : R.color.yy_match_list_text_corner));

                // 设置让球客队
                h.setText(R.id.tv_away_concede, awayConcede.getOn());
                h.setText(
                    R.id.tv_away_concede_odds,
                    CommonUtils.radixOdds_EEOB(awayConcede.getOv()));

                OddsLottieAnimationView odds1 = h.getView(R.id.lottie_away_concede_odds);

                final boolean oidSel1 =
                    SportBetCache.getInstance()
                        .hasBetWithOid(data.getMid(), awayConcede.getOid());
                final int oddsTextAway =
                    odds1.setGoneType(View.GONE)
                        .setOdds(
                            awayConcede.getOid(),
                            CommonUtils.radixOdds_EEOB(awayConcede.getOv().longValue()),
                            oidSel1);
                h.setTextColor(R.id.tv_away_concede_odds, oddsTextAway);
                h.setSelected(R.id.sl_away_concede, oidSel1);
                h.setTextColor(
                    R.id.tv_away_concede,
                    IxtaNiaApplicationLike.getMyColor(
                        oidSel1
                            ? R.color.yy_match_list_text_corner_add_group
                            : R.color.yy_match_list_text_corner));

                // Each slot has three states. With hs 0 and os 1 it is open: it shows the tappable
                // layout, or the close text when ov is 0. Anything else shows the clock. Example:
                // hs 0, os 1, ov 0 shows the close text and unselects the slot.
                if (handicapLine.getHs() == 0 && homeConcede.getOs() == 1) {
                  // 处理让球显示隐藏
                  if (homeConcede.getOv() == 0) {
                    h.setVisible(R.id.ll_home_concede, View.GONE);
                    h.setVisible(R.id.iv_home_concede_clock, View.GONE);
                    h.setVisible(R.id.tv_home_concede_close, View.VISIBLE);
                    h.setSelected(R.id.sl_home_concede, false);
                  } else {
                    h.setVisible(R.id.ll_home_concede, View.VISIBLE);
                    h.setVisible(R.id.iv_home_concede_clock, View.GONE);
                    h.setVisible(R.id.tv_home_concede_close, View.GONE);
                  }
                } else {
                  h.setVisible(R.id.ll_home_concede, View.GONE);
                  h.setVisible(R.id.iv_home_concede_clock, View.VISIBLE);
                  h.setVisible(R.id.tv_home_concede_close, View.GONE);
                  h.setSelected(R.id.sl_home_concede, false);
                }

                // Same three-state rule as the home slot, applied to the away outcome.
                if (handicapLine.getHs() == 0 && awayConcede.getOs() == 1) {
                  if (awayConcede.getOv() == 0) {
                    h.setVisible(R.id.ll_away_concede, View.GONE);
                    h.setVisible(R.id.iv_away_concede_clock, View.GONE);
                    h.setVisible(R.id.tv_away_concede_close, View.VISIBLE);
                    h.setSelected(R.id.sl_away_concede, false);
                  } else {
                    h.setVisible(R.id.ll_away_concede, View.VISIBLE);
                    h.setVisible(R.id.iv_away_concede_clock, View.GONE);
                    h.setVisible(R.id.tv_away_concede_close, View.GONE);
                  }
                } else {
                  h.setVisible(R.id.ll_away_concede, View.GONE);
                  h.setVisible(R.id.iv_away_concede_clock, View.VISIBLE);
                  h.setVisible(R.id.tv_away_concede_close, View.GONE);
                  h.setSelected(R.id.sl_away_concede, false);
                }
              } else {
                // No market, or an empty line or outcome list, puts both handicap slots in the
                // clock state.
                h.setVisible(R.id.ll_home_concede, View.GONE);
                h.setVisible(R.id.iv_home_concede_clock, View.VISIBLE);
                h.setVisible(R.id.tv_home_concede_close, View.GONE);
                h.setVisible(R.id.ll_away_concede, View.GONE);
                h.setVisible(R.id.iv_away_concede_clock, View.VISIBLE);
                h.setVisible(R.id.tv_away_concede_close, View.GONE);
                h.setSelected(R.id.sl_home_concede, false);
                h.setSelected(R.id.sl_away_concede, false);
              }
            }

            // 大小
            // 选择盘口玩法
            final EEOB_MatchExData.Hps findMostHps1 = findTotalHps(data);
            {
              if (null != findMostHps1 && null != findMostHps1.getHpn())
                h.setText(R.id.tv_ouName, findMostHps1.getHpn());
            }
            // Totals bind like the handicap market, except the away outcome is optional and is
            // read only when the line has more than one outcome.
            if (null != findMostHps1
                && CommonUtils.ListNotNull(findMostHps1.getHl())
                && CommonUtils.ListNotNull(findMostHps1.getHl().get(0).getOl())) {

              final EEOB_MatchExData.Hl handicapLine = findMostHps1.getHl().get(0);
              EEOB_MatchExData.Ol homeSize = handicapLine.getOl().get(0);
              EEOB_MatchExData.Ol awaySize = null;

              // 设置大小球主队
              h.setText(R.id.tv_home_size, homeSize.getOn());
              h.setText(R.id.tv_home_size_odds, CommonUtils.radixOdds_EEOB(homeSize.getOv()));
              final boolean oidSel =
                  SportBetCache.getInstance().hasBetWithOid(data.getMid(), homeSize.getOid());
              OddsLottieAnimationView lottieHomeSizeOdds = h.getView(R.id.lottie_home_size_odds);
              final int oddsText =
                  lottieHomeSizeOdds
                      .setGoneType(View.GONE)
                      .setOdds(
                          homeSize.getOid(),
                          CommonUtils.radixOdds_EEOB(homeSize.getOv().longValue()),
                          oidSel);
              h.setTextColor(R.id.tv_home_size_odds, oddsText);
              h.setSelected(R.id.sl_home_size, oidSel);
              h.setTextColor(
                  R.id.tv_home_size,
                  IxtaNiaApplicationLike.getMyColor(
                      oidSel
                          ? R.color.yy_match_list_text_corner_add_group
                          : R.color.yy_match_list_text_corner));

              // 设置大小球客队
              if (handicapLine.getOl().size() > 1) {
                awaySize = handicapLine.getOl().get(1);
                h.setText(R.id.tv_away_size, awaySize.getOn());
                h.setText(
                    R.id.tv_away_size_odds, CommonUtils.radixOdds_EEOB(awaySize.getOv()));
                final boolean oidSel1 =
                    SportBetCache.getInstance()
                        .hasBetWithOid(data.getMid(), awaySize.getOid());
                OddsLottieAnimationView lottieAwaySizeOdds = h.getView(R.id.lottie_away_size_odds);
                final int awaySizeOdds =
                    lottieAwaySizeOdds
                        .setGoneType(View.GONE)
                        .setOdds(
                            awaySize.getOid(),
                            CommonUtils.radixOdds_EEOB(awaySize.getOv().longValue()),
                            oidSel1);
                h.setTextColor(R.id.tv_away_size_odds, awaySizeOdds);
                h.setSelected(R.id.sl_away_size, oidSel1);
                h.setTextColor(
                    R.id.tv_away_size,
                    IxtaNiaApplicationLike.getMyColor(
                        oidSel1
                            ? R.color.yy_match_list_text_corner_add_group
                            : R.color.yy_match_list_text_corner));
              }

              // Same three-state visibility rule as the handicap slots.
              if (handicapLine.getHs() == 0 && homeSize.getOs() == 1) {
                // 处理隐藏显示
                if (homeSize.getOv() == 0) {
                  h.setVisible(R.id.ll_home_size, View.GONE);
                  h.setVisible(R.id.iv_home_size_clock, View.GONE);
                  h.setVisible(R.id.tv_home_size_close, View.VISIBLE);
                  h.setSelected(R.id.sl_home_size, false);
                } else {
                  h.setVisible(R.id.ll_home_size, View.VISIBLE);
                  h.setVisible(R.id.iv_home_size_clock, View.GONE);
                  h.setVisible(R.id.tv_home_size_close, View.GONE);
                }
              } else {
                h.setVisible(R.id.ll_home_size, View.GONE);
                h.setVisible(R.id.iv_home_size_clock, View.VISIBLE);
                h.setVisible(R.id.tv_home_size_close, View.GONE);
                h.setSelected(R.id.sl_home_size, false);
              }

              // With awaySize null the away slot shows the clock, like a slot that is not open.
              if (handicapLine.getHs() == 0 && awaySize != null && awaySize.getOs() == 1) {
                if (awaySize != null && awaySize.getOv() == 0) {
                  h.setVisible(R.id.ll_away_size, View.GONE);
                  h.setVisible(R.id.iv_away_size_clock, View.GONE);
                  h.setVisible(R.id.tv_away_size_close, View.VISIBLE);
                  h.setSelected(R.id.sl_away_size, false);
                } else {
                  h.setVisible(R.id.ll_away_size, View.VISIBLE);
                  h.setVisible(R.id.iv_away_size_clock, View.GONE);
                  h.setVisible(R.id.tv_away_size_close, View.GONE);
                }
              } else {
                h.setVisible(R.id.ll_away_size, View.GONE);
                h.setVisible(R.id.iv_away_size_clock, View.VISIBLE);
                h.setVisible(R.id.tv_away_size_close, View.GONE);
                h.setSelected(R.id.sl_away_size, false);
              }
            } else {
              // Without a usable totals market, both total slots show the clock and lose their
              // selection.
              h.setVisible(R.id.ll_home_size, View.GONE);
              h.setVisible(R.id.iv_home_size_clock, View.VISIBLE);
              h.setVisible(R.id.tv_home_size_close, View.GONE);
              h.setVisible(R.id.ll_away_size, View.GONE);
              h.setVisible(R.id.iv_away_size_clock, View.VISIBLE);
              h.setVisible(R.id.tv_away_size_close, View.GONE);
              h.setSelected(R.id.sl_home_size, false);
              h.setSelected(R.id.sl_away_size, false);
            }

            bindScore(h, data);
          }
        }

        // 设置点击事件
        {
          // Listeners are set again on each bind so a recycled row acts on the match it now shows.
          // Each lambda captures this bind's data.
          h.setOnClickListener(R.id.ll_home_concede, view -> onHomeConcedeClick(data, view));
        }

        {
          h.setOnClickListener(R.id.ll_away_concede, view -> onAwayConcedeClick(data, view));
        }

        {
          h.setOnClickListener(R.id.ll_home_size, view -> onHomeSizeClick(data, view));
        }

        {
          h.setOnClickListener(R.id.ll_away_size, view -> onAwaySizeClick(data, view));
        }

        {
          // 跳转比赛详情
          h.setOnClickListener(R.id.ll_root_content, view -> onRootClick(data, view));
        }

        {
          h.setOnClickListener(R.id.iv_collect, view -> onCollectClick(data, view));
        }

        {
          h.setOnClickListener(R.id.match_live_status, view -> onLiveStatusClick(view));
        }

        // 置灰
        {
          // Passes null as the listener for the close and clock views of all four slots.
          h.setOnClickListeners(
              null,
              R.id.tv_home_concede_close,
              R.id.iv_home_concede_clock,
              R.id.tv_away_concede_close,
              R.id.iv_away_concede_clock,
              R.id.tv_home_size_close,
              R.id.iv_home_size_clock,
              R.id.tv_away_size_close,
              R.id.iv_away_size_clock);
        }
      } catch (Exception e) {
        // Logs only the message, under the tag given here.
        LogUtils.i("MatchExListViewAdapterSource", e.getMessage());
      }
    }
    return v;
  }

  /**
   * Binds only positions present in groupDataMap; otherwise the incoming view, possibly null, is
   * returned as is. The arrow follows collapsedGroups, not the isExpanded argument.
   */
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
    GroupViewHolder h;
    if (groupPosition >= 0 && groupDataMap.containsKey(groupPosition)) {
      if (v == null) {
        v = inflater.inflate(R.layout.itme_match_list_group, null);
        h = new GroupViewHolder(parent.getContext(), v);
        v.setTag(R.id.group_view_key, h);
      } else {
        h = (GroupViewHolder) v.getTag(R.id.group_view_key);
      }
      final EEOB_MatchExData data = groupDataMap.get(groupPosition);
      if (null != data) {
        {
          h.setText(R.id.tv_league_name, data.getTn());
          h.setImageView(
              R.id.iv_league_logo,
              HttpRequestUtil.buildImageUrl(data.getLurl()),
              R.drawable.icon_default_logo);
        }

        {
          final boolean isCollapsed = isGroupCollapsed(groupPosition);
          ImageView i = v.findViewById(R.id.iv_fold_status);
          i.setImageResource(
              !isCollapsed
                  ? R.drawable.icon_sport_arrow_up
                  : R.drawable.icon_sport_arrow_down);
        }

        final View rlGroupContent = v.findViewById(R.id.rl_group_content);
        // A header tap hands its position to the GroupActionListener.
        rlGroupContent.setOnClickListener(v1 -> notifyGroupClick(groupPosition, v1));
      }
    }
    return v;
  }

  /**
   * Each odds slot passes a fixed type to openBetDialog: home handicap 0, away handicap 1, home
   * total 2, away total 3.
   */
  private void onAwayConcedeClick(EEOB_MatchExData data, View v) {
    openBetDialog(1, data);
  }

  private void onHomeSizeClick(EEOB_MatchExData data, View v) {
    openBetDialog(2, data);
  }

  private void onAwaySizeClick(EEOB_MatchExData data, View v) {
    openBetDialog(3, data);
  }

  private void onRootClick(EEOB_MatchExData data, View v) {
    openMatchDetail(data);
  }

  private void onCollectClick(EEOB_MatchExData data, View v) {
    handleCollect(data);
  }

  private static void onLiveStatusClick(View v) {
  }

  private void handleCollect(EEOB_MatchExData data) {
    if (CommonUtils.isFastClick()) return;
  }

  private void onItemNoop(EEOB_MatchExData data) {
  }

  private void onHomeConcedeClick(EEOB_MatchExData data, View v) {
    openBetDialog(0, data);
  }

  // group类
  private static final class GroupViewHolder extends ViewHolder {

    public GroupViewHolder(Context context, View view) {
      super(context, view);
    }
  }

  // children类
  private static final class ChildViewHolder extends ViewHolder {

    public ChildViewHolder(Context context, View view) {
      super(context, view);
    }
  }

  /**
   * Appends to the group created last. Calls made before any group exists are dropped. Returns
   * this so calls can be chained after addGroup.
   */
  public MatchExListAdapterSource addToCurrentGroup(EEOB_MatchExData data) {
    if (null != childDataMap.get(groupIndex)) {
      final List<EEOB_MatchExData> children = childDataMap.get(groupIndex);
      children.add(data);
    }
    return this;
  }

  /**
   * A row whose tid has no group from addGroupByTid is dropped.
   */
  public MatchExListAdapterSource addToTeamGroup(EEOB_MatchExData data) {
    final String tid = data.getTid();
    final Integer group = tidToGroupIndex.get(tid);
    if (null == group) return this;

    if (null != childDataMap.get(group)) {
      final List<EEOB_MatchExData> children = childDataMap.get(group);
      children.add(data);
    }
    return this;
  }

  /**
   * Uses containsValue, which compares with equals across all headers. A header already present
   * creates no group, so following addToCurrentGroup calls go to whichever group was created last.
   * It records no tid, so addToTeamGroup cannot reach these groups.
   */
  public MatchExListAdapterSource addGroup(EEOB_MatchExData data) {
    if (!groupDataMap.containsValue(data)) {
      groupIndex++;
      groupDataMap.put(groupIndex, data);
      childDataMap.put(groupIndex, new ArrayList<>());
    }
    return this;
  }

  /**
   * 一锅煮 根据tid判断是否加入新的group，而不是row
   * @param data data
   * @return this
   */
  public MatchExListAdapterSource addGroupByTid(EEOB_MatchExData data) {
    // The first match seen for a tid becomes that group's header, and later matches with the same
    // tid create nothing.
    if (!tidToGroupIndex.containsKey(data.getTid())) {
      groupIndex++;
      groupDataMap.put(groupIndex, data);
      childDataMap.put(groupIndex, new ArrayList<>());
      tidToGroupIndex.put(data.getTid(), groupIndex);
    }
    return this;
  }

  public MatchExListAdapterSource clearAll() {
    // -1 makes the next group index 0. collapsedGroups is kept; the list cached by getAllMatches
    // is replaced so it is rebuilt from the new groups.
    groupIndex = -1;
    allMatchList = new ArrayList<>();
    if (null != groupDataMap) groupDataMap.clear();
    if (null != childDataMap) childDataMap.clear();
    if (null != tidToGroupIndex) tidToGroupIndex.clear();
    return this;
  }

  public List<EEOB_MatchExData> getAllMatches() {
    // The flat list is built once, from groups 0..n-1 in order, and the same list is returned on
    // every later call until clearAll. It is rebuilt only while it is empty.
    if (CommonUtils.ListNotNull(allMatchList)) {
      return allMatchList;
    } else {
      if (null != childDataMap) {
        // Reads keys 0..size-1. This relies on the gap-free group positions that addGroup and
        // addGroupByTid produce.
        for (int i = 0; i < childDataMap.size(); i++) {
          allMatchList.addAll(childDataMap.get(i));
        }
      }
      return allMatchList;
    }
  }

  @Override
  public int getGroupCount() {
    return groupDataMap.size();
  }

  @Override
  public EEOB_MatchExData getChild(int groupPosition, int childPosition) {
    if (null != childDataMap.get(groupPosition)) {
      final List<EEOB_MatchExData> children = childDataMap.get(groupPosition);
      if (childPosition < 0) return null;
      if (childPosition >= children.size()) return null;
      return children.get(childPosition);
    }
    return null;
  }

  @Override
  public EEOB_MatchExData getGroup(int groupPosition) {
    if (null != groupDataMap.get(groupPosition)) {
      return groupDataMap.get(groupPosition);
    }
    return null;
  }

  /**
   * True only when both headers and row lists exist; a group with an empty row list still counts.
   */
  public boolean hasData() {
    return groupDataMap != null
        && groupDataMap.size() > 0
        && childDataMap != null
        && childDataMap.size() > 0;
  }

  public void onDestroy() {
  }

  /**
   * Clears every collapsed mark. clearAll keeps collapse state, so this is the separate way to
   * reset it.
   */
  public void clearCollapsed() {
    collapsedGroups.clear();
  }

  public boolean isGroupCollapsed(int groupPosition) {
    return collapsedGroups.containsKey(groupPosition);
  }

  /**
   * onGroupClick receives the header position that notifyGroupClick passes in.
   */
  public interface GroupActionListener {
    void onGroupClick(int postion);

    void onReset();
  }
}
