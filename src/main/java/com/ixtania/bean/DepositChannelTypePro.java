/*
 * Wraps the deposit channel list together with two real-name switches that arrive as strings. Each
 * boolean getter returns true only for the exact string "0", so null, empty or any other value
 * reads as false.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 充值渠道
 */
public class DepositChannelTypePro {
    private String isRealName;//0是开启状态
    private String isOpenRealName;//0是开启状态

    public boolean getIsRealName() {
        if ("0".equals(isRealName))
            return true;
        return false;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public boolean getIsOpenRealName() {
        if ("0".equals(isOpenRealName))
            return true;
        return false;
    }

    public void setIsOpenRealName(String isOpenRealName) {
        this.isOpenRealName = isOpenRealName;
    }

    private List<DepositChannelType> channelList;

    public List<DepositChannelType> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<DepositChannelType> channelList) {
        this.channelList = channelList;
    }

}
