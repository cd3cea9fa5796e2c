/*
 * Binds one bet-history order per row: order number, total stake, a status or outcome label with
 * its colour, a time, a money line and a bet-type header, then fills a nested list with the
 * order's sub-orders through BetHistoryChildAdapter. The order status picks between two layouts:
 * statuses 1 and 4 show a settle or bet time with a refund amount, and every other status shows
 * the bet time with the highest possible win. The number of sub-orders and the first one's order
 * type choose the header text, and they are passed down to the child adapter together with whether
 * result icons show. setStatusFilter sets state that every bind reads, so it should be called
 * before the rows are bound.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.BetHistoryRoot;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BetHistoryAdapter extends SimpleAdapter3<BetHistoryRoot.ListBean> {
    /**
     * Set from outside. Only the string "0" changes the binding: it shows the divider above the
     * first row and uses text size 14 instead of 16 for the status label. Null behaves like any
     * other value that is not "0".
     */
    private String statusFilter;

    public BetHistoryAdapter(Context context, List<BetHistoryRoot.ListBean> list) {
        super(context, list, R.layout.itmes_bet_history);
    }

    @Override
    public void convert(ViewHolder holder, BetHistoryRoot.ListBean btc, int position) {
        final int orderType;
        final boolean isConn2Bet;
        // Final copy captured by the copy-button lambda below.
        final BetHistoryRoot.ListBean btcn = btc;
        holder.setText(R.id.tv_order_num, btc.getOrderNo());
        holder.setText(R.id.tv_bet_money, MoneyUtils.wanMoneyToString2(btc.getOrderAmountTotal()));
        holder.setVisible(R.id.view_line, position == 0 && "0".equals(statusFilter));
        // 注单状态
        int orderStatus = btc.getOrderStatus();
        holder.setTextSize(R.id.tv_win_or_lose, "0".equals(statusFilter) ? 14f : 16f);


        // The money line is hidden for status 2, but its texts are still set below, so it is ready
        // if a recycled row later shows another status.
        holder.setVisible(R.id.ll_money_type, orderStatus != 2);
        // Statuses 1 and 4 take the else branch. Every other status lands here, so this switch
        // labels statuses 2 and 3 and the default covers the rest; for example, status 0 or 5
        // reads as a successful bet.
        if (orderStatus != 1 && orderStatus != 4) {
            holder.setText(R.id.tv_order_time, btc.getBetTime());
            holder.setText(R.id.tv_money_type, IxtaNiaApplicationLike.getLanguageString(context, R.string.matchdetailactivity_HighestWin) + "：");
            holder.setText(R.id.tv_can_win_money, MoneyUtils.wanMoneyToString2(btc.getMaxWinAmount()));

            switch (orderStatus) {
                case 2: // 已取消
                    holder.setText(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_BetCancel));
                    holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_tie));
                    break;
                case 3: // 审核中
                    holder.setText(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_UnderReview));
                    holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_win));
                    break;
                case 4: // 注单失败
                    holder.setText(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_BetFailed));
                    holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_tie));
                    break;
                default: // 投注成功
                    holder.setText(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_SuccessBetting));
                    holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_lost));
                    break;
            }
        } else {
            // 待结算或注单失败
            try {
                // The settle time is read as epoch milliseconds. A blank, zero or negative value
                // falls back to the bet time, and a non-numeric one falls back to it in the catch.
                if (!TextUtils.isEmpty(btc.getSettleTime()) && Long.parseLong(btc.getSettleTime()) > 0) {
                    long millisecond = Long.parseLong(btc.getSettleTime());
                    Date date = new Date(millisecond);
                    // The pattern gives minute precision in the device's default time zone,
                    // because the formatter is created without a zone.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    holder.setText(R.id.tv_order_time, formatter.format(date));
                } else {
                    holder.setText(R.id.tv_order_time, btc.getBetTime());
                }
            } catch (Exception e) {
                holder.setText(R.id.tv_order_time, btc.getBetTime());
            }
            // Statuses 1 and 4 both use the refund label; the code below decides the amount and
            // the colours.
            holder.setText(R.id.tv_money_type, IxtaNiaApplicationLike.getLanguageString(context, R.string.matchdetailactivity_RefundAmount) + "：");
            // A failed order refunds the whole stake, so the total amount is shown and the outcome
            // label is only a dash.
            if (orderStatus == 4) {
                holder.setText(R.id.tv_can_win_money, MoneyUtils.wanMoneyToString2(btc.getOrderAmountTotal()));
                holder.setText(R.id.tv_win_or_lose, "--");
                holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_lost));
                holder.setTextColor(R.id.tv_money_type, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_win));
                holder.setTextColor(R.id.tv_can_win_money, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_win));
            } else {
                // Status 1 shows the back amount, and the outcome code picks the label and its
                // colour. getOutcomeText and the switch below must agree on codes: outcome 4 gives
                // the win text in the win colour, outcome 3 gives the lose text in the lost
                // colour, and any other value gets the tie colour.
                holder.setText(R.id.tv_can_win_money, MoneyUtils.wanMoneyToString2(btc.getBackAmount()));
                holder.setText(R.id.tv_win_or_lose, getOutcomeText(btc.getOutcome()));

                // These two colours are set in both branches so that a recycled row that last
                // showed a failed order does not keep its win colour.
                holder.setTextColor(R.id.tv_money_type, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_team_tv_betmoney_tip));
                holder.setTextColor(R.id.tv_can_win_money, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_team_tv_betmoney_tip));

                switch (btc.getOutcome()) {
                    case 4: // 赢
                        holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_win));
                        break;
                    case 5: // 赢一半
                        holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_tie));
                        break;
                    case 3: // 输
                        holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_lost));
                        break;
                    case 6: // 输二分之一
                        holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_tie));
                        break;
                    case 7: //取消
                        holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_tie));
                        break;
                    case 8: //延期处理
                        holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_tie));
                        break;
                    default: // 走
                        holder.setTextColor(R.id.tv_win_or_lose, IxtaNiaApplicationLike.getMyColor(R.color.bet_history_tie));
                        break;
                }
            }
        }
        // 根据订单内的子注单数目决定是单注还是复式
        int field = btc.getOrderVOS() != null ? btc.getOrderVOS().size() : 0;

        // field counts the sub-orders, with a null list counted as 0. isConn2Bet is true only for
        // exactly one sub-order and is passed to the first sub-order's getOrderType, which decides
        // the type for the whole order. With no sub-orders the type is 0, so the single-bet
        // default below applies.
        isConn2Bet = (field == 1);
        orderType = field > 0 ? btc.getOrderVOS().get(0).getOrderType(isConn2Bet) : 0;


        // Example: three sub-orders of type 1 show the double-bet title and the group text "(3",
        // the field word, ") 3" and the one-and-one word. Types 1 and 3 show that group text; type
        // 2 and any other value leave it blank.
        switch (orderType) {
            case 1: // 二串一
                holder.setText(R.id.tv_bet_order_type, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_DoubleBet));
                // The int visibility values 0 and 4 equal View.VISIBLE and View.INVISIBLE, so a
                // hidden group text still keeps its space.
                holder.setVisible(R.id.tv_add_group_num, 0);
                holder.setText(R.id.tv_add_group_num, "(" + field + IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_Field) + ") " + field + IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_StringOneAndOne));
                break;
            case 3:
                holder.setText(R.id.tv_bet_order_type, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_ChampionBet));
                holder.setVisible(R.id.tv_add_group_num, 0);
                holder.setText(R.id.tv_add_group_num, "");
                holder.setText(R.id.tv_add_group_num, "(" + field + IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_Field) + ") " + field + IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_StringOneAndOne));
                break;
            case 2:
                holder.setText(R.id.tv_bet_order_type, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_ChampionBet));
                holder.setVisible(R.id.tv_add_group_num, 4);
                holder.setText(R.id.tv_add_group_num, "");
                break;
            default: // 单注
                holder.setText(R.id.tv_bet_order_type, IxtaNiaApplicationLike.getLanguageString(context, R.string.bethistoryactivity_SingleBet));
                holder.setVisible(R.id.tv_add_group_num, 4);
                holder.setText(R.id.tv_add_group_num, "");
                break;
        }

        // 设置具体的子注单列表
        RecyclerView childRecyclerView = holder.getView(R.id.recyclerView);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // list.
        childRecyclerView.setNestedScrollingEnabled(false);
        childRecyclerView.setItemViewCacheSize(10);
        BetHistoryChildAdapter childAdapter;
        // The nested RecyclerView belongs to a recycled row, so its layout manager and adapter are
        // created only on the first bind and reused after that.
        if (childRecyclerView.getLayoutManager() == null) {
            childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        childAdapter = (BetHistoryChildAdapter) childRecyclerView.getAdapter();
        if (childAdapter == null) {
            // Result icons are requested only for status 1.
            childAdapter = new BetHistoryChildAdapter(context, orderType, btc.getOrderVOS()).setShowResultIcon(orderStatus == 1);
            childRecyclerView.setAdapter(childAdapter);
        } else {
            // On reuse, the flags are set before changeDataUi so they already hold this order's
            // status and type when the new sub-orders are handed over, not those of the row's
            // previous order.
            childAdapter.setShowResultIcon(orderStatus == 1)
                    .setOrderType(orderType)
                    .changeDataUi(btc.getOrderVOS());
        }

        holder.setOnClickListener(R.id.tv_copy, v -> copyOrderNo(btcn, v));

    }

    /**
     * Hands the order number to CommonUtils.copyText; the clicked view is not used.
     */
    private void copyOrderNo(BetHistoryRoot.ListBean btcn, View v) {
        CommonUtils.copyText(context, btcn.getOrderNo());
    }

    /**
     * Only stores the value; rows already on screen keep their old look until they are bound
     * again.
     */
    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    /**
     * @param outcome 已结算注单的输赢值
     *                <p>
     *                3-输，4-赢,5赢一半，6输一半
     * @return string
     */
    public static String getOutcomeText(int outcome) {
        // Static and uses the application context, so it can be called without an adapter
        // instance. Codes 7 and 8 give the cancel and postpone texts, and any code not listed,
        // including 0 or negative values, falls to the default text.
        switch (outcome) {
            case 4:
                return IxtaNiaApplicationLike.getLanguageString(IxtaNiaApplicationLike.getContext(), R.string.bethistoryactivity_Win);
            case 5:
                return IxtaNiaApplicationLike.getLanguageString(IxtaNiaApplicationLike.getContext(), R.string.bethistoryactivity_Win_half);
            case 3:
                return IxtaNiaApplicationLike.getLanguageString(IxtaNiaApplicationLike.getContext(), R.string.bethistoryactivity_Lose);
            case 6:
                return IxtaNiaApplicationLike.getLanguageString(IxtaNiaApplicationLike.getContext(), R.string.bethistoryactivity_Lose_half);
            case 7: //取消
                return IxtaNiaApplicationLike.getLanguageString(IxtaNiaApplicationLike.getContext(), R.string.bethistoryactivity_cancel);

            case 8: // 延期处理
                return IxtaNiaApplicationLike.getLanguageString(IxtaNiaApplicationLike.getContext(), R.string.bethistoryactivity_postpone);

            default: // 走
                return IxtaNiaApplicationLike.getLanguageString(IxtaNiaApplicationLike.getContext(), R.string.bethistoryactivity_And);
        }
    }

}
