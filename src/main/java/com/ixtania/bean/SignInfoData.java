/*
 * Serializable model of check-in data: a member summary, a list of check-in records, a list of
 * prize settings and a free string extra1. Every class here is a getter and setter bean without
 * logic. The three nested classes are inner, not static, so each instance keeps a reference to an
 * enclosing SignInfoData. Building one needs an outer instance, and Java serialization writes that
 * outer object along with it.
 */
package com.ixtania.bean;

import java.io.Serializable;
import java.util.List;

public class SignInfoData implements Serializable {
    OperMemberFragment operMemberFragment;
    List<checkInDateItem> checkInDate;
    List<prizeConfigItem> prizeConfig;
    String extra1;


    public List<checkInDateItem> getCheckInDate() {
        return checkInDate;
    }

    public String getExtra1() {
        return extra1;
    }

    public OperMemberFragment getOperMemberFragment() {
        return operMemberFragment;
    }

    public List<prizeConfigItem> getPrizeConfig() {
        return prizeConfig;
    }

    public void setCheckInDate(List<checkInDateItem> checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setOperMemberFragment(OperMemberFragment operMemberFragment) {
        this.operMemberFragment = operMemberFragment;
    }

    public void setPrizeConfig(List<prizeConfigItem> prizeConfig) {
        this.prizeConfig = prizeConfig;
    }

    /**
     * Member summary; the gold amount is an int here, while checkInDateItem keeps its gold prize
     * as a String, so the two are not directly comparable without parsing.
     */
    public class OperMemberFragment implements Serializable {

        int goldAmount;
        String memberId;
        String username;

        public int getGoldAmount() {
            return goldAmount;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getUsername() {
            return username;
        }

        public void setGoldAmount(int goldAmount) {
            this.goldAmount = goldAmount;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * One check-in record: who checked in, a long creation timestamp, the gold prize as text and a
     * DebrisData holding fragment data.
     */
    public class checkInDateItem implements Serializable {
        DebrisData fragments;
        /**
         * Kept as a long because an int would overflow for epoch-based timestamps.
         */
        long createTimestamp;
        String userName;
        String goldPrize;

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public DebrisData getFragments() {
            return fragments;
        }

        public String getGoldPrize() {
            return goldPrize;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public void setFragments(DebrisData fragments) {
            this.fragments = fragments;
        }

        public void setGoldPrize(String goldPrize) {
            this.goldPrize = goldPrize;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One prize setting made of four int codes; no ranges are checked here, so the values are
     * taken exactly as set.
     */
    public class prizeConfigItem implements Serializable {
        int odds;
        int prizeType;
        int quantity;
        int type;


        public int getOdds() {
            return odds;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getType() {
            return type;
        }

        public void setOdds(int odds) {
            this.odds = odds;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
