/*
 * Turns each wallet, deposit, withdraw, coupon and game-transfer operation into one HTTP call
 * through HttpRequestUtil. Each method builds its own HashMap of fields, so calls share no request
 * state except the inherited callback field, which the constructor hands to RequestHolder. Most
 * calls use postJson. Most parameterless reads use getSigned, and the three removals use
 * requestCustom with DELETE. Every method is void and passes that callback to HttpRequestUtil, so
 * the response reaches the caller through it rather than through a return value.
 */
package app.api;

import app.bet.view.WalletApi;
import com.ixtania.base.BaseRequest;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.RequestHolder;
import com.ixtania.bean.Coupon;
import com.ixtania.utils.StringUtils;

import java.util.HashMap;

public class WalletRequestImpl extends RequestHolder implements WalletApi {
    /**
     * The callback given here goes to RequestHolder; every request method below passes the
     * inherited callback field as the last argument to HttpRequestUtil.
     */
    public WalletRequestImpl(BaseRequest callback) {
        super(callback);
    }


    @Override
    public void submitWithdrawOrder(String collectionChannel, String drawPassword, String drawmoney, String virtualWalletId, String memberBankId, String withdrawQrCodeId, String c2cWalletId) {
        // A new map per call keeps fields from an earlier withdraw attempt out of this one; every
        // field goes through putIfNotEmpty, unlike submitDepositOrder, which stores its keys with
        // put.
        HashMap<String, String> postForm = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(postForm, "collectionChannel", collectionChannel);
        HttpRequestUtil.putIfNotEmpty(postForm, "drawPassword", drawPassword);
        HttpRequestUtil.putIfNotEmpty(postForm, "drawmoney", drawmoney);
        HttpRequestUtil.putIfNotEmpty(postForm, "virtualWalletId", virtualWalletId);
        HttpRequestUtil.putIfNotEmpty(postForm, "memberBankId", memberBankId);
        HttpRequestUtil.putIfNotEmpty(postForm, "withdrawQrCodeId", withdrawQrCodeId);
        HttpRequestUtil.putIfNotEmpty(postForm, "c2cWalletId", c2cWalletId);
        // postJson gets null in its second argument and the form in its third, the layout most
        // calls here use.
        HttpRequestUtil.postJson("/mapi/withdraw/order?", null, postForm, callback);
    }

    @Override
    public void addVirtualWallet(String name, String walletAddress, String walletTypeId, String phoneNo, String verificationCode) {
        HashMap<String, String> postForm = new HashMap<>();
        // addVirtualWallet and bindBankCard both end with phoneNo and verificationCode, sent under
        // the same keys through putIfNotEmpty.
        HttpRequestUtil.putIfNotEmpty(postForm, "name", name);
        HttpRequestUtil.putIfNotEmpty(postForm, "walletAddress", walletAddress);
        HttpRequestUtil.putIfNotEmpty(postForm, "walletTypeId", walletTypeId);
        HttpRequestUtil.putIfNotEmpty(postForm, "phoneNo", phoneNo);
        HttpRequestUtil.putIfNotEmpty(postForm, "verificationCode", verificationCode);
        HttpRequestUtil.postJson("/mapi/member-virtual-wallet/add?", null, postForm, callback);
    }

    @Override
    public void bindBankCard(String bankId, String holderName, String bankNo, String phoneNo, String verificationCode) {
        HashMap<String, String> postForm = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(postForm, "bankId", bankId);
        HttpRequestUtil.putIfNotEmpty(postForm, "holderName", holderName);
        HttpRequestUtil.putIfNotEmpty(postForm, "bankNo", bankNo);
        HttpRequestUtil.putIfNotEmpty(postForm, "phoneNo", phoneNo);
        HttpRequestUtil.putIfNotEmpty(postForm, "verificationCode", verificationCode);
        HttpRequestUtil.postJson("/mapi/member/bindBankCard?", null, postForm, callback);
    }

    @Override
    public void bindPaymentMerchant(String paymentMerchantId) {
        HashMap<String, String> postForm = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(postForm, "paymentMerchantId", paymentMerchantId);
        HttpRequestUtil.postJson("/mapi/c2c/wallet/bind?", null, postForm, callback);
    }

    public void queryOpenBankStatus() {
        HashMap<String, String> postForm = new HashMap<>();
        HttpRequestUtil.postJson("/mapi/withdraw/openBankStatus?", null, postForm, callback);
    }

    public void getBettingRecordDetails(String orderNo) {
        HashMap<String, String> reqForm = new HashMap<>();
        // put stores the key even when orderNo is null, because HashMap accepts null values; this
        // path has no trailing '?', unlike most others.
        reqForm.put("orderNo", orderNo);
        HttpRequestUtil.postJson("/mapi/member/betting/getRecordDetails", null, reqForm, callback);
    }

    @Override
    public void submitDepositOrder(String amount, String channelTypeCode, String paymentChannelId, String userName, Coupon item) {
        // All four base fields use put, so each key is present whatever its value; for example, a
        // null userName still leaves an entry userName mapped to null.
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("amount", amount);
        reqForm.put("channelTypeCode", channelTypeCode);
        reqForm.put("paymentChannelId", paymentChannelId);
        reqForm.put("userName", userName);

        // A null coupon leaves coinOrderNo out entirely; a coupon whose getCoinOrderNo returns
        // null still adds the key with a null value.
        if (item != null) {
            reqForm.put("coinOrderNo", item.getCoinOrderNo());
        }

        HttpRequestUtil.postJson("/mapi/deposit/order?", null, reqForm, callback);
    }

    public void getCouponCenterSum() {
        // Passes an empty map where every other getSigned call without parameters passes null.
        HttpRequestUtil.getSigned("/mapi/shop/couponCenterSum", new HashMap<String, String>(), callback);
    }

    @Override
    public void cancelDepositOrder(String orderNo, String reasonType) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("orderNo", orderNo);
        reqForm.put("reasonType", reasonType);
        // Unlike the other postJson calls here, the map goes in the second argument and the third
        // is null.
        HttpRequestUtil.postJson("/mapi/deposit/cancelOrder?", reqForm, null, callback);
    }

    public void updateDepositPayProof(String orderNo, String payProof) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("orderNo", orderNo);
        reqForm.put("payProof", payProof);
        HttpRequestUtil.postJson("/mapi/deposit/updatePayProof?", null, reqForm, callback);
    }

    public void getShopInfo(String id, String type) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("id", id);
        reqForm.put("type", type);
        HttpRequestUtil.postJson("/mapi/shop/info", null, reqForm, callback);
    }

    public void getDepositRollList() {
        // Both map arguments are null; recoverWallet is the only other postJson call that does
        // this.
        HttpRequestUtil.postJson("/mapi/deposit/findDepositRollList", null, null, callback);
    }

    /**
     * 优惠中心
     */
    public void getCouponCenterList(String pageSize, String pageNum, int status, String beginTime, String endTime) {
        // The page values are passed as the given strings, while status is an int turned into
        // text, so 2 becomes "2".
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("pageSize", pageSize);
        reqForm.put("pageNum", pageNum);
        reqForm.put("status", String.valueOf(status));
        // The date range is sent only when both ends are non-blank; with beginTime set and endTime
        // blank, neither key is added, so a half-given range is dropped rather than sent.
        if (StringUtils.isNotBlank(beginTime) && StringUtils.isNotBlank(endTime)) {
            reqForm.put("beginTime", beginTime);
            reqForm.put("endTime", endTime);
        }
        HttpRequestUtil.postJson("/mapi/shop/couponCenterList", null, reqForm, callback);
    }

    public void acquirePromotionReward(String id) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("id", id);
        // This path starts with /m-app rather than the /mapi prefix that the other calls use.
        HttpRequestUtil.postJson("/m-app/promotion/receive/acquire", null, reqForm, callback);
    }

    @Override
    public void removeBankCard(String id) {
        HashMap<String, String> deleteForm = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(deleteForm, "id", id);
        // For DELETE, the map goes in requestCustom's third argument and the fourth is null;
        // removeVirtualWallet and deleteWithdrawQrCode use the same layout.
        HttpRequestUtil.requestCustom("DELETE", "/mapi/member/bank/remove?", deleteForm, null, callback);
    }

    public void exchangeCashRoll(String coinOrderNo) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("coinOrderNo", coinOrderNo);
        HttpRequestUtil.postJson("/mapi/shop/cashRollExchange", null, reqForm, callback);
    }

    @Override
    public void saveWithdrawQrCode(String qrCodeTypeId, String phone, String phoneAuthCode, String qrCode, String realName) {
        HashMap<String, String> postForm = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(postForm, "qrCodeTypeId", qrCodeTypeId);
        HttpRequestUtil.putIfNotEmpty(postForm, "phone", phone);
        HttpRequestUtil.putIfNotEmpty(postForm, "phoneAuthCode", phoneAuthCode);
        HttpRequestUtil.putIfNotEmpty(postForm, "qrCode", qrCode);
        HttpRequestUtil.putIfNotEmpty(postForm, "realName", realName);
        HttpRequestUtil.postJson("/mapi/withdrawQRCode/saveQRCode?", null, postForm, callback);
    }

    @Override
    public void submitGameTransfer(int type, String id, String amount) {
        HashMap<String, String> reqForm = new HashMap<>();

        // Both branches put the same id and amount keys and differ only in the path, so adding a
        // field means changing both branches.
        if (type == 0) {
            reqForm.put("id", id);
            reqForm.put("amount", amount);
            HttpRequestUtil.postJson("/mapi/wallet/game/withdraw/v1?", null, reqForm, callback);
        } else {
            reqForm.put("id", id);
            reqForm.put("amount", amount);
            HttpRequestUtil.postJson("/mapi/wallet/game/deposit/v1?", null, reqForm, callback);
        }
    }

    @Override
    public void getBankInfo() {
        HttpRequestUtil.getSigned("/mapi/member/bankInfo?", null, callback);
    }

    @Override
    public void updateWithdrawQrCode(String id, String phone, String phoneAuthCode, String qrCode, String qrCodeTypeId) {
        HashMap<String, String> postForm = new HashMap<>();
        // updateWithdrawQrCode sends id in place of saveWithdrawQrCode's realName; the other four
        // keys match.
        HttpRequestUtil.putIfNotEmpty(postForm, "id", id);
        HttpRequestUtil.putIfNotEmpty(postForm, "phone", phone);
        HttpRequestUtil.putIfNotEmpty(postForm, "phoneAuthCode", phoneAuthCode);
        HttpRequestUtil.putIfNotEmpty(postForm, "qrCode", qrCode);
        HttpRequestUtil.putIfNotEmpty(postForm, "qrCodeTypeId", qrCodeTypeId);
        HttpRequestUtil.postJson("/mapi/withdrawQRCode/updateQRCode?", null, postForm, callback);
    }

    @Override
    public void deleteWithdrawQrCode(String id) {
        HashMap deleteForm = new HashMap();
        HttpRequestUtil.putIfNotEmpty(deleteForm, "id", id);
        // id goes both into the path and into the map; string concatenation turns a null id into
        // the text "null", giving /mapi/withdrawQRCode/deleteQRCode/null? as the path.
        HttpRequestUtil.requestCustom("DELETE", "/mapi/withdrawQRCode/deleteQRCode/"+id+"?", deleteForm, null, callback);
    }

    @Override
    public void switchTerminal() {
        HttpRequestUtil.getSigned("/mapi/withdrawQRCode/terminalSwitch?", null, callback);
    }

    @Override
    public void getMyQrCode() {
        HttpRequestUtil.getSigned("/mapi/withdrawQRCode/myQRCode?", null, callback);
    }

    @Override
    public void queryManualTransactionResult(String transactionId) {
        HashMap<String, String> postForm = new HashMap<>();
        // getSigned takes its parameters in the second argument; put keeps transactionId even when
        // it is null.
        postForm.put("transactionId", transactionId);
        HttpRequestUtil.getSigned("/mapi/game/transaction/manual/result?", postForm, callback);
    }

    @Override
    public void listVirtualWallets() {
        HttpRequestUtil.getSigned("/mapi/member-virtual-wallet/list?", null, callback);
    }

    @Override
    public void checkWithdraw(String drawmoney) {
        HashMap<String, String> postForm = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(postForm, "drawmoney", drawmoney);
        HttpRequestUtil.postJson("/mapi/withdraw/check?", null, postForm, callback);
    }

    @Override
    public void queryDepositOrderStatus(String orderNo) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("orderNo", orderNo);
        HttpRequestUtil.getSigned("/mapi/deposit/orderStatus?", reqForm, callback);
    }

    @Override
    public void refreshWalletProject(String projectId) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("projectId", projectId);
        HttpRequestUtil.getSigned("/mapi/wallet/refresh?", reqForm, callback);
    }

    @Override
    public void getDepositChannelTypes() {
        HttpRequestUtil.getSigned("/mapi/deposit/channel-type?", null, callback);
    }

    @Override
    public void getWithdrawForm() {
        HttpRequestUtil.getSigned("/mapi/withdraw/form?", null, callback);
    }

    @Override
    public void removeVirtualWallet(String id) {
        HashMap<String, String> reqForm = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(reqForm, "id", id);
        HttpRequestUtil.requestCustom("DELETE", "/mapi/member-virtual-wallet/remove?", reqForm, null, callback);
    }

    @Override
    public void queryIncompleteDeposit() {
        // Posts an empty map, not null, the same as queryOpenBankStatus.
        HashMap<String, String> reqForm = new HashMap<>();
        HttpRequestUtil.postJson("/mapi/deposit/incompleteOrder?", null, reqForm, callback);
    }

    @Override
    public void queryDepositOpenStatus(String channelTypeCode, String paymentChannelId) {
        HashMap<String, String> reqForm = new HashMap<>();
        reqForm.put("channelTypeCode", channelTypeCode);
        // Both keys use put, so a null paymentChannelId is kept as a null value rather than left
        // out.
        reqForm.put("paymentChannelId", paymentChannelId);
        HttpRequestUtil.postJson("/mapi/deposit/openStatus?", null, reqForm, callback);
    }

    @Override
    public void recoverWallet() {
        HttpRequestUtil.postJson("/mapi/wallet/recovery/v1?", null, null, callback);
    }

    @Override
    public void setAutoWallet(String open) {
        HashMap<String, String> reqForm = new HashMap<>();
        // open is sent as the caller's string, with no conversion to a boolean here.
        reqForm.put("open", open);
        HttpRequestUtil.postJson("/mapi/wallet/auto?", null, reqForm, callback);
    }

    @Override
    public void getDepositCancelReasons() {
        // The dictType query is written into the path itself, and the map argument is null.
        HttpRequestUtil.getSigned("/mapi/sys/dict/list?dictType=deposit_cancel_reason_type", null, callback);
    }

    @Override
    public void getWalletProject() {
        HttpRequestUtil.getSigned("/mapi/wallet/project?", null, callback);
    }

    @Override
    public void getWalletInfo() {
        HttpRequestUtil.getSigned("/mapi/wallet/info?", null, callback);
    }
}
