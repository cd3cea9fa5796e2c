/*
 * Declares the wallet, bank-card, virtual-wallet, QR-code, deposit, withdraw and game-transfer
 * requests that WalletRequestImpl sends over HTTP; every method is void, so results come back
 * through that implementation's callback.
 */
package app.bet.view;

import com.ixtania.bean.Coupon;

public interface WalletApi {
    void addVirtualWallet(String name, String walletAddress, String walletTypeId, String phoneNo, String verificationCode);

    void bindBankCard(String bankId, String holderName, String bankNo, String phoneNo, String verificationCode);

    void bindPaymentMerchant(String paymentMerchantId);

    void cancelDepositOrder(String orderNo, String reasonType);

    void checkWithdraw(String drawmoney);

    void deleteWithdrawQrCode(String id);

    void getBankInfo();

    void getDepositCancelReasons();

    void getDepositChannelTypes();

    void getMyQrCode();

    void getWalletInfo();

    void getWalletProject();

    void getWithdrawForm();

    void listVirtualWallets();

    void queryDepositOpenStatus(String channelTypeCode, String paymentChannelId);

    void queryDepositOrderStatus(String orderNo);

    void queryIncompleteDeposit();

    void queryManualTransactionResult(String transactionId);

    void recoverWallet();

    void refreshWalletProject(String projectId);

    void removeBankCard(String id);

    void removeVirtualWallet(String id);

    void saveWithdrawQrCode(String qrCodeTypeId, String phone, String phoneAuthCode, String qrCode, String realName);

    void setAutoWallet(String open);

    /**
     * item may be null, in which case WalletRequestImpl leaves the coupon order number out; the
     * type is written fully qualified although Coupon is imported.
     */
    void submitDepositOrder(String amount, String channelTypeCode, String paymentChannelId, String userName, com.ixtania.bean.Coupon item);

    /**
     * In the shown implementation, type equal to 0 picks the game withdraw endpoint and any other
     * value picks the deposit one.
     */
    void submitGameTransfer(int type, String id, String amount);

    /**
     * drawmoney is also the only parameter of checkWithdraw, and WalletRequestImpl sends it under
     * the same key in both requests.
     */
    void submitWithdrawOrder(String collectionChannel, String drawPassword, String drawmoney, String virtualWalletId, String memberBankId, String withdrawQrCodeId, String c2cWalletId);

    void switchTerminal();

    void updateWithdrawQrCode(String id, String phone, String phoneAuthCode, String qrCode, String qrCodeTypeId);
}
