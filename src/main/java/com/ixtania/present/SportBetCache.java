/*
 * Keeps the bet slip as one app-wide map of selections keyed by match id, with at most one per
 * match and at most 10 matches, in the order they were first added. addBet enforces the limit and
 * a single play mode shared by every selection. addBet, removeBet and clearAll each post an
 * EventBus event so screens can refresh from the cache. The same SportBetDialogData type is posted
 * for add, remove and clear, so the event carries the item rather than the kind of change.
 */
package com.ixtania.present;

import android.content.Context;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 投注购物车数据缓存（单例）
 */
public class SportBetCache {
    /**
     * Mode taken from the first bet added while the cache is empty; later bets must match it.
     */
    private boolean normalMode;
    private static final int MAX_SIZE = 10;
    private LinkedHashMap<String, SportBetDialogData>bets=new LinkedHashMap<>();

    /**
     * 添加sport投注数据
     * @return true 添加成功 false 添加失败
     */
    public boolean addBet(Context context,SportBetDialogData data){
        // The cap applies only to new matches: with 10 entries, a selection for a match already
        // present still goes through and replaces the old one.
        if(bets.size()>=MAX_SIZE&&!hasBetForMid(data.getMid())){
            IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getLanguageString(context,R.string.sportbetfinishdialog_MaxNumberOfString));
            return false;
        }
        if(data==null){
            return false;
        }
        // True when the same match already holds this same option; the entry is then rewritten
        // with no toast and no event.
        boolean isCover=hasBetWithOid(data.getMid(),data.getOid());
        //首次添加不判断玩法状态
        if(getBetCount()==0){
            normalMode=data.isNormal();
        }
        if(normalMode!=data.isNormal()){
            IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getLanguageString(context,R.string.sportbetfinishdialog_chamNotOtherCoBuild));
            return false;
        }
        // One entry per match: a new option for the same mid replaces the old one and keeps its
        // place in the order.
        bets.put(data.getMid(),data);
        if(!isCover){
            IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getLanguageString(context,R.string.sportbetfinishdialog_SucceedAddString));
            EventBusUtil.post(data);
        }
        return true;
    }

    public void clearAll() {
        if(bets!=null){
            bets.clear();
            // An empty data object is posted to signal that the slip was cleared.
            EventBusUtil.post(new SportBetDialogData());
        }
    }

    public  SportBetDialogData getBetByMid(String mid){
        return  CommonUtils.MapNotNull(bets)?bets.get(mid):null;
    }

    private SportBetCache(){
    }

    private static class SingletonHolder{
        private static final SportBetCache instance=new SportBetCache();
    }

    public static SportBetCache getInstance(){
        // The holder class creates the instance on the first call, and Java class initialisation
        // makes it a single instance across threads.
        return SportBetCache.SingletonHolder.instance;
    }

    public int getBetCount(){
        return CommonUtils.MapNotNull(bets)?bets.size():0;
    }

    public ArrayList<SportBetDialogData> getAllBets(){
        ArrayList<SportBetDialogData>results=new ArrayList<>();
        if(CommonUtils.MapNotNull(bets)){
            for(Map.Entry<String,SportBetDialogData>entry:bets.entrySet()){
                if(entry!=null){
                    results.add(entry.getValue());
                }
            }
        }
        return results;
    }

    public boolean hasBetForMid(String mid) {
        return bets.containsKey(mid)&&bets.get(mid)!=null;
    }
    public boolean hasBetWithOid(String mid,String oid){
        if(bets.containsKey(mid)){
            SportBetDialogData data= bets.get(mid);
            // An entry with no usable oid never counts as a match.
            if(data!=null&&CommonUtils.StringNotNull(data.getOid())){
                return data.getOid().equals(oid);
            }
        }
        return false;
    }
    public boolean hasBets(){
        return getBetCount()>0;
    }

    public void removeBet(SportBetDialogData data){
        if(data!=null&&hasBets()){
            // Removal is by mid, so it drops whatever option is stored for that match.
            bets.remove(data.getMid());
            EventBusUtil.post(data);
        }
    }

}
