/*
 * Parcelable holder for a category count and a list of entries, each entry being an id, name and
 * number string, so both can cross Android Parcel boundaries. In each class, writeToParcel and the
 * Parcel constructor must handle fields in the same order. The CREATOR fields let Android rebuild
 * instances from a Parcel.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LeagueCategoryData implements Parcelable {

    private int categoryNum;
    private List<BallListBean> ballList;

    public List<BallListBean> getBallList() {
        return ballList;
    }

    public int getCategoryNum() {
        return categoryNum;
    }

    public void setBallList(List<BallListBean> ballList) {
        this.ballList = ballList;
    }

    public void setCategoryNum(int categoryNum) {
        this.categoryNum = categoryNum;
    }

    public LeagueCategoryData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, then list; the Parcel constructor reads them back in exactly this order,
        // so any change here must be mirrored there.
        dest.writeInt(this.categoryNum);
        dest.writeList(this.ballList);
    }

    protected LeagueCategoryData(Parcel in) {
        this.categoryNum = in.readInt();
        // A fresh list is made before readList fills it, so the result is always a list object.
        // BallListBean's class loader lets readList instantiate the entries.
        this.ballList = new ArrayList<BallListBean>();
        in.readList(this.ballList, BallListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LeagueCategoryData> CREATOR = new Parcelable.Creator<LeagueCategoryData>() {
        @Override
        public LeagueCategoryData createFromParcel(Parcel source) {
            return new LeagueCategoryData(source);
        }

        @Override
        public LeagueCategoryData[] newArray(int size) {
            return new LeagueCategoryData[size];
        }
    };

    public static class BallListBean implements Parcelable {

        private String ballId;
        private String ballName;
        private String ballNum;

        public String getBallId() {
            return ballId;
        }

        public String getBallName() {
            return ballName;
        }

        public String getBallNum() {
            return ballNum;
        }

        public void setBallId(String ballId) {
            this.ballId = ballId;
        }

        public void setBallName(String ballName) {
            this.ballName = ballName;
        }

        public void setBallNum(String ballNum) {
            this.ballNum = ballNum;
        }

        public BallListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is ballName, ballId, ballNum, not the declaration order. The constructor
            // below reads the same sequence, and changing only one side would silently shift
            // values between fields.
            dest.writeString(this.ballName);
            dest.writeString(this.ballId);
            dest.writeString(this.ballNum);
        }

        protected BallListBean(Parcel in) {
            this.ballName = in.readString();
            this.ballId = in.readString();
            this.ballNum = in.readString();
        }

        public static final Parcelable.Creator<BallListBean> CREATOR = new Parcelable.Creator<BallListBean>() {
            @Override
            public BallListBean createFromParcel(Parcel source) {
                return new BallListBean(source);
            }

            @Override
            public BallListBean[] newArray(int size) {
                return new BallListBean[size];
            }
        };
    }
}
