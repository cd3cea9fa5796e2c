/*
 * Represents a navigation entry made of ids, text, links, image and icon strings, plus two nested
 * lists, and lets Android pass it between components as a Parcelable. writeToParcel flattens the
 * int and string fields in a fixed order and then appends the two typed lists. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two icon getters
 * return an empty string for values CommonUtils.StringNotNull rejects; every other accessor
 * returns its field as stored.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtania.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationList implements Parcelable{

    private String iconUrl;
    private String iconHighlightUrl;
    private int navigationId;
    private int projectId;
    private String gameTypeId;
    private String appNavigationName;
    private String appNavigationNameEn;
    private String webNavigationName;
    private int parentId;
    private int orderNum;
    private String target;
    private String urlLink;
    private String appImgUrl;
    private String pcImgUrl;
    private String remark;
    /**
     * Parcelled as a typed list, so NavigationChild must itself be Parcelable with a CREATOR;
     * after unparcelling this is always an ArrayList.
     */
    private List<NavigationChild> children;
    private ArrayList<NavigationItemList> recycleList;
    /**
     * Parcelable requires this: the framework calls createFromParcel to rebuild an instance and
     * newArray when unparcelling arrays of this type.
     */
    public static final Creator<NavigationList> CREATOR = new Creator<NavigationList>() {
        @Override
        public NavigationList createFromParcel(Parcel in) {
            return new NavigationList(in);
        }

        @Override
        public NavigationList[] newArray(int size) {
            return new NavigationList[size];
        }
    };

    /**
     * Leaves ints at zero and strings and lists null until setters fill them.
     */
    public NavigationList() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field;
        // note that urlLink comes before target here. Adding or moving a field on one side only
        // shifts every later read onto the wrong value. appNavigationNameEn is not written, so a
        // copy rebuilt from a Parcel has it null.
        dest.writeInt(navigationId);
        dest.writeInt(projectId);
        dest.writeString(gameTypeId);
        dest.writeString(appNavigationName);
        dest.writeString(webNavigationName);
        dest.writeInt(parentId);
        dest.writeInt(orderNum);
        dest.writeString(urlLink);
        dest.writeString(target);
        dest.writeString(appImgUrl);
        dest.writeString(pcImgUrl);
        dest.writeString(remark);
        dest.writeString(iconUrl);
        dest.writeString(iconHighlightUrl);

        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a null list comes back as null rather than empty.
        dest.writeTypedList(children);
        dest.writeTypedList(recycleList);
    }

    /**
     * Reads in exactly the sequence writeToParcel wrote.
     */
    protected NavigationList(Parcel in) {
        navigationId = in.readInt();
        projectId = in.readInt();
        gameTypeId = in.readString();
        appNavigationName = in.readString();
        webNavigationName = in.readString();
        parentId = in.readInt();
        orderNum = in.readInt();
        urlLink = in.readString();
        target = in.readString();
        appImgUrl = in.readString();
        pcImgUrl = in.readString();
        remark = in.readString();
        iconUrl = in.readString();
        iconHighlightUrl = in.readString();

        children = in.createTypedArrayList(NavigationChild.CREATOR);
        recycleList = in.createTypedArrayList(NavigationItemList.CREATOR);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppImgUrl() {
        return appImgUrl;
    }

    public void setAppImgUrl(String appImgUrl) {
        this.appImgUrl = appImgUrl;
    }

    public String getAppNavigationName() {
        return appNavigationName;
    }

    public void setAppNavigationName(String appNavigationName) {
        this.appNavigationName = appNavigationName;
    }

    public String getAppNavigationNameEn() {
        return appNavigationNameEn;
    }

    public void setAppNavigationNameEn(String appNavigationNameEn) {
        this.appNavigationNameEn = appNavigationNameEn;
    }

    public List<NavigationChild> getChildren() {
        return children;
    }

    public void setChildren(List<NavigationChild> children) {
        this.children = children;
    }

    public String getGameTypeId() {
        return gameTypeId;
    }

    public void setGameTypeId(String gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public String getIconHighlightUrl() {
        // Returns "" whenever CommonUtils.StringNotNull rejects the stored value; the setter still
        // stores the raw argument, so the field itself may differ from what this returns.
        return CommonUtils.StringNotNull(iconHighlightUrl)?iconHighlightUrl:"";
    }

    public void setIconHighlightUrl(String iconHighlightUrl) {
        this.iconHighlightUrl = iconHighlightUrl;
    }

    public String getIconUrl() {
        return CommonUtils.StringNotNull(iconUrl)?iconUrl:"";
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(int navigationId) {
        this.navigationId = navigationId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPcImgUrl() {
        return pcImgUrl;
    }

    public void setPcImgUrl(String pcImgUrl) {
        this.pcImgUrl = pcImgUrl;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change this object and what it
     * later parcels.
     */
    public ArrayList<NavigationItemList> getRecycleList() {
        return recycleList;
    }

    public void setRecycleList(ArrayList<NavigationItemList> recycleList) {
        this.recycleList = recycleList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public String getWebNavigationName() {
        return webNavigationName;
    }

    public void setWebNavigationName(String webNavigationName) {
        this.webNavigationName = webNavigationName;
    }
}
