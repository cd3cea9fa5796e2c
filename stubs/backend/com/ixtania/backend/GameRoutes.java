package com.ixtania.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Backend stand-in paths for games: lobby, platforms, launch urls, rankings, sign-ins, gold.
 * The state: the gold-game lobby, the platforms with their electronic games (and a maintenance
 * note per platform), the ranking boards' prizes, and per account the gold, the sign-in days, the
 * gold got this period (the ranking), the games collected and the launches (the game wallets are WalletRoutes').
 */
public class GameRoutes {
    private static final Map<Backend, GameRoutes> STATES = new WeakHashMap<>();

    /** One gold-game lobby entry (GameInfoData). */
    public static class LobbyGame {
        public final int id;
        public final int type;
        public final int gameType;
        public final int externalType;
        public final String title;
        public final String url;

        LobbyGame(int id, int type, int gameType, int externalType, String title, String url) {
            this.id = id;
            this.type = type;
            this.gameType = gameType;
            this.externalType = externalType;
            this.title = title;
            this.url = url;
        }
    }

    /** A platform (project), the game type its page lists, and its electronic games. */
    public static class Platform {
        public final String projectId;
        public final String name;
        public final String gameTypeId;
        /** A maintenance note: while set, the platform's games can't be entered. */
        public String maintenance;
        public final List<ElectronGame> games = new ArrayList<>();

        Platform(String projectId, String name, String gameTypeId) {
            this.projectId = projectId;
            this.name = name;
            this.gameTypeId = gameTypeId;
        }
    }

    public static class ElectronGame {
        public final String id;
        public final String gameName;
        public final String gameTypeId;
        public final boolean hot;
        public final boolean isNew;

        ElectronGame(String id, String gameName, String gameTypeId, boolean hot, boolean isNew) {
            this.id = id;
            this.gameName = gameName;
            this.gameTypeId = gameTypeId;
            this.hot = hot;
            this.isNew = isNew;
        }
    }

    /** What the stand-in keeps of one player. */
    public static class Player {
        public int gold;
        public long goldGot;
        public long goldUsed;
        public final List<LocalDate> signIns = new ArrayList<>();
        public final Set<String> collects = new LinkedHashSet<>();
        /** Awards of finished ranking periods, newest first. */
        public final List<Award> awards = new ArrayList<>();
        /** Launches: "projectId/gameId/transactionId". */
        public final List<String> launches = new ArrayList<>();
    }

    /** A place won on the gold-got board of a finished period; seen once its dialog has shown. */
    public static class Award {
        public final long id;
        public final int site;
        public final int gold;
        public final long quantity;
        public boolean seen;

        public Award(long id, int site, int gold, long quantity) {
            this.id = id;
            this.site = site;
            this.gold = gold;
            this.quantity = quantity;
        }
    }

    /** A ranking board's (type 0-2) prize for the places up to odds: gold, debris and fragments. */
    public static class Prize {
        public final int type;
        public final int odds;
        public final int quantity;
        public int gold;
        public int debris;
        public int fragments;

        Prize(int type, int odds, int quantity, int gold, int debris, int fragments) {
            this.type = type;
            this.odds = odds;
            this.quantity = quantity;
            this.gold = gold;
            this.debris = debris;
            this.fragments = fragments;
        }
    }

    public final List<LobbyGame> lobby = new ArrayList<>();
    public final List<Prize> prizes = new ArrayList<>();
    /** The ranking's rules as the operator wrote them (may hold html). */
    public String rankRule = "按本期获得金币数量排名";
    /** When the next lotto draw closes; null: on the next hour. */
    public Long lottoDrawAt;
    /** Whether the coin shop is open (closed: under maintenance). */
    public boolean shopOpen = true;
    public final Map<String, Platform> platforms = new LinkedHashMap<>();
    public final Map<String, Player> players = new HashMap<>();
    private final Backend b;
    private int transactions;

    private GameRoutes(Backend b) {
        this.b = b;
        lobby.add(new LobbyGame(1, 4, 0, 0, "签到", "/signIn"));
        lobby.add(new LobbyGame(2, 7, 0, 0, "排行榜", "/rankList"));
        lobby.add(new LobbyGame(3, 1001, 1, 1, "金币红包", "/goldGame/redPacket"));
        lobby.add(new LobbyGame(4, 1002, 1, 1, "幸运转盘", "/goldGame/roulette"));
        lobby.add(new LobbyGame(5, 1003, 1, 0, "赛车", "/goldGame/race"));
        lobby.add(new LobbyGame(6, 3001, 3, 0, "猜大小", "/goldGame/dice"));
        lobby.add(new LobbyGame(7, 6, 0, 0, "乐透", "/lotto"));
        Platform pg = new Platform("21", "PG电子", "11");
        pg.games.add(new ElectronGame("2101", "麻将胡了", "11", true, false));
        pg.games.add(new ElectronGame("2102", "寻宝黄金城", "11", false, true));
        pg.games.add(new ElectronGame("2103", "赏金船长", "11", true, true));
        platforms.put(pg.projectId, pg);
        Platform cq = new Platform("22", "CQ9电子", "12");
        cq.games.add(new ElectronGame("2201", "跳高高", "12", true, false));
        platforms.put(cq.projectId, cq);
        // 首页真人、电竞、彩票、棋牌的游戏：钱包的其余场馆，各一个平台，进入即开（没有电子游戏列表）
        for (String[] p : WalletRoutes.GAMES) {
            platforms.putIfAbsent(p[0], new Platform(p[0], p[1], null));
        }
        for (int type = 0; type < 3; type++) {
            prizes.add(new Prize(type, 1, 1000, 888, 5, 2));
            prizes.add(new Prize(type, 3, 500, 388, 3, 1));
            prizes.add(new Prize(type, 10, 100, 88, 1, 0));
        }
    }

    /** The state a started stand-in keeps for games. */
    public static GameRoutes of(Backend b) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(b, GameRoutes::new);
        }
    }

    public Player player(String userName) {
        return players.computeIfAbsent(userName, k -> new Player());
    }

    static void register(Backend b) {
        GameRoutes s = of(b);
        b.route("/mapi/goldGame/init", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (LobbyGame g : s.lobby) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("type", g.type);
                m.put("gameType", g.gameType);
                m.put("externalType", g.externalType);
                m.put("title", g.title);
                m.put("url", g.url);
                m.put("img", "/img/game" + g.id + ".png");
                m.put("smallImg", "/img/game" + g.id + "_s.png");
                // Who plays it: the accounts the stand-in holds, as a JSON array of avatar paths.
                List<String> avatars = new ArrayList<>();
                for (String name : b.accounts.keySet()) {
                    avatars.add("/img/avatar/" + name + ".png");
                }
                m.put("userCount", avatars.size());
                m.put("avatars", new com.google.gson.Gson().toJson(avatars));
                list.add(m);
            }
            return Backend.ok(list);
        });
        b.route("/mapi/goldGame/userFragment", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Player p = s.player(a.userName);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memberId", String.valueOf(1000 + new ArrayList<>(b.accounts.keySet()).indexOf(a.userName)));
            m.put("username", a.userName);
            m.put("goldAmount", p.gold);
            return Backend.ok(m);
        });
        b.route("/mapi/leaderboard/init", c -> {
            long now = System.currentTimeMillis();
            long start = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            long end = start + 7L * 24 * 3600 * 1000;
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("remark", s.rankRule);
            String period = "[" + start + "," + end + "]";
            coin.put("extra1", period);
            coin.put("extra2", period);
            coin.put("extra3", period);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currentTimeMillis", now);
            m.put("operCoin", coin);
            List<Map<String, Object>> records = new ArrayList<>();
            Backend.Account me = b.byToken(c);
            if (me != null) {
                for (Award award : s.player(me.userName).awards) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", award.id);
                    r.put("site", award.site);
                    r.put("username", me.userName);
                    r.put("winningPrizeGold", award.gold);
                    r.put("winningPrizeFragment", "{}");
                    // 0: the award's dialog hasn't shown yet.
                    r.put("recordType", award.seen ? 1 : 0);
                    r.put("extra", "{\"lotteryType\":0,\"quantity\":" + award.quantity + "}");
                    records.add(r);
                }
            }
            m.put("operCoinBettings", records);
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Prize p : s.prizes) {
                prizes.add(prize(p));
            }
            m.put("prizeConfig", prizes);
            Backend.Account a = b.byToken(c);
            if (a != null) {
                m.put("goldGetBoard", s.board(a.userName, true));
                m.put("goldUseBoard", s.board(a.userName, false));
            }
            return Backend.ok(m);
        });
        // The award dialog has shown: its record is marked seen (the id travels as a header).
        b.route("/mapi/leaderboard/updateBetting", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            String id = c.param("id") != null ? c.param("id") : c.headers.get("id");
            for (Award award : s.player(a.userName).awards) {
                if (String.valueOf(award.id).equals(id)) {
                    award.seen = true;
                    return Backend.ok(null);
                }
            }
            return Backend.error("500", "记录不存在");
        });
        b.route("/mapi/signInEvent/init", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Player p = s.player(a.userName);
            List<Map<String, Object>> days = new ArrayList<>();
            for (LocalDate d : p.signIns) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("createTimestamp", d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                day.put("userName", a.userName);
                days.add(day);
            }
            Map<String, Object> award = new LinkedHashMap<>();
            award.put("type", 0);
            award.put("prizeType", 0);
            award.put("quantity", SIGN_GOLD);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("checkInDate", days);
            m.put("prizeConfig", Collections.singletonList(award));
            m.put("extra1", "连续签到7天额外奖励");
            return Backend.ok(m);
        });
        b.route("/mapi/lotto/getNextPrize", c -> {
            long now = System.currentTimeMillis();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currentTime", now);
            // Draws close on the hour unless one is set.
            m.put("nextSettleTime", s.lottoDrawAt != null ? s.lottoDrawAt : (now / 3600000 + 1) * 3600000);
            return Backend.ok(m);
        });
        // The auto-bet paths (/mapi/goldGame/autobet/config, /mapi/goldGame/game/autobet/init) are BetRoutes'.
        b.route("/mapi/shop/coinProductBanner", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (LobbyGame g : s.lobby) {
                if (g.gameType == 1 && g.externalType == 1) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("img", "/img/banner" + g.id + ".png");
                    m.put("url", g.url);
                    m.put("name", g.title);
                    list.add(m);
                }
            }
            return Backend.ok(list);
        });
        b.route("/mapi/shop/fragments", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String[] names = {"金碎片", "银碎片", "铜碎片"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", String.valueOf(i));
                m.put("title", names[i]);
                list.add(m);
            }
            return Backend.ok(list);
        });
        b.route("/mapi/shop/shopSwitch", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goldSendSwitch", 0);
            m.put("shopSwitch", s.shopOpen ? 1 : 0);
            return Backend.ok(m);
        });
        b.route("/mapi/goldGame/getBetStarCycle", c -> Backend.ok(new ArrayList<>()));
        b.route("/mapi/goldGame/getUnBetSend", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goldAmount", s.player(a.userName).gold);
            m.put("frequency", 1);
            m.put("sendTime1", "00:00");
            m.put("sendSwitch", 1);
            return Backend.ok(m);
        });
        b.route("/mapi/game/platformProject/detail/status", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            String note = null;
            for (Platform p : s.platforms.values()) {
                if (p.maintenance != null) {
                    note = p.name + p.maintenance;
                }
            }
            m.put("maintainStatue", note == null ? "0" : "1");
            m.put("content", note);
            return Backend.ok(m);
        });
        b.route("/mapi/game/electronGameList", c -> s.games(c, false));
        b.route("/mapi/game/myGameCollectList", c -> s.games(c, true));
        b.route("/mapi/game/addMyGameCollect", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Player p = s.player(a.userName);
            if ("1".equals(c.param("isCollect"))) {
                p.collects.add(c.param("id"));
            } else {
                p.collects.remove(c.param("id"));
            }
            return Backend.ok(null);
        });
        b.route("/mapi/game/entryGame", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Platform platform = s.platforms.get(c.param("projectId"));
            if (platform == null) {
                return Backend.error("500", "游戏不存在");
            }
            String gameId = c.param("electronGameId");
            if (gameId != null && platform.games.stream().noneMatch(g -> g.id.equals(gameId))) {
                return Backend.error("500", "游戏不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("projectName", platform.name);
            m.put("userName", a.userName);
            if (platform.maintenance != null) {
                m.put("maintenanceInfo", platform.maintenance);
                return Backend.ok(m);
            }
            // Entering moves the main wallet into the platform's game wallet (WalletRoutes' venue), as a transfer.
            Player p = s.player(a.userName);
            if (a.balance > 0) {
                WalletRoutes.Wallets w = WalletRoutes.of(b, a);
                w.games.merge(platform.projectId, a.balance, Double::sum);
                WalletRoutes.record(w, 2, a.balance, "中心钱包", platform.name, null).projectName = platform.name;
                a.balance = 0;
            }
            String transactionId = "T" + (++s.transactions);
            p.launches.add(platform.projectId + "/" + (gameId == null ? "" : gameId) + "/" + transactionId);
            m.put("transactionId", transactionId);
            m.put("gameUrl", b.baseUrl() + "/game/" + platform.projectId + "/play?game="
                    + (gameId == null ? "" : gameId) + "&tx=" + transactionId);
            return Backend.ok(m);
        });
    }

    static final int SIGN_GOLD = 10;

    private static Map<String, Object> prize(Prize p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", p.type);
        m.put("odds", p.odds);
        m.put("quantity", p.quantity);
        m.put("prizeType", 0);
        // What the place wins: gold, debris, and the fragments as the app's DebrisData.
        m.put("extra1", String.valueOf(p.gold));
        m.put("extra2", p.debris);
        m.put("extra3", "{\"totaLCount\":" + p.fragments + "}");
        return m;
    }

    /** The player's place on a board: 1 + the players with more; 0 when not on it. */
    private Map<String, Object> board(String userName, boolean got) {
        long mine = got ? player(userName).goldGot : player(userName).goldUsed;
        int site = 0;
        if (mine > 0) {
            site = 1;
            for (Player p : players.values()) {
                if ((got ? p.goldGot : p.goldUsed) > mine) {
                    site++;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", userName);
        m.put("quantity", mine);
        m.put("site", site);
        return m;
    }

    private Backend.Reply games(Backend.Call c, boolean collected) {
        Backend.Account a = b.byToken(c);
        if (a == null) {
            return Backend.error("401", "请先登录");
        }
        Player p = player(a.userName);
        String typeId = c.param("gameTypeId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Platform platform : platforms.values()) {
            for (ElectronGame g : platform.games) {
                if (typeId != null && !typeId.equals(g.gameTypeId)) continue;
                if ("1".equals(c.param("isHot")) && !g.hot) continue;
                if ("1".equals(c.param("isNew")) && !g.isNew) continue;
                if (collected && !p.collects.contains(g.id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("gameId", g.id);
                m.put("gameName", g.gameName);
                m.put("gameTypeId", g.gameTypeId);
                m.put("isHot", g.hot ? 1 : 0);
                m.put("isNew", g.isNew ? 1 : 0);
                m.put("isCollect", p.collects.contains(g.id) ? 1 : 0);
                m.put("picUrl", "/img/e" + g.id + ".png");
                rows.add(m);
            }
        }
        int size = parse(c.param("pageSize"), 18);
        int page = parse(c.param("pageNum"), 1);
        int from = Math.min(rows.size(), (page - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("rows", rows.subList(from, Math.min(rows.size(), from + size)));
        return Backend.ok(m);
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return dflt;
        }
    }
}
