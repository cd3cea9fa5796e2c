/*
 * Holds one digital currency address entry with its nested wallet category. As in MyBankData,
 * setLast and setMax return this for chaining, while the other setters return void.
 */
package com.ixtania.bean;

/**
 *  我的-个人信息-数字货币地址
 */
public class MyVirtualData {

    private String address;
    private CategoryBean category;
    private String id;
    /**
     * Flags the final entry; false until setLast is called.
     */
    private boolean isLast; // 是否最后一条
    /**
     * Stored and returned unchanged; nothing here compares it against any count.
     */
    private int max;
    private String name;

    public String getAddress() {
        return address;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public int getMax() {
        return max;
    }

    public String getName() {
        return name;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Chaining example: item.setLast(true).setMax(3) leaves isLast true and max 3 and yields item
     * itself.
     */
    public MyVirtualData setLast(boolean last) {
        isLast = last;
        return this;
    }

    public MyVirtualData setMax(int max) {
        this.max = max;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Describes the wallet type of an address; all four fields are plain values with no derived
     * logic.
     */
    public static class CategoryBean {

        /**
         * Int status with no constants here, so this class does not fix what each value means.
         */
        private int status;
        private String walletTypeIcon;
        private String walletTypeId;
        private String walletTypeName;

        public int getStatus() {
            return status;
        }

        public String getWalletTypeIcon() {
            return walletTypeIcon;
        }

        public String getWalletTypeId() {
            return walletTypeId;
        }

        public String getWalletTypeName() {
            return walletTypeName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWalletTypeIcon(String walletTypeIcon) {
            this.walletTypeIcon = walletTypeIcon;
        }

        public void setWalletTypeId(String walletTypeId) {
            this.walletTypeId = walletTypeId;
        }

        public void setWalletTypeName(String walletTypeName) {
            this.walletTypeName = walletTypeName;
        }
    }
}
