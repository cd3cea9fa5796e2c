/*
 * Decides how a match's status and score are shown, with the sport taken from data.getCsid().
 * isOngoing calls a static isOngoing(int) on that sport's status class by reflection. Set-based
 * sports hide the clock. getScoreShowString parses the msc entries into a total score and a
 * current-set score.
 */
package com.ixtania.utils;

import android.util.Pair;

import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportMenuType;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 赛事详情的状态和比分显示规则
 */
public class MatchDetailHelper {

    /**
     * Key that marks the total-score entry in the score list.
     */
    private static final String TOTAL_SCORE_KEY = "S1";

    /**
     * 比赛是否正在进行（不含中场/局间休息），按项目的状态枚举的 isOngoing 判断
     */
    public static boolean isOngoing(EEOB_MatchExData data) {
        if (data == null) {
            return false;
        }
        SportMenuType type = SportMenuType.getById(data.getCsid());
        if (type == null || type.statusClazz == null) {
            return false;
        }
        try {
            // Reflection lets each sport's status class supply its own rule; a class without a
            // static isOngoing(int), or any failure here, counts as not ongoing.
            Method method = type.statusClazz.getMethod("isOngoing", int.class);
            Object result = method.invoke(null, data.getMmp());
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 按局/盘计分、没有比赛计时的项目：只显示当前局名，不显示时间
     */
    public static boolean showSetNameOnly(EEOB_MatchExData data) {
        if (data == null) {
            return false;
        }
        String csid = data.getCsid();
        return SportMenuType.isTennis(csid)
                || SportMenuType.isVolleyball(csid)
                || SportMenuType.isPingPong(csid)
                || SportMenuType.isBadminton(csid)
                || SportMenuType.isSnooker(csid)
                || SportMenuType.isBaseball(csid);
    }

    /**
     * 按局计分的项目且有比分数据时，显示总比分加当前局比分
     */
    public static boolean shouldShowEverySetScore(EEOB_MatchExData data) {
        return showSetNameOnly(data) && data.getMsc() != null && !data.getMsc().isEmpty();
    }

    /**
     * first: 总比分 "a-b"；second: 当前局比分 " (x-y)"，没有局比分时为空字符串。
     * 比分列表里除总比分外最后一条有效记录视为当前局。没有任何比分时返回 null。
     */
    public static Pair<String, String> getScoreShowString(EEOB_MatchExData data) {
        if (data == null || data.getMsc() == null || data.getMsc().isEmpty()) {
            return null;
        }
        int[] total = null;
        int[] current = null;
        List<String> msc = data.getMsc();
        for (String item : msc) {
            if (item == null) {
                continue;
            }
            // Each entry is read as key|a:b, e.g. S1|2:1; entries missing either part are skipped.
            String[] parts = item.trim().split("\\|");
            if (parts.length < 2) {
                continue;
            }
            String[] score = parts[1].split(":");
            if (score.length < 2) {
                continue;
            }
            // Example: [S1|2:1, S2|3:4, S3|6:5] gives "2-1" and " (6-5)", since each non-S1 entry
            // overwrites current and the last one wins.
            int[] value = {NumberUtils.stringToInt(score[0]), NumberUtils.stringToInt(score[1])};
            if (TOTAL_SCORE_KEY.equals(parts[0])) {
                total = value;
            } else {
                current = value;
            }
        }
        if (total == null && current == null) {
            return null;
        }
        // Set scores without a total fall back to 0-0, so the first string always has a value.
        if (total == null) {
            total = new int[]{0, 0};
        }
        String first = total[0] + "-" + total[1];
        String second = current == null ? "" : " (" + current[0] + "-" + current[1] + ")";
        return new Pair<>(first, second);
    }
}
