/*
 * Wraps the list of home pop-up notices and defines DialogTag, the small record kept locally for
 * each dialog. dialogList is public and is set here only through the constructor, so it is null if
 * null is passed.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 首页弹窗公告
 */
public class NoticeDialogData {
    public List<DialogList> dialogList;

    public NoticeDialogData(List<DialogList> dialogList) {
        this.dialogList = dialogList;
    }

    /**
     * 一条弹窗公告
     */
    public static class DialogList {
        private String noticeTitle;
        private String noticeContent;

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
    }

    /**
     * 本地保存的弹窗记录：显示时间和"不再提示"是否勾选
     */
    public static class DialogTag {
        /**
         * Both fields are public and mutable. time is a long, so a millisecond clock value fits
         * without overflow.
         */
        public long time;
        public boolean rememberNoTip;

        public DialogTag(long time, boolean rememberNoTip) {
            this.time = time;
            this.rememberNoTip = rememberNoTip;
        }
    }
}
