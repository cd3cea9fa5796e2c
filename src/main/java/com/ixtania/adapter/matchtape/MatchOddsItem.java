/*
 * Renders one row of betting odds in the match tape tree: up to three cells from a list of Ol
 * entries, each shown open, closed, hidden, or in a clock state. Each bind reads the current match
 * data from the host and checks the bet cache to mark selected cells. Open cells get a click
 * handler that queues a sport bet dialog built from the match data, this row's period and its
 * line.
 */
package com.ixtania.adapter.matchtape;

import callback.MatchDetailCallback;

import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.present.OddsTracker;
import com.ixtania.present.SportBetCache;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.widgets.OddsLottieAnimationView;
import com.ixtania.widgets.treerecycler.viewholder.TreeItem;
import com.ixtania.widgets.treerecycler.viewholder.TreeParentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 赔率项
 */
public class MatchOddsItem extends TreeItem<List<EEOB_MatchExData.Ol>> {

    /**
     * The host activity cast to MatchDetailCallback; the constructor throws ClassCastException if
     * the host does not implement it.
     */
    private MatchDetailCallback listener;
    /**
     * Refreshed from the listener on every cell bind and reused by the click handler to build the
     * bet dialog data.
     */
    private EEOB_MatchExData matchData;
    private String extraText;
    private int columnCount;
    /**
     * Row position within its line: -1 for a sole row, 1 for the first, 2 for the last, 0
     * otherwise.
     */
    private int position;
    EEOB_MatchExData.Hps hps;
    EEOB_MatchExData.Hl hl;

    public MatchOddsItem(List<EEOB_MatchExData.Ol> data, String extraText, int columnCount,
                         int position, TreeParentItem parentItem, ActivityHost activity,
                         EEOB_MatchExData.Hps hps, EEOB_MatchExData.Hl hl) {
        super(data, parentItem, activity);
        this.listener = (MatchDetailCallback) activity;
        this.extraText = extraText;
        this.columnCount = columnCount;
        this.position = position;
        this.hps = hps;
        this.hl = hl;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.treesview_tape_child_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A sole row (-1) shows both dividers, the first row (1) only the top one, the last row
        // (2) only the bottom one, and a middle row (0) neither.
        holder.setVisible(R.id.view_line_top, this.position < 0 || this.position == 1);
        holder.setVisible(R.id.view_line_bottom, this.position < 0 || this.position == 2);
        holder.setVisible(R.id.ll_root_content_l, true);
        // columnCount 1 shows only the left container, 2 adds the middle one, and only exactly 3
        // shows the right one.
        holder.setVisible(R.id.ll_root_content_m, columnCount >= 2);
        holder.setVisible(R.id.ll_root_content_r, columnCount == 3);
        List<EEOB_MatchExData.Ol> data = getData();
        if (CommonUtils.ListNotNull(data)) {
            bindOddsCell(holder, data.get(0), 0, R.id.sl_home_concede_l, R.id.tv_concede_l,
                    R.id.rl_content_l, R.id.ll_score_content_l, R.id.iv_away_concede_clock_l,
                    R.id.tv_away_concede_close_l, R.id.rl_root_content_l, R.id.tv_concede_odds_l,
                    R.id.lottie_concede_odds_l, R.id.iv_cs_clock_l);
            if (columnCount >= 2) {
                EEOB_MatchExData.Ol oddsItem;
                // A missing second entry becomes a placeholder with close status 2, which
                // bindOddsCell renders as a hidden cell that keeps its space.
                if (data.size() < 2) {
                    oddsItem = new EEOB_MatchExData.Ol().setCloseStatus(2);
                } else {
                    oddsItem = data.get(1);
                }
                bindOddsCell(holder, oddsItem, 1, R.id.sl_home_concede_m, R.id.tv_concede_m,
                        R.id.rl_content_m, R.id.ll_score_content_m, R.id.iv_away_concede_clock_m,
                        R.id.tv_away_concede_close_m, R.id.rl_root_content_m, R.id.tv_concede_odds_m,
                        R.id.lottie_concede_odds_m, R.id.iv_cs_clock_m);
            }
            if (columnCount >= 3) {
                bindOddsCell(holder, data.get(2), 2, R.id.sl_home_concede_r, R.id.tv_concede_r,
                        R.id.rl_content_r, R.id.ll_score_content_r, R.id.iv_away_concede_clock_r,
                        R.id.tv_away_concede_close_r, R.id.rl_root_content_r, R.id.tv_concede_odds_r,
                        R.id.lottie_concede_odds_r, R.id.iv_cs_clock_r);
            }
        }
    }

    private void bindOddsCell(ViewHolder holder, EEOB_MatchExData.Ol oddsItem, int position,
                              int selectorViewId, int oddsTvViewId, int rlViewId, int scoreViewId,
                              int clockViewId, int closeViewId, int lineViewId, int oddsCellViewId,
                              int lottieViewId, int closeLineViewId) {
        // If the host returns null, the match data cached earlier is kept; with none at all, the
        // cell is left untouched.
        if (listener != null) matchData = listener.getMatchData();
        if (matchData == null) return;
        if (oddsItem == null) return;
        // Close status 2 hides the content with INVISIBLE, so the column keeps its width, and
        // removes the click handler.
        if (oddsItem.getCloseStatus() == 2) {//隐藏
            holder.setSelected(selectorViewId, false);
            holder.setVisible(rlViewId, View.INVISIBLE);
            holder.setVisible(scoreViewId, false);
            holder.setVisible(clockViewId, false);
            holder.setVisible(closeViewId, false);
            holder.setOnClickListener(lineViewId, null);
        } else {//开
            // Only when the line's hs is 0 and the entry's os is not 2 can the cell be open or
            // closed; any other combination falls to the clock state below.
            if (hl.getHs() == 0 && oddsItem.getOs() != 2) {
                // Odds the tracker reports as non-positive mark the entry closed with status 1;
                // this changes the Ol object itself, and nothing here sets it back.
                if (OddsTracker.getInstance().isNonPositive("" + CommonUtils.radixOdds_EEOB(oddsItem.getOv()))) {
                    oddsItem.setCloseStatus(1);
                }
                // Closed (status 1 or os 3): shows the label with the close line, blanks and hides
                // the odds value, and takes no clicks.
                if (oddsItem.getCloseStatus() == 1 || oddsItem.getOs() == 3) {
                    holder.setSelected(selectorViewId, false);
                    holder.setVisible(rlViewId, View.VISIBLE);
                    holder.setVisible(closeLineViewId, true);
                    holder.setVisible(scoreViewId, true);
                    holder.setText(oddsTvViewId, oddsItem.getOtv());
                    holder.setText(oddsCellViewId, "");
                    holder.setVisible(oddsCellViewId, false);
                    holder.setVisible(clockViewId, false);
                    holder.setVisible(closeViewId, false);
                    holder.setTextColor(oddsTvViewId, IxtaNiaApplicationLike.getMyColor(R.color.yy_match_list_text_corner));
                    holder.setVisible(lottieViewId, View.INVISIBLE);
                    holder.setOnClickListener(lineViewId, null);
                    return;
                }
                // Selection comes from the bet cache keyed by match id and odds id, so a cell
                // stays highlighted across rebinds while the cache holds that bet.
                boolean has = SportBetCache.getInstance().hasBetWithOid(matchData.getMid(), oddsItem.getOid());
                holder.setSelected(selectorViewId, has);
                holder.setVisible(scoreViewId, true);
                holder.setVisible(rlViewId, View.VISIBLE);
                holder.setVisible(closeLineViewId, false);
                holder.setText(oddsTvViewId, oddsItem.getOtv());
                holder.setText(oddsCellViewId, "" + CommonUtils.radixOdds_EEOB(oddsItem.getOv()));
                holder.setVisible(oddsCellViewId, true);
                // The odds text color is whatever the animation view's setOdds returns for this
                // odds id, value and selection.
                holder.setTextColor(oddsCellViewId, ((OddsLottieAnimationView) holder.getView(lottieViewId))
                        .setGoneType(View.INVISIBLE)
                        .setOdds(oddsItem.getOid(), "" + CommonUtils.radixOdds_EEOB(oddsItem.getOv().longValue()), has));
                holder.setVisible(clockViewId, false);
                holder.setVisible(closeViewId, false);
                holder.setTextColor(oddsTvViewId, IxtaNiaApplicationLike.getMyColor(has ? R.color.yy_match_list_text_corner_add_group : R.color.yy_match_list_text_corner));
                // position here is this cell's column index 0 to 2, not the row position field.
                holder.setOnClickListener(lineViewId, v -> onOddsClick(oddsItem, position, v));
            } else {
                // Clock state: only the clock view is shown, odds, close line and animation are
                // hidden, and clicks are removed.
                holder.setVisible(rlViewId, View.VISIBLE);
                holder.setVisible(scoreViewId, View.INVISIBLE);
                holder.setVisible(clockViewId, true);
                holder.setVisible(closeViewId, View.INVISIBLE);
                holder.setOnClickListener(lineViewId, null);
                holder.setVisible(oddsCellViewId, View.INVISIBLE);
                holder.setVisible(closeLineViewId, View.INVISIBLE);
                holder.setVisible(lottieViewId, View.INVISIBLE);
                holder.setSelected(selectorViewId, false);
            }
        }
    }

    private void onOddsClick(EEOB_MatchExData.Ol oddsItem, int position, View v) {
        showBetDialog(oddsItem, position);
    }

    private void showBetDialog(EEOB_MatchExData.Ol oddsItem, int position) {
        // Returns early on rapid repeat taps as judged by CommonUtils.isFastClick.
        if (CommonUtils.isFastClick()) return;
        if (data == null) return;
        if (oddsItem == null) return;
        SportBetDialogData sportBetDialogData = new SportBetDialogData();
        // The host's match data has its period list replaced by just this row's period before
        // being put into the dialog data; the same object is kept by this item and the host.
        ArrayList<EEOB_MatchExData.Hps> hps1 = new ArrayList<>();
        hps1.add(hps);
        matchData.setHps(hps1);
        sportBetDialogData.setData(matchData);
        sportBetDialogData.setOid(oddsItem.getOid());
        sportBetDialogData.setHpid(hps.getHpid());
        sportBetDialogData.setHid(hl.getHid());
        // The dialog is queued through MyDialogManager at level THREE rather than shown directly.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetDialog, sportBetDialogData);
    }
}
