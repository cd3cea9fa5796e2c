/*
 * Looks up the sport's status class by sport key and scans its enum constants for the one whose
 * status id matches, to return its description. It also reports whether a status is one of five
 * fixed codes.
 */
package com.ixtania.bean;

public final class MatchModeHelper {

    /**
     * 获取比赛状态描述
     *
     * @param sportKey 运动类型
     * @param status   状态逻辑Id
     * @return 状态描述
     */
    public static String getStatusDescription(String sportKey, int status) {
        SportMenuType sportType = SportMenuType.getById(sportKey);
        if (sportType == null || sportType.statusClazz == null) {
            return "";
        }
        // For a class that is not an enum, getEnumConstants returns null, so the loop runs zero
        // times and "" is returned. Constants that are not IMatchStatus are skipped, and the first
        // one whose id matches wins.
        for (Object o : sportType.statusClazz.getEnumConstants() != null
                ? sportType.statusClazz.getEnumConstants() : new Object[]{}) {
            if (o instanceof MatchStatus.IMatchStatus && ((MatchStatus.IMatchStatus) o).getStatusId() == status) {
                return ((MatchStatus.IMatchStatus) o).getStatusDesc();
            }
        }
        return "";
    }

    /**
     * 是否是不跳动的赛程状态
     */
    public static boolean isAbnormalStatus(int status) {
        return status == 301
                || status == 302
                || status == 303
                || status == 31
                || status == 33;
    }
}
