package app.bet.view;

/**
 * App-wide actions. None returns a value, so results travel some other way.
 */
public interface MiscApi {
    void loadAllMessages();

    void loadUnreadComplaintCount();

    void loadNoticeList(String arg0, String arg1, String arg2);

    void loadUnreadNoticeCount();

    void loadAlertList();

    void loadBankList();

    void loadDomainList();

    void deleteNotices(String arg0);

    void markNoticesRead(String arg0);

    void checkAppUpdate();

    void loadCurrentDate();
}
