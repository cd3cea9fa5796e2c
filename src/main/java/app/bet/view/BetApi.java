/*
 * Declares match-data loading, odds and bet-limit queries, order placement, collection, sharing
 * and chat-record operations, each as a void method.
 */
package app.bet.view;

import com.ixtania.bean.BetOddsNewLinkVO;
import com.ixtania.bean.EEOB_BetMaxMoneyParam;
import com.ixtania.bean.EEOB_MarketParam;

import java.util.ArrayList;
import java.util.List;

public interface BetApi {
    void loadMatchBaseInfo(String matchCodes);

    void loadDataMenu();

    void loadDishNames();

    void createCupOrder(String orderNo, String amount, String gid, String pkCode, String odds, String matchType);

    /**
     * placeBet takes createCupOrder's six leading parameters in the same order and adds pkType,
     * betContent, betName and betExtend.
     */
    void placeBet(String orderNo, String amount, String gid, String pkCode, String odds, String matchType, String pkType, String betContent, String betName, String betExtend);

    /**
     * Combination orders carry their legs as a List of BetOddsNewLinkVO; createCupOrderLink has
     * the same signature under another name.
     */
    void createOrderLink(String orderNo, String amount, String matchType, List<BetOddsNewLinkVO> linkVOList);

    /**
     * This method and queryLatestMarketInfo require an ArrayList rather than any List, so callers
     * holding another List type must copy it into one.
     */
    void queryMarketMaxMinBetMoney(ArrayList<EEOB_BetMaxMoneyParam> betMaxMoneyParamList);

    void createCupOrderLink(String orderNo, String amount, String matchType, List<BetOddsNewLinkVO> linkVOList);

    void loadLeagueRecommend(String dateType, String ballType);

    /**
     * op is an int, while the other flags in this interface are Strings.
     */
    void toggleCollect(int op, String matchCode, String type);

    void loadOrderList(String orderStatus, String beginTime, String endTime, String curPage, String pageSize);

    void loadFilterMatchList(String euid, String type, String gtype);

    void shareOrder(String orderNo, String matchCode);

    void loadChatRecord(String roomId, String matchType, String matchId, String pageNo);

    void queryOrderStatus(List<String> orderNosList);

    void doShareOrder(String orderNo);

    void loadMatchResultDetail(String sid, String matchId);

    void loadChampionMatchList(String gtype, String euid);

    void loadSendStatus();

    void loadCollectList(String subCategory, String status);

    void loadMatchResults(String euid, String searchDate, String tid);

    void queryLatestMarketInfo(ArrayList<EEOB_MarketParam> marketVOList);

    void loadShareList(String gid);

    void loadChampionDetails(String leagueId);

    void loadRecommendByLeague(String leagueId);

    void loadMatchesPage(String euid, String type, String curPage, String pageSize, String gtype, String tid, String sort);
}
