package app.bet.view;

import com.ixtania.bean.Coupon;

/**
 * Wallet, deposit, withdrawal, card and QR-code operations. Every method returns void, so any
 * outcome must come back through the implementation rather than as a return value.
 */
public interface WalletApi {
    void addVirtualWallet(String arg0, String arg1, String arg2, String arg3, String arg4);

    void bindBankCard(String arg0, String arg1, String arg2, String arg3, String arg4);

    void bindPaymentMerchant(String arg0);

    void cancelDepositOrder(String arg0, String arg1);

    void checkWithdraw(String arg0);

    void deleteWithdrawQrCode(String arg0);

    void getBankInfo();

    void getDepositCancelReasons();

    void getDepositChannelTypes();

    void getMyQrCode();

    void getWalletInfo();

    void getWalletProject();

    void getWithdrawForm();

    void listVirtualWallets();

    void queryDepositOpenStatus(String arg0, String arg1);

    void queryDepositOrderStatus(String arg0);

    void queryIncompleteDeposit();

    void queryManualTransactionResult(String arg0);

    void recoverWallet();

    void refreshWalletProject(String arg0);

    void removeBankCard(String arg0);

    void removeVirtualWallet(String arg0);

    void saveWithdrawQrCode(String arg0, String arg1, String arg2, String arg3, String arg4);

    void setAutoWallet(String arg0);

    void submitDepositOrder(String arg0, String arg1, String arg2, String arg3, com.ixtania.bean.Coupon arg4);

    /**
     * In the shown implementation, arg0 equal to 0 picks the game withdraw endpoint and any other
     * value picks the deposit one.
     */
    void submitGameTransfer(int arg0, String arg1, String arg2);

    void submitWithdrawOrder(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6);

    void switchTerminal();

    void updateWithdrawQrCode(String arg0, String arg1, String arg2, String arg3, String arg4);
}
