/*
 * Holds one scrolling notice's title and content, plus a local flag that marks the placeholder
 * entry.
 */
package com.ixtania.bean;

/**
 * 首页滚动公告。noNotice 为本地占位标记：没有公告时显示一条占位，点击不打开详情。
 */
public class HomeNoticeData {
    private String noticeTitle;
    private String noticeContent;
    private boolean noNotice;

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

    public boolean isNoNotice() {
        return noNotice;
    }

    /**
     * Returns this, so a placeholder can be built in one chain. The default text is filled in only
     * while the content is still null, so set the content first if it should be kept. Clearing the
     * flag later leaves any text already filled in place.
     */
    public HomeNoticeData setNoNotice(boolean noNotice) {
        this.noNotice = noNotice;
        if (noNotice && noticeContent == null) {
            // 占位公告显示的文字
            noticeContent = "暂无公告";
        }
        return this;
    }
}
