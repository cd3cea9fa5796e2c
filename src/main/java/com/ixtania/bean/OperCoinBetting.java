/*
 * Holds one betting or reward record and derives display text from it. getFormatedExtra lazily
 * parses the JSON string in extra into an Extra, and its lotteryType selects which pair of string
 * resources formartText stores in recordTypeText and rankTarget. getFormatedAwardText combines
 * winningPrizeGold with the per-key counts in the winningPrizeFragment JSON into one award string.
 * All three texts are cached in fields that start empty. Each is computed on first request and
 * reused while non-empty, so changing the source fields afterwards does not refresh them.
 */
package com.ixtania.bean;

import android.text.TextUtils;

import com.ixtania.R;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.UIUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OperCoinBetting {

    private String accumulatedRewards;
    /**
     * Boxed Long, like createTimestamp, id and memberId, so these can be null when unset, and
     * unboxing a null one to long throws.
     */
    private Long activeId;
    private int betGold;
    private int betNum;
    private Long createTimestamp;
    private int dice;
    /**
     * JSON text that getFormatedExtra parses into an Extra; setting it does not replace an Extra
     * already parsed with a lotteryType other than -1.
     */
    private String extra;
    private int gametype;
    private int generalState;
    private Long id;
    private Long memberId;
    private String orderNo;
    private long orderTime;
    private int perNum;
    private int recordType;
    private int site;
    private String username;
    /**
     * JSON object text whose keys are looked up in awardTypeMap and whose values are printed as
     * counts by getFormatedAwardText.
     */
    private String winningPrizeFragment;
    private int winningPrizeGold;
    private Extra formatedExtra; //转义

    private List<Integer> gameTypeList;
    private String formatedDebrisAward;


     /**
      * Cache fields: an empty string means not yet computed, so a result that stays empty is
      * recomputed on every call.
      */
     String recordTypeText = "";
     String rankTarget = "";
     String awardText = "";

    /**
     * Maps lotteryType 0, 1 and 2 to a record-type label and a target label from string resources.
     * Any other value, including the -1 default, leaves both texts unchanged, so their getters
     * keep returning empty strings.
     */
    void formartText(){
        if(getFormatedExtra().getLotteryType() == 0){
            recordTypeText = UIUtils.getString(R.string.gold_get_rank);
            rankTarget = UIUtils.getString(R.string.gold_get);
        }
        else if(getFormatedExtra().getLotteryType() == 1){
            recordTypeText = UIUtils.getString(R.string.gold_expend_rank);
            rankTarget = UIUtils.getString(R.string.gold_expend);
        }
        else if(getFormatedExtra().getLotteryType() == 2){
            recordTypeText = UIUtils.getString(R.string.debris_expend_rank);
            rankTarget = UIUtils.getString(R.string.debris_expend);
        }
    }

    public String getFormatedAwardText(HashMap<String,String> awardTypeMap){
        // Once a non-empty text is cached, the awardTypeMap passed on later calls is ignored, so
        // the first non-empty result is kept.
        if(!TextUtils.isEmpty(awardText))return awardText;

        // With gold 0 and fragment {"k":"3"} the builder starts with "+", which the final step
        // deletes, leaving the mapped name of k, the debris string, "*3".
        StringBuilder builder = new StringBuilder();
        // The gold part comes first with no separator: 100 gold gives "100" followed by the
        // gold_coin string.
        if(getWinningPrizeGold()>0){
            builder.append(getWinningPrizeGold()+UIUtils.getString(R.string.gold_coin));
        }
        if(!TextUtils.isEmpty(getWinningPrizeFragment())){
            try{
                // Each key appends "+", its mapped name, the debris string, "*" and its value.
                // With gold 100 and {"k":"3"} this gives 100, gold_coin, then +, name of k,
                // debris, *3. Removing through the iterator touches only this local JSONObject.
                JSONObject jsonObject = new JSONObject(getWinningPrizeFragment());
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    builder.append("+" + awardTypeMap.get(key)
                            + UIUtils.getString(R.string.debris) + "*" + jsonObject.getString(key));
                    iterator.remove();
                }
            }
            catch (JSONException e){
                e.printStackTrace();
                LogUtils.e("gameLastRankAwardDialog", "e  " + e.toString());
            }
        }
        // drop the leading "+" when there is no gold part
        return awardText = (builder.length()>0 && "+".equals(""+builder.charAt(0))?builder.deleteCharAt(0):builder).toString();
    }

    public Extra getFormatedExtra() {
        // Re-parses while formatedExtra is null or still has lotteryType -1, the Extra default.
        // JSON that sets no lotteryType leaves that default in place, so such a record is parsed
        // again on every call.
        if(formatedExtra == null || formatedExtra.getLotteryType() == -1)
            setFormatedExtra(JSONUtils.fromJson(getExtra(),Extra.class));
        return formatedExtra;
    }



    /**
     * Calls formartText only while rankTarget is empty; getRecordTypeText works the same way, and
     * one formartText call fills both.
     */
    public String getRankTarget() {
        if(!TextUtils.isEmpty(rankTarget))return rankTarget;
        formartText();
        return rankTarget;
    }

    public String getRecordTypeText() {
        if(!TextUtils.isEmpty(recordTypeText))return recordTypeText;
        formartText();
        return recordTypeText;
    }

    /**
     * Target type of the extra JSON parse; lotteryType starts at -1, which getFormatedExtra treats
     * as not yet parsed.
     */
    public class Extra {

        private int lotteryType = -1;
        private int quantity;
        private String startAndEndDate;

        public int getLotteryType() {
            return lotteryType;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getStartAndEndDate() {
            return startAndEndDate;
        }

        public void setLotteryType(int lotteryType) {
            this.lotteryType = lotteryType;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setStartAndEndDate(String startAndEndDate) {
            this.startAndEndDate = startAndEndDate;
        }
    }

    public String getAccumulatedRewards() {
        return accumulatedRewards;
    }

    public void setAccumulatedRewards(String accumulatedRewards) {
        this.accumulatedRewards = accumulatedRewards;
    }

    public Long getActiveId() {
        return activeId;
    }

    public void setActiveId(Long activeId) {
        this.activeId = activeId;
    }

    public int getBetGold() {
        return betGold;
    }

    public void setBetGold(int betGold) {
        this.betGold = betGold;
    }

    public int getBetNum() {
        return betNum;
    }

    public void setBetNum(int betNum) {
        this.betNum = betNum;
    }

    public Long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(Long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public int getDice() {
        return dice;
    }

    public void setDice(int dice) {
        this.dice = dice;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFormatedDebrisAward() {
        return formatedDebrisAward;
    }

    public void setFormatedDebrisAward(String formatedDebrisAward) {
        this.formatedDebrisAward = formatedDebrisAward;
    }

    /**
     * Replacing the Extra does not reset recordTypeText or rankTarget once they are filled.
     */
    public void setFormatedExtra(Extra formatedExtra) {
        this.formatedExtra = formatedExtra;
    }

    public List<Integer> getGameTypeList() {
        return gameTypeList;
    }

    public void setGameTypeList(List<Integer> gameTypeList) {
        this.gameTypeList = gameTypeList;
    }

    public int getGametype() {
        return gametype;
    }

    public void setGametype(int gametype) {
        this.gametype = gametype;
    }

    public int getGeneralState() {
        return generalState;
    }

    public void setGeneralState(int generalState) {
        this.generalState = generalState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getPerNum() {
        return perNum;
    }

    public void setPerNum(int perNum) {
        this.perNum = perNum;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWinningPrizeFragment() {
        return winningPrizeFragment;
    }

    public void setWinningPrizeFragment(String winningPrizeFragment) {
        this.winningPrizeFragment = winningPrizeFragment;
    }

    public int getWinningPrizeGold() {
        return winningPrizeGold;
    }

    public void setWinningPrizeGold(int winningPrizeGold) {
        this.winningPrizeGold = winningPrizeGold;
    }
}
