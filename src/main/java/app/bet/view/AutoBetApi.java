package app.bet.view;

import com.ixtania.bean.AutoBetParam;

import java.util.List;

/**
 * Auto-bet control and query operations. Every method returns void, so state changes are not
 * visible on return.
 */
public interface AutoBetApi {
    void cancelAutoBet(String arg0, String arg1, String arg2);

    void clearAutoBet();

    void clearAutoBetHistory();

    void closeAutoBet();

    void confirmAutoBet();

    void updateAutoBet(String arg0, String arg1, String arg2);

    void refreshAutoBet();

    void reloadAutoBet();

    /**
     * Accepts any List, unlike the ArrayList-only parameters in BetApi.
     */
    void updateAutoBetParams(List<AutoBetParam> arg0);

    void queryAutoBetLimit(String arg0, String arg1);

    void queryAutoBetOdds(String arg0, String arg1);

    void queryAutoBetResult(String arg0, String arg1, String arg2);

    void queryAutoBetList(String arg0, String arg1);

    void queryAutoBetDetail(String arg0);

    void queryAutoBetStatus(String arg0, String arg1, String arg2);

    void openAutoBet();

    void openAutoBetHistory();

    void openAutoBetRecord();

    void openAutoBetSetting();

    void pauseAutoBet();

    void queryAutoBetSum();

    void resumeAutoBet();

    /**
     * The only method here with a boolean parameter, placed last after five Strings.
     */
    void setAutoBetOption(String arg0, String arg1, String arg2, String arg3, String arg4, boolean arg5);

    void startAutoBet(String arg0, String arg1, String arg2);

    void stopAllAutoBet();

    void stopAutoBet(String arg0, String arg1);

    void checkAutoBet();

    void enableAutoBet();

    void disableAutoBet();

    void saveAutoBet(String arg0, String arg1, String arg2, String arg3, String arg4);
}
