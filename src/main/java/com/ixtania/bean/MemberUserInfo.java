/*
 * Holds a member's profile data as plain fields with getters and setters, plus nested bank and
 * address types, and derives one masked display form of the real name. getRealNameDisplay builds
 * its result from realName alone, while every other getter returns the stored value unchanged.
 * Only AddressBean implements Parcelable, so it is the one part here that can be written to and
 * rebuilt from a Parcel; the outer class and BanksBean cannot. Balance and score are kept as
 * strings, not numbers.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtania.utils.StringUtils;

import java.util.List;

/**
 *  会员-个人信息-基本资料数据
 */
public class MemberUserInfo {

    /**
     * amount and score are strings, so arithmetic on them needs parsing first.
     */
    private String amount;
    private String avatar;
    private List<BanksBean> banks;
    private String birthday;
    /**
     * The one field here whose type can be passed through a Parcel.
     */
    private AddressBean deliveryAddress;
    private String email;
    private boolean hasWithdrawPwd;
    private String loginTime;
    private String nickname;
    private String phone;
    private String realName;
    private int registDay;
    private String score;
    private String username;
    private int vipLevel;

    /**
     * Keeps the first character and replaces each remaining one with an asterisk, e.g. "ABC"
     * becomes "A**" and a one-character name stays as is; a null or blank name yields an empty
     * string. The asterisk count follows String.length, which counts UTF-16 units.
     */
    public String getRealNameDisplay() {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(realName)) {
            sb.append(realName.charAt(0));
            for (int i = 0; i < realName.length() - 1; i++) sb.append("*");
        }
        return sb.toString();
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<BanksBean> getBanks() {
        return banks;
    }

    public String getBirthday() {
        return birthday;
    }

    public AddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getRegistDay() {
        return registDay;
    }

    public String getScore() {
        return score;
    }

    public String getUsername() {
        return username;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * The getter uses the is prefix, so bean tools see the property as hasWithdrawPwd.
     */
    public boolean isHasWithdrawPwd() {
        return hasWithdrawPwd;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanks(List<BanksBean> banks) {
        this.banks = banks;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeliveryAddress(AddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasWithdrawPwd(boolean hasWithdrawPwd) {
        this.hasWithdrawPwd = hasWithdrawPwd;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegistDay(int registDay) {
        this.registDay = registDay;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Plain holder for one bank entry; unlike AddressBean it is not Parcelable.
     */
    public static class BanksBean {

        private String bankAccount;
        private String bankCardNumber;
        private String bankName;
        private String bankNo;
        private String depositBank;
        /**
         * Separate from the outer realName, so the masking in getRealNameDisplay does not apply to
         * it.
         */
        private String realName;

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public String getRealName() {
            return realName;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }

    public static class AddressBean implements Parcelable {

        private String area;
        private String city;
        private String detailedAddress;
        private String province;

        /**
         * Needed alongside the Parcel constructor so an empty address can be built and then filled
         * with setters.
         */
        public AddressBean() {
        }

        /**
         * Reads in the order province, city, area, detailedAddress, which must match
         * writeToParcel; the fields' declaration order (area first) plays no part here.
         */
        protected AddressBean(Parcel in) {
            province = in.readString();
            city = in.readString();
            area = in.readString();
            detailedAddress = in.readString();
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getProvince() {
            return province;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Returns 0 because the object holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(area);
            dest.writeString(detailedAddress);
        }

        /**
         * Android uses this static CREATOR to rebuild AddressBean objects and arrays from a
         * Parcel; it must stay public static final and named CREATOR.
         */
        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };
    }
}
