/*
 * Catalogues the menu entries (sports, virtual sports, esports and play filters) as enum
 * constants. Each constant carries a numeric id, a menu type code, a display label and, for some
 * sports, a MatchStatus nested class. getById and getByType turn string codes back into constants
 * by scanning values() in declaration order and comparing string forms. The isX predicates each
 * test a string id against one fixed constant. Ids and type codes are separate numbering schemes:
 * football has id 1 but type 5.
 */
package com.ixtania.bean;

public enum SportMenuType {
    ALL(-1, 0, "全部", null), GUNQIU(-1, 1, "滚球", null), SOON_MATCH(-1, 2, "即将开赛", null),
    TODAY_MATCH(-1, 3, "今日赛事", null), PRESALE_MARKET(-1, 4, "早盘", null), CHAMPION(-1, 100, "冠军", null),
    PRESALE_MARKET_MORE(-1, 8, "更多早盘", null), SPORT_BASKETBALL(2, 7, "篮球", MatchStatus.Basketball.class), SPORT_FOOTBALL(1, 5, "足球", MatchStatus.Football.class),
    FAVOURITE(-1, 6, "收藏", null), SPORT_MENU(-1, 9, "体育", null), BEFORE_MATCH(-1, 10, "赛前", null),
    JOIN_MATCH(-1, 11, "串关", null), HOT_MATCH(-1, 12, "热门赛事", null), TENNIS_MATCH(5, 13, "网球", MatchStatus.Tennis.class),
    SNOOKER_MATCH(7, 14, "斯诺克", MatchStatus.Snooker.class), BADMINTON_MATCH(10, 15, "羽毛球", MatchStatus.Badminton.class),
    PINGPONG_MATCH(8, 16, "乒乓球", MatchStatus.PingPong.class), VOLLEYBALL_MATCH(9, 17, "排球", MatchStatus.Volleyball.class),
    ICE_HOCKEY(4, 18, "冰球", MatchStatus.Iceball.class), BASEBALL(3, 19, "棒球", MatchStatus.Baseball.class),
    US_FOOTBALL(6, 20, "美式足球", MatchStatus.USFootball.class), HANDBALL(11, 43, "手球", MatchStatus.Handball.class),
    BOXING_MATCH(12, 44, "拳击", null), BEACH_VOLLEYBALL(13, 45, "沙滩排球", MatchStatus.BeachVolleyball.class),
    ENGLAND_RUGBY(-1, 22, "英式橄榄球", null), HOCKEY_BALL(15, 23, "曲棍球", MatchStatus.Hockeyball.class), WATER_BALL(16, 24, "水球", MatchStatus.WaterBall.class),
    TRACK_AND_FIELD(17, 25, "田径", null), MATCH_SWIMMING(19, 26, "游泳", null), MATCH_GYMNASTICS(20, 27, "体操", null),
    MATCH_DIVE(21, 39, "跳水", null), MATCH_MMA(-1, 40, "MMA", null), MATCH_QUWEI(50, 41, "趣味", null),
    MATCH_JUZHONG(23, 48, "举重", null), MATCH_SHEJIAN(24, 49, "射箭", null), MATCH_JIJIAN(25, 50, "击剑", null),
    MATCH_BICYCLE(29, 51, "自行车", null), MATCH_GOLF(28, 52, "高尔夫", null), OTHERS(-1, 53, "其它", null),
    MATCH_RESULT(-1, 28, "赛果", null), MY_BET(-1, 29, "我的注单", null), JING_ZHU(-1, 30, "竞足", null),
    VIRTUAL_MATCH(-1, 900, "虚拟体育", null), VIRTUAL_FOOTBALL(1001, 1001, "虚拟足球", null), VIRTUAL_BASKETBALL(1004, 1004, "虚拟篮球", null),
    VIRTUAL_MATCH_HORSE(1011, 1011, "虚拟赛马", null), VIRTUAL_MOTORCYCLE(1010, 1010, "虚拟摩托车", null), VIRTUAL_NIDI_MOTORCYCLE(1009, 1009, "虚拟泥地摩托车", null),
    VIRTUAL_DOG(1002, 1002, "虚拟赛狗", null), GAMES_MATCH(-1, 3000, "电竞游戏", null), GAMES_DATA(101, 3001, "DOTA", MatchStatus.Dota2.class),
    GAMES_LOL(100, 3002, "英雄联盟", MatchStatus.LOL.class), GAMES_CSGO(102, 3004, "CSGO", MatchStatus.CSGO.class),
    GAMES_MATCH_KOG(102, 3003, "王者荣耀", MatchStatus.KoG.class), SPORT_26(26, 20026, "冰壶", null),
    SPORT_27(27, 20027, "跆拳道", null), SPORT_30(30, 20030, "赛马", null), SPORT_31(31, 20031, "帆船", null),
    SPORT_32(32, 20032, "划船", null), SPORT_33(33, 20033, "赛车运动", null), SPORT_34(34, 20034, "柔道", null),
    SPORT_35(35, 20035, "空手道", null), SPORT_36(36, 20036, "摔跤", null), SPORT_37(37, 20037, "板球", null),
    SPORT_38(38, 20038, "飞镖", null), SPORT_39(39, 20039, "沙滩足球", null), SPORT_41(41, 20041, "联盟式橄榄球", null),
    ALL_DATE(-1, 30000, "所有日期", null), PLAY_RANGQIU_DAXIAO(-1, 30002, "让球大小", null), PLAY_BIFEN(-1, 30003, "比分", null),
    PLAY_DUYING(-1, 30004, "独赢/让球胜平负", null), PLAY_BANQUANCHANG(-1, 30005, "半/全场", null), PLAY_JINGQIUDANSHUANG(-1, 30006, "进球单/双", null),
    PLAY_XIAYIGE(-1, 30007, "下一/最后进球", null), PLAY_JXQJ(-1, 30008, "进球区间", null), PLAY_JSF(-1, 30009, "净胜分", null),
    PLAY_JQ(-1, 30010, "角球", null), PLAY_ZQPS(-1, 30011, "准确盘数/局数", null), PLAY_ZFDS(-1, 30012, "总分单双/局数", null);
    /**
     * Sport id. The value -1 marks entries that are not a single sport and is shared by many
     * constants; GAMES_CSGO and GAMES_MATCH_KOG also share 102.
     */
    public final int id;
    /**
     * Menu type code, the key getByType matches on; for most sports it differs from id, e.g.
     * basketball is id 2 but type 7.
     */
    public final int type;
    public final String name;
    /**
     * MatchStatus nested class for the sport, or null where the entry has none, so callers must
     * check for null before using it.
     */
    public final Class statusClazz;

    SportMenuType(int id, int type, String name, Class statusClazz) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.statusClazz = statusClazz;
    }

    /**
     * Returns the first constant in declaration order whose id, as a string, equals the argument,
     * or null when nothing matches or the argument is null. Because ids repeat, getById("-1")
     * yields ALL and getById("102") yields GAMES_CSGO, never GAMES_MATCH_KOG. Matching is textual,
     * so "01" does not find football.
     */
    public static SportMenuType getById(String id) {
        for (SportMenuType type : SportMenuType.values()) {
            if (String.valueOf(type.id).equals(id)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Same scan as getById but keyed on the type code: getByType("7") returns SPORT_BASKETBALL,
     * and an unknown or null code returns null.
     */
    public static SportMenuType getByType(String type) {
        for (SportMenuType item : SportMenuType.values()) {
            if (String.valueOf(item.type).equals(type)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Each isX predicate compares the argument with the string form of one constant's id, so
     * isBadminton("10") is true while null or padded input such as " 10" is false.
     */
    public static boolean isBadminton(String id) {
        return String.valueOf(BADMINTON_MATCH.id).equals(id);
    }

    public static boolean isBaseball(String id) {
        return String.valueOf(BASEBALL.id).equals(id);
    }

    public static boolean isBasketball(String id) {
        return String.valueOf(SPORT_BASKETBALL.id).equals(id);
    }

    public static boolean isFootball(String id) {
        return String.valueOf(SPORT_FOOTBALL.id).equals(id);
    }

    public static boolean isIceBall(String id) {
        return String.valueOf(ICE_HOCKEY.id).equals(id);
    }

    public static boolean isPingPong(String id) {
        return String.valueOf(PINGPONG_MATCH.id).equals(id);
    }

    public static boolean isSnooker(String id) {
        return String.valueOf(SNOOKER_MATCH.id).equals(id);
    }

    public static boolean isTennis(String id) {
        return String.valueOf(TENNIS_MATCH.id).equals(id);
    }

    public static boolean isUSFootball(String id) {
        return String.valueOf(US_FOOTBALL.id).equals(id);
    }

    public static boolean isVolleyball(String id) {
        return String.valueOf(VOLLEYBALL_MATCH.id).equals(id);
    }
}
