/*
 * Describes one game tile from the server plus client-only state for playing it, such as sort
 * order, start or stop button mode and auto-bet data. checkInputRangeToast is the only logic: it
 * checks a bet against the attached AutoBetConfigBean and shows a toast when the bet is out of
 * range. Callers set the auto-bet config, task, logo, status and member coin fields independently,
 * and nothing here keeps them consistent with each other.
 */
package com.ixtania.bean;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;

import java.io.Serializable;

public class GameInfoData implements Serializable {
    public static final int TYPE_HJDQ = 11, TYPE_DYDR = 13;

    public static final int TYPE_CFD = 1;//猜分段
    public static final int TYPE_DZP = 2;//大转盘
    public static final int TYPE_ZJD = 3;//砸金蛋
    public static final int TYPE_SGJ = 5;

    public static final int TYPE_OTHER = 100;

    String avatars;
    int externalType;
    int gameType;//游戏类型 1 红包池
    int id;
    int type;//游戏大类型 1001-电子游艺2001-真人视讯3001-彩票游戏4001-体育赛事5001-棋牌游戏6001-捕鱼游戏
    int userCount;
    String img;
    String remark;
    String smallImg;
    String title;
    String url;

    //----------------一些附加的不服务器返回的字段----------
    private Object betInitInfo;// 初始化数据
    /**
     * Public field with no accessor; it starts at 0 until a caller assigns it.
     */
    public int sortId = 0;
    /**
     * Public field that also has the isBtnStart and setBtnStart accessors; both paths change the
     * same value, which starts as true.
     */
    public boolean isBtnStart = true;// 按按钮是游戏开始还是游戏结束了

    // 自动下注======
    // 自动下注用户信息
    private int memberCurrentCoin;

    // 自动下注配置
    private AutoBetConfigBean autoBetConfig = null;

    // 自动下注的角标
    public String autoBetLogo = "";

    // 自动下注任务（攥在自己手里的）
    private AutoBetTaskBean autoBetTask = null;

    // 当前游戏处于自动下注状态
    public enum AutoBetStatus {
        Ongoing, Finished, None
    }

    /**
     * Starts at None; nothing in this class moves it to Ongoing or Finished, so callers assign the
     * public field directly.
     */
    public AutoBetStatus autoBetStatus = AutoBetStatus.None;

    String imgDetails;
    private int activeId;// 任务（上次点击我的里面任务进行跳转那）

    // 检查下注数是否在自动下注配置的范围内，超出时提示
    public boolean checkInputRangeToast(int betScore) {
        if (getAutoBetConfig() != null) {
            // Any exception thrown while reading the config or showing a toast is swallowed, and
            // the method falls through to return true.
            try {
                if (betScore < getAutoBetConfig().minBetNumber) {
                    IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_min_tip));
                    return false;
                } else if (betScore > getAutoBetConfig().maxBetNumber) {
                    IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_max_tip));
                    return false;
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    public int getActiveId() {
        return activeId;
    }

    public AutoBetConfigBean getAutoBetConfig() {
        return autoBetConfig;
    }

    public String getAutoBetLogo() {
        return autoBetLogo;
    }

    public AutoBetTaskBean getAutoBetTask() {
        return autoBetTask;
    }

    public String getAvatars() {
        return avatars;
    }

    public Object getBetInitInfo() {
        return betInitInfo;
    }

    public int getExternalType() {
        return externalType;
    }

    public int getGameType() {
        return gameType;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgDetails() {
        return imgDetails;
    }

    public int getMemberCurrentCoin() {
        return memberCurrentCoin;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserCount() {
        return userCount;
    }

    public boolean isBtnStart() {
        return isBtnStart;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public void setAutoBetConfig(AutoBetConfigBean autoBetConfig) {
        this.autoBetConfig = autoBetConfig;
    }

    public void setAutoBetLogo(String autoBetLogo) {
        this.autoBetLogo = autoBetLogo;
    }

    public void setAutoBetTask(AutoBetTaskBean autoBetTask) {
        this.autoBetTask = autoBetTask;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public void setBetInitInfo(Object betInitInfo) {
        this.betInitInfo = betInitInfo;
    }

    public void setBtnStart(boolean btnStart) {
        isBtnStart = btnStart;
    }

    public void setExternalType(int externalType) {
        this.externalType = externalType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgDetails(String imgDetails) {
        this.imgDetails = imgDetails;
    }

    public void setMemberCurrentCoin(int memberCurrentCoin) {
        this.memberCurrentCoin = memberCurrentCoin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
