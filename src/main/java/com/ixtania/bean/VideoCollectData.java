/*
 * Pairs a collect type with a list of ids, both settable after construction.
 */
package com.ixtania.bean;

import java.util.List;

public class VideoCollectData {

    private String collect_type;
    private List<String> ids;

    /**
     * The list reference is stored as given, and getIds returns that same reference, so changes
     * made to the list by either side are visible to the other.
     */
    public VideoCollectData(String collect_type, List<String> ids) {
        this.collect_type = collect_type;
        this.ids = ids;
    }

    public String getCollect_type() {
        return collect_type;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setCollect_type(String collect_type) {
        this.collect_type = collect_type;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
