/*
 * Plain data holders for project lists and their filter options. A ProjectListData row carries
 * either one ItemBean with an int type, or a list of ItemBeans with a start/end time array.
 * ItemBean is an id and display-name entry that Gson can fill from either of two JSON key
 * spellings, and it also carries UI flags for loading, fold and selection. The static factories on
 * ItemBean build filter option lists, pairing a string code with a label looked up through
 * IxtaNiaApplicationLike.getLanguageString. Every factory that takes a Context returns an empty
 * list rather than null when that Context is null. Equality and hashing cover all nine ItemBean
 * fields, so changing a UI flag also changes whether two items count as equal.
 */
package com.ixtania.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.utils.NetWorkCaCheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row is filled in one of two ways: the two-argument constructor sets bean and type, while the
 * no-argument constructor leaves both at null and 0 for setItem and setStartAndEndTime to fill in.
 */
public class ProjectListData {
    private ItemBean bean;
    /**
     * This class gives the int no meaning; callers decide what each value stands for, and rows
     * built with the no-argument constructor hold 0.
     */
    private int type;
    private List<ItemBean> item;
    /**
     * The array reference is stored exactly as passed in, so later changes to that array by the
     * caller show through getStartAndEndTime.
     */
    private String[] startAndEndTime;
    public static final String CENTER_ID = "929-19";

    public ProjectListData() {
    }

    public ProjectListData(ItemBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public ItemBean getBean() {
        return bean;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public String[] getStartAndEndTime() {
        return startAndEndTime;
    }

    public int getType() {
        return type;
    }

    public void setBean(ItemBean bean) {
        this.bean = bean;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * Returns this so the call can follow a constructor directly, as in new
     * ProjectListData().setStartAndEndTime(range).
     */
    public ProjectListData setStartAndEndTime(String[] startAndEndTime) {
        this.startAndEndTime = startAndEndTime;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declares Cloneable, but clone builds the copy through a constructor instead of super.clone,
     * so no CloneNotSupportedException can come up.
     */
    public static class ItemBean implements Cloneable {

        /**
         * With Gson, a JSON value under either "id" or "projectId" lands in this field, and
         * serialization writes it back as "id".
         */
        @SerializedName(value = "id", alternate = "projectId")
        private String id;
        private String code;
        /**
         * Reads "gameName" or "projectName" from JSON into the same field, so one bean type can
         * hold both response shapes.
         */
        @SerializedName(value = "gameName", alternate = "projectName")
        private String gameName;
        private String gameAmount;
        /**
         * The three flags below have setters that return this, so a flag can be set inline while a
         * list entry is built.
         */
        private boolean isLoading;
        private boolean isFold;
        private boolean isSelect;
        /**
         * Has no logic here, but clone, equals and hashCode all include it.
         */
        private long seleTime;
        private boolean inMaintenance;

        public ItemBean(String id, String gameName) {
            this.id = id;
            this.gameName = gameName;
        }

        public ItemBean() {
        }

        @Override
        public ItemBean clone() {
            // The seven-argument constructor covers every field except seleTime and inMaintenance,
            // which are copied after it. A new field must be added here as well, or clones will
            // silently lose it.
            ItemBean copy = new ItemBean(this.id, this.code, this.gameName, this.gameAmount, this.isLoading, this.isFold, this.isSelect);
            copy.seleTime = this.seleTime;
            copy.inMaintenance = this.inMaintenance;
            return copy;
        }

        /**
         * Needs no Context; it simply returns whatever NetWorkCaCheUtils.getMatchTypeList returns.
         */
        public static List<ItemBean> getMatchResultType() {
            return NetWorkCaCheUtils.getMatchTypeList();
        }

        public String getCode() {
            return code;
        }

        public String getGameAmount() {
            return gameAmount;
        }

        public String getGameName() {
            return gameName;
        }

        public String getId() {
            return id;
        }

        public long getSeleTime() {
            return seleTime;
        }

        public boolean isFold() {
            return isFold;
        }

        public boolean isInMaintenance() {
            return inMaintenance;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ItemBean setFold(boolean fold) {
            isFold = fold;
            return this;
        }

        public void setGameAmount(String gameAmount) {
            this.gameAmount = gameAmount;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInMaintenance(boolean inMaintenance) {
            this.inMaintenance = inMaintenance;
        }

        public ItemBean setLoading(boolean loading) {
            isLoading = loading;
            return this;
        }

        public void setSeleTime(long seleTime) {
            this.seleTime = seleTime;
        }


        public ItemBean(String id, String gameName, boolean isSelect) {
            this.id = id;
            this.gameName = gameName;
            this.isSelect = isSelect;
        }

        public ItemBean(String id, String gameAmount, String gameName, boolean isSelect) {
            this.id = id;
            this.gameAmount = gameAmount;
            this.gameName = gameName;
            this.isSelect = isSelect;
        }

        public ItemBean(String id, String code, String gameName, String gameAmount, boolean isLoading, boolean isFold, boolean isSelect) {
            this.id = id;
            this.code = code;
            this.gameName = gameName;
            this.gameAmount = gameAmount;
            this.isLoading = isLoading;
            this.isFold = isFold;
            this.isSelect = isSelect;
        }

        public ItemBean setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        /**
         * Builds ten entries when a Context is present. The first has id "" and stands for every
         * type, and the rest run 0, 1, 2, 4 through 9, so code 3 is never offered.
         */
        public static List<ItemBean> getRecordTypeList(Context context) {
            List<ItemBean> list = new ArrayList<>();
            if (context != null) {
                list.add(new ItemBean("", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_All)));
                list.add(new ItemBean("0", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Deposit)));
                list.add(new ItemBean("1", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Withdrawal)));
                list.add(new ItemBean("2", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Transfer)));
                list.add(new ItemBean("4", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Income)));
                list.add(new ItemBean("5", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Expenditure)));
                list.add(new ItemBean("6", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Jackpot)));
                list.add(new ItemBean("7", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Discount)));
                list.add(new ItemBean("8", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Rebate)));
                list.add(new ItemBean("9", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Pumping)));
            }
            return list;
        }

        /**
         * List order is "", "2", "0", "3", so an entry's position is not its code. Callers must
         * read getId rather than rely on the index.
         */
        public static List<ItemBean> getRecordStatusList(Context context) {
            List<ItemBean> list = new ArrayList<>();
            if (context != null) {
                list.add(new ItemBean("", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_AllStatus)));
                list.add(new ItemBean("2", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Settled)));
                list.add(new ItemBean("0", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Unsettlement)));
                list.add(new ItemBean("3", IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_cancel)));
            }
            return list;
        }

        /**
         * The Settled label carries code "1" here but "2" in getRecordStatusList, so a caller must
         * use the list that matches the request it is building.
         */
        public static List<ItemBean> getRecordStatusList2(Context context) {
            List<ItemBean> list = new ArrayList<>();
            if (context != null) {
                list.add(new ItemBean("1", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Settled)));
                list.add(new ItemBean("0", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Unsettlement)));
            }
            return list;
        }

        /**
         * Codes run 0 through 3 in list order. Only the last entry, Customize, is created with
         * fold set to true.
         */
        public static List<ItemBean> getRecordTimeList(Context context) {
            List<ItemBean> list = new ArrayList<>();
            if (context != null) {
                list.add(new ItemBean("0", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Today)));
                list.add(new ItemBean("1", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_NearlySevenDays)));
                list.add(new ItemBean("2", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_NearlyFifteenDays)));
                list.add(new ItemBean("3", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Customize)).setFold(true));
            }
            return list;
        }

        /**
         * Codes start at 1 here, so Today is "1", whereas it is "0" in getRecordTimeList and
         * getWelfareTimeList.
         */
        public static List<ItemBean> getRecordTimeList2(Context context) {
            List<ItemBean> list = new ArrayList<>();
            if (context != null) {
                list.add(new ItemBean("1", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Today)));
                list.add(new ItemBean("2", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Yesterday)));
                list.add(new ItemBean("3", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_NearlySevenDays)));
            }
            return list;
        }

        /**
         * Four entries, coded 0 through 3. The third uses the Customize label without fold, and
         * only the fourth, labelled with R.string.custom, is folded.
         */
        public static List<ItemBean> getWelfareTimeList(Context context) {
            List<ItemBean> list = new ArrayList<>();
            if (context != null) {
                list.add(new ItemBean("0", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Today)));
                list.add(new ItemBean("1", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_NearlySevenDays)));
                list.add(new ItemBean("2", IxtaNiaApplicationLike.getLanguageString(context, R.string.projectlistdata_Customize)));
                list.add(new ItemBean("3", IxtaNiaApplicationLike.getLanguageString(context, R.string.custom)).setFold(true));
            }
            return list;
        }

        /**
         * Only the "0" entry is built through the three-argument constructor with isSelect true,
         * so it starts out as the selected option.
         */
        public static List<ItemBean> getCouponStatusList(Context context) {
            List<ItemBean> list = new ArrayList<>();
            if (context != null) {
                list.add(new ItemBean("0", IxtaNiaApplicationLike.getLanguageString(context, R.string.unused), true));
                list.add(new ItemBean("1", IxtaNiaApplicationLike.getLanguageString(context, R.string.used)));
                list.add(new ItemBean("2", IxtaNiaApplicationLike.getLanguageString(context, R.string.expired)));
            }
            return list;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof ItemBean)) return false;

            ItemBean itemBean = (ItemBean) o;

            if (isLoading() != itemBean.isLoading()) return false;
            if (isFold() != itemBean.isFold()) return false;
            if (isSelect() != itemBean.isSelect()) return false;
            if (getSeleTime() != itemBean.getSeleTime()) return false;
            if (isInMaintenance() != itemBean.isInMaintenance()) return false;
            if (getId() != null ? !getId().equals(itemBean.getId()) : itemBean.getId() != null)
                return false;
            if (getCode() != null ? !getCode().equals(itemBean.getCode()) : itemBean.getCode() != null)
                return false;
            if (getGameName() != null ? !getGameName().equals(itemBean.getGameName()) : itemBean.getGameName() != null)
                return false;
            return getGameAmount() != null ? getGameAmount().equals(itemBean.getGameAmount()) : itemBean.getGameAmount() == null;
        }

        /**
         * Uses the same nine fields as equals, so equal objects always hash alike. Each step
         * multiplies by 31 and adds the next field, with null strings and false flags adding 0.
         */
        @Override
        public int hashCode() {
            int result = getId() != null ? getId().hashCode() : 0;
            result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
            result = 31 * result + (getGameName() != null ? getGameName().hashCode() : 0);
            result = 31 * result + (getGameAmount() != null ? getGameAmount().hashCode() : 0);
            result = 31 * result + (isLoading() ? 1 : 0);
            result = 31 * result + (isFold() ? 1 : 0);
            result = 31 * result + (isSelect() ? 1 : 0);
            // Folds the 64-bit value into 32 bits by xor-ing its high and low halves. For example,
            // seleTime 0x0000000100000005 gives 0x100000005 xor 1, and the int cast leaves 4.
            result = 31 * result + (int) (getSeleTime() ^ (getSeleTime() >>> 32));
            result = 31 * result + (isInMaintenance() ? 1 : 0);
            return result;
        }
    }
}
