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
    void cancelBet(String arg0);

    void clearBetHistory();

    void clearBetSlip();

    void placeSystemBet(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    /**
     * All ten parameters are Strings. They bind purely by position, so swapping two arguments
     * still compiles and goes unnoticed.
     */
    void placeMultiBet(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9);

    void placeLinkBet(String arg0, String arg1, String arg2, List<BetOddsNewLinkVO> arg3);

    /**
     * Declared with ArrayList rather than List, so callers must pass that concrete type.
     */
    void updateMaxMoneyParams(ArrayList<EEOB_BetMaxMoneyParam> arg0);

    void placeOddsBet(String arg0, String arg1, String arg2, List<BetOddsNewLinkVO> arg3);

    void queryBetHistory(String arg0, String arg1);

    void queryBetByStatus(int arg0, String arg1, String arg2);

    void queryBetList(String arg0, String arg1, String arg2, String arg3, String arg4);

    void queryOddsRange(String arg0, String arg1, String arg2);

    void queryLiveBet(String arg0, String arg1);

    void queryBetResult(String arg0, String arg1, String arg2, String arg3);

    void removeBetItems(List<String> arg0);

    void queryBetLimit(String arg0);

    void queryBetDetail(String arg0, String arg1);

    void queryBetStatus(String arg0, String arg1);

    void refreshBetSlip();

    void queryBetCount(String arg0, String arg1);

    void queryBetSummary(String arg0, String arg1, String arg2);

    /**
     * Same as above: only an ArrayList is accepted, not any List.
     */
    void updateMarketParams(ArrayList<EEOB_MarketParam> arg0);

    void queryBetStake(String arg0);

    void queryOrderDetail(String arg0);

    void queryMatchOdds(String arg0);

    void placeSingleBet(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6);
}
