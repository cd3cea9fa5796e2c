/*
 * Describes a deposit order and its payment details so it can be passed between Android components
 * as a Parcelable. DepositOrder writes a fixed sequence of strings and ints, then its five nested
 * beans through writeParcelable, and the protected Parcel constructor reads them back in the same
 * order. CREATOR is the entry point Android uses to reach that constructor. Each of the four
 * nested static classes follows the same write-then-read pattern for its own fields. Apart from
 * parceling, every member is a getter or setter that stores or returns its field unchanged.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An instance built with the no-arg constructor starts with null strings, zero ints and null
 * nested beans, and nothing here checks which payment bean is filled in.
 */
public class DepositOrder implements Parcelable {
    /**
     * Parcel.readParcelable and Intent extras look up this static field by name to rebuild
     * instances, so it must stay public, static and named CREATOR.
     */
    public static final Creator<DepositOrder> CREATOR = new Creator<DepositOrder>() {
        @Override
        public DepositOrder createFromParcel(Parcel source) {
            return new DepositOrder(source);
        }

        @Override
        public DepositOrder[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null; it is used when
            // a typed array of orders is read from a Parcel.
            return new DepositOrder[size];
        }
    };
    private String amount;
    private BankCoinBean bank;
    /**
     * Parceled like the other nested beans, but unlike them it has no counterpart in
     * DepositIncompleteOrderBean.
     */
    private DepositChannelType.ChannelDetailsBean channelBean;
    private String code;
    private int expirePeriod;
    private String expireTime;
    private int isGoDetailsNow;
    private String mark;
    /**
     * orderCreateTime, payUrl and urlProcessType are not written by writeToParcel, so a copy
     * rebuilt through CREATOR holds null for all three, whatever the sender had.
     */
    private String orderCreateTime;
    private String orderNo;
    private int overTime;
    private String payProof;
    private String payUrl;
    private String urlProcessType;
    private VirtualCoinBean virtualCoin;
    private WXBean wxSelf;
    private ZFBBean zfb;

    /**
     * Used when an order is filled field by field through the setters; the Parcel constructor
     * below is the only other way to build one.
     */
    public DepositOrder() {
    }

    /**
     * Parcel stores values without names, so this sequence is the format and the constructor must
     * read the same types in the same order. For example, swapping amount and orderNo here alone
     * would give the reader the order number as the amount, with no error, since both are strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.orderNo);
        dest.writeString(this.mark);
        dest.writeString(this.code);
        dest.writeString(this.expireTime);
        dest.writeInt(this.expirePeriod);
        dest.writeInt(this.overTime);
        dest.writeInt(this.isGoDetailsNow);
        // writeParcelable records the class name before the contents and writes a null bean as a
        // null marker, so absent payment details come back as null instead of failing.
        dest.writeParcelable(this.virtualCoin, flags);
        dest.writeParcelable(this.bank, flags);
        dest.writeParcelable(this.zfb, flags);
        dest.writeParcelable(this.wxSelf, flags);
        dest.writeParcelable(this.channelBean, flags);
        // payProof comes after the nested beans, so it is read correctly only if every bean before
        // it consumed exactly what it wrote.
        dest.writeString(this.payProof);
    }

    /**
     * Protected, so code outside the package and its subclasses goes through CREATOR. It must
     * mirror writeToParcel step by step.
     */
    protected DepositOrder(Parcel in) {
        this.amount = in.readString();
        this.orderNo = in.readString();
        this.mark = in.readString();
        this.code = in.readString();
        this.expireTime = in.readString();
        this.expirePeriod = in.readInt();
        this.overTime = in.readInt();
        this.isGoDetailsNow = in.readInt();
        // Each bean's own class loader is passed so that the class name written by writeParcelable
        // can be resolved when the parcel is read in another process.
        this.virtualCoin = in.readParcelable(VirtualCoinBean.class.getClassLoader());
        this.bank = in.readParcelable(BankCoinBean.class.getClassLoader());
        this.zfb = in.readParcelable(ZFBBean.class.getClassLoader());
        this.wxSelf = in.readParcelable(WXBean.class.getClassLoader());
        this.channelBean = in.readParcelable(DepositChannelType.ChannelDetailsBean.class.getClassLoader());
        this.payProof = in.readString();
    }

    /**
     * 0 declares that the flattened form holds no file descriptors; none of the fields are of that
     * kind.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public BankCoinBean getBank() {
        return bank;
    }

    public DepositChannelType.ChannelDetailsBean getChannelBean() {
        return channelBean;
    }

    public String getCode() {
        return code;
    }

    public int getExpirePeriod() {
        return expirePeriod;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getIsGoDetailsNow() {
        return isGoDetailsNow;
    }

    public String getMark() {
        return mark;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOverTime() {
        return overTime;
    }

    public String getPayProof() {
        return payProof;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getUrlProcessType() {
        return urlProcessType;
    }

    /**
     * Returns the stored bean itself, so changes made through it alter this order, including what
     * a later writeToParcel sends.
     */
    public VirtualCoinBean getVirtualCoin() {
        return virtualCoin;
    }

    public WXBean getWxSelf() {
        return wxSelf;
    }

    public ZFBBean getZfb() {
        return zfb;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank(BankCoinBean bank) {
        this.bank = bank;
    }

    public void setChannelBean(DepositChannelType.ChannelDetailsBean channelBean) {
        this.channelBean = channelBean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpirePeriod(int expirePeriod) {
        this.expirePeriod = expirePeriod;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsGoDetailsNow(int isGoDetailsNow) {
        this.isGoDetailsNow = isGoDetailsNow;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setPayProof(String payProof) {
        this.payProof = payProof;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setUrlProcessType(String urlProcessType) {
        this.urlProcessType = urlProcessType;
    }

    public void setVirtualCoin(VirtualCoinBean virtualCoin) {
        this.virtualCoin = virtualCoin;
    }

    public void setWxSelf(WXBean wxSelf) {
        this.wxSelf = wxSelf;
    }

    public void setZfb(ZFBBean zfb) {
        this.zfb = zfb;
    }

    /**
     * Details for a virtual-coin deposit: an amount as text, a QR-code string, a pay address and
     * an int flag. Strings are parceled first and the int last.
     */
    public static class VirtualCoinBean implements Parcelable {
        public static final Creator<VirtualCoinBean> CREATOR = new Creator<VirtualCoinBean>() {
            @Override
            public VirtualCoinBean createFromParcel(Parcel source) {
                return new VirtualCoinBean(source);
            }

            @Override
            public VirtualCoinBean[] newArray(int size) {
                return new VirtualCoinBean[size];
            }
        };
        /**
         * Stored as an int and parceled with writeInt. No values are checked, and it reads 0 when
         * never set.
         */
        private int isAutoDeposit;
        private String payAddress;
        private String payQRCode;
        private String virtualCoinNum;

        public VirtualCoinBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order virtualCoinNum, payQRCode, payAddress differs from the field
            // declaration order. The constructor follows the write order, which is the order that
            // matters.
            dest.writeString(this.virtualCoinNum);
            dest.writeString(this.payQRCode);
            dest.writeString(this.payAddress);
            dest.writeInt(this.isAutoDeposit);
        }

        protected VirtualCoinBean(Parcel in) {
            this.virtualCoinNum = in.readString();
            this.payQRCode = in.readString();
            this.payAddress = in.readString();
            this.isAutoDeposit = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getIsAutoDeposit() {
            return isAutoDeposit;
        }

        public String getPayAddress() {
            return payAddress;
        }

        public String getPayQRCode() {
            return payQRCode;
        }

        public String getVirtualCoinNum() {
            return virtualCoinNum;
        }

        public void setIsAutoDeposit(int isAutoDeposit) {
            this.isAutoDeposit = isAutoDeposit;
        }

        public void setPayAddress(String payAddress) {
            this.payAddress = payAddress;
        }

        public void setPayQRCode(String payQRCode) {
            this.payQRCode = payQRCode;
        }

        public void setVirtualCoinNum(String virtualCoinNum) {
            this.virtualCoinNum = virtualCoinNum;
        }
    }

    /**
     * Bank-transfer details held as five strings, all parceled with writeString, which keeps null
     * as null on the other side.
     */
    public static class BankCoinBean implements Parcelable {
        public static final Creator<BankCoinBean> CREATOR = new Creator<BankCoinBean>() {
            @Override
            public BankCoinBean createFromParcel(Parcel source) {
                return new BankCoinBean(source);
            }

            @Override
            public BankCoinBean[] newArray(int size) {
                return new BankCoinBean[size];
            }
        };
        private String bankAddress;
        private String bankName;
        private String bankNo;
        private String bankUser;
        private String icon;

        public BankCoinBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order bankName, bankUser, bankNo, bankAddress, icon must match the constructor.
            // Since every value is a string, a mismatch would not fail but would silently swap
            // fields.
            dest.writeString(this.bankName);
            dest.writeString(this.bankUser);
            dest.writeString(this.bankNo);
            dest.writeString(this.bankAddress);
            dest.writeString(this.icon);
        }

        protected BankCoinBean(Parcel in) {
            this.bankName = in.readString();
            this.bankUser = in.readString();
            this.bankNo = in.readString();
            this.bankAddress = in.readString();
            this.icon = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getBankUser() {
            return bankUser;
        }

        public String getIcon() {
            return icon;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public void setBankUser(String bankUser) {
            this.bankUser = bankUser;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Four strings for the ZFB payment details, written and read in declaration order.
     */
    public static class ZFBBean implements Parcelable {
        public static final Creator<ZFBBean> CREATOR = new Creator<ZFBBean>() {
            @Override
            public ZFBBean createFromParcel(Parcel source) {
                return new ZFBBean(source);
            }

            @Override
            public ZFBBean[] newArray(int size) {
                return new ZFBBean[size];
            }
        };
        private String accountName;
        private String accountNo;
        private String channelName;
        private String zfbQrCode;

        public ZFBBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountName);
            dest.writeString(this.accountNo);
            dest.writeString(this.channelName);
            dest.writeString(this.zfbQrCode);
        }

        protected ZFBBean(Parcel in) {
            this.accountName = in.readString();
            this.accountNo = in.readString();
            this.channelName = in.readString();
            this.zfbQrCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getZfbQrCode() {
            return zfbQrCode;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setZfbQrCode(String zfbQrCode) {
            this.zfbQrCode = zfbQrCode;
        }
    }

    /**
     * Three strings for this payment type; unlike ZFBBean, it has no account number field.
     */
    public static class WXBean implements Parcelable {
        public static final Creator<WXBean> CREATOR = new Creator<WXBean>() {
            @Override
            public WXBean createFromParcel(Parcel source) {
                return new WXBean(source);
            }

            @Override
            public WXBean[] newArray(int size) {
                return new WXBean[size];
            }
        };
        private String accountName;
        private String channelName;
        private String wxQrCode;

        public WXBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // wxQrCode is written before channelName here, unlike the field order, and the
            // constructor reads wxQrCode second to match.
            dest.writeString(this.accountName);
            dest.writeString(this.wxQrCode);
            dest.writeString(this.channelName);
        }

        protected WXBean(Parcel in) {
            this.accountName = in.readString();
            this.wxQrCode = in.readString();
            this.channelName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getWxQrCode() {
            return wxQrCode;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setWxQrCode(String wxQrCode) {
            this.wxQrCode = wxQrCode;
        }
    }
}
