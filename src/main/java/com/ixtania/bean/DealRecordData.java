/*
 * Models a paged list of transactions grouped by day. The outer object holds a total and a list of
 * day rows, and each day row holds a date string and its own list of single transactions. The
 * total is a separate int and is not derived from rows. It therefore need not match rows.size():
 * for example, two day rows with three bills each give rows.size() of 2 while total can be 6.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 交易记录：按日期分组，total 为记录总条数
 */
public class DealRecordData {
    private int total;
    /**
     * Null until set, so code that walks the rows should expect null when a page carried none.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * 一天的记录
     */
    public static class RowsBean {
        /**
         * The date is a plain string used as the group label; nothing here parses or orders it.
         */
        private String date;
        /**
         * Each day owns its own list. An empty day can arrive as an empty list or as null,
         * depending on what was set.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条交易
         */
        public static class ListBean {
            private String billNo;// 交易编号
            private int billType;// 账变类型
            private String amountOrder;// 账单金额
            private String from;// 转出
            private String to;// 转入
            /**
             * An unset status reads as 0, which is not the success value.
             */
            private int status;// 状态 1：成功
            /**
             * Order time is kept as text, unlike SysNoticeListData's createTime, which is a long.
             */
            private String orderTime;// 下单时间

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public int getBillType() {
                return billType;
            }

            public void setBillType(int billType) {
                this.billType = billType;
            }

            public String getAmountOrder() {
                return amountOrder;
            }

            public void setAmountOrder(String amountOrder) {
                this.amountOrder = amountOrder;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }
        }
    }
}
