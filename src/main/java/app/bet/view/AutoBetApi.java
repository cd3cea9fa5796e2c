/*
 * Declares auto-bet task operations alongside home-page, notice, promotion, game-list and
 * complaint queries, each as a void method.
 */
package app.bet.view;

import com.ixtania.bean.AutoBetParam;

import java.util.List;

public interface AutoBetApi {
    void listNotices(String noticeType, String pageSize, String pageNum);

    void getWalletCategories();

    void getCarouselList();

    void getStartAdList();

    void getSysNoticeList();

    void pendingPromotions(String id, String pageSize, String pageNum);

    void getPendingPromotionTypes();

    void getPlatformProjectStatus();

    /**
     * The bets go in as one List of AutoBetParam; queryAutoBetTask and cancelAutoBet then take a
     * task identifier as a String.
     */
    void submitAutoBet(List<AutoBetParam> autoBetList);

    void queryAutoBetTask(String task, String traceId);

    void enterGame(String electronGameId, String projectId);

    void listComplaints(String billType, String pageSize, String pageNum);

    void addGameCollect(String id, String isCollect);

    void cancelAutoBet(String taskId);

    void pendingBonusWins(String userName, String pageSize, String pageNum);

    void getBankList();

    void initAutoBetGame();

    void cancelAllAutoBets();

    void getAutoBetConfig();

    void getPromotionAlerts();

    void getAppNavList();

    void getCustomerService();

    /**
     * listGames takes pageNum without a pageSize and is the only method here with a boolean
     * parameter.
     */
    void listGames(String gameName, String gameTypeId, String isHot, String isNew, String pageNum, boolean myGameCollects);

    void pendingRouletteWins(String userName, String pageSize, String pageNum);

    void initGoldGameAutoBet();

    void addComplaint(String billType, String suggestContent);

    void getRecommendStatus();

    void getIndexActInfo();

    void getCurrentBonus();

    void giftRecordProgress(String prizeType, String beginTime, String endTime, String pageSize, String pageNum);
}
