/*
 * Describes one pick in a sports bet dialog. hid, hpid and oid name a line, a period and an
 * outcome, inside either a regular match (data) or a champion entry (data2), and isNormal decides
 * which source applies. getHps finds the period by hpid, getHl the line in it by hid, and getOl
 * the outcome by oid, searching getHps2 in the champion case. Each caches its first match in a
 * field, so later setter calls do not refresh it. The other getters build type codes, names and
 * status from these objects.
 */
package com.ixtania.bean;

import com.ixtania.R;
import com.ixtania.utils.UIUtils;

public class SportBetDialogData {
    String hid;
    int hpid;
    String oid;
    EEOB_MatchExData data;
    EEOB_ChampionData data2;
    /**
     * Null means "not resolved yet", so a lookup that found nothing is repeated on every call.
     */
    EEOB_MatchExData.Hps hps = null;
    EEOB_MatchExData.Hl hl = null;
    EEOB_MatchExData.Ol ol = null;
    EEOB_ChampionData.Hps hps2 = null;

    public String money;

    public EEOB_MatchExData.Hl getHl() {

        if(hl!=null){
            return hl;
        }
        if(getHps() == null){
            return null;
        }
        for (EEOB_MatchExData.Hl line : getHps().getHl()) {
            // Objects.equals lets a null hid match a line whose hid is also null.
            if (java.util.Objects.equals(getHid(), line.getHid())){
                hl = line;
                return hl;
            }

        }
        return null;

    }

    public EEOB_MatchExData.Hps getHps() {

        if(hps!=null){
            return hps;
        }
        if(data ==null){
            return null;
        }
        for (EEOB_MatchExData.Hps period : data.getHps()) {
            if (getHpid() == period.getHpid()){
                hps = period;
                return hps;
            }
        }
        return null;

    }

    public EEOB_ChampionData.Hps getHps2() {
        if(hps2!=null){
            return hps2;
        }
        for (EEOB_ChampionData.Hps period : data2.getHps()) {
            // A champion period must match both hpid and hid; its hpid is parsed from text with
            // Integer.valueOf, which throws NumberFormatException for a non-numeric value.
            if (getHpid() == Integer.valueOf(period.getHpid())  && getHid().equals(period.getHid() )){
                hps2 = period;
                return hps2;
            }
        }
        return null;
    }

    /**
     * A normal pick maps line hmt 0 to "2" and 1 to "1"; any other hmt leaves "", and a champion
     * pick is always "3".
     */
    public String getMatchType(){
        String matchType = "";
        if(isNormal()){
            switch (getHl().getHmt()){
                case 0:
                    matchType = "2";
                    break;
                case 1:
                    matchType = "1";
                    break;
            }
        }else{
            matchType = "3";
        }
        return matchType;
    }

    public int getMcg(){
        if(isNormal()){
            return getData().getMcg();
        }else{
            return getData2().getMcg();
        }
    }

    public String getMid(){
        if(isNormal()){
            return getData().getMid();
        }else{
            return getData2().getMid();
        }
    }


    public EEOB_MatchExData.Ol getOl() {
        if(ol!=null){
            return ol;
        }
        // A champion outcome is searched in getHps2's ol list, which holds the same
        // EEOB_MatchExData.Ol type as a regular line.
        if(isNormal()){
            if(getHl()==null){
                return null;
            }
            for (EEOB_MatchExData.Ol item : getHl().getOl()) {
                if (getOid().equals(item.getOid())){
                    ol = item;
                    return ol;
                }
            }

        }else{
            if(getHps2()==null){
                return null;
            }
            for (EEOB_MatchExData.Ol item : getHps2().getOl()) {
                if (getOid().equals(item.getOid())){
                    ol = item;
                    return ol;
                }
            }

        }

        return null;
    }

    /**
     * For an in-game match, the period name gets the rolling_ball text and a space in front and a
     * score after it. For example, hpn "X" with score 2 and 1 gives "<rolling_ball> X(2:1)".
     * Football corner plays, whose hpn contains "角球", use the S555 corner score as "(a-b)",
     * falling back to "(0-0)" unless it is a two-element array. This method always reads getHps
     * and getData, so it expects a regular match.
     */
    public String getPlayName(){  //玩法名称
        String hpn =getHps().getHpn();
        if (getData().statusIsInGame()){
            if ( SportMenuType.isFootball(getData().getCsid())){
                //足球
                if( hpn.contains("角球")){
                    Integer[] point1 = getData().getPoint("S555|");  //角球比分
                    hpn = point1!=null && point1.length==2 ? UIUtils.getString(R.string.rolling_ball)+UIUtils.getSpace()+hpn+"("+point1[0]+"-"+point1[1]+")" : UIUtils.getString(R.string.rolling_ball)+UIUtils.getSpace()+hpn+"(0-0)";
                }else{
                    //非角球
                    hpn = UIUtils.getString(R.string.rolling_ball)+UIUtils.getSpace()+hpn+"("+getData().getPoint()[0]+":"+getData().getPoint()[1]+")";

                }

            }else{
                hpn = UIUtils.getString(R.string.rolling_ball)+UIUtils.getSpace()+hpn+"("+getData().getPoint()[0]+":"+getData().getPoint()[1]+")";
            }

        }
        return hpn;
    }

    /**
     * A pick counts as closed when the match mhs is non-zero, the line hs is non-zero, or the
     * outcome os is anything but 1; a missing line or outcome does not close it.
     */
    public boolean isClosed(){
        if(data!=null && data.getMhs() != 0)
            return true;
        return (getHl()!=null && getHl().getHs() != 0) || (getOl()!=null && getOl().getOs() != 1);

    }

    /**
     * Match data with an mcg other than 100 is normal; otherwise the pick is champion only when
     * data2 is set, so a pick with neither source also counts as normal.
     */
    public boolean isNormal(){
        if(data!=null && data.getMcg() != 100){
            return true;
        }
        return data2 == null;
    }

    public EEOB_MatchExData getData() {
        return data;
    }

    public EEOB_ChampionData getData2() {
        return data2;
    }

    public String getHid() {
        return hid;
    }

    public int getHpid() {
        return hpid;
    }

    public String getOid() {
        return oid;
    }

    public void setData(EEOB_MatchExData data) {
        this.data = data;
    }

    public void setData2(EEOB_ChampionData data2) {
        this.data2 = data2;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setHpid(int hpid) {
        this.hpid = hpid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }


}
