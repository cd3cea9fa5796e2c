package app.bet.view;

import com.ixtania.bean.AutoBetParam;

import java.util.List;

/**
 * Auto-bet control and query operations. Every method returns void, so state changes are not
 * visible on return.
 */
public interface AutoBetApi {
    void listNotices(String arg0, String arg1, String arg2);

    void getWalletCategories();

    void getCarouselList();

    void getStartAdList();

    void getSysNoticeList();

    void pendingPromotions(String arg0, String arg1, String arg2);

    void getPendingPromotionTypes();

    void getPlatformProjectStatus();

    /**
     * Accepts any List, unlike the ArrayList-only parameters in BetApi.
     */
    void submitAutoBet(List<AutoBetParam> arg0);

    void queryAutoBetTask(String arg0, String arg1);

    void enterGame(String arg0, String arg1);

    void listComplaints(String arg0, String arg1, String arg2);

    void addGameCollect(String arg0, String arg1);

    void cancelAutoBet(String arg0);

    void pendingBonusWins(String arg0, String arg1, String arg2);

    void getBankList();

    void initAutoBetGame();

    void cancelAllAutoBets();

    void getAutoBetConfig();

    void getPromotionAlerts();

    void getAppNavList();

    void getCustomerService();

    /**
     * The only method here with a boolean parameter, placed last after five Strings.
     */
    void listGames(String arg0, String arg1, String arg2, String arg3, String arg4, boolean arg5);

    void pendingRouletteWins(String arg0, String arg1, String arg2);

    void initGoldGameAutoBet();

    void addComplaint(String arg0, String arg1);

    void getRecommendStatus();

    void getIndexActInfo();

    void getCurrentBonus();

    void giftRecordProgress(String arg0, String arg1, String arg2, String arg3, String arg4);
}
