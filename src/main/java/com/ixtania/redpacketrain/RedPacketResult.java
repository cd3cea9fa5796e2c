/*
 * Carries one red-packet outcome: the amount string, a title, and a click callback.
 * RedPacketActEndDialog reads the amount and listener, and RedPacketReceiveDialog reads the amount
 * and title.
 */
package com.ixtania.redpacketrain;

import android.content.DialogInterface;

import java.io.Serializable;

/**
 * 红包雨 红包设置
 */
public class RedPacketResult implements Serializable {
    /**
     * Kept as text. Each dialog decides for itself which values mean no award.
     */
    String awayAmount;
    /** 回调监听 */
    public DialogInterface.OnClickListener listener;
    String title;
    
    public String getAwayAmount() {
        return awayAmount;
    }
    
    public DialogInterface.OnClickListener getListener() {
        return listener;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setAwayAmount(String awayAmount) {
        this.awayAmount = awayAmount;
    }
    
    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
}
