/*
 * Bet history returned as one page: total bet amount, profit, a total count, and a list of order
 * records. Each ListBean is one order with amounts, status and outcome, plus a list of OrdersBean
 * for the matches it covers. Time getters turn raw millisecond values into display strings and
 * store the result, so the formatting is done only once per bean. Other getters return fields as
 * set, apart from getSettleScore, which hides missing values.
 */
package com.ixtania.bean;

import android.text.TextUtils;

import com.ixtania.utils.DateUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.StringUtils;

import java.util.List;

/**
 * @Title: BetHistoryRoot
 */
public class BetHistoryRoot {
    private String betTotalAmount;

    private String profit;

    private List<ListBean> records;

    private String total;

    public String getBetTotalAmount() {
        return betTotalAmount;
    }

    public void setBetTotalAmount(String betTotalAmount) {
        this.betTotalAmount = betTotalAmount;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One order record; amounts are kept as Strings, so they are shown exactly as received without
     * number parsing.
     */
    public static class ListBean {

        /**
         * Raw bet time as a Long; getBetTime turns it into betTimeFm, a formatted string.
         */
        private Long betTime;
        private String betTimeFm;
        private String backAmount;
        private String maxWinAmount;
        private String orderAmountTotal;
        private String orderNo;
        private int orderStatus;
        private int outcome;
        private String settleTime;
        private List<OrdersBean> orderVOS;
        public int seriesType;






        public String getBetTime() {
            // Formats only while betTimeFm is empty. After the first call the stored string is
            // returned, so the formatting cost is paid once per record.
            if (TextUtils.isEmpty(betTimeFm)) {
                betTimeFm = DateUtils.covertDateToString(betTime,DateUtils.TIME_FORMAT_NORMAL_NOSS);
            }
            return betTimeFm;
        }


        public String getBackAmount() {
            return backAmount;
        }

        public String getMaxWinAmount() {
            return maxWinAmount;
        }

        public String getOrderAmountTotal() {
            return orderAmountTotal;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOutcome() {
            return outcome;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public List<OrdersBean> getOrderVOS() {
            return orderVOS;
        }



        public void setBackAmount(String backAmount) {
            this.backAmount = backAmount;
        }

        public void setMaxWinAmount(String maxWinAmount) {
            this.maxWinAmount = maxWinAmount;
        }

        public void setOrderAmountTotal(String orderAmountTotal) {
            this.orderAmountTotal = orderAmountTotal;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOutcome(int outcome) {
            this.outcome = outcome;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        public void setOrderVOS(List<OrdersBean> orderVOS) {
            this.orderVOS = orderVOS;
        }

        /**
         * One match inside an order. Begin and closing times arrive as Strings of milliseconds and
         * are turned into month-day-time text on demand.
         */
        public static class OrdersBean {

            private String marketValue;
            private String matchName;
            private double oddFinally;
            private String playName;
            private String sportName;
            private String closingTime;
            private String beginTime;
            private String closingTimeFm;
            private String beginTimeFm;
            private String settleScore;
            public String matchInfo;
            public int betStatus;
            public int matchType;
            public int betResult;


            public String scoreBenchmark;
            public String playId;

            public String getBeginTimeFm() {
                // Formats only when no text is cached and beginTime has content. The string goes
                // through NumberUtils.stringToLong before DateUtils formats it with
                // FORMAT_MM_DD_HMS.
                if (StringUtils.isNullOrBlank(beginTimeFm)) {
                    if (StringUtils.isNotBlank(beginTime)) {
                        beginTimeFm = DateUtils.covertDateToString(NumberUtils.stringToLong(beginTime), DateUtils.FORMAT_MM_DD_HMS);
                    }
                }
                // A blank beginTime leaves beginTimeFm null; this turns it into "", so callers
                // never get null. Because "" counts as blank, a later call tries to format again.
                if (beginTimeFm == null) {
                    beginTimeFm = "";
                }
                return beginTimeFm;
            }

            public String getClosingTimeFm() {
                // Same steps as getBeginTimeFm, applied to closingTime and closingTimeFm.
                if (StringUtils.isNullOrBlank(closingTimeFm)) {
                    if (StringUtils.isNotBlank(closingTime)) {
                        closingTimeFm = DateUtils.covertDateToString(NumberUtils.stringToLong(closingTime), DateUtils.FORMAT_MM_DD_HMS);
                    }
                }
                if (closingTimeFm == null) {
                    closingTimeFm = "";
                }
                return closingTimeFm;
            }

            public String getSettleScore() {
                // Returns "" when the score is null or starts with "null", e.g. "null:null" gives
                // "", while "2:1" is returned unchanged.
                return settleScore != null && !settleScore.startsWith("null") ? settleScore : "";
            }

            public String getMarketValue() {
                return marketValue;
            }

            public String getMatchName() {
                return matchName;
            }

            public double getOddFinally() {
                return oddFinally;
            }


            public String getPlayName() {
                return playName;
            }

            public String getSportName() {
                return sportName;
            }


            public void setMarketValue(String marketValue) {
                this.marketValue = marketValue;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public void setOddFinally(double oddFinally) {
                this.oddFinally = oddFinally;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public void setSportName(String sportName) {
                this.sportName = sportName;
            }

            // matchType 3 maps to 2/3, any other type to 0/1, depending on the flag
            public int getOrderType(boolean type) {
                // For example, matchType 3 with the flag true gives 2 and with false gives 3;
                // matchType 1 with true gives 0.
                if (matchType == 3) {
                    return type ? 2 : 3;
                }
                return type ? 0 : 1;
            }
        }
    }

}
