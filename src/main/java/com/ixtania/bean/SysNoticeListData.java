/*
 * Models a page of system messages: a total plus rows, where each row is a message with a read
 * status, a creation time and a selection flag. The select field starts false on each newly built
 * row and lives only as long as that object. Nothing in the class links total to the number of
 * rows.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 系统消息列表
 */
public class SysNoticeListData {
    private int total;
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
     * 一条消息。status 为 1 表示已读；select 为编辑模式下的本地勾选状态
     */
    public static class RowsBean {
        private String id;
        private String noticeTitle;
        private String noticeContent;
        /**
         * Read state is an int; an unset field reads 0, which is not the read value.
         */
        private int status;
        /**
         * A long, so a millisecond timestamp fits; no formatting happens in this class.
         */
        private long createTime;
        /**
         * Each row keeps its own flag, so clearing a selection means resetting every row.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
