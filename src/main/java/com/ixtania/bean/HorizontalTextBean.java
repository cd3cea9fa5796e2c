/*
 * Holds one selectable item (id, name, menuId, background image URL and logo URL) that Gson fills
 * from JSON. It is Serializable, so the whole object can be passed or stored as a unit.
 */
package com.ixtania.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HorizontalTextBean implements Serializable {

    private String id;
    /**
     * Gson reads the JSON key "backImgUrl" into this field and "img" into leagueLogo below, so
     * renaming either field does not change which key it reads.
     */
    @SerializedName(value = "backImgUrl")
    private String leagueBg;
    @SerializedName(value = "img")
    private String leagueLogo;
    private String name;
    private boolean Selected;
    public String menuId;

    public String getId() {
        return id;
    }

    public String getLeagueBg() {
        return leagueBg;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeagueBg(String leagueBg) {
        this.leagueBg = leagueBg;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
