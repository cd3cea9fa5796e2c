/*
 * Binds each sub-order of a bet-history order: selection and odds on one line, the bet type, the
 * settled score with a result icon, and a title and time line whose content depends on the order
 * type. The parent adapter creates it once per nested list. Later it changes orderType and
 * showResultIcon through the chaining setters before handing over new data, so both fields are
 * read on every bind. The selection text is measured at bind time to place the odds label and keep
 * it on screen.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.BetHistoryRoot;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.UIUtils;

import java.util.List;

public class BetHistoryChildAdapter extends SimpleAdapter3<BetHistoryRoot.ListBean.OrdersBean> {

    private int orderType;
    /**
     * False until setShowResultIcon is called. It decides the icon only for sub-orders whose
     * betStatus is not 1.
     */
    private boolean showResultIcon;

    public BetHistoryChildAdapter(Context context, int orderType, List<BetHistoryRoot.ListBean.OrdersBean> list) {
        super(context, list, R.layout.items_bet_history_child);
        this.orderType = orderType;
    }

    @Override
    public void convert(ViewHolder holder, BetHistoryRoot.ListBean.OrdersBean cb, int position) {
        holder.setText(R.id.tv_bet_team, cb.getMarketValue());

        holder.setText(R.id.tv_odds, "@" + MoneyUtils.wanOddsToString2(cb.getOddFinally()));

        String betType = cb.getPlayName();
        // For matchType 2 the type reads as the rolling-ball word, then the play name, then the
        // score benchmark in brackets. Other types show the play name alone.
        holder.setText(R.id.tv_bet_type, cb.matchType == 2 ? IxtaNiaApplicationLike.getLanguageString(context, R.string.rolling_ball) + " " + cb.getPlayName() + "(" + cb.scoreBenchmark + ")" : betType);

        holder.setText(R.id.tv_match_result, cb.getSettleScore());
        holder.setImageResource(R.id.iv_match_result, getResultIcon(cb.betResult, cb.betStatus));

        // betStatus 1 always shows the score row and the icon. Otherwise the score row needs a
        // settle score that CommonUtils.StringNotNull accepts, and the icon follows the parent's
        // flag.
        if (cb.betStatus == 1) {
            holder.setVisible(R.id.ll_match_result_content, true);
            holder.setVisible(R.id.iv_match_result, true);
        } else {
            holder.setVisible(R.id.ll_match_result_content, CommonUtils.StringNotNull(cb.getSettleScore()));
            holder.setVisible(R.id.iv_match_result, showResultIcon);
        }

        TextView tv_bet_team = holder.getView(R.id.tv_bet_team);
        TextView tv_odds = holder.getView(R.id.tv_odds);
        int tv_bet_team_right_margin = 0, tv_bet_team_width;
        int tv_odds_left_margin;

        // measureText gives the pixel width of the text just set, drawn with the view's current
        // paint.
        tv_bet_team_width = (int) tv_bet_team.getPaint().measureText(tv_bet_team.getText().toString());
        tv_odds_left_margin = (int) tv_odds.getPaint().measureText(tv_odds.getText().toString()) + UIUtils.dip2px(6);
        // The odds label sits 6dp after the selection text. If the two would reach the screen
        // width minus 40dp, the selection width is capped and a right margin equal to the odds
        // span is reserved. Example on a 1080px screen, with dip2px(6) at 18 and dip2px(40) at
        // 120: a selection of 800 plus odds of 150+18 gives 968 ≥ 960. The width becomes
        // 960−168=792, the right margin 168, and the odds left margin 792+18=810.
        if (tv_bet_team_width + tv_odds_left_margin >= UIUtils.getScreenWidth() - UIUtils.dip2px(40)) {
            tv_bet_team_width = UIUtils.getScreenWidth() - UIUtils.dip2px(40) - tv_odds_left_margin;
            tv_bet_team_right_margin = tv_odds_left_margin;
        }

        // Margins are set on every bind, so a recycled row with a short selection resets the right
        // margin to 0.
        UIUtils.setMargins2(tv_bet_team, 0, 0, tv_bet_team_right_margin, 0);
        UIUtils.setMargins2(tv_odds, tv_bet_team_width + UIUtils.dip2px(6), 0, 0, 0);

        // Types 2 and 3 show the match name as the title, with a deadline time, and hide the
        // league line. Any other type, including 0 and 1, shows the match info, the kick-off time
        // and the league name.
        switch (orderType) {
            case 2:
            case 3:
                // 第一个字段显示项目名称
                holder.setText(R.id.tv_team_name_vs, cb.getMatchName());
                holder.setText(R.id.tv_match_time, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_Deadline) + ":" + cb.getClosingTimeFm());
                holder.setVisible(R.id.tv_league_name, false);
                break;
            default: // 单注或二串一
                // 单注或二串一每一注都代表一场比赛
                holder.setText(R.id.tv_team_name_vs, cb.matchInfo);
                holder.setText(R.id.tv_match_time, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_KickOff) + ":" + cb.getBeginTimeFm());
                holder.setText(R.id.tv_league_name, cb.getMatchName());
                holder.setVisible(R.id.tv_league_name, true);
                break;
        }


    }

    /**
     * betStatus 3 takes the cancel icon whatever the result. Otherwise results 3 to 6 map to the
     * lose, win, half-win and half-lose icons, and any other value maps to the tie icon.
     */
    private int getResultIcon(int betResult, int betStatus) {
        int iconId;
        if(betStatus==3){
            iconId=R.drawable.icon_bet_cancel;
        }else{
            switch (betResult) {
                case 3: iconId = R.drawable.icon_bet_lose; break;
                case 4: iconId = R.drawable.icon_bet_win; break;
                case 5: iconId = R.drawable.icon_bet_win_half; break;
                case 6: iconId = R.drawable.icon_bet_lose_half; break;
                default: iconId = R.drawable.icon_bet_tie; break;
            }
        }
        return iconId;
    }

    /**
     * Returns this so the parent can chain it with setShowResultIcon and changeDataUi.
     */
    public BetHistoryChildAdapter setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public BetHistoryChildAdapter setShowResultIcon(boolean showResultIcon) {
        this.showResultIcon = showResultIcon;
        return this;
    }
}
