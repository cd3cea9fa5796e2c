/*
 * Data for a guide ad screen: a status, a type and a list of ad entries. Each ListBean holds an
 * ad's id, display time, link, image address, title and how its link opens. It also has optional
 * drawable resource ids and a local File, all empty until set. ListBean can be cloned, so one
 * entry can be copied and changed without touching the other.
 */
package com.ixtania.bean;

import java.io.File;
import java.util.List;

public class AdGuideData {
    private int overStatus;//广告状态
    /**
     * Starts at 0 and stays 0 unless setType is called.
     */
    private int type = 0;
    private List<ListBean> list;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getOverStatus() {
        return overStatus;
    }

    public void setOverStatus(int overStatus) {
        this.overStatus = overStatus;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Cloneable {
        private int id;//广告ID

        private int showTime;//广告停留时间

        private String url;

        private String image;//图片地址

        private String title;

        private int linkType;//url打开方式

        /**
         * 0 stands for no resource set here; getDrawable returns 0 until setDrawable is called.
         */
        private int drawable = 0;

        /**
         * Set only through setFile; null until then.
         */
        private File file;

        /**
         * Also starts at 0, separately from drawable, so the two resource ids are set on their
         * own.
         */
        private int contentDrawable = 0;

        public int getContentDrawable() {
            return contentDrawable;
        }

        public void setContentDrawable(int contentDrawable) {
            this.contentDrawable = contentDrawable;
        }

        public int getDrawable() {
            return drawable;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        @Override
        public ListBean clone() {
            // ListBean implements Cloneable, so super.clone succeeds and the catch branch does not
            // run for this class. The copy is shallow: ints are copied, while the File and the
            // Strings are the same objects in both beans. If the exception were thrown, null would
            // be returned.
            ListBean mBean = null;
            try {
                mBean = (ListBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return mBean;
        }
    }
}
