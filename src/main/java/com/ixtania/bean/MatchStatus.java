/*
 * Defines the match-status codes for each supported sport as int id plus display-text pairs, one
 * nested enum per sport, all behind the shared IMatchStatus accessor interface. Callers pass a raw
 * int status to a sport's static isOngoing to learn whether play is live; the check compares
 * against fields of that enum's own constants. An id only has meaning inside its own enum: 31 is
 * halftime in Football but end of first half in Basketball. No state is shared between the enums,
 * and nothing here needs calls in any order.
 */
package com.ixtania.bean;

/**
 * Declares no members of its own and serves only as a container; types nested in an interface are
 * implicitly public and static, so callers write MatchStatus.Football.STATUS_6 without any
 * instance.
 */
public interface MatchStatus {
    /**
     * Common view of a status constant from any sport, so code can hold a Football or Tennis
     * constant as one type and read its id and text without knowing the sport.
     */
    interface IMatchStatus {
        String getStatusDesc();

        int getStatusId();
    }

    // 足球
    enum Football implements IMatchStatus {
        /**
         * Constants are declared roughly in the order a match runs, not in numeric id order (31
         * sits between 6 and 7), so values() and ordinal() follow that declared sequence;
         * reordering or inserting constants changes ordinals. STATUS_41 and STATUS_42 share the
         * same description text but are different ids, and isOngoing counts both.
         */
        STATUS_0(0, "未开始"),
        STATUS_6(6, "上半场"),
        STATUS_31(31, "中场休息"),
        STATUS_7(7, "下半场"),
        STATUS_100(100, "常规比赛结束"),
        STATUS_32(32, "等待加时"),
        STATUS_41(41, "加时"),
        STATUS_33(33, "加时中场休息"),
        STATUS_42(42, "加时"),
        STATUS_110(110, "加时结束"),
        STATUS_34(34, "等待点球"),
        STATUS_50(50, "点球"),
        STATUS_120(120, "点球结束"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛放弃"),
        STATUS_999(999, "比赛结束");

        /**
         * Both fields are public and final, set once by the constructor; isOngoing reads them
         * directly rather than through the getters, and the two always agree because the getters
         * just return these fields.
         */
        public final int statusId;
        public final String statusDesc;

        Football(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Returns true only for the five play phases 6, 7, 41, 42 and 50; breaks and waiting
         * states (31, 32, 33, 34), end states (100, 110, 120, 999), 80 and 90 all give false, as
         * does any int with no constant, such as 5.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_6.statusId || status == STATUS_7.statusId || status == STATUS_41.statusId || status == STATUS_42.statusId || status == STATUS_50.statusId;
        }
    }

    // 篮球
    enum Basketball implements IMatchStatus {
        /**
         * Holds two id families for periods: quarters 13 to 16 with breaks 301 to 303, and halves
         * 1 and 2 with 31 as the half-time end. Here 31 means end of the first half, not the
         * halftime break it names in Football.
         */
        STATUS_0(0, "未开赛"),
        STATUS_13(13, "第一节"),
        STATUS_301(301, "第一节休息"),
        STATUS_14(14, "第二节"),
        STATUS_302(302, "第二节休息"),
        STATUS_15(15, "第三节"),
        STATUS_303(303, "第三节休息"),
        STATUS_16(16, "第四节"),
        STATUS_100(100, "常规比赛结束"),
        STATUS_32(32, "等待加时"),
        STATUS_40(40, "加时"),
        STATUS_110(110, "加时赛结束"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛放弃"),
        STATUS_1(1, "上半场"),
        STATUS_2(2, "下半场"),
        STATUS_31(31, "上半场结束"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Basketball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Counts both the half ids (1, 2) and the quarter ids (13 to 16) as live, plus overtime
         * 40. Quarter breaks 301 to 303, 31, waiting for overtime 32, postponement 61 and all end
         * states return false; for example isOngoing(302) is false while isOngoing(14) is true.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_1.statusId || status == STATUS_2.statusId || status == STATUS_13.statusId || status == STATUS_14.statusId || status == STATUS_15.statusId || status == STATUS_16.statusId || status == STATUS_40.statusId;
        }
    }

    // 3x3篮球
    enum Basketball3x3 implements IMatchStatus {
        /**
         * Uses a single in-play id, 21, instead of per-period ids, so there is no break state to
         * exclude.
         */
        STATUS_0(0, "未开赛"),
        STATUS_21(21, "进行中"),
        STATUS_100(100, "完赛"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Basketball3x3(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * True only for 21; 0, 61, 80, 90, 100 and 999 all return false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_21.statusId;
        }
    }

    // 橄榄球
    enum Rugby implements IMatchStatus {
        /**
         * Adds sudden-death ids (443 waiting, 440 playing, 444 finished) and a pause state 60 to
         * the Football-style layout of halves and extra-time halves.
         */
        STATUS_0(0, "未开赛"),
        STATUS_6(6, "上半场"),
        STATUS_31(31, "中场休息"),
        STATUS_7(7, "下半场"),
        STATUS_100(100, "常规时间比赛结束"),
        STATUS_32(32, "等待加时开始"),
        STATUS_41(41, "加时上半场开始"),
        STATUS_33(33, "加时上半场结束(即中场休息)"),
        STATUS_42(42, "加时下半场开始"),
        STATUS_110(110, "加时下半场结束"),
        STATUS_443(443, "等待加时开始（等待突然死亡局）"),
        STATUS_440(440, "加时赛（突然死亡局）"),
        STATUS_444(444, "加时赛结束（突然死亡局结束）"),
        STATUS_34(34, "等待点球大战"),
        STATUS_50(50, "点球大战开始"),
        STATUS_120(120, "点球大战结束"),
        STATUS_60(60, "比赛暂停"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛放弃"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Rugby(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Live ids are the two halves (6, 7), the two extra-time halves (41, 42), the shoot-out 50
         * and sudden death 440. The pause 60, the wait 443 and the end 444 return false, so a
         * paused match reads as not ongoing.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_6.statusId || status == STATUS_7.statusId || status == STATUS_41.statusId || status == STATUS_42.statusId || status == STATUS_50.statusId || status == STATUS_440.statusId;
        }
    }

    // 排球
    enum Volleyball implements IMatchStatus {
        /**
         * Sets one to five use 8 to 12, but sets six and seven jump to 441 and 442, so code that
         * derives a set id by adding to 8 goes wrong past the fifth set. End-of-set ids run 301 to
         * 306; there is none for the seventh set.
         */
        STATUS_0(0, "未开赛"),
        STATUS_8(8, "第一局"),
        STATUS_9(9, "第二局"),
        STATUS_10(10, "第三局"),
        STATUS_11(11, "第四局"),
        STATUS_12(12, "第五局"),
        STATUS_441(441, "第六局"),
        STATUS_442(442, "第七局"),
        STATUS_301(301, "第一局结束"),
        STATUS_302(302, "第二局结束"),
        STATUS_303(303, "第三局结束"),
        STATUS_304(304, "第四局结束"),
        STATUS_305(305, "第五局结束"),
        STATUS_306(306, "第六局结束"),
        STATUS_100(100, "完赛"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Volleyball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * True for the seven in-set ids 8, 9, 10, 11, 12, 441 and 442; every end-of-set id from
         * 301 to 306 returns false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_8.statusId || status == STATUS_9.statusId || status == STATUS_10.statusId || status == STATUS_11.statusId || status == STATUS_12.statusId || status == STATUS_441.statusId || status == STATUS_442.statusId;
        }
    }

    // 斯诺克
    enum Snooker implements IMatchStatus {
        /**
         * Like the 3x3 enum, uses one in-play id 21, with separate ids for a pause (30) and the
         * break between frames (445).
         */
        STATUS_0(0, "未开赛"),
        STATUS_21(21, "进行中"),
        STATUS_30(30, "比赛暂停"),
        STATUS_445(445, "局间休息"),
        STATUS_100(100, "已结束"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Snooker(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Only 21 is live, so isOngoing(445) during a frame break and isOngoing(30) during a pause
         * both return false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_21.statusId;
        }
    }

    // 乒乓球
    enum PingPong implements IMatchStatus {
        /**
         * Carries the same ids and texts as Volleyball, but declares each game next to its end
         * state, so ordinals differ between the two enums even for equal ids.
         */
        STATUS_0(0, "未开赛"),
        STATUS_8(8, "第一局"),
        STATUS_301(301, "第一局结束"),
        STATUS_9(9, "第二局"),
        STATUS_302(302, "第二局结束"),
        STATUS_10(10, "第三局"),
        STATUS_303(303, "第三局结束"),
        STATUS_11(11, "第四局"),
        STATUS_304(304, "第四局结束"),
        STATUS_12(12, "第五局"),
        STATUS_305(305, "第五局结束"),
        STATUS_441(441, "第六局"),
        STATUS_306(306, "第六局结束"),
        STATUS_442(442, "第七局"),
        STATUS_100(100, "完赛"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        PingPong(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Same set of live ids as Volleyball.isOngoing: 8 to 12 plus 441 and 442.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_8.statusId || status == STATUS_9.statusId || status == STATUS_10.statusId || status == STATUS_11.statusId || status == STATUS_12.statusId || status == STATUS_441.statusId || status == STATUS_442.statusId;
        }
    }

    // 网球
    enum Tennis implements IMatchStatus {
        /**
         * Has two id families with identical set descriptions, 8 to 12 and 800 to 1200 in steps of
         * 100, so the description alone cannot tell which id a constant carries. End-of-set ids
         * stop at 304, with none for the fifth set.
         */
        STATUS_0(0, "未开赛"),
        STATUS_8(8, "第一盘"),
        STATUS_9(9, "第二盘"),
        STATUS_10(10, "第三盘"),
        STATUS_11(11, "第四盘"),
        STATUS_12(12, "第五盘"),
        STATUS_301(301, "第一盘结束"),
        STATUS_302(302, "第二盘结束"),
        STATUS_303(303, "第三盘结束"),
        STATUS_304(304, "第四盘结束"),
        STATUS_100(100, "完赛"),
        STATUS_800(800, "第一盘"),
        STATUS_900(900, "第二盘"),
        STATUS_1000(1000, "第三盘"),
        STATUS_1100(1100, "第四盘"),
        STATUS_1200(1200, "第五盘"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Tennis(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Checks both families, ten comparisons in all, so isOngoing(9) and isOngoing(900) both
         * return true for the second set, while 301 to 304 and the end states return false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_8.statusId || status == STATUS_9.statusId || status == STATUS_10.statusId || status == STATUS_11.statusId || status == STATUS_12.statusId || status == STATUS_800.statusId || status == STATUS_900.statusId || status == STATUS_1000.statusId || status == STATUS_1100.statusId || status == STATUS_1200.statusId;
        }
    }

    // 羽毛球
    enum Badminton implements IMatchStatus {
        /**
         * Reuses ids 301 to 304 after each game, but their descriptions here read as a pause,
         * unlike the end-of-set meaning in Volleyball and Tennis.
         */
        STATUS_0(0, "未开赛"),
        STATUS_8(8, "第一局"),
        STATUS_301(301, "第一局暂停"),
        STATUS_9(9, "第二局"),
        STATUS_302(302, "第二局暂停"),
        STATUS_10(10, "第三局"),
        STATUS_303(303, "第三局暂停"),
        STATUS_11(11, "第四局"),
        STATUS_304(304, "第四局暂停"),
        STATUS_12(12, "第五局"),
        STATUS_100(100, "完赛"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Badminton(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Live only during games 8 to 12; the between-game ids 301 to 304 return false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_8.statusId || status == STATUS_9.statusId || status == STATUS_10.statusId || status == STATUS_11.statusId || status == STATUS_12.statusId;
        }
    }

    // 棒球
    enum Baseball implements IMatchStatus {
        /**
         * Innings one to nine follow fixed arithmetic for inning n: top is 399+2n, bottom is
         * 400+2n, the mid-inning break is 419+2n, and the break before inning n+1 is 420+2n. For
         * the fifth inning that gives top 409, bottom 410, break 429 and 5-6 break 430. 438 marks
         * the wait before extra innings.
         */
        STATUS_0(0, "未开始"),
        STATUS_401(401, "第一局上"),
        STATUS_421(421, "第一局中场休息"),
        STATUS_402(402, "第一局下"),
        STATUS_422(422, "第一，二局局间休息"),
        STATUS_403(403, "第二局上"),
        STATUS_423(423, "第二局中场休息"),
        STATUS_404(404, "第二局下"),
        STATUS_424(424, "第二，三局间休息"),
        STATUS_405(405, "第三局上"),
        STATUS_425(425, "第三局中场休息"),
        STATUS_406(406, "第三局下"),
        STATUS_426(426, "第三，四局局间休息"),
        STATUS_407(407, "第四局上"),
        STATUS_427(427, "第四局中场休息"),
        STATUS_408(408, "第四局下"),
        STATUS_428(428, "第四，五局局间休息"),
        STATUS_409(409, "第五局上"),
        STATUS_429(429, "第五局中场休息"),
        STATUS_410(410, "第五局下"),
        STATUS_430(430, "第五，六局局间休息"),
        STATUS_411(411, "第六局上"),
        STATUS_431(431, "第六局中场休息"),
        STATUS_412(412, "第六局下"),
        STATUS_432(432, "第六，七局局间休息"),
        STATUS_413(413, "第七局上"),
        STATUS_433(433, "第七局中场休息"),
        STATUS_414(414, "第七局下"),
        STATUS_434(434, "第七，八局局间休息"),
        STATUS_415(415, "第八局上"),
        STATUS_435(435, "第八局中场休息"),
        STATUS_416(416, "第八局下"),
        STATUS_436(436, "第八，九局局间休息"),
        STATUS_417(417, "第九局上"),
        STATUS_437(437, "第九局中场休息"),
        STATUS_418(418, "第九局下"),
        STATUS_438(438, "等待加时赛"),

        /**
         * From inning ten on, the ids join a three-digit prefix to the inning number: 419 for the
         * top, 420 for the bottom, 439 for the mid-inning break and 438 for the break before the
         * next inning. The bottom of the fifteenth is therefore 42015. The twentieth inning is the
         * last one listed and has no following-break id.
         */
        STATUS_41910(41910, "第十局上"),
        STATUS_43910(43910, "第十局中场休息"),
        STATUS_42010(42010, "第十局下"),
        STATUS_43810(43810, "第十，十一局局间休息"),

        STATUS_41911(41911, "第十一局上"),
        STATUS_43911(43911, "第十一局中场休息"),
        STATUS_42011(42011, "第十一局下"),
        STATUS_43811(43811, "第十一，十二局局间休息"),

        STATUS_41912(41912, "第十二局上"),
        STATUS_43912(43912, "第十二局中场休息"),
        STATUS_42012(42012, "第十二局下"),
        STATUS_43812(43812, "第十二，十三局局间休息"),

        STATUS_41913(41913, "第十三局上"),
        STATUS_43913(43913, "第十三局中场休息"),
        STATUS_42013(42013, "第十三局下"),
        STATUS_43813(43813, "第十三，十四局局间休息"),

        STATUS_41914(41914, "第十四局上"),
        STATUS_43914(43914, "第十四局中场休息"),
        STATUS_42014(42014, "第十四局下"),
        STATUS_43814(43814, "第十四，十五局局间休息"),

        STATUS_41915(41915, "第十五局上"),
        STATUS_43915(43915, "第十五局中场休息"),
        STATUS_42015(42015, "第十五局下"),
        STATUS_43815(43815, "第十五，十六局局间休息"),

        STATUS_41916(41916, "第十六局上"),
        STATUS_43916(43916, "第十六局中场休息"),
        STATUS_42016(42016, "第十六局下"),
        STATUS_43816(43816, "第十六，十七局局间休息"),

        STATUS_41917(41917, "第十七局上"),
        STATUS_43917(43917, "第十七局中场休息"),
        STATUS_42017(42017, "第十七局下"),
        STATUS_43817(43817, "第十七，十八局局间休息"),

        STATUS_41918(41918, "第十八局上"),
        STATUS_43918(43918, "第十八局中场休息"),
        STATUS_42018(42018, "第十八局下"),
        STATUS_43818(43818, "第十八，十九局局间休息"),

        STATUS_41919(41919, "第十九局上"),
        STATUS_43919(43919, "第十九局中场休息"),
        STATUS_42019(42019, "第十九局下"),
        STATUS_43819(43819, "第十九，二十局局间休息"),

        STATUS_41920(41920, "第二十局上"),
        STATUS_43920(43920, "第二十局中场休息"),
        STATUS_42020(42020, "第二十局下"),

        STATUS_100(100, "赛事结束"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛放弃"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Baseball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Lists every top and bottom half explicitly, 18 regular ids (401 to 418) plus 22
         * extra-inning ids (419xx and 420xx for innings 10 to 20), for 40 comparisons. All break
         * ids (421 to 437, 438, 438xx, 439xx) return false. An inning added beyond twenty must be
         * added here as well as to the constants, or it reads as not ongoing.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_401.statusId || status == STATUS_402.statusId || status == STATUS_403.statusId || status == STATUS_404.statusId || status == STATUS_405.statusId || status == STATUS_406.statusId || status == STATUS_407.statusId || status == STATUS_408.statusId || status == STATUS_409.statusId || status == STATUS_410.statusId || status == STATUS_411.statusId || status == STATUS_412.statusId || status == STATUS_413.statusId || status == STATUS_414.statusId || status == STATUS_415.statusId || status == STATUS_416.statusId || status == STATUS_417.statusId || status == STATUS_418.statusId || status == STATUS_41910.statusId || status == STATUS_42010.statusId || status == STATUS_41911.statusId || status == STATUS_42011.statusId || status == STATUS_41912.statusId || status == STATUS_42012.statusId || status == STATUS_41913.statusId || status == STATUS_42013.statusId || status == STATUS_41914.statusId || status == STATUS_42014.statusId || status == STATUS_41915.statusId || status == STATUS_42015.statusId || status == STATUS_41916.statusId || status == STATUS_42016.statusId || status == STATUS_41917.statusId || status == STATUS_42017.statusId || status == STATUS_41918.statusId || status == STATUS_42018.statusId || status == STATUS_41919.statusId || status == STATUS_42019.statusId || status == STATUS_41920.statusId || status == STATUS_42020.statusId;
        }
    }

    // 冰球
    enum Iceball implements IMatchStatus {
        /**
         * Uses 1, 2 and 3 for the three periods, with breaks 301 and 302 after the first two, then
         * overtime 40 and shoot-out 50.
         */
        STATUS_0(0, "未开赛"),
        STATUS_1(1, "第一节"),
        STATUS_301(301, "第一节休息"),
        STATUS_2(2, "第二节"),
        STATUS_302(302, "第二节休息"),
        STATUS_3(3, "第三节"),
        STATUS_100(100, "完赛"),
        STATUS_32(32, "即将加时"),
        STATUS_40(40, "加时赛"),
        STATUS_110(110, "加时赛结束"),
        STATUS_34(34, "等待点球"),
        STATUS_50(50, "点球大战"),
        STATUS_120(120, "点球大战结束"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Iceball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Live ids are periods 1 to 3, overtime 40 and shoot-out 50; breaks, the wait states 32
         * and 34, and the end states 100, 110 and 120 return false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_1.statusId || status == STATUS_2.statusId || status == STATUS_3.statusId || status == STATUS_40.statusId || status == STATUS_50.statusId;
        }
    }

    // 曲棍球
    enum Hockeyball implements IMatchStatus {
        /**
         * Combines quarter ids 13 to 16 (with 301 to 303 ending each of the first three) and half
         * ids 6 and 7 (with 31 ending the first half), plus sudden-death ids 443, 440 and 444 and
         * a shoot-out.
         */
        STATUS_0(0, "未开赛"),
        STATUS_13(13, "第一节"),
        STATUS_301(301, "第一节结束"),
        STATUS_14(14, "第二节"),
        STATUS_302(302, "第二节结束"),
        STATUS_15(15, "第三节"),
        STATUS_303(303, "第三节结束"),
        STATUS_16(16, "第四节"),
        STATUS_6(6, "上半场 (特殊赛制, 后期补充)"),
        STATUS_31(31, "上半场结束 (特殊赛制, 后期补充)"),
        STATUS_7(7, "下半场 (特殊赛制, 后期补充)"),
        STATUS_100(100, "常规时间比赛结束"),
        STATUS_443(443, "等待加时开始（等待突然死亡局）"),
        STATUS_440(440, "加时赛（突然死亡局）"),
        STATUS_444(444, "加时赛结束（突然死亡局结束）"),
        STATUS_34(34, "等待点球大战"),
        STATUS_50(50, "点球大战"),
        STATUS_120(120, "点球大战结束"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛放弃"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Hockeyball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Counts both the half ids 6 and 7 and the quarter ids 13 to 16 as live, along with
         * shoot-out 50 and sudden death 440; waits 443 and 34 and all end states return false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_6.statusId || status == STATUS_7.statusId || status == STATUS_13.statusId || status == STATUS_14.statusId || status == STATUS_15.statusId || status == STATUS_16.statusId || status == STATUS_50.statusId || status == STATUS_440.statusId;
        }
    }

    // 水球
    enum WaterBall implements IMatchStatus {
        /**
         * Shares Basketball's quarter layout, with quarters 13 to 16, breaks 301 to 303 and
         * overtime 40, plus a penalty sequence of 34, 50 and 120. The constants expose their id
         * and text only through the fields and IMatchStatus getters.
         */
        STATUS_0(0, "未开赛"),
        STATUS_13(13, "第一节"),
        STATUS_301(301, "第一节休息"),
        STATUS_14(14, "第二节"),
        STATUS_302(302, "第二节休息"),
        STATUS_15(15, "第三节"),
        STATUS_303(303, "第三节休息"),
        STATUS_16(16, "第四节"),
        STATUS_100(100, "常规比赛结束"),
        STATUS_32(32, "等待加时"),
        STATUS_40(40, "加时"),
        STATUS_110(110, "加时赛结束"),
        STATUS_34(34, "等待点球"),
        STATUS_50(50, "点球"),
        STATUS_120(120, "点球结束"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛放弃"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        WaterBall(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }
    }

    // 手球
    enum Handball implements IMatchStatus {
        /**
         * Has the same ids and phase layout as Football: halves 6 and 7, extra-time halves 41 and
         * 42, and penalties 34, 50 and 120, with the extra-time breaks spelled out in the texts.
         */
        STATUS_0(0, "未开始"),
        STATUS_6(6, "上半场"),
        STATUS_31(31, "中场休息"),
        STATUS_7(7, "下半场"),
        STATUS_100(100, "常规时间比赛结束"),
        STATUS_32(32, "等待加时开始"),
        STATUS_41(41, "加时上半场开始"),
        STATUS_33(33, "加时上半场结束即中场休息"),
        STATUS_42(42, "加时下半场开始"),
        STATUS_110(110, "加时下半场结束"),
        STATUS_34(34, "等待点球大战"),
        STATUS_50(50, "点球大战开始"),
        STATUS_120(120, "点球大战结束"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛放弃"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        Handball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Same five live ids as Football.isOngoing: 6, 7, 41, 42 and 50.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_6.statusId || status == STATUS_7.statusId || status == STATUS_41.statusId || status == STATUS_42.statusId || status == STATUS_50.statusId;
        }
    }

    // 美式橄榄球
    enum USFootball implements IMatchStatus {
        /**
         * Quarters 13 to 16 with breaks 301 to 303, and overtime 40 after a wait state 32; there
         * are no penalty states.
         */
        STATUS_0(0, "未开赛"),
        STATUS_13(13, "第一节"),
        STATUS_14(14, "第二节"),
        STATUS_15(15, "第三节"),
        STATUS_16(16, "第四节"),
        STATUS_301(301, "第一节休息"),
        STATUS_302(302, "第二节休息"),
        STATUS_303(303, "第三节休息"),
        STATUS_100(100, "常规赛结束"),
        STATUS_32(32, "即将加时"),
        STATUS_40(40, "加时赛"),
        STATUS_110(110, "加时赛结束"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        USFootball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * True for quarters 13 to 16 and overtime 40; quarter breaks, 32, 61 and end states return
         * false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_13.statusId || status == STATUS_14.statusId || status == STATUS_15.statusId || status == STATUS_16.statusId || status == STATUS_40.statusId;
        }
    }

    // 沙滩排球
    enum BeachVolleyball implements IMatchStatus {
        /**
         * Same ids as Volleyball up to the fifth set, without 441, 442, 305 or 306, so a sixth-set
         * id such as 441 has no constant here.
         */
        STATUS_0(0, "未开赛"),
        STATUS_8(8, "第一局"),
        STATUS_9(9, "第二局"),
        STATUS_10(10, "第三局"),
        STATUS_11(11, "第四局"),
        STATUS_12(12, "第五局"),
        STATUS_301(301, "第一局结束"),
        STATUS_302(302, "第二局结束"),
        STATUS_303(303, "第三局结束"),
        STATUS_304(304, "第四局结束"),
        STATUS_100(100, "完赛"),
        STATUS_61(61, "比赛推迟"),
        STATUS_80(80, "比赛中断"),
        STATUS_90(90, "比赛取消"),
        STATUS_999(999, "比赛结束");

        public final int statusId;
        public final String statusDesc;

        BeachVolleyball(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Live for sets 8 to 12 only; the end-of-set ids 301 to 304 return false.
         */
        public static boolean isOngoing(int status) {
            return status == STATUS_8.statusId || status == STATUS_9.statusId || status == STATUS_10.statusId || status == STATUS_11.statusId || status == STATUS_12.statusId;
        }
    }

    // CSGO
    enum CSGO implements IMatchStatus {
        /**
         * Ids 0 to 11 count games; 0 carries the text for the first game at its zero start, and
         * there are no break, interruption or end constants.
         */
        STATUS_0(0, "第一局 00:00"),
        STATUS_1(1, "第一局"),
        STATUS_2(2, "第二局"),
        STATUS_3(3, "第三局"),
        STATUS_4(4, "第四局"),
        STATUS_5(5, "第五局"),
        STATUS_6(6, "第六局"),
        STATUS_7(7, "第七局"),
        STATUS_8(8, "第八局"),
        STATUS_9(9, "第九局"),
        STATUS_10(10, "第十局"),
        STATUS_11(11, "第十一局");

        public final int statusId;
        public final String statusDesc;

        CSGO(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Unlike the other sports, this tests by exclusion: any value other than 0 counts as live,
         * including ids with no constant. isOngoing(3) is true, and so is isOngoing(999) or
         * isOngoing(-1), while only isOngoing(0) is false.
         */
        public static boolean isOngoing(int status) {
            return status != STATUS_0.statusId;
        }
    }

    // Dota2
    enum Dota2 implements IMatchStatus {
        /**
         * Same id layout and texts as the CSGO enum: 0 for the start and 1 to 11 for games.
         */
        STATUS_0(0, "第一局 00:00"),
        STATUS_1(1, "第一局"),
        STATUS_2(2, "第二局"),
        STATUS_3(3, "第三局"),
        STATUS_4(4, "第四局"),
        STATUS_5(5, "第五局"),
        STATUS_6(6, "第六局"),
        STATUS_7(7, "第七局"),
        STATUS_8(8, "第八局"),
        STATUS_9(9, "第九局"),
        STATUS_10(10, "第十局"),
        STATUS_11(11, "第十一局");

        public final int statusId;
        public final String statusDesc;

        Dota2(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Any nonzero status counts as live, the same rule as CSGO.isOngoing.
         */
        public static boolean isOngoing(int status) {
            return status != STATUS_0.statusId;
        }
    }

    // LOL
    enum LOL implements IMatchStatus {
        /**
         * Same id layout and texts as the CSGO enum, 0 to 11.
         */
        STATUS_0(0, "第一局 00:00"),
        STATUS_1(1, "第一局"),
        STATUS_2(2, "第二局"),
        STATUS_3(3, "第三局"),
        STATUS_4(4, "第四局"),
        STATUS_5(5, "第五局"),
        STATUS_6(6, "第六局"),
        STATUS_7(7, "第七局"),
        STATUS_8(8, "第八局"),
        STATUS_9(9, "第九局"),
        STATUS_10(10, "第十局"),
        STATUS_11(11, "第十一局");

        public final int statusId;
        public final String statusDesc;

        LOL(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Returns false only for 0; every other int, listed or not, returns true.
         */
        public static boolean isOngoing(int status) {
            return status != STATUS_0.statusId;
        }
    }

    // KOG
    enum KoG implements IMatchStatus {
        /**
         * Same id layout and texts as the CSGO enum, 0 to 11.
         */
        STATUS_0(0, "第一局 00:00"),
        STATUS_1(1, "第一局"),
        STATUS_2(2, "第二局"),
        STATUS_3(3, "第三局"),
        STATUS_4(4, "第四局"),
        STATUS_5(5, "第五局"),
        STATUS_6(6, "第六局"),
        STATUS_7(7, "第七局"),
        STATUS_8(8, "第八局"),
        STATUS_9(9, "第九局"),
        STATUS_10(10, "第十局"),
        STATUS_11(11, "第十一局");

        public final int statusId;
        public final String statusDesc;

        KoG(int statusId, String statusDesc) {
            this.statusId = statusId;
            this.statusDesc = statusDesc;
        }

        @Override
        public int getStatusId() {
            return statusId;
        }

        @Override
        public String getStatusDesc() {
            return statusDesc;
        }

        /**
         * Exclusion test as in the other game enums: true for every status except 0.
         */
        public static boolean isOngoing(int status) {
            return status != STATUS_0.statusId;
        }
    }
}
