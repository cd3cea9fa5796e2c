/*
 * Holds a sign reward: an int gold prize and a fragments value kept as an org.json JSONObject, so
 * callers read its keys dynamically.
 */
package com.ixtania.bean;

import org.json.JSONObject;

public class GameSignData {
    JSONObject fragments;
    int goldPrize;

    public JSONObject getFragments() {
        return fragments;
    }

    public int getGoldPrize() {
        return goldPrize;
    }

    public void setFragments(JSONObject fragments) {
        this.fragments = fragments;
    }

    public void setGoldPrize(int goldPrize) {
        this.goldPrize = goldPrize;
    }
}
