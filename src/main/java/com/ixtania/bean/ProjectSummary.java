/*
 * Holds one page of a per-project summary response: page number and size, a total count, the rows
 * on this page and a single totals object. All three types are plain getter/setter holders with no
 * logic, and every amount is kept as a string exactly as received.
 */
package com.ixtania.bean;

import java.util.List;

public class ProjectSummary {

    /**
     * pageNum and pageSize are strings here, while total is an int, so page arithmetic needs a
     * parse step first.
     */
    private String pageNum;
    private String pageSize;
    private int total;
    /**
     * Holds only the rows of the current page; total is a separate field and need not equal
     * rows.size().
     */
    private List<RowsBean> rows;
    private TotalDataBean totalData;

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public TotalDataBean getTotalData() {
        return totalData;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalData(TotalDataBean totalData) {
        this.totalData = totalData;
    }

    /**
     * Aggregate values for the whole result. Each is a string, so callers must parse it before
     * adding or comparing numerically.
     */
    public static class TotalDataBean {

        private String activeAmount;
        private String betNumber;
        private String winAmount;


        public String getActiveAmount() {
            return activeAmount;
        }

        public String getBetNumber() {
            return betNumber;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public void setActiveAmount(String activeAmount) {
            this.activeAmount = activeAmount;
        }

        public void setBetNumber(String betNumber) {
            this.betNumber = betNumber;
        }

        public void setWinAmount(String winAmount) {
            this.winAmount = winAmount;
        }
    }

    /**
     * One line of the summary per project, identified by projectName. The amount fields are
     * strings with no format enforced here.
     */
    public static class RowsBean {

        private String amount;
        private String bettingAmount;
        private String number;
        private String projectName;
        private String winAmount;


        public String getAmount() {
            return amount;
        }

        public String getBettingAmount() {
            return bettingAmount;
        }

        public String getNumber() {
            return number;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBettingAmount(String bettingAmount) {
            this.bettingAmount = bettingAmount;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setWinAmount(String winAmount) {
            this.winAmount = winAmount;
        }
    }
}
