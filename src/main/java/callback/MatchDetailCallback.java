package callback;

import com.ixtania.bean.EEOB_MatchExData;

/**
 * 比赛详情页（MatchDetailActivity）提供给盘口列表项的回调
 */
public interface MatchDetailCallback {

    /** 当前比赛数据 */
    EEOB_MatchExData getMatchData();

    /**
     * 刷新盘口列表。isJustHide 为 true 时重新请求当前玩法的盘口，否则按已选状态重建列表
     */
    void refreshSelectList(boolean isJustHide);
}
