/*
 * Abstract base for fragments that keep a page number starting at 1 and a loading flag that
 * outside code can set. Subclasses must implement loadData and updateMatchInfo, the latter taking
 * four flags plus league, status, date range and keyword strings; onPageStart and onResumeHook do
 * nothing by default and isAutoRefresh returns false.
 */
package com.ixtania.ui.fragmnet;

import com.ixtania.base.PageBaseFragment;

public abstract class YySportBaseFragment extends PageBaseFragment {
    public static final int REQUEST_CODE = 12341;
    /**
     * Package-visible default page size of 50 for subclasses in this package.
     */
    static final int DEFAULT_PAGE_SIZE = 50;

    protected int page = 1;
    protected boolean loading;

    public void onPageStart() {
    }

    abstract public void loadData(boolean reflesh);

    public void setPage(int page) {
        this.page = page;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    abstract public void updateMatchInfo(boolean isLive,
                                         boolean isEarly, boolean isToday, boolean isFind,
                                         String leagueType,
                                         String status,
                                         String date,
                                         String startDate,
                                         String endDate,
                                         String keyWord);

    public boolean isAutoRefresh() {
        return false;
    }

    public void onResumeHook() {
    }
}
