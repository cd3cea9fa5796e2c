/*
 * Builds the entries of a date selector from DateUtils.getTodayStartTime. getList returns a
 * selected "today" entry followed by the next seven day starts. getMatchResultList returns today's
 * start and the six days before it, with only the first entry selected.
 */
package com.ixtania.bean;

import com.ixtania.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体育中心-赛程赛果-顶部时间选择
 */
public class MatchTimeSelectData {

    // type=0只有一个“今日”（赛事）

    public boolean isSelect; // 是否选中
    public long time; // 时间戳
    public int type; // 0为今日，1为正常时间戳

    public MatchTimeSelectData() {
    }

    // 获得赛程的时间列表（1个今日 + 之后7天）
    public static List<MatchTimeSelectData> getList() {
        List<MatchTimeSelectData> list = new ArrayList<>();
        // Time 0 here is not a date; type 0 alone marks this entry.
        list.add(new MatchTimeSelectData(true, 0L, 0));
        long todayStartTime = DateUtils.getTodayStartTime();
        for (int i = 1; i < 8; i++)
            list.add(new MatchTimeSelectData(false, todayStartTime + (i * 24 * 60 * 60 * 1000), 1));
        return list;
    }

    // 获得赛果的时间列表（今天及之前共7天）
    public static List<MatchTimeSelectData> getMatchResultList() {
        List<MatchTimeSelectData> list = new ArrayList<>();
        long todayStartTime = DateUtils.getTodayStartTime();
        for (int i = 0; i < 7; i++)
            list.add(new MatchTimeSelectData(i == 0, todayStartTime - (i * 24 * 60 * 60 * 1000), 1));
        return list;
    }

    public MatchTimeSelectData(boolean isSelect, long time, int type) {
        this.isSelect = isSelect;
        this.time = time;
        this.type = type;
    }
}
