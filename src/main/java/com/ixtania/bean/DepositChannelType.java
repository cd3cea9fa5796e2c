/*
 * Models deposit channel data that Gson fills from JSON and that is passed between Android
 * components as Parcelable objects: a channel type holds a list of channel details, and each
 * detail holds tutorial links, with amount options and a request form nested alongside.
 * getDespiteProtocol turns a type's detail list into fresh name-only entries with the first one
 * preselected, and getIcon maps a channel code string to a drawable resource. Each Parcelable
 * writes its fields in a fixed order that its Parcel constructor reads back in the same order, so
 * the two sides must change together. Selection flags are plain mutable fields, and they take part
 * in equals and hashCode of DepositChannelType and ChannelDetailsBean.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixtania.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值渠道
 */
public class DepositChannelType implements Parcelable {

    /**
     * Channel code values that getIcon compares against. Four pairs resolve to the same icon
     * there: ZFB and ZFB_SELF, WX and WX_SELF, BANK and THIRD_BANK, VIRTUAL and THIRD_VIRTUAL.
     */
    public interface ChannelPay {
        String ZFB = "ZFB";//支付宝渠道
        String ZFBSELF = "ZFB_SELF";//支付宝渠道
        String BANK = "BANK";//银行渠道
        String THIRD_BANK = "THIRD_BANK";//银行渠道
        String WX = "WX";//微信渠道
        String WXSELF = "WX_SELF";//微信渠道
        String QQ = "QQ";//QQ渠道
        String JD = "JD";//京东渠道
        String BD = "BD";//百度渠道
        String WY = "WY";//网易渠道
        String RECHARGE_PROXY = "RECHARGE_PROXY";
        /**
         * The constant's name and its value differ, so any string matching must use the value
         * C2C_WALLET, not the name.
         */
        String THIRD_CGPAY = "C2C_WALLET";
        String THIRD_VIRTUAL = "THIRD_VIRTUAL";
        String VIRTUAL = "VIRTUAL";
    }

    /**
     * Builds a new list in which at most one entry, the first, is selected. Position 0 yields a
     * single entry named ERC20. Any other position copies only the channel names of type's
     * details, so every other field of the copies stays at its default. The source beans are never
     * modified, because new instances are created.
     */
    public static List<ChannelDetailsBean> getDespiteProtocol(int position, DepositChannelType type) {
        List<ChannelDetailsBean> channelDetailsBeans = new ArrayList<>();
        // At position 0 the type argument is never read, so it may be null on this path.
        if (position == 0) {
            channelDetailsBeans.add(new ChannelDetailsBean("ERC20", true));
        } else {
            // For a nonzero position, type and its channelDetails must be non-null. An empty
            // detail list gives an empty result. For example, details named A, B and C give A
            // selected and B and C not selected.
            List<ChannelDetailsBean> data = type.getChannelDetails();
            for (int i = 0; i < data.size(); i++) {
                // Only index 0 is marked selected, which gives a default choice whenever the list
                // is non-empty.
                if (i == 0)
                    channelDetailsBeans.add(new ChannelDetailsBean(data.get(i).getChannelName(), true));
                else
                    channelDetailsBeans.add(new ChannelDetailsBean(data.get(i).getChannelName(), false));
            }
        }
        return channelDetailsBeans;
    }

    private int category;
    private int channelTypeId;
    private String channelTypeCode;
    private String channelTye;
    private int recommend;
    private boolean isSelect;

    /**
     * Returns this so that a selection change can be chained onto other calls.
     */
    public DepositChannelType setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    private String channelTypeIcon;
    private List<ChannelDetailsBean> channelDetails;

    public int getCategory() {
        return category;
    }

    public int getChannelTypeId() {
        return channelTypeId;
    }

    public String getChannelTypeCode() {
        return channelTypeCode;
    }

    public void setChannelTypeCode(String channelTypeCode) {
        this.channelTypeCode = channelTypeCode;
    }

    public String getChannelTye() {
        return channelTye;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getChannelTypeIcon() {
        return channelTypeIcon;
    }

    public List<ChannelDetailsBean> getChannelDetails() {
        return channelDetails;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChannelTypeId(int channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public void setChannelTye(String channelTye) {
        this.channelTye = channelTye;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setChannelTypeIcon(String channelTypeIcon) {
        this.channelTypeIcon = channelTypeIcon;
    }

    public void setChannelDetails(List<ChannelDetailsBean> channelDetails) {
        this.channelDetails = channelDetails;
    }

    /**
     * Switches on the string, so a null type throws NullPointerException before any case is
     * tested.
     */
    public static int getIcon(String type) {
        switch (type) {
            case ChannelPay.WX:
            case ChannelPay.WXSELF:
                return R.drawable.icon_pay_type_wx;
            case ChannelPay.JD:
                return R.drawable.icon_pay_type_jd;
            case ChannelPay.BANK:
            case ChannelPay.THIRD_BANK:
                return R.drawable.icon_pay_type_bank;
            case ChannelPay.BD:
                return R.drawable.icon_pay_type_bd;
            case ChannelPay.QQ:
                return R.drawable.icon_pay_type_qq;
            case ChannelPay.WY:
                return R.drawable.icon_pay_type_wy;
            case ChannelPay.ZFB:
            case ChannelPay.ZFBSELF:
                return R.drawable.icon_pay_type_zfb;
            case ChannelPay.RECHARGE_PROXY:
                return R.drawable.icon_pay_type_recharge_proxy;
            case ChannelPay.VIRTUAL:
            case ChannelPay.THIRD_VIRTUAL:
                return R.drawable.icon_virtual_logo;
        }
        // Any code not listed above returns 0, including C2C_WALLET and unknown strings. Callers
        // must treat 0 as no drawable rather than pass it on as a resource id.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DepositChannelType() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later read. channelDetails is
     * rebuilt through ChannelDetailsBean.CREATOR, which pairs with writeTypedList.
     */
    protected DepositChannelType(Parcel in) {
        category = in.readInt();
        channelTypeId = in.readInt();
        channelTypeCode = in.readString();
        channelTye = in.readString();
        recommend = in.readInt();
        channelTypeIcon = in.readString();
        channelDetails = in.createTypedArrayList(ChannelDetailsBean.CREATOR);
        // Selection is carried as one byte, and any nonzero value means selected.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeInt(channelTypeId);
        dest.writeString(channelTypeCode);
        dest.writeString(channelTye);
        dest.writeInt(recommend);
        dest.writeString(channelTypeIcon);
        // writeTypedList pairs with createTypedArrayList in the constructor. A null list is
        // written as a marker and reads back as null, not as an empty list.
        dest.writeTypedList(channelDetails);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Android uses this to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<DepositChannelType> CREATOR = new Creator<DepositChannelType>() {
        @Override
        public DepositChannelType createFromParcel(Parcel in) {
            return new DepositChannelType(in);
        }

        @Override
        public DepositChannelType[] newArray(int size) {
            return new DepositChannelType[size];
        }
    };

    /**
     * Compares every field, including isSelect, so two copies of the same channel stop being equal
     * once only one of them is selected. channelDetails is compared element by element through
     * ChannelDetailsBean.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DepositChannelType)) return false;

        DepositChannelType that = (DepositChannelType) o;

        if (getCategory() != that.getCategory()) return false;
        if (getChannelTypeId() != that.getChannelTypeId()) return false;
        if (getRecommend() != that.getRecommend()) return false;
        if (isSelect() != that.isSelect()) return false;
        if (getChannelTypeCode() != null ? !getChannelTypeCode().equals(that.getChannelTypeCode()) : that.getChannelTypeCode() != null)
            return false;
        if (getChannelTye() != null ? !getChannelTye().equals(that.getChannelTye()) : that.getChannelTye() != null)
            return false;
        if (getChannelTypeIcon() != null ? !getChannelTypeIcon().equals(that.getChannelTypeIcon()) : that.getChannelTypeIcon() != null)
            return false;
        return getChannelDetails() != null ? getChannelDetails().equals(that.getChannelDetails()) : that.getChannelDetails() == null;
    }

    /**
     * Uses the same fields as equals, combined with the multiply-by-31 scheme. Because isSelect is
     * included, toggling selection on an instance already held in a HashSet or used as a HashMap
     * key moves it to another bucket, and later lookups miss it.
     */
    @Override
    public int hashCode() {
        int result = getCategory();
        result = 31 * result + getChannelTypeId();
        result = 31 * result + (getChannelTypeCode() != null ? getChannelTypeCode().hashCode() : 0);
        result = 31 * result + (getChannelTye() != null ? getChannelTye().hashCode() : 0);
        result = 31 * result + getRecommend();
        result = 31 * result + (getChannelTypeIcon() != null ? getChannelTypeIcon().hashCode() : 0);
        result = 31 * result + (getChannelDetails() != null ? getChannelDetails().hashCode() : 0);
        result = 31 * result + (isSelect() ? 1 : 0);
        return result;
    }

    /**
     * Represents one concrete channel within a type. Gson fills it from JSON in which the same
     * slots may arrive under alternative keys, and the code can also build stripped entries
     * through the name-and-selection constructor.
     */
    public static class ChannelDetailsBean implements Parcelable {

        private int paymentChannelId;
        /**
         * Gson accepts channelName, bankName or walletTypeName for this field, so bank and wallet
         * payloads can populate the same bean.
         */
        @SerializedName(value = "channelName", alternate = {"bankName", "walletTypeName"})
        private String channelName;
        private int enableEnterValue;
        private List<Integer> defaultValue;
        private float min;
        private float max;
        private String payUrl;
        private String virtualCoinRate;
        /**
         * The icon value may arrive under the key icon or the key walletTypeIcon.
         */
        @SerializedName(value = "icon", alternate = {"walletTypeIcon"})
        private String icon;
        private boolean isSelect;
        private String bankCode;
        /**
         * The identifier may arrive under the key id or the key walletTypeId and is stored as a
         * string.
         */
        @SerializedName(value = "id", alternate = {"walletTypeId"})
        private String id;
        private int status;
        private int recommend;
        private List<TutorialsBean> links;//教程链接

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public ChannelDetailsBean setSelect(boolean isSelect) {
            this.isSelect = isSelect;
            return this;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Holds only a name and a selection flag, as getDespiteProtocol uses it. Every numeric
         * field stays 0 and every other reference stays null.
         */
        public ChannelDetailsBean(String channelName, boolean isSelect) {
            this.channelName = channelName;
            this.isSelect = isSelect;
        }

        public int getPaymentChannelId() {
            return paymentChannelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getEnableEnterValue() {
            return enableEnterValue;
        }

        public List<Integer> getDefaultValue() {
            return defaultValue;
        }

        /**
         * Negative limits are reported as 0, so a stored -1 reads as 0. The raw field keeps the
         * negative value, and writeToParcel sends that raw value.
         */
        public float getMin() {
            if (min < 0) {
                return 0;
            }
            return min;
        }

        /**
         * Same rule as getMin: any negative max reads as 0, so a caller cannot tell a negative
         * stored limit from an actual 0.
         */
        public float getMax() {
            if (max < 0) {
                return 0;
            }
            return max;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getVirtualCoinRate() {
            return virtualCoinRate;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setPaymentChannelId(int paymentChannelId) {
            this.paymentChannelId = paymentChannelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setEnableEnterValue(int enableEnterValue) {
            this.enableEnterValue = enableEnterValue;
        }

        public void setDefaultValue(List<Integer> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setVirtualCoinRate(String virtualCoinRate) {
            this.virtualCoinRate = virtualCoinRate;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ChannelDetailsBean() {
        }

        /**
         * The field order here is the wire format that the Parcel constructor below reads, and
         * both sides must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.paymentChannelId);
            dest.writeString(this.channelName);
            dest.writeInt(this.enableEnterValue);
            // defaultValue and links go through writeList, which writes each element together with
            // a type tag.
            dest.writeList(this.defaultValue);
            dest.writeFloat(this.min);
            dest.writeFloat(this.max);
            dest.writeString(this.payUrl);
            dest.writeString(this.virtualCoinRate);
            dest.writeString(this.icon);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeString(this.bankCode);
            dest.writeString(this.id);
            dest.writeInt(this.status);
            dest.writeList(this.links);
        }

        protected ChannelDetailsBean(Parcel in) {
            this.paymentChannelId = in.readInt();
            this.channelName = in.readString();
            this.enableEnterValue = in.readInt();
            // A fresh list is always created before readList fills it, so defaultValue is never
            // null after unparceling.
            this.defaultValue = new ArrayList<Integer>();
            in.readList(this.defaultValue, Integer.class.getClassLoader());
            this.min = in.readFloat();
            this.max = in.readFloat();
            this.payUrl = in.readString();
            this.virtualCoinRate = in.readString();
            this.icon = in.readString();
            this.isSelect = in.readByte() != 0;
            this.bankCode = in.readString();
            this.id = in.readString();
            this.status = in.readInt();
            // Tutorial entries are read with TutorialsBean's class loader so that the parceled
            // objects can be recreated. As with defaultValue, the result is always a non-null
            // list.
            this.links = new ArrayList<TutorialsBean>();
            in.readList(this.links, TutorialsBean.class.getClassLoader());
        }

        /**
         * createTypedArrayList in the outer type's Parcel constructor uses this CREATOR to rebuild
         * each detail.
         */
        public static final Creator<ChannelDetailsBean> CREATOR = new Creator<ChannelDetailsBean>() {
            @Override
            public ChannelDetailsBean createFromParcel(Parcel source) {
                return new ChannelDetailsBean(source);
            }

            @Override
            public ChannelDetailsBean[] newArray(int size) {
                return new ChannelDetailsBean[size];
            }
        };

        /**
         * Compares min and max through their clamping getters, so stored values of -1 and -5 count
         * as equal. recommend is not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ChannelDetailsBean)) return false;

            ChannelDetailsBean that = (ChannelDetailsBean) o;

            if (getEnableEnterValue() != that.getEnableEnterValue()) return false;
            if (getMin() != that.getMin()) return false;
            if (getMax() != that.getMax()) return false;
            if (isSelect() != that.isSelect()) return false;
            if (getStatus() != that.getStatus()) return false;
            if (getPaymentChannelId() != that.getPaymentChannelId()) return false;
            if (getChannelName() != null ? !getChannelName().equals(that.getChannelName()) : that.getChannelName() != null)
                return false;
            if (getDefaultValue() != null ? !getDefaultValue().equals(that.getDefaultValue()) : that.getDefaultValue() != null)
                return false;
            if (getPayUrl() != null ? !getPayUrl().equals(that.getPayUrl()) : that.getPayUrl() != null)
                return false;
            if (getVirtualCoinRate() != null ? !getVirtualCoinRate().equals(that.getVirtualCoinRate()) : that.getVirtualCoinRate() != null)
                return false;
            if (getIcon() != null ? !getIcon().equals(that.getIcon()) : that.getIcon() != null)
                return false;
            if (getBankCode() != null ? !getBankCode().equals(that.getBankCode()) : that.getBankCode() != null)
                return false;
            if (getLinks() != null ? !getLinks().equals(that.getLinks()) : that.getLinks() != null)
                return false;
            return getId() != null ? getId().equals(that.getId()) : that.getId() == null;
        }

        @Override
        public int hashCode() {
            int result = getChannelName() != null ? getChannelName().hashCode() : 0;
            result = 31 * result + getPaymentChannelId();
            result = 31 * result + getEnableEnterValue();
            result = 31 * result + (getDefaultValue() != null ? getDefaultValue().hashCode() : 0);
            // The float sum is cast back to int, which drops any fraction: with result 10 and min
            // 2.75, 31*10+2.75 = 312.75 becomes 312. Equal clamped limits still give equal hashes,
            // which keeps hashCode consistent with equals.
            result = (int) (31 * result + getMin());
            result = (int) (31 * result + getMax());
            result = 31 * result + (getPayUrl() != null ? getPayUrl().hashCode() : 0);
            result = 31 * result + (getVirtualCoinRate() != null ? getVirtualCoinRate().hashCode() : 0);
            result = 31 * result + (getIcon() != null ? getIcon().hashCode() : 0);
            result = 31 * result + (isSelect() ? 1 : 0);
            result = 31 * result + (getBankCode() != null ? getBankCode().hashCode() : 0);
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + getStatus();
            result = 31 * result + (getLinks() != null ? getLinks().hashCode() : 0);
            return result;
        }

        public List<TutorialsBean> getLinks() {
            return links;
        }

        public void setLinks(List<TutorialsBean> tutorials) {
            links = tutorials;
        }

        /**
         * Represents a tutorial link with a title, URL and description, parceled as three strings
         * in that order.
         */
        public static class TutorialsBean implements Parcelable {
            private String title;
            private String url;
            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.url);
                dest.writeString(this.desc);
            }

            /**
             * Reads the three strings in the same order that writeToParcel writes them.
             */
            protected TutorialsBean(Parcel in) {
                this.title = in.readString();
                this.url = in.readString();
                this.desc = in.readString();
            }

            public static final Creator<TutorialsBean> CREATOR = new Creator<TutorialsBean>() {
                @Override
                public TutorialsBean createFromParcel(Parcel source) {
                    return new TutorialsBean(source);
                }

                @Override
                public TutorialsBean[] newArray(int size) {
                    return new TutorialsBean[size];
                }
            };
        }

        /**
         * 金额
         */
        public static class ChannelMoneyData {
            /**
             * Represents one amount option in a list. It is not Parcelable and does not override
             * equals, so instances compare by identity.
             */
            private int money;
            private boolean isSelect;
            private boolean isLast;//是否是最后一个
            private float min;
            private float max;

            /**
             * Uses the same clamping as the detail bean: a negative limit is reported as 0.
             */
            public float getMin() {
                if (min < 0) {
                    return 0;
                }
                return min;
            }

            public float getMax() {
                if (max < 0) {
                    return 0;
                }
                return max;
            }

            public ChannelMoneyData setMin(float min) {
                this.min = min;
                return this;
            }

            public ChannelMoneyData setMax(float max) {
                this.max = max;
                return this;
            }

            public ChannelMoneyData() {
            }

            public boolean isLast() {
                return isLast;
            }

            public ChannelMoneyData setLast(boolean last) {
                isLast = last;
                return this;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public ChannelMoneyData setSelect(boolean select) {
                isSelect = select;
                return this;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public ChannelMoneyData(int money, boolean isSelect) {
                this.money = money;
                this.isSelect = isSelect;
            }
        }

        /**
         * Creates the trailing entry of an amount list, with isLast set, unselected and money left
         * at 0. It copies this channel's raw min and max, which the ChannelMoneyData getters then
         * clamp at 0.
         */
        public ChannelMoneyData getLastData() {
            return new ChannelMoneyData().setLast(true).setMax(max).setMin(min).setSelect(false);
        }

        /**
         * Holds the values of a deposit request. Identifiers are longs and the amount is a double,
         * parceled in declaration order.
         */
        public static class FormBean implements Parcelable {
            /**
             * 渠道分类
             */
            private long category;
            /**
             * 支付方式Id
             */
            private long payWayId;
            /**
             * 渠道类型
             */
            private long channelTypeId;
            /**
             * 渠道Id
             */
            private long payChannelId;
            /**
             * 订单号
             */
            private String orderNo;
            /**
             * 回调地址
             */
            private String callBackUrl;
            /**
             * 会员Id
             */
            private long memberId;
            /**
             * 操作人
             */
            private long operatorId;
            /**
             * 终端类型
             */
            private long terminalType;
            /**
             * 渠道Id
             */
            private long channelId;

            /**
             * 充值金额
             */
            private double amount;

            public long getChannelId() {
                return channelId;
            }

            public void setChannelId(long channelId) {
                this.channelId = channelId;
            }

            public long getCategory() {
                return category;
            }

            public void setCategory(long category) {
                this.category = category;
            }

            public long getPayWayId() {
                return payWayId;
            }

            public void setPayWayId(long payWayId) {
                this.payWayId = payWayId;
            }

            public long getChannelTypeId() {
                return channelTypeId;
            }

            public void setChannelTypeId(long channelTypeId) {
                this.channelTypeId = channelTypeId;
            }

            public long getPayChannelId() {
                return payChannelId;
            }

            public void setPayChannelId(long payChannelId) {
                this.payChannelId = payChannelId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCallBackUrl() {
                return callBackUrl;
            }

            public void setCallBackUrl(String callBackUrl) {
                this.callBackUrl = callBackUrl;
            }

            public long getMemberId() {
                return memberId;
            }

            public void setMemberId(long memberId) {
                this.memberId = memberId;
            }

            public long getOperatorId() {
                return operatorId;
            }

            public void setOperatorId(long operatorId) {
                this.operatorId = operatorId;
            }

            public long getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(long terminalType) {
                this.terminalType = terminalType;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public FormBean() {
            }

            /**
             * orderNo is left out of both equality and hashCode, so two forms that differ only in
             * order number are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof FormBean)) return false;

                FormBean formBean = (FormBean) o;

                if (getCategory() != formBean.getCategory()) return false;
                if (getPayWayId() != formBean.getPayWayId()) return false;
                if (getChannelTypeId() != formBean.getChannelTypeId()) return false;
                if (getPayChannelId() != formBean.getPayChannelId()) return false;
                if (getMemberId() != formBean.getMemberId()) return false;
                if (getOperatorId() != formBean.getOperatorId()) return false;
                if (getTerminalType() != formBean.getTerminalType()) return false;
                if (getChannelId() != formBean.getChannelId()) return false;
                // Double.compare treats NaN as equal to itself and treats 0.0 as different from
                // -0.0, unlike ==.
                if (Double.compare(formBean.getAmount(), getAmount()) != 0) return false;
                return getCallBackUrl() != null ? getCallBackUrl().equals(formBean.getCallBackUrl()) : formBean.getCallBackUrl() == null;
            }

            @Override
            public int hashCode() {
                int result;
                long temp;
                // Each long is folded to an int by XORing its high and low halves: 4294967297,
                // which has high half 1 and low half 1, folds to 0.
                result = (int) (getCategory() ^ (getCategory() >>> 32));
                result = 31 * result + (int) (getPayWayId() ^ (getPayWayId() >>> 32));
                result = 31 * result + (int) (getChannelTypeId() ^ (getChannelTypeId() >>> 32));
                result = 31 * result + (int) (getPayChannelId() ^ (getPayChannelId() >>> 32));
                result = 31 * result + (getCallBackUrl() != null ? getCallBackUrl().hashCode() : 0);
                result = 31 * result + (int) (getMemberId() ^ (getMemberId() >>> 32));
                result = 31 * result + (int) (getOperatorId() ^ (getOperatorId() >>> 32));
                result = 31 * result + (int) (getTerminalType() ^ (getTerminalType() >>> 32));
                result = 31 * result + (int) (getChannelId() ^ (getChannelId() >>> 32));
                // amount is hashed through its bit pattern, which matches the bitwise notion of
                // equality that Double.compare uses in equals.
                temp = Double.doubleToLongBits(getAmount());
                result = 31 * result + (int) (temp ^ (temp >>> 32));
                return result;
            }

            /**
             * The wire order must match the Parcel constructor below field for field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.category);
                dest.writeLong(this.payWayId);
                dest.writeLong(this.channelTypeId);
                dest.writeLong(this.payChannelId);
                dest.writeString(this.orderNo);
                dest.writeString(this.callBackUrl);
                dest.writeLong(this.memberId);
                dest.writeLong(this.operatorId);
                dest.writeLong(this.terminalType);
                dest.writeLong(this.channelId);
                dest.writeDouble(this.amount);
            }

            protected FormBean(Parcel in) {
                this.category = in.readLong();
                this.payWayId = in.readLong();
                this.channelTypeId = in.readLong();
                this.payChannelId = in.readLong();
                this.orderNo = in.readString();
                this.callBackUrl = in.readString();
                this.memberId = in.readLong();
                this.operatorId = in.readLong();
                this.terminalType = in.readLong();
                this.channelId = in.readLong();
                this.amount = in.readDouble();
            }

            public static final Creator<FormBean> CREATOR = new Creator<FormBean>() {
                @Override
                public FormBean createFromParcel(Parcel source) {
                    return new FormBean(source);
                }

                @Override
                public FormBean[] newArray(int size) {
                    return new FormBean[size];
                }
            };
        }
    }
}
