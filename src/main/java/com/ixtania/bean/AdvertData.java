/*
 * AdvertData wraps ChildBean, one ad entry with an id, image, url, title, status, an optional
 * local File and an in-memory Drawable. ChildBean is Parcelable, so it can pass between Android
 * components: writeToParcel writes the fields in a fixed order and the Parcel constructor reads
 * them back in that same order. The Drawable is not written to the Parcel, so a bean rebuilt from
 * one has a null drawable. clone gives a shallow copy.
 */
package com.ixtania.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * @Title: AdvertData
 */
public class AdvertData {

    public static class ChildBean implements Parcelable, Cloneable {
        private String id;

        private String image;

        private String url;

        private String title;

        /**
         * transient keeps the Drawable out of serializers that honour the keyword, and
         * writeToParcel skips it too, so it exists only in the bean that called setDrawable.
         */
        private transient Drawable drawable;

        private File file;

        private int status;//广告显示状态

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Left empty for building a bean and filling it through setters; the Parcel constructor
         * below is the other way in.
         */
        public ChildBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the reads in ChildBean(Parcel): id, image, url, title,
            // file, status. Moving one line without the other would put values in the wrong
            // fields.
            dest.writeString(this.id);
            dest.writeString(this.image);
            dest.writeString(this.url);
            dest.writeString(this.title);
            // File is Serializable, so it travels through writeSerializable; a null file is
            // written and read back as null.
            dest.writeSerializable(this.file);
            dest.writeInt(this.status);
        }

        protected ChildBean(Parcel in) {
            this.id = in.readString();
            this.image = in.readString();
            this.url = in.readString();
            this.title = in.readString();
            this.file = (File) in.readSerializable();
            this.status = in.readInt();
        }

        @Override
        public ChildBean clone() {
            ChildBean mBean = null;
            try {
                // Cloneable is implemented, so super.clone works. The copy shares the same
                // Drawable and File objects with the original.
                mBean = (ChildBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return mBean;
        }

        @Override
        public int describeContents() {
            // 0 means the Parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild ChildBean objects and arrays from a Parcel; it must stay
         * public static final and be named CREATOR.
         */
        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel source) {
                return new ChildBean(source);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };
    }

}
