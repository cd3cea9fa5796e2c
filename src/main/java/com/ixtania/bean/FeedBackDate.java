/*
 * Holds one feedback category entry from a dictionary-style list: a code, a display label, a sort
 * position, a value and a total, with plain getters and setters only.
 */
package com.ixtania.bean;

public class FeedBackDate {

    /**
     * dictCode : 5
     * dictLabel : 商品问题
     * dictSort : 3
     * dictValue : 3
     * total : 0
     */

    private int dictCode;
    private String dictLabel;
    private int dictSort;
    /**
     * dictValue is a String while dictCode is an int, and the sample above holds code 5 with value
     * 3, so the two are independent and not interchangeable.
     */
    private String dictValue;
    private int total;

    public int getDictCode() {
        return dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public int getDictSort() {
        return dictSort;
    }

    public String getDictValue() {
        return dictValue;
    }

    public int getTotal() {
        return total;
    }

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictSort(int dictSort) {
        this.dictSort = dictSort;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
