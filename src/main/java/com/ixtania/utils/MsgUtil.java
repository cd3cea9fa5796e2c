/*
 * Keeps one shared pair of chat-room message lists: a main list and a snapshot of new last
 * messages held apart from it. A flagged message goes to the snapshot; otherwise the snapshot is
 * first merged onto the end of the main list, and then the message is appended. Older batches are
 * prepended to the main list, and both lists are trimmed once past 200 entries. An optional
 * LoadingListener is told of each change.
 */
package com.ixtania.utils;

import com.ixtania.bean.ChatRoomData;
import com.ixtania.interfaces.LoadingListener;
import com.ixtania.present.ChatRoomPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 *   聊天室的消息列表，都统一放在这里进行维护
 *
 */
public class MsgUtil {
    private LoadingListener mUpdateListener;
    private final List<ChatRoomData> mMsgs = new ArrayList<>();
    private final List<ChatRoomData> mMsgsSnap = new ArrayList<>();

    private static MsgUtil msgutil;

    private MsgUtil() {
    }

    public static MsgUtil instance() {
        if (msgutil == null) {
            synchronized (ChatRoomPresenter.class) {
                if (msgutil == null) {
                    msgutil = new MsgUtil();
                }
            }
        }
        return msgutil;
    }


    public void cleatAllMsgAndSnap(){
        mMsgs.clear();
        mMsgsSnap.clear();
    }

    /**
     * With more than five snapshot entries the snapshot itself is returned; with one to five, a
     * new list holds a tail of the main list followed by the snapshot; with none, the live main
     * list is returned.
     */
    public List<ChatRoomData> getAstTextList() {
        if (mMsgsSnap.size() > 0) {
            if (mMsgsSnap.size() > 5) {
                return mMsgsSnap;
            } else {
                int espl = 5 - mMsgsSnap.size();
                List<ChatRoomData> msgs = new ArrayList<>();
                if(mMsgs.size() > espl){
                    msgs.addAll(mMsgs.subList(mMsgs.size() - espl - 1, mMsgs.size()));
                }else{
                    msgs.addAll(mMsgs);
                }
                msgs.addAll(mMsgsSnap);
                return msgs;
            }
        }
        return mMsgs;
    }

    public void insertMsg(boolean isNewLastMessage, ChatRoomData message) {
        if (isNewLastMessage) {

            mMsgsSnap.add(message);

            setSnterceptSnapList(0);

        } else {
            // Merging first keeps the snapshot's messages ahead of the new one in the main list.
            setMergeList();

            mMsgs.add(message);

            this.setSnterceptList();

        }

        if (mUpdateListener != null) {
            mUpdateListener.onUpdate();
        }
    }




    public void insertMsgToZero(List<ChatRoomData> msgs) {
        // This is true only when the main list was empty before this batch is inserted.
        boolean mNotCachedMessage = false;
        if (mMsgs.size() == 0 ){
            mNotCachedMessage =true;
        }else{
            mNotCachedMessage = false;
        }
        // Inserting at index 0 puts the batch before every existing message, keeping the batch's
        // own order.
        mMsgs.addAll(0, msgs);

        if (mUpdateListener != null) {
            mUpdateListener.onLoadingChanged(mNotCachedMessage);
        }
    }

    public void release() {
        if(mUpdateListener != null){
            mUpdateListener = null;
        }

        if(mMsgs.size() > 0){
            mMsgs.clear();
        }

        if(mMsgsSnap.size() > 0){
            mMsgsSnap.clear();
        }

    }

    public boolean setMergeList() {

        if (mMsgsSnap.size() > 0) {

            // For a main list of 10 and a snapshot of 3, the listener gets onProgress(10, 3), the
            // start and count of the appended range.
            int position = mMsgs.size();
            int messageList = mMsgsSnap.size();

            mMsgs.addAll(mMsgsSnap);
            mMsgsSnap.clear();

            if (mUpdateListener != null) {
                mUpdateListener.onProgress(position,messageList);
            }

            setSnterceptList();
            return true;
        }
        return false;
    }

    public void setSnterceptList() {
        // 超过200条时只保留最后101条
        if(mMsgs.size() > 200){
            // With 201 entries, indices 0 to 99 are cleared, leaving the last 101.
            mMsgs.subList(0,mMsgs.size() - 101).clear();
        }
    }

    /**
     * Entries before start survive; insertMsg passes 0, so it trims like the main list.
     */
    public void setSnterceptSnapList(int start) {

        if(mMsgsSnap.size() > 200){
            mMsgsSnap.subList(start,mMsgsSnap.size() - 101).clear();
        }
    }

    public List<ChatRoomData> getMsgList() {
        return mMsgs;
    }

    public List<ChatRoomData> getMsgSnapList() {
        return mMsgsSnap;
    }

    public void setUpdateListener(LoadingListener updateListener) {
        this.mUpdateListener = updateListener;
    }
}
