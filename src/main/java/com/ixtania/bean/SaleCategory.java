/*
 * Describes one promotion category: its id, title and two icon URLs, one for the unselected state
 * and one for the selected state.
 */
package com.ixtania.bean;

public class SaleCategory {
    private String id;//促销分类id
    private String title;//促销分类标题
    private String icoUrl;//移动端未选中状态图标
    private String icoHighlightUrl;//移动端已选中状态图标

    public SaleCategory() {
    }

    /**
     * Leaves both icon URLs null, so code that reads them must handle a category that has a title
     * but no icons.
     */
    public SaleCategory(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Takes all four fields in declaration order, with the unselected icon before the highlighted
     * one.
     */
    public SaleCategory(String id, String title, String icoUrl, String icoHighlightUrl) {
        this.id = id;
        this.title = title;
        this.icoUrl = icoUrl;
        this.icoHighlightUrl = icoHighlightUrl;
    }

    public String getIcoHighlightUrl() {
        return icoHighlightUrl;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIcoHighlightUrl(String icoHighlightUrl) {
        this.icoHighlightUrl = icoHighlightUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
