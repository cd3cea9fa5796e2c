package app.bet.view;

import com.ixtania.bean.BetOddsNewLinkVO;
import com.ixtania.bean.EEOB_BetMaxMoneyParam;
import com.ixtania.bean.EEOB_MarketParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet placement and bet query operations. Every method returns void, so results cannot be read
 * from the call itself.
 */
public interface BetApi {
    void loadMatchBaseInfo(String arg0);

    void loadDataMenu();

    void loadDishNames();

    void createCupOrder(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    /**
     * All ten parameters are Strings. They bind purely by position, so swapping two arguments
     * still compiles and goes unnoticed.
     */
    void placeBet(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);

    void createOrderLink(String arg0, String arg1, String arg2, List<BetOddsNewLinkVO> arg3);

    /**
     * Declared with ArrayList rather than List, so callers must pass that concrete type.
     */
    void queryMarketMaxMinBetMoney(ArrayList<EEOB_BetMaxMoneyParam> arg0);

    void createCupOrderLink(String arg0, String arg1, String arg2, List<BetOddsNewLinkVO> arg3);

    void loadLeagueRecommend(String arg0, String arg1);

    void toggleCollect(int arg0, String arg1, String arg2);

    void loadOrderList(String arg0, String arg1, String arg2, String arg3, String arg4);

    void loadFilterMatchList(String arg0, String arg1, String arg2);

    void shareOrder(String arg0, String arg1);

    void loadChatRecord(String arg0, String arg1, String arg2, String arg3);

    void queryOrderStatus(List<String> arg0);

    void doShareOrder(String arg0);

    void loadMatchResultDetail(String arg0, String arg1);

    void loadChampionMatchList(String arg0, String arg1);

    void loadSendStatus();

    void loadCollectList(String arg0, String arg1);

    void loadMatchResults(String arg0, String arg1, String arg2);

    /**
     * Same as above: only an ArrayList is accepted, not any List.
     */
    void queryLatestMarketInfo(ArrayList<EEOB_MarketParam> arg0);

    void loadShareList(String arg0);

    void loadChampionDetails(String arg0);

    void loadRecommendByLeague(String arg0);

    void loadMatchesPage(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6);
}
