/*
 * Carries the data of a withdrawal form: per-day counts and amounts, limits, the holder's name and
 * phone, and five lists of payout targets (bank cards, QR code types, virtual wallets, C2C wallets
 * and channels). Each list element is a nested bean with plain getters and setters, and several of
 * them hold a local selection flag next to their data fields. Most methods only store or return a
 * value. The exceptions are getLocalIcon, which turns a method index into a bundled drawable, and
 * CTwoCWalletBean.getPaymentMerchantName, which replaces a missing name with an empty string.
 * Every list field stays null until its setter fills it, so callers must check before iterating.
 */
package com.ixtania.bean;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.ixtania.R;

import java.util.List;

/**
 * Every field is filled through its setter. Numbers start at 0 and objects at null until then, so
 * an unset form reports zero limits and null lists.
 */
public class WithdrawForm {
    /**
     * 加密码
     */
    private String haveCode;
    /**
     * 当日提款次数
     */
    private int currentWithdrawCount;
    /**
     * 免费提款次数
     */
    private int freeWithdrawCount;
    /**
     * kkpay 免费提款次数
     */
    private int kkpayFreeWithdrawCount;
    /**
     * 提款间隔时间
     */
    private int timeBetweenWithdrawals;
    /**
     * 提款当日金额
     */
    private double withdrawAmountToDay;
    /**
     * kkpay 提款当日金额
     */
    private double kkpayWithdrawAmountToDay;
    /**
     * 可用余额
     */
    private String availableBalance;
    /**
     * 最小提款金额
     */
    private double minWithdrawAmount;
    /**
     * 姓名
     */
    private String realName;
    /**
     * 手机号
     */
    private String phone;

    /**
     * 虚拟货币汇率
     */
    private String virtualCurrencyRate;
    /**
     * 最小出款金额(虚拟货币)
     */
    private double minWithdrawAmount4QrCode;
    /**
     * 最大出款金额(虚拟货币)
     */
    private double maxWithdrawAmount4QrCode;

    /**
     * Order number, stored and returned as is with no validation.
     */
    private String orderNo;
    /**
     * 银行列表
     */
    private List<BankInfoListBean> bankInfoList;
    /**
     * 二维码扫码的列表
     */
    private List<MoneyCodeBean> withdrawQRCodeTypeList;

    /**
     * 虚拟货币列表
     */
    private List<VirtualWalletListBean> virtualWalletList;

    /**
     * C2C 钱包列表
     */
    private List<CTwoCWalletBean> c2cWalletList;

    /**
     * 通道列表
     */
    private List<ChannelsBean> channels;

    /**
     * One QR code withdrawal type. memberWithdrawQRCode holds the member's code for it and stays
     * null when none was set.
     */
    public static class MoneyCodeBean {

        private String code;
        private String id;
        private String icon;
        private String name;
        /**
         * Reached only through getCodebean and setCodebean, whose names differ from this field's
         * name.
         */
        private CodeBean memberWithdrawQRCode;
        /**
         * Selection flag, false on creation and changed only by setSelect. It is not derived from
         * the other fields.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the nested CodeBean, which may be null, so check it before reading its qrCode.
         */
        public CodeBean getCodebean() {
            return memberWithdrawQRCode;
        }

        public void setCodebean(CodeBean memberWithdrawQRCode) {
            this.memberWithdrawQRCode = memberWithdrawQRCode;
        }

        /**
         * Member QR code record with an id, the code content and a status, all kept as strings.
         */
        public static class CodeBean {
            private String id;
            private String qrCode;
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Groups one payment merchant with the member's C2C wallets under it. Each wallet repeats the
     * merchant id in its own paymentMerchantId field.
     */
    public static class CTwoCWalletBean {

        private String paymentMerchantId;
        private String paymentMerchantName;
        private List<MemberC2CWalletbean> memberC2CWalletList;

        /**
         * Null and empty names both give an empty string, so display code never gets null here.
         * The id and list getters return their fields as stored, and those can be null.
         */
        public String getPaymentMerchantName() {
            if (paymentMerchantName == null || TextUtils.isEmpty(paymentMerchantName)) {
                return "";
            } else {
                return paymentMerchantName;
            }
        }

        public List<MemberC2CWalletbean> getMemberC2CWalletList() {
            return memberC2CWalletList;
        }

        public String getPaymentMerchantId() {
            return paymentMerchantId;
        }

        public void setMemberC2CWalletList(List<MemberC2CWalletbean> memberC2CWalletList) {
            this.memberC2CWalletList = memberC2CWalletList;
        }

        public void setPaymentMerchantId(String paymentMerchantId) {
            this.paymentMerchantId = paymentMerchantId;
        }

        public void setPaymentMerchantName(String paymentMerchantName) {
            this.paymentMerchantName = paymentMerchantName;
        }

        /**
         * One C2C wallet of the member under the enclosing merchant.
         */
        public static class MemberC2CWalletbean {

            private String id;
            private String paymentMerchantId;
            /**
             * One wallet may hold several addresses, and the list stays null until
             * setWalletAddress is called.
             */
            private List<String> walletAddress;

            public String getId() {
                return id;
            }

            public String getPaymentMerchantId() {
                return paymentMerchantId;
            }

            public List<String> getWalletAddress() {
                return walletAddress;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPaymentMerchantId(String paymentMerchantId) {
                this.paymentMerchantId = paymentMerchantId;
            }

            public void setWalletAddress(List<String> walletAddress) {
                this.walletAddress = walletAddress;
            }
        }
    }

    /**
     * One virtual currency wallet. Its category carries the wallet type's id, name, icon and
     * status.
     */
    public static class VirtualWalletListBean {
        /**
         * address : string
         * category : {"status": 0,"walletTypeIcon": "string","walletTypeId": 0,"walletTypeName": "string"}
         * id : string
         * isLast : true
         * name : string
         */
        private boolean isLast;
        /**
         * Selection flag with the same role as in MoneyCodeBean, independent of isLast.
         */
        private boolean isSelect;
        private String address;
        private CategoryBean category;
        private String id;
        private String name;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Wallet type details nested in each virtual wallet. status and walletTypeId are ints that
         * default to 0 when not set.
         */
        public static class CategoryBean {
            /**
             * status : 0
             * walletTypeIcon : string
             * walletTypeId : 0
             * walletTypeName : string
             */

            private int status;
            private String walletTypeIcon;
            private int walletTypeId;
            private String walletTypeName;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getWalletTypeIcon() {
                return walletTypeIcon;
            }

            public void setWalletTypeIcon(String walletTypeIcon) {
                this.walletTypeIcon = walletTypeIcon;
            }

            public int getWalletTypeId() {
                return walletTypeId;
            }

            public void setWalletTypeId(int walletTypeId) {
                this.walletTypeId = walletTypeId;
            }

            public String getWalletTypeName() {
                return walletTypeName;
            }

            public void setWalletTypeName(String walletTypeName) {
                this.walletTypeName = walletTypeName;
            }
        }
    }

    /**
     * One bank card entry, shaped like VirtualWalletListBean but with bank name, number and holder
     * name in place of address and category.
     */
    public static class BankInfoListBean {
        /**
         * bankName : string
         * bankNo : string
         * holderName : string
         * icon : string
         * id : string
         * isLast : true
         */
        private boolean isSelect;
        private String bankName;
        private String bankNo;
        private String holderName;
        private String icon;
        private String id;
        private boolean isLast;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The flag defaults to false. Setting it on one entry does not clear it on the others, so
         * callers must reset the rest themselves.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    /**
     * One payout channel. channelType is an int code and channelTypeName is its display text.
     */
    public static class ChannelsBean {
        private boolean isSelect;
        private String channelIcon; // 图标地址
        private int channelType;
        private String channelTypeName;
        private boolean open; // 是否开放

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getChannelIcon() {
            return channelIcon;
        }

        public void setChannelIcon(String channelIcon) {
            this.channelIcon = channelIcon;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public String getChannelTypeName() {
            return channelTypeName;
        }

        public void setChannelTypeName(String channelTypeName) {
            this.channelTypeName = channelTypeName;
        }

        /**
         * A boolean getter named with the get prefix. It returns false when setOpen was never
         * called.
         */
        public boolean getOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * 图标本地化
     */
    @DrawableRes
    public static int getLocalIcon(int selectMethod) {
        // Maps a method index to a bundled drawable, with 0, 1, 2 and 3 each having their own
        // icon; for example, getLocalIcon(2) returns R.drawable.icon_pay_type_qrcode. Any other
        // index, including negatives, falls to default and returns 0, which Android never uses as
        // a resource id, so callers must check for 0 before setting an image.
        switch (selectMethod) {
            case 0:
                return R.drawable.icon_pay_type_wy;
            case 1:
                return R.drawable.icon_virtual_logo;
            case 2:
                return R.drawable.icon_pay_type_qrcode;
            case 3:
                return R.drawable.icon_pay_type_ctwoc;
            default:
                return 0;
        }
    }

    /**
     * haveCode is a plain String with no checks on format or length.
     */
    public String getHaveCode() {
        return haveCode;
    }

    public void setHaveCode(String haveCode) {
        this.haveCode = haveCode;
    }

    /**
     * Count of withdrawals made today. Comparing it with freeWithdrawCount is left to callers,
     * since nothing here does it.
     */
    public int getCurrentWithdrawCount() {
        return currentWithdrawCount;
    }

    public void setCurrentWithdrawCount(int currentWithdrawCount) {
        this.currentWithdrawCount = currentWithdrawCount;
    }

    public int getFreeWithdrawCount() {
        return freeWithdrawCount;
    }

    public void setFreeWithdrawCount(int freeWithdrawCount) {
        this.freeWithdrawCount = freeWithdrawCount;
    }

    /**
     * The kkpay count and amount are kept apart from the general ones, and no method here adds
     * them together.
     */
    public int getKkpayFreeWithdrawCount() {
        return kkpayFreeWithdrawCount;
    }

    public void setKkpayFreeWithdrawCount(int kkpayFreeWithdrawCount) {
        this.kkpayFreeWithdrawCount = kkpayFreeWithdrawCount;
    }

    public int getTimeBetweenWithdrawals() {
        return timeBetweenWithdrawals;
    }

    public void setTimeBetweenWithdrawals(int timeBetweenWithdrawals) {
        this.timeBetweenWithdrawals = timeBetweenWithdrawals;
    }

    /**
     * Today's amount is a double, so sums built from it carry binary floating point rounding.
     */
    public double getWithdrawAmountToDay() {
        return withdrawAmountToDay;
    }

    public void setWithdrawAmountToDay(double withdrawAmountToDay) {
        this.withdrawAmountToDay = withdrawAmountToDay;
    }

    public double getKkpayWithdrawAmountToDay() {
        return kkpayWithdrawAmountToDay;
    }

    public void setKkpayWithdrawAmountToDay(double kkpayWithdrawAmountToDay) {
        this.kkpayWithdrawAmountToDay = kkpayWithdrawAmountToDay;
    }

    /**
     * The balance is a String while the limits are doubles, so parse it before comparing, and
     * expect null when it is unset.
     */
    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    /**
     * Minimum for the general withdrawal amount. The QR code path has its own minimum and maximum
     * further down.
     */
    public double getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(double minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    /**
     * Holder's real name and phone as strings, null until set.
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this form's list.
     */
    public List<BankInfoListBean> getBankInfoList() {
        return bankInfoList;
    }

    public void setBankInfoList(List<BankInfoListBean> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    /**
     * The QR code minimum and maximum are set independently, and nothing here checks that the
     * minimum does not exceed the maximum.
     */
    public double getMinWithdrawAmount4QrCode() {
        return minWithdrawAmount4QrCode;
    }

    public void setMinWithdrawAmount4QrCode(double minWithdrawAmount4QrCode) {
        this.minWithdrawAmount4QrCode = minWithdrawAmount4QrCode;
    }

    public double getMaxWithdrawAmount4QrCode() {
        return maxWithdrawAmount4QrCode;
    }

    public void setMaxWithdrawAmount4QrCode(double maxWithdrawAmount4QrCode) {
        this.maxWithdrawAmount4QrCode = maxWithdrawAmount4QrCode;
    }

    /**
     * Virtual wallets list. Each entry's category may be null, so check getCategory before reading
     * its fields.
     */
    public List<VirtualWalletListBean> getVirtualWalletList() {
        return virtualWalletList;
    }

    public void setVirtualWalletList(List<VirtualWalletListBean> virtualWalletList) {
        this.virtualWalletList = virtualWalletList;
    }

    /**
     * QR code types list, where each MoneyCodeBean carries its own selection flag.
     */
    public List<MoneyCodeBean> getWithdrawQRCodeTypeList() {
        return withdrawQRCodeTypeList;
    }

    public void setWithdrawQRCodeTypeList(List<MoneyCodeBean> withdrawQRCodeTypeList) {
        this.withdrawQRCodeTypeList = withdrawQRCodeTypeList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The exchange rate is kept as a String and must be parsed before use in arithmetic.
     */
    public String getVirtualCurrencyRate() {
        return virtualCurrencyRate;
    }

    public void setVirtualCurrencyRate(String virtualCurrencyRate) {
        this.virtualCurrencyRate = virtualCurrencyRate;
    }

    /**
     * Channels list, null until setChannels is called. Each entry's open flag is read through
     * getOpen.
     */
    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * C2C groups by merchant. Walk each group's getMemberC2CWalletList for its wallets, which can
     * itself be null.
     */
    public List<CTwoCWalletBean> getC2cWalletList() {
        return c2cWalletList;
    }

    public void setC2cWalletList(List<CTwoCWalletBean> c2cWalletList) {
        this.c2cWalletList = c2cWalletList;
    }
}
