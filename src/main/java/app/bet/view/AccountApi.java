/*
 * Declares account, login, registration, security-setting and member-record operations as void
 * methods taking plain values, so any result must come back some way other than a return value, as
 * WalletRequestImpl does through its callback. Wherever paging appears, pageSize comes before
 * pageNum.
 */
package app.bet.view;

public interface AccountApi {
    /**
     * The nonce parameter is named codeNonce here, in createCaptcha, both pic-code senders and
     * registerWithAgent, but captchaNonce in register and login.
     */
    void checkCaptcha(String codeNonce, String offset);

    void getTransRecord(String transType, String beginTime, String endTime, String pageSize, String pageNum);

    void getShareLog(String beginTime, String endTime, String pageSize, String pageNum);

    void getGameList();

    void getMyWallet();

    void getZhiboToken();

    void getConfigs();

    void getMemberUserCenter();

    void updatePassword(String type, String nowPassword, String newPassword, String confirmPassword, String verificationCode);

    void getVipShare();

    void createCaptcha(String codeNonce, String userName);

    void sendEmailWithPicCode(String email, String picCode, String codeNonce);

    void heartbeat(String timeStamp);

    void getBetRecord(String projectId, String beginTime, String endTime, String pageSize, String pageNum);

    void logout();

    void getTransDetail(String billNo, String orderNo);

    void addDeliveryAddress(String province, String city, String area, String detailedAddress);

    void retrieveLoginPassword(String userName, String phoneNo, String verificationCode, String newPassWord);

    void sendAuthCode(String phoneno);

    void register(String username, String password, String confirmPassword, String phone, String verificationCode, String captchaNonce);

    void setPhoneNumber(String phoneNo, String verificationCode);

    void getBettingRecord(String projectId, String status, String beginTime, String endTime, String pageSize, String pageNum);

    /**
     * Takes register's fields in the same order and adds realName, code and agent.
     */
    void registerWithAgent(String username, String password, String confirmPassword, String realName, String phone, String verificationCode, String codeNonce, String code, String agent);

    void login(String username, String password, String verificationCode, String captchaNonce);

    void sendAuthCodeWithPicCode(String phoneNo, String picCode, String codeNonce);

    void setEmail(String email, String verificationCode);

    void uploadAvatar(String avatarFile);

    void getSumProjectBetting(String beginTime, String endTime);

    void uploadQRCode(String image);

    /**
     * depositType is the only int parameter in this interface; every other value, including dates
     * and page numbers, is a String.
     */
    void getPendingOrders(int depositType, String pending, String validBetData, String beginTime, String endTime, String pageSize, String pageNum);

    void getAgentList(String pageSize, String pageNum);

    void sendEmailCode(String email);

    void registerAgent(String username, String realName, String phone, String bankName, String bankNo, String passwordWithdraw);

    void safeCheckLogin(String userName, String value, String methodText, String code);

    void changeNickname(String nickname);

    void setWithdrawPassword(String backPassword);

    void updateBirthday(String keyup, String x, String birthday);

    void getMemberUserInfo();
}
