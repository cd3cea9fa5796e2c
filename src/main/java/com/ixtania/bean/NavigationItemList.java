/*
 * Groups a list of NavigationChild entries with an int layout style and can be written to and
 * rebuilt from a Parcel. The Type enum maps each style to an int key, and getType turns a stored
 * key back into a Type.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部导航-item类型数据，添加在顶部导航栏
 */
public class NavigationItemList implements Parcelable {

    // item类型
    public static enum Type {
        LINE_ONE_BIG(0), // 占一行的大图
        LINE_ONE_SMALL(1), // 占一行的小图
        LINE_TWO(2),
        LINE_ONE_MIDDLE(3); // 占一行的中图

        int key;

        Type(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }

        /**
         * Linear search over the four constants; an unknown key, e.g. 5, returns null, so callers
         * must handle null.
         */
        public static Type getType(int key) {
            for (int i = 0, j = values().length; i < j; i++) {
                Type type = values()[i];
                if (type.getKey() == key) return type;
            }
            return null;
        }
    }

    private List<NavigationChild> recycleList; // 数据
    /**
     * The default of -1000 matches no Type key, so getType on an unset value returns null.
     */
    private int itemTypes = -1000; // 子item样式

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and the int second; the Parcel constructor reads them in the same
        // order.
        dest.writeList(this.recycleList);
        dest.writeInt(this.itemTypes);
    }

    public NavigationItemList(List<NavigationChild> recycleList, int itemTypes) {
        this.recycleList = recycleList;
        this.itemTypes = itemTypes;
    }

    protected NavigationItemList(Parcel in) {
        // A fresh list is created before readList fills it, and NavigationChild's class loader
        // lets readList rebuild those entries.
        this.recycleList = new ArrayList<NavigationChild>();
        in.readList(this.recycleList, NavigationChild.class.getClassLoader());
        this.itemTypes = in.readInt();
    }

    public static final Parcelable.Creator<NavigationItemList> CREATOR = new Parcelable.Creator<NavigationItemList>() {
        @Override
        public NavigationItemList createFromParcel(Parcel source) {
            return new NavigationItemList(source);
        }

        @Override
        public NavigationItemList[] newArray(int size) {
            return new NavigationItemList[size];
        }
    };

    public NavigationItemList() {}

    public int getItemTypes() {
        return itemTypes;
    }

    public List<NavigationChild> getRecycleList() {
        return recycleList;
    }

    public void setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    public void setRecycleList(List<NavigationChild> recycleList) {
        this.recycleList = recycleList;
    }
}
