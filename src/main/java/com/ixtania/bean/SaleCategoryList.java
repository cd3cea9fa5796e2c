/*
 * Holds one page of promotion entries: page number, page size, total count and the rows on this
 * page. Only the nested RowsBean implements Parcelable, so single entries can be passed between
 * Android components while the page wrapper cannot. A RowsBean is flattened by writeToParcel and
 * rebuilt by its protected Parcel constructor through CREATOR. Both must walk the fields in the
 * same sequence, because a Parcel is read back purely by position.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaleCategoryList {

    /**
     * Unlike ProjectSummary, pageNum and pageSize are ints here.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    /**
     * Only the rows of the current page; total gives the overall count.
     */
    private List<RowsBean> rows;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Eleven fields take part in parceling. A field added to the class must be written in
     * writeToParcel and read at the same position in the Parcel constructor, or every value after
     * it will be read into the wrong field.
     */
    public static class RowsBean implements Parcelable {

        private String id;//主键
        private int prizeType;//回馈模式
        private String promotionsTypeId;//促销分类id
        private String title;//标题
        private String mobileImgUrl;//图片路径
        private int showApply;//前台是否展示申请按钮
        private int isNew;//是否最新
        private int isHot;//是否热门
        /**
         * Has no description in this class and is carried through parceling as a plain string.
         */
        private String needParam;
        private String summary;//内容摘要
        private String mobileGourl;//移动端跳转超链接

        /**
         * Needed for building a bean field by field, for example by a JSON mapper, alongside the
         * Parcel constructor.
         */
        public RowsBean() {
        }

        /**
         * Reads in the order id, promotionsTypeId, title, mobileImgUrl, needParam, prizeType,
         * summary, mobileGourl, isNew, isHot, showApply. This matches writeToParcel, not the field
         * declaration order, so the two lists must change together.
         */
        protected RowsBean(Parcel in) {
            id = in.readString();
            promotionsTypeId = in.readString();
            title = in.readString();
            mobileImgUrl = in.readString();
            needParam = in.readString();
            prizeType = in.readInt();
            summary = in.readString();
            mobileGourl = in.readString();
            isNew = in.readInt();
            isHot = in.readInt();
            showApply = in.readInt();
        }


        /**
         * Android looks up this public static CREATOR field to rebuild a RowsBean from a Parcel;
         * without it, unparceling throws.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new RowsBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getMobileGourl() {
            return mobileGourl;
        }

        public String getMobileImgUrl() {
            return mobileImgUrl;
        }

        public String getNeedParam() {
            return needParam;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public String getPromotionsTypeId() {
            return promotionsTypeId;
        }

        public int getShowApply() {
            return showApply;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setMobileGourl(String mobileGourl) {
            this.mobileGourl = mobileGourl;
        }

        public void setMobileImgUrl(String mobileImgUrl) {
            this.mobileImgUrl = mobileImgUrl;
        }

        public void setNeedParam(String needParam) {
            this.needParam = needParam;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public void setPromotionsTypeId(String promotionsTypeId) {
            this.promotionsTypeId = promotionsTypeId;
        }

        public void setShowApply(int showApply) {
            this.showApply = showApply;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds only strings and ints and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(promotionsTypeId);
            dest.writeString(title);
            dest.writeString(mobileImgUrl);
            dest.writeString(needParam);
            dest.writeInt(prizeType);
            dest.writeString(summary);
            dest.writeString(mobileGourl);
            dest.writeInt(isNew);
            dest.writeInt(isHot);
            dest.writeInt(showApply);
        }
    }
}
