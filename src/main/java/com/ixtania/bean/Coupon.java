/*
 * Holds one coupon's display and order fields and lets it pass between Android components as a
 * Parcelable. writeToParcel writes four strings, then three ints, then a float, and the protected
 * Parcel constructor reads them back in that same order. CREATOR hands each incoming parcel to
 * that constructor, so the write order and the read order must always change together.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {
    private String title;
    private String imgDetail;
    private String img;
    private String coinOrderNo;
    private int id;
    private int type;
    private int stock;
    private float depositAmount;
    private boolean canUse;

    public Coupon() {
    }

    public boolean canUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public String getCoinOrderNo() {
        return coinOrderNo;
    }

    public float getDepositAmount() {
        return depositAmount;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgDetail() {
        return imgDetail;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoinOrderNo(String coinOrderNo) {
        this.coinOrderNo = coinOrderNo;
    }

    public void setDepositAmount(float depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgDetail(String imgDetail) {
        this.imgDetail = imgDetail;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because none of the written fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: title, imgDetail, img and coinOrderNo as strings, then
        // id, type and stock as ints, then depositAmount as a float.
        dest.writeString(this.title);
        dest.writeString(this.imgDetail);
        dest.writeString(this.img);
        dest.writeString(this.coinOrderNo);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.stock);
        dest.writeFloat(this.depositAmount);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The parcel carries no field
     * names, so swapping two readInt calls would silently swap id, type or stock rather than fail.
     */
    protected Coupon(Parcel in) {
        this.title = in.readString();
        this.imgDetail = in.readString();
        this.img = in.readString();
        this.coinOrderNo = in.readString();
        this.id = in.readInt();
        this.type = in.readInt();
        this.stock = in.readInt();
        this.depositAmount = in.readFloat();
    }

    /**
     * The Android framework uses this to rebuild Coupon objects and arrays from a Parcel; newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
