package app.bet.view;

/**
 * Account, security, profile and message operations. All return void, and most take positional
 * String parameters. Argument order is therefore the only thing keeping values in the right slot.
 */
public interface AccountApi {
    void bindEmail(String arg0, String arg1);

    void bindPhone(String arg0, String arg1, String arg2, String arg3, String arg4);

    void changePassword(String arg0, String arg1, String arg2, String arg3);

    void openAccountCenter();

    void clearMessages();

    void logoutAccount();

    void openMessageCenter();

    void openSecurityCenter();

    void updateProfile(String arg0, String arg1, String arg2, String arg3, String arg4);

    void refreshAccount();

    void resetPassword(String arg0, String arg1);

    void verifyIdentity(String arg0, String arg1, String arg2);

    void updateNickname(String arg0);

    void updateAvatar(String arg0, String arg1, String arg2, String arg3, String arg4);

    void queryAccountBalance();

    void queryCaptcha(String arg0, String arg1);

    void updatePayPassword(String arg0, String arg1, String arg2, String arg3);

    void queryLoginDevice(String arg0, String arg1, String arg2, String arg3);

    void queryLoginHistory(String arg0);

    /**
     * Six String parameters bound by position. A reordering at a call site compiles unchanged.
     */
    void queryMessages(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    void queryVip(String arg0, String arg1);

    void submitKyc(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    /**
     * Nine String parameters bound by position. Type checking cannot catch two swapped values
     * here.
     */
    void submitRegister(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8);

    void queryLimit(String arg0, String arg1, String arg2, String arg3);

    void verifyCaptcha(String arg0, String arg1, String arg2);

    void queryPermission(String arg0, String arg1);

    void queryAccountInfo(String arg0);

    void queryCustomer(String arg0, String arg1);

    void queryLang(String arg0);

    void queryRecords(int arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6);

    void queryRiskLevel(String arg0, String arg1);

    void queryTags(String arg0);

    void updateSetting(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5);

    void queryHistory(String arg0, String arg1, String arg2, String arg3);

    void queryInvite(String arg0);

    void queryRegisterCode(String arg0);

    void queryUserInfo(String arg0, String arg1, String arg2);

    void openSettings();
}
