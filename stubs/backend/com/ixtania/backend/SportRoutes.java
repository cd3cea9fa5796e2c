/*
 * register(b) seeds a State with two sports, three leagues, seven matches each carrying winner,
 * handicap and total markets, two outrights and one chat room, then stores it per Backend, opens a
 * LiveSocket whose text frames go to onSocketText, and binds the HTTP paths. Until register has
 * run, of(b) gives null, so configs and stop rely on it. Menu and list paths pick matches through
 * inMenu by status and start time against local midnight. A sub menu id packs the menu and sport
 * as menuId x 100 + csid, and csidOf takes it back with % 100, so "20201" gives "1". Matches
 * already finished are settled while seeding, which marks each outcome 4 (won) or 3 (lost) from
 * the score. For chat, zhiboToken maps a fresh UUID to the account, and joining a room on the
 * socket needs that token. Messages are kept and pushed to every connection in the same room, and
 * a shared bet is looked up among BetRoutes' bets by the caller, the room's match, the oid and the
 * whole stake.
 */
package com.ixtania.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in paths for sports: menus, leagues, matches, odds, outrights, results, chat.
 * It keeps a few sports, leagues and matches (with their markets and odds), outrights and chat
 * messages, and answers every path from that state in the shapes of the app's EEOB_* beans; its
 * live websocket (LiveSocket, configs' liveSocketUrl) carries the match chat rooms.
 */
public class SportRoutes {
    private static final Map<Backend, State> STATES = new java.util.WeakHashMap<>();

    /** The sports state a stand-in keeps (for the tests' checks). */
    public static synchronized State of(Backend b) {
        return STATES.get(b);
    }

    /** A sport: csid is the app's sport id, type its SportMenuType code. */
    public static class Sport {
        public final String csid;
        public final int type;
        public final String name;

        Sport(String csid, int type, String name) {
            this.csid = csid;
            this.type = type;
            this.name = name;
        }
    }

    public static class League {
        public final String tid;
        public final String csid;
        public final String name;
        public final boolean hot;

        League(String tid, String csid, String name, boolean hot) {
            this.tid = tid;
            this.csid = csid;
            this.name = name;
            this.hot = hot;
        }
    }

    /** One outcome of a market line; odds are kept as the app's ov (odds x 100000). */
    public static class Outcome {
        public final String oid;
        public final String name;
        public final String ot;
        public long ov;
        /** After the match: 3 lost, 4 won (as the result detail reads ol.result). */
        public int result;

        Outcome(String oid, String name, String ot, long ov) {
            this.oid = oid;
            this.name = name;
            this.ot = ot;
            this.ov = ov;
        }
    }

    public static class Market {
        public final int hpid;
        public final String name;
        public final String line;
        public final List<Outcome> outcomes = new ArrayList<>();

        Market(int hpid, String name, String line) {
            this.hpid = hpid;
            this.name = name;
            this.line = line;
        }

        /** The market's id as the app sends it back: match id + "-" + play id. */
        public String hid(String mid) {
            return mid + "-" + hpid;
        }
    }

    public static class Match {
        public final String mid;
        public final League league;
        public final String home;
        public final String away;
        public long mgt;
        /** 0 not started, 1 live, 3 finished. */
        public int ms;
        public int mmp;
        public int homeScore;
        public int awayScore;
        /** Corners so far (football's live stats, msc S555). */
        public int homeCorners;
        public int awayCorners;
        public boolean video;
        public final List<Market> markets = new ArrayList<>();

        Match(String mid, League league, String home, String away, long mgt, int ms) {
            this.mid = mid;
            this.league = league;
            this.home = home;
            this.away = away;
            this.mgt = mgt;
            this.ms = ms;
        }
    }

    /** An outright: a league's winner market. */
    public static class Outright {
        public final String mid;
        public final League league;
        public final long deadline;
        public final Market market;

        Outright(String mid, League league, long deadline, Market market) {
            this.mid = mid;
            this.league = league;
            this.deadline = deadline;
            this.market = market;
        }
    }

    public static class ChatMessage {
        public final String userName;
        public final String content;
        public final long time;

        ChatMessage(String userName, String content, long time) {
            this.userName = userName;
            this.content = content;
            this.time = time;
        }
    }

    /** The app's menus: id, name and the SportMenuType code of the matches they list. */
    static final int[][] MENUS = {{202, 1}, {200, 3}, {203, 4}, {204, 11}, {206, 100}};
    static final String[] MENU_NAMES = {"滚球", "今日", "早盘", "串关", "冠军"};
    static final long DAY = 24L * 60 * 60 * 1000;
    /** An account may speak in a chat room once its bets total more than this. */
    public static final int CHAT_LIMIT = 50;

    /** The state the stand-in keeps; tests read and change it through Backend's sport field. */
    public static class State {
        public final List<Sport> sports = new ArrayList<>();
        public final List<League> leagues = new ArrayList<>();
        public final List<Match> matches = new ArrayList<>();
        public final List<Outright> outrights = new ArrayList<>();
        public final Map<String, List<ChatMessage>> chats = new HashMap<>();
        /** Live tokens (/mapi/member/zhiboToken) and the account each was given to. */
        public final Map<String, String> liveTokens = new HashMap<>();
        /** The live websocket (configs' liveSocketUrl): chat rooms by match id. */
        public LiveSocket socket;
        /** The least stake a bet needs to be shared in a chat room (晒单, shareList's lintMoney). */
        public int lintMoney = 20;

        Sport sport(String csid) {
            for (Sport s : sports) {
                if (s.csid.equals(csid)) {
                    return s;
                }
            }
            return null;
        }

        League league(String tid) {
            for (League l : leagues) {
                if (l.tid.equals(tid)) {
                    return l;
                }
            }
            return null;
        }

        public Match match(String mid) {
            for (Match m : matches) {
                if (m.mid.equals(mid)) {
                    return m;
                }
            }
            return null;
        }
    }

    static long todayStart(long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static State seed() {
        State s = new State();
        long now = System.currentTimeMillis();
        long today = todayStart(now);
        s.sports.add(new Sport("1", 5, "足球"));
        s.sports.add(new Sport("2", 7, "篮球"));
        League epl = new League("1001", "1", "英格兰超级联赛", true);
        League liga = new League("1002", "1", "西班牙甲级联赛", false);
        League nba = new League("2001", "2", "NBA", true);
        s.leagues.addAll(Arrays.asList(epl, liga, nba));

        Match live = new Match("3001", epl, "阿森纳", "切尔西", now - 30 * 60 * 1000, 1);
        live.mmp = 6;
        live.homeScore = 1;
        live.video = true;
        Match derby = new Match("3007", liga, "马德里竞技", "塞维利亚", now - 50 * 60 * 1000, 1);
        derby.mmp = 6;
        derby.awayScore = 1;
        Match later = new Match("3002", epl, "利物浦", "曼城", Math.min(now + 2 * 60 * 60 * 1000, today + DAY - 60 * 1000), 0);
        Match early = new Match("3003", liga, "皇家马德里", "巴塞罗那", today + DAY + 20 * 60 * 60 * 1000, 0);
        Match hoops = new Match("3004", nba, "湖人", "勇士", Math.min(now + 3 * 60 * 60 * 1000, today + DAY - 60 * 1000), 0);
        Match done = new Match("3005", epl, "热刺", "曼联", Math.max(today, now - 3 * 60 * 60 * 1000), 3);
        done.mmp = 999;
        done.homeScore = 2;
        done.awayScore = 1;
        Match doneHoops = new Match("3006", nba, "凯尔特人", "热火", Math.max(today, now - 4 * 60 * 60 * 1000), 3);
        doneHoops.mmp = 999;
        doneHoops.homeScore = 108;
        doneHoops.awayScore = 99;
        int oid = 1;
        for (Match m : Arrays.asList(live, derby, later, early, hoops, done, doneHoops)) {
            boolean football = "1".equals(m.league.csid);
            Market winner = new Market(1, "全场独赢", "");
            winner.outcomes.add(new Outcome("" + oid++, m.home, "1", 185000));
            if (football) {
                winner.outcomes.add(new Outcome("" + oid++, "平局", "X", 340000));
            }
            winner.outcomes.add(new Outcome("" + oid++, m.away, "2", 420000));
            Market handicap = new Market(football ? 4 : 39, "全场让球", "-0.5");
            handicap.outcomes.add(new Outcome("" + oid++, "-0.5", "1", 192000));
            handicap.outcomes.add(new Outcome("" + oid++, "+0.5", "2", 196000));
            Market total = new Market(football ? 2 : 38, "全场大小", football ? "2.5" : "210.5");
            total.outcomes.add(new Outcome("" + oid++, "大 " + total.line, "Over", 190000));
            total.outcomes.add(new Outcome("" + oid++, "小 " + total.line, "Under", 198000));
            m.markets.addAll(Arrays.asList(winner, handicap, total));
            if (m.ms == 3) {
                settle(m);
            }
        }
        s.matches.addAll(Arrays.asList(live, derby, later, early, hoops, done, doneHoops));

        Market eplWinner = new Market(136, "英超冠军", "");
        eplWinner.outcomes.add(new Outcome("" + oid++, "曼城", "", 250000));
        eplWinner.outcomes.add(new Outcome("" + oid++, "阿森纳", "", 320000));
        eplWinner.outcomes.add(new Outcome("" + oid++, "利物浦", "", 400000));
        s.outrights.add(new Outright("4001", epl, today + 150 * DAY, eplWinner));
        Market nbaWinner = new Market(136, "NBA总冠军", "");
        nbaWinner.outcomes.add(new Outcome("" + oid++, "凯尔特人", "", 350000));
        nbaWinner.outcomes.add(new Outcome("" + oid++, "湖人", "", 800000));
        s.outrights.add(new Outright("4002", nba, today + 180 * DAY, nbaWinner));

        List<ChatMessage> chat = new ArrayList<>();
        chat.add(new ChatMessage("球迷一号", "阿森纳加油", now - 10 * 60 * 1000));
        chat.add(new ChatMessage("蓝军", "切尔西会扳平", now - 5 * 60 * 1000));
        s.chats.put(live.mid, chat);
        return s;
    }

    /** Marks each outcome won or lost from the final score. */
    static void settle(Match m) {
        int diff = m.homeScore - m.awayScore;
        int sum = m.homeScore + m.awayScore;
        for (Market market : m.markets) {
            for (Outcome o : market.outcomes) {
                boolean won;
                if (market.hpid == 1) {
                    won = ("1".equals(o.ot) && diff > 0) || ("X".equals(o.ot) && diff == 0) || ("2".equals(o.ot) && diff < 0);
                } else if (market.hpid == 4 || market.hpid == 39) {
                    won = "1".equals(o.ot) ? diff - 0.5 > 0 : diff - 0.5 < 0;
                } else {
                    double line = Double.parseDouble(market.line);
                    won = "Over".equals(o.ot) ? sum > line : sum < line;
                }
                o.result = won ? 4 : 3;
            }
        }
    }

    /** Whether a match belongs in a menu (by its SportMenuType code). */
    static boolean inMenu(Match m, int menuType, long now) {
        long tomorrow = todayStart(now) + DAY;
        switch (menuType) {
            case 1:
                return m.ms == 1;
            case 3:
                return m.ms == 0 && m.mgt < tomorrow;
            case 4:
                return m.ms == 0 && m.mgt >= tomorrow;
            case 11:
                return m.ms == 0 || m.ms == 1;
            default:
                return false;
        }
    }

    static int menuTypeOf(int menuId) {
        for (int[] menu : MENUS) {
            if (menu[0] == menuId) {
                return menu[1];
            }
        }
        return -1;
    }

    /** A sub menu id names its menu and sport: menu id x 100 + csid (e.g. "20201"). */
    static String subMenuId(int menuId, Sport sport) {
        return String.valueOf(menuId * 100 + Integer.parseInt(sport.csid));
    }

    /** The sport a sub menu id names, or null for none. */
    static String csidOf(String euid) {
        try {
            return String.valueOf(Integer.parseInt(euid.trim()) % 100);
        } catch (Exception e) {
            return null;
        }
    }

    static Map<String, Object> matchJson(Match m) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("mid", m.mid);
        o.put("tid", m.league.tid);
        o.put("tn", m.league.name);
        o.put("csid", m.league.csid);
        o.put("mhn", m.home);
        o.put("man", m.away);
        o.put("mhid", m.mid + "1");
        o.put("mhlu", Arrays.asList("/logo/" + m.mid + "1.png"));
        o.put("malu", Arrays.asList("/logo/" + m.mid + "2.png"));
        o.put("frmhn", Arrays.asList(m.home));
        o.put("frman", Arrays.asList(m.away));
        o.put("maid", m.mid + "2");
        o.put("mgt", String.valueOf(m.mgt));
        o.put("ms", m.ms);
        o.put("mmp", m.mmp);
        // Seconds played: none before the start, the clock while live, the full time after.
        long played = m.ms == 1 ? (System.currentTimeMillis() - m.mgt) / 1000 : m.ms == 3 ? 90 * 60 : 0;
        o.put("mst", String.valueOf(played));
        o.put("mhs", 0);
        o.put("mc", m.markets.size());
        o.put("mvs", m.video ? 1 : 0);
        // 2: the match has a live video the app asks for (videoAnimationUrlPB).
        o.put("mms", m.video && m.ms == 1 ? 2 : 0);
        o.put("mo", 0);
        List<String> msc = new ArrayList<>();
        if (m.ms != 0) {
            msc.add("S1|" + m.homeScore + ":" + m.awayScore);
            msc.add("S555|" + m.homeCorners + ":" + m.awayCorners);
        }
        o.put("msc", msc);
        o.put("hps", hpsJson(m.markets, m.mid, false));
        return o;
    }

    static List<Map<String, Object>> hpsJson(List<Market> markets, String mid, boolean withResult) {
        List<Map<String, Object>> hps = new ArrayList<>();
        for (Market market : markets) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("hpid", market.hpid);
            h.put("hpn", market.name);
            h.put("hps", market.name);
            h.put("mid", mid);
            h.put("hpt", market.outcomes.size() == 3 ? 1 : 2);
            List<Map<String, Object>> ol = new ArrayList<>();
            for (Outcome o : market.outcomes) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("oid", o.oid);
                item.put("on", o.name);
                item.put("onb", o.name);
                item.put("ot", o.ot);
                item.put("ott", "全场");
                item.put("ov", o.ov);
                item.put("os", 1);
                if (withResult) {
                    item.put("result", o.result);
                }
                ol.add(item);
            }
            Map<String, Object> hl = new LinkedHashMap<>();
            hl.put("hid", market.hid(mid));
            hl.put("hs", 0);
            hl.put("hv", market.line);
            hl.put("ol", ol);
            h.put("hl", Arrays.asList(hl));
            hps.add(h);
        }
        return hps;
    }

    static List<String> ids(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    static int intParam(Backend.Call c, String name, int fallback) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The matches of a sub menu (euid) and menu type, narrowed by leagues (tid) and a day (md). */
    static List<Match> listed(State s, String euid, int menuType, String tid, String md) {
        long now = System.currentTimeMillis();
        String csid = csidOf(euid);
        List<String> tids = ids(tid);
        long day = 0;
        try {
            day = Long.parseLong(md);
        } catch (Exception ignored) {
        }
        List<Match> out = new ArrayList<>();
        for (Match m : s.matches) {
            if (csid != null && !csid.equals(m.league.csid)) continue;
            if (!inMenu(m, menuType, now)) continue;
            if (!tids.isEmpty() && !tids.contains(m.league.tid)) continue;
            if (day > 0 && (m.mgt < day || m.mgt >= day + DAY)) continue;
            out.add(m);
        }
        out.sort((a, b) -> a.league.tid.equals(b.league.tid) ? Long.compare(a.mgt, b.mgt) : a.league.tid.compareTo(b.league.tid));
        return out;
    }

    /** The common configs with the live websocket's address. */
    static Map<String, Object> configs(Backend b, Map<String, Object> configs) {
        configs.put("liveSocketUrl", of(b).socket.url());
        return configs;
    }

    static void stop(Backend b) {
        of(b).socket.close();
    }

    /**
     * One websocket request {id, method, params}: ping, joining and leaving a match's chat room
     * (params: account_gtype_matchId and the live token), and a chat message, which is kept and
     * pushed to everyone in the room (chatroom.message: name, text, time, room, "1" = broadcast);
     * a bet shared (chatroom.betOrder: gameCode, the option's oid, stake, room) is answered with its
     * orderNo and pushed to the room (chatroom.betOrderUpdate: name, bet status, oid, 1 = order, the
     * bet as SportBetDialogData).
     */
    static void onSocketText(Backend b, State s, LiveSocket.Conn conn, String text) {
        com.google.gson.JsonObject req = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        String id = req.has("id") ? req.get("id").getAsString() : "";
        String method = req.has("method") ? req.get("method").getAsString() : "";
        List<String> params = new ArrayList<>();
        if (req.has("params")) {
            req.getAsJsonArray("params").forEach(p -> params.add(p.getAsString()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", id);
        String error = null;
        String message = null;
        synchronized (s) {
            if ("server.ping".equals(method)) {
                result.put("status", "pong");
                result.put("time", System.currentTimeMillis() / 1000);
            } else if ("chatroom.join".equals(method)) {
                String user = params.size() > 1 ? s.liveTokens.get(params.get(1)) : null;
                if (user == null) {
                    error = "token_fail";
                    message = "直播令牌无效";
                } else {
                    conn.user = user;
                    conn.room = params.get(0).substring(params.get(0).lastIndexOf('_') + 1);
                }
            } else if ("chatroom.leave".equals(method)) {
                conn.room = null;
            } else if ("chatroom.emit".equals(method)) {
                String content = params.isEmpty() ? "" : params.get(0).trim();
                if (conn.room == null) {
                    error = "no_join_room";
                    message = "请先加入聊天室";
                } else if (content.isEmpty()) {
                    error = "empty";
                    message = "发言内容不能为空";
                } else {
                    say(s, conn.room, conn.user, content);
                }
            } else if ("chatroom.betOrder".equals(method)) {
                if (conn.room == null || params.size() < 4 || !conn.room.equals(params.get(3))) {
                    error = "no_join_room";
                    message = "请先加入聊天室";
                } else {
                    error = "no_order";
                    message = "注单不存在";
                    for (BetRoutes.Bet bet : BetRoutes.bets(b)) {
                        BetRoutes.Leg leg = leg(bet, conn.user, conn.room);
                        if (leg != null && leg.option.oid.equals(params.get(1)) && params.get(2).equals(String.valueOf((int) bet.stake))) {
                            error = null;
                            result.put("orderNo", bet.orderNo);
                            push(s, conn.room, "chatroom.betOrderUpdate", conn.user, String.valueOf(bet.status), params.get(1), "1",
                                    new com.google.gson.Gson().toJson(shareRow(bet, leg)));
                            break;
                        }
                    }
                }
            } else {
                error = "unknown_method";
                message = "不支持的请求: " + method;
            }
        }
        if (error != null) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("code", error);
            e.put("message", message);
            answer.put("error", e);
        } else {
            if (!result.containsKey("status")) {
                result.put("status", "success");
            }
            answer.put("result", result);
        }
        conn.send(new com.google.gson.Gson().toJson(answer));
    }

    /** A chat message in a match's room: kept and pushed to everyone in the room. */
    static void say(State s, String room, String user, String content) {
        ChatMessage m = new ChatMessage(user, content, System.currentTimeMillis());
        s.chats.computeIfAbsent(room, k -> new ArrayList<>()).add(m);
        push(s, room, "chatroom.message", m.userName, m.content, String.valueOf(m.time), room, "1");
    }

    /** A method call pushed to everyone in a room. */
    static void push(State s, String room, String method, String... params) {
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("method", method);
        push.put("params", Arrays.asList(params));
        String json = new com.google.gson.Gson().toJson(push);
        for (LiveSocket.Conn other : s.socket.conns) {
            if (room.equals(other.room)) {
                other.send(json);
            }
        }
    }

    /** The leg on a match of one of the member's bets, or null. */
    static BetRoutes.Leg leg(BetRoutes.Bet bet, String user, String mid) {
        for (BetRoutes.Leg leg : bet.legs) {
            if (bet.userName.equals(user) && leg.match.mid.equals(mid)) {
                return leg;
            }
        }
        return null;
    }

    /** A bet's leg as the app's SportBetDialogData: a row of the 晒单 list and a shared bet's content. */
    static Map<String, Object> shareRow(BetRoutes.Bet bet, BetRoutes.Leg leg) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("hid", leg.market.hid(leg.match.mid));
        row.put("hpid", leg.market.hpid);
        row.put("oid", leg.option.oid);
        row.put("data", matchJson(leg.match));
        row.put("money", BetRoutes.money(bet.stake));
        return row;
    }

    /** Another fan speaks in a match's chat room. */
    public static void say(Backend b, String mid, String user, String content) {
        State s = of(b);
        synchronized (s) {
            say(s, mid, user, content);
        }
    }

    /** A league filter's answer: the leagues counting matches, the hot ones in a group of their own. */
    private static List<Map<String, Object>> leagueGroups(State s, java.util.function.ToIntFunction<League> count) {
        List<Map<String, Object>> hot = new ArrayList<>();
        List<Map<String, Object>> rest = new ArrayList<>();
        for (League l : s.leagues) {
            int num = count.applyAsInt(l);
            if (num == 0) continue;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", l.tid);
            t.put("tournamentId", l.tid);
            t.put("tournamentName", l.name);
            t.put("sportId", l.csid);
            t.put("num", num);
            t.put("hotStatus", l.hot ? 1 : 0);
            t.put("tournamentLevel", 1);
            (l.hot ? hot : rest).add(t);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (List<Map<String, Object>> list : Arrays.asList(hot, rest)) {
            if (list.isEmpty()) continue;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("spell", list == hot ? "HOT" : "ALL");
            g.put("tournaments", list);
            groups.add(g);
        }
        return groups;
    }

    static void register(Backend b) {
        State s = seed();
        synchronized (SportRoutes.class) {
            STATES.put(b, s);
        }
        try {
            s.socket = new LiveSocket((conn, text) -> onSocketText(b, s, conn, text));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }

        b.route("/mapi/member/zhiboToken", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            String token = java.util.UUID.randomUUID().toString();
            synchronized (s) {
                s.liveTokens.put(token, a.userName);
            }
            return Backend.ok(token);
        });

        b.route("/api/data/jinbb/hasSend", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            double total = 0;
            for (BetRoutes.Bet bet : BetRoutes.bets(b)) {
                if (a.userName.equals(bet.userName)) {
                    total += bet.stake;
                }
            }
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("hasSend", total > CHAT_LIMIT);
            limit.put("sendMsgLimit", CHAT_LIMIT);
            return Backend.ok(limit);
        });

        // 晒单列表：本人在这场比赛（gid）上有一项的注单，及可晒的最低金额
        b.route("/api/sport/jinbb/order/shareList", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (BetRoutes.Bet bet : BetRoutes.bets(b)) {
                BetRoutes.Leg leg = leg(bet, a.userName, c.param("gid"));
                if (leg != null) {
                    rows.add(shareRow(bet, leg));
                }
            }
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("lintMoney", s.lintMoney);
            share.put("orderList", rows);
            return Backend.ok(share);
        });

        // 晒单后 app 交来 socket 答复的 orderNo：本人的这张注单记为已晒
        b.route("/api/sport/jinbb/order/doShare", c -> {
            Backend.Account a = b.byToken(c);
            for (BetRoutes.Bet bet : BetRoutes.bets(b)) {
                if (a != null && bet.userName.equals(a.userName) && bet.orderNo.equals(c.param("orderNo"))) {
                    bet.shared = true;
                    return Backend.ok(null);
                }
            }
            return Backend.error("1", "注单不存在");
        });

        b.route("/mapi/obNativeApi/getMenu", c -> {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> menus = new ArrayList<>();
            for (int i = 0; i < MENUS.length; i++) {
                int menuId = MENUS[i][0];
                int menuType = MENUS[i][1];
                List<Map<String, Object>> subs = new ArrayList<>();
                int total = 0;
                for (Sport sport : s.sports) {
                    int count = 0;
                    if (menuType == 100) {
                        for (Outright o : s.outrights) {
                            if (o.league.csid.equals(sport.csid)) count++;
                        }
                    } else {
                        for (Match m : s.matches) {
                            if (m.league.csid.equals(sport.csid) && inMenu(m, menuType, now)) count++;
                        }
                    }
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("menuId", subMenuId(menuId, sport));
                    sub.put("menuName", sport.name);
                    sub.put("menuType", sport.type);
                    sub.put("field1", sport.csid);
                    sub.put("parentId", String.valueOf(menuId));
                    sub.put("count", count);
                    subs.add(sub);
                    total += count;
                }
                Map<String, Object> menu = new LinkedHashMap<>();
                menu.put("menuId", menuId);
                menu.put("menuName", MENU_NAMES[i]);
                menu.put("menuType", menuType);
                menu.put("count", total);
                menu.put("subList", subs);
                menus.add(menu);
            }
            return Backend.ok(menus);
        });

        b.route("/mapi/obNativeApi/leagueRecommend", c -> {
            int menuType = intParam(c, "dateType", -1);
            String csid = c.param("ballType");
            long now = System.currentTimeMillis();
            List<Map<String, Object>> out = new ArrayList<>();
            for (League l : s.leagues) {
                if (!l.hot || (csid != null && !csid.equals(l.csid))) continue;
                boolean any = false;
                for (Match m : s.matches) {
                    any |= m.league == l && inMenu(m, menuType, now);
                }
                if (!any) continue;
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", l.tid);
                h.put("menuId", l.tid);
                h.put("name", l.name);
                out.add(h);
            }
            return Backend.ok(out);
        });

        b.route("/mapi/obNativeApi/matchesPagePB", c -> {
            int menuType = intParam(c, "type", -1);
            List<Match> found = listed(s, c.param("euid"), menuType, c.param("tid"), c.param("md"));
            int page = Math.max(1, intParam(c, "cpn", 1));
            int size = Math.max(1, intParam(c, "cps", 50));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                rows.add(matchJson(found.get(i)));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", rows);
            result.put("pages", String.valueOf((found.size() + size - 1) / size));
            return Backend.ok(result);
        });

        b.route("/mapi/obNativeApi/getFilterMatchListPB", c -> {
            String euid = c.param("euid");
            int menuType = intParam(c, "type", -1);
            String csid = csidOf(euid);
            return Backend.ok(leagueGroups(s, l -> {
                if (csid != null && !csid.equals(l.csid)) return 0;
                if (menuType != 100) return listed(s, euid, menuType, l.tid, null).size();
                int num = 0;
                for (Outright o : s.outrights) if (o.league == l) num++;
                return num;
            }));
        });

        // 赛果页的联赛筛选（type 28）：euid 那项运动里 md 那天已完场的比赛所在的联赛，形状同 getFilterMatchListPB
        b.route("/mapi/obNativeApi/getFilterMatchListNew", c -> {
            String csid = csidOf(c.param("euid"));
            long day = todayStart(Long.parseLong(c.param("md")));
            return Backend.ok(leagueGroups(s, l -> {
                int num = 0;
                for (Match m : s.matches) {
                    if (m.league == l && m.ms == 3 && l.csid.equals(csid) && m.mgt >= day && m.mgt < day + DAY) num++;
                }
                return num;
            }));
        });

        b.route("/mapi/obNativeApi/getMatchBaseInfoByMidsPB", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String mid : ids(c.param("mids"))) {
                Match m = s.match(mid);
                if (m != null) out.add(matchJson(m));
            }
            if (out.isEmpty()) {
                return Backend.error("404", "赛事不存在");
            }
            return Backend.ok(out);
        });

        b.route("/mapi/obNativeApi/getCategoryList", c -> {
            Match m = s.match(String.valueOf(c.param("mid")));
            if (m == null) {
                return Backend.error("404", "赛事不存在");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            List<Integer> all = new ArrayList<>();
            List<Integer> main = new ArrayList<>();
            for (Market market : m.markets) {
                all.add(market.hpid);
                if (market.hpid != 1) main.add(market.hpid);
            }
            out.add(playTitle("0", "全部", all, 1));
            out.add(playTitle("1", "让球&大小", main, 2));
            return Backend.ok(out);
        });

        b.route("/mapi/obNativeApi/getMatchOddsInfoPB", c -> {
            Match m = s.match(String.valueOf(c.param("mid")));
            if (m == null) {
                return Backend.error("404", "赛事不存在");
            }
            String mcid = c.param("mcid");
            List<Market> markets = new ArrayList<>();
            for (Market market : m.markets) {
                if (!"1".equals(mcid) || market.hpid != 1) markets.add(market);
            }
            return Backend.ok(hpsJson(markets, m.mid, false));
        });

        b.route("/mapi/obNativeApi/videoAnimationUrlPB", c -> {
            Match m = s.match(String.valueOf(c.param("mid")));
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("serverTime", System.currentTimeMillis());
            video.put("referUrl", b.baseUrl() + "/");
            List<Map<String, Object>> urls = new ArrayList<>();
            if (m != null && m.video && m.ms == 1) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("muUrl", b.baseUrl() + "/live/" + m.mid + ".m3u8");
                u.put("flvUrl", b.baseUrl() + "/live/" + m.mid + ".flv");
                u.put("sid", m.mid);
                urls.add(u);
            }
            video.put("videoUrlVOList", urls);
            return Backend.ok(video);
        });

        b.route("/mapi/obNativeApi/matchesResultPB", c -> {
            String csid = c.param("euid");
            String date = c.param("searchDate");
            List<String> tids = ids(c.param("tid"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Match m : s.matches) {
                if (m.ms != 3) continue;
                if (csid != null && !csid.equals(m.league.csid)) continue;
                if (date != null && !date.equals(format.format(new Date(m.mgt)))) continue;
                if (!tids.isEmpty() && !tids.contains(m.league.tid)) continue;
                out.add(matchJson(m));
            }
            return Backend.ok(out);
        });

        b.route("/mapi/obNativeApi/matchesResultDetailPB", c -> {
            Match m = s.match(String.valueOf(c.param("mid")));
            if (m == null || m.ms != 3) {
                return Backend.error("404", "赛果不存在");
            }
            return Backend.ok(matchJson(m));
        });

        b.route("/mapi/obNativeApi/getMatchResultPB", c -> {
            Match m = s.match(String.valueOf(c.param("mid")));
            if (m == null || m.ms != 3) {
                return Backend.error("404", "赛果不存在");
            }
            return Backend.ok(hpsJson(m.markets, m.mid, true));
        });

        b.route("/mapi/obNativeApi/matchesChampionPagePB", c -> {
            String euid = c.param("euid");
            String csid = csidOf(euid);
            List<String> tids = ids(c.param("tid"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Outright o : s.outrights) {
                if (csid != null && !csid.equals(o.league.csid)) continue;
                if (!tids.isEmpty() && !tids.contains(o.league.tid)) continue;
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("mid", o.mid);
                j.put("tid", o.league.tid);
                j.put("tn", o.league.name);
                j.put("csid", o.league.csid);
                j.put("mgt", String.valueOf(o.deadline));
                j.put("med", String.valueOf(o.deadline));
                j.put("mcg", 1);
                List<Map<String, Object>> hps = new ArrayList<>();
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("hid", o.market.hid(o.mid));
                h.put("hpid", String.valueOf(o.market.hpid));
                h.put("hps", o.market.name);
                h.put("hmed", String.valueOf(o.deadline));
                List<Map<String, Object>> ol = new ArrayList<>();
                for (Outcome oc : o.market.outcomes) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("oid", oc.oid);
                    item.put("on", oc.name);
                    item.put("ov", oc.ov);
                    item.put("os", 1);
                    ol.add(item);
                }
                h.put("ol", ol);
                hps.add(h);
                j.put("hps", hps);
                out.add(j);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", out);
            result.put("cto", out.size());
            result.put("pages", 1);
            return Backend.ok(result);
        });

        b.route("/api/data/jinbb/chatRecord", c -> {
            List<ChatMessage> chat = s.chats.get(String.valueOf(c.param("gameId")));
            List<Map<String, Object>> out = new ArrayList<>();
            if (chat != null) {
                for (ChatMessage m : chat) {
                    Map<String, Object> j = new LinkedHashMap<>();
                    j.put("userName", m.userName);
                    j.put("nickName", m.userName);
                    j.put("content", m.content);
                    j.put("createTime", m.time);
                    out.add(j);
                }
            }
            return Backend.ok(out);
        });
    }

    static Map<String, Object> playTitle(String id, String name, List<Integer> plays, int orderNo) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("marketName", name);
        t.put("plays", plays);
        t.put("orderNo", orderNo);
        return t;
    }
}
