/*
 * Declares message, notice, alert, bank, domain, update-check and date loading calls;
 * deleteNotices and markNoticesRead take their ids as one String.
 */
package app.bet.view;

public interface MiscApi {
    void loadAllMessages();

    void loadUnreadComplaintCount();

    void loadNoticeList(String type, String pageSize, String pageNo);

    void loadUnreadNoticeCount();

    void loadAlertList();

    void loadBankList();

    void loadDomainList();

    void deleteNotices(String ids);

    void markNoticesRead(String ids);

    void checkAppUpdate();

    void loadCurrentDate();
}
