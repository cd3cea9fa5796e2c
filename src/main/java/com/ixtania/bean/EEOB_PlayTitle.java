/*
 * Holds a market title: an id, a marketName, an orderNo, and the Integer values in plays.
 */
package com.ixtania.bean;

import java.util.ArrayList;

public class EEOB_PlayTitle {
    String id, marketName;
    /**
     * Boxed Integer list, so its elements may be null, and the list itself stays null until
     * setPlays is called.
     */
    ArrayList<Integer> plays;
    int orderNo;
    public String getId() {
        return id;
    }

    public String getMarketName() {
        return marketName;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public ArrayList<Integer> getPlays() {
        return plays;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlays(ArrayList<Integer> plays) {
        this.plays = plays;
    }
}
