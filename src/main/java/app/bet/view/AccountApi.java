package app.bet.view;

/**
 * Account, security, profile and message operations. All return void, and most take positional
 * String parameters. Argument order is therefore the only thing keeping values in the right slot.
 */
public interface AccountApi {
    void checkCaptcha(String arg0, String arg1);

    void getTransRecord(String arg0, String arg1, String arg2, String arg3, String arg4);

    void getShareLog(String arg0, String arg1, String arg2, String arg3);

    void getGameList();

    void getMyWallet();

    void getZhiboToken();

    void getConfigs();

    void getMemberUserCenter();

    void updatePassword(String arg0, String arg1, String arg2, String arg3, String arg4);

    void getVipShare();

    void createCaptcha(String arg0, String arg1);

    void sendEmailWithPicCode(String arg0, String arg1, String arg2);

    void heartbeat(String arg0);

    void getBetRecord(String arg0, String arg1, String arg2, String arg3, String arg4);

    void logout();

    void getTransDetail(String arg0, String arg1);

    void addDeliveryAddress(String arg0, String arg1, String arg2, String arg3);

    void retrieveLoginPassword(String arg0, String arg1, String arg2, String arg3);

    void sendAuthCode(String arg0);

    /**
     * Six String parameters bound by position. A reordering at a call site compiles unchanged.
     */
    void register(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    void setPhoneNumber(String arg0, String arg1);

    void getBettingRecord(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    /**
     * Nine String parameters bound by position. Type checking cannot catch two swapped values
     * here.
     */
    void registerWithAgent(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8);

    void login(String arg0, String arg1, String arg2, String arg3);

    void sendAuthCodeWithPicCode(String arg0, String arg1, String arg2);

    void setEmail(String arg0, String arg1);

    void uploadAvatar(String arg0);

    void getSumProjectBetting(String arg0, String arg1);

    void uploadQRCode(String arg0);

    void getPendingOrders(int arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6);

    void getAgentList(String arg0, String arg1);

    void sendEmailCode(String arg0);

    void registerAgent(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    void safeCheckLogin(String arg0, String arg1, String arg2, String arg3);

    void changeNickname(String arg0);

    void setWithdrawPassword(String arg0);

    void updateBirthday(String arg0, String arg1, String arg2);

    void getMemberUserInfo();
}
