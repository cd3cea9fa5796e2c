/*
 * Holds two int switches, one for gold sending and one for the shop, with plain accessors; no
 * value is checked or mapped to a boolean.
 */
package com.ixtania.bean;

public class GameShopSwitchData {
    int goldSendSwitch;
    int shopSwitch;

    public int getGoldSendSwitch() {
        return goldSendSwitch;
    }

    public int getShopSwitch() {
        return shopSwitch;
    }

    public void setGoldSendSwitch(int goldSendSwitch) {
        this.goldSendSwitch = goldSendSwitch;
    }

    public void setShopSwitch(int shopSwitch) {
        this.shopSwitch = shopSwitch;
    }
}
