package com.ixtania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtania.backend.SportRoutes.Market;
import com.ixtania.backend.SportRoutes.Match;
import com.ixtania.backend.SportRoutes.Outcome;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in paths for bets: single, parlay, auto bets, bet records and summaries.
 * <p>
 * Bets are on the sports lobby's own matches, markets and options (SportRoutes' table; a market's
 * id is match id + "-" + play id); it keeps the stake limits and the bets each account placed.
 * A bet is checked against the option's current odds, the limits and the account's balance; the
 * stake is taken from {@link Backend.Account#balance}.
 * Odds travel as the app's long form (odds x 100000), amounts of results in cents.
 */
public class BetRoutes {
    /** Stake limits of every market. */
    public static final double MIN_BET = 10;
    public static final double MAX_BET = 5000;
    /** The project id of the sports bets (betting records). */
    static final int SPORTS_PROJECT = 57;

    /** One selection of a placed bet, with the odds it was taken at. */
    public static class Leg {
        public Match match;
        public Market market;
        public Outcome option;
        public long odds;
    }

    /** A placed bet: a single (one leg) or a parlay (several legs). */
    public static class Bet {
        public String orderNo;
        public String userName;
        public double stake;
        public List<Leg> legs = new ArrayList<>();
        public long time;
        /** 0 open, 1 won, 2 lost. */
        public int status;
        /** When it was settled (epoch milliseconds). */
        public long settleTime;
        public double payout;
        /** Shared in a match's chat room (/api/sport/jinbb/order/doShare). */
        public boolean shared;

        public double odds() {
            double o = 1;
            for (Leg leg : legs) {
                o *= leg.odds / 100000.0;
            }
            return o;
        }
    }

    static class State {
        final List<Bet> bets = new ArrayList<>();
        int nextOrder = 1;
        final AutoBets auto = new AutoBets();
    }

    /** A gold game that takes auto bets: its options cost levels[i] gold a bet. */
    public static class AutoGame {
        public final int activeId;
        public final int type;
        public final String title;
        public final int[] levels;
        /** The prize of one bet of each option. */
        public final String[] prizes;

        AutoGame(int activeId, int type, String title, int[] levels, String[] prizes) {
            this.activeId = activeId;
            this.type = type;
            this.title = title;
            this.levels = levels;
            this.prizes = prizes;
        }
    }

    /** An auto-bet task: total bets of one option, placed one at a time, their gold frozen at the start. */
    public static class AutoTask {
        public int taskId;
        public String traceId;
        public String userName;
        public AutoGame game;
        public int option;
        public int total;
        public int seq;
        public int frozenRemain;
        public boolean running = true;
    }

    /** One bet an auto-bet task placed, with the prize it won. */
    public static class AutoBet {
        public AutoTask task;
        public long time;
        public String prize;
    }

    /** The auto-bet state: the games, the limits, the tasks and the bets they placed. */
    public static class AutoBets {
        public final List<AutoGame> games = new ArrayList<>();
        /** The operator's switch: off hides the auto-bet entry. */
        public boolean enabled = true;
        public int minBetNumber = 1;
        public int maxBetNumber = 100;
        public int autoRequestMills = 3000;
        /** Bets a player may place on one game a day. */
        public int dailyLimit = 50;
        public final List<AutoTask> tasks = new ArrayList<>();
        public final List<AutoBet> bets = new ArrayList<>();
        int nextTask = 1;
    }

    public static synchronized AutoBets autoBets(Backend b) {
        return state(b).auto;
    }

    private static final Map<Backend, State> STATES = new IdentityHashMap<>();

    /** The bets the stand-in holds, in the order placed. */
    public static synchronized List<Bet> bets(Backend b) {
        return state(b).bets;
    }

    private static synchronized State state(Backend b) {
        return STATES.computeIfAbsent(b, k -> new State());
    }

    static void register(Backend b) {
        State s = state(b);
        SportRoutes.State sport = SportRoutes.of(b);
        registerAutoBets(b);

        // Stake limits of the options asked (SportBetDialog, AddGroupActivity).
        b.route("/mapi/obNativeApi/queryMarketMaxMinBetMoney2", c -> {
            JsonArray asked = list(c.param("orderMaxBetMoney"));
            if (asked == null) {
                return Backend.error("1", "参数错误");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : asked) {
                JsonObject p = e.getAsJsonObject();
                if (option(sport, str(p, "matchId"), str(p, "marketId"), str(p, "playOptionId")) == null) {
                    continue;
                }
                Map<String, Object> limit = new LinkedHashMap<>();
                limit.put("code", 0);
                limit.put("playId", str(p, "playId"));
                limit.put("playOptionsId", str(p, "playOptionId"));
                limit.put("minBet", money(MIN_BET));
                limit.put("orderMaxPay", money(MAX_BET));
                limit.put("type", "1");
                out.add(limit);
            }
            if (asked.size() > 1 && out.size() == asked.size()) {
                // The parlay of all the options asked ("n001": n legs, one bet), with its odds.
                double odds = 1;
                for (JsonElement e : asked) {
                    JsonObject p = e.getAsJsonObject();
                    odds *= option(sport, str(p, "matchId"), str(p, "marketId"), str(p, "playOptionId")).ov / 100000.0;
                }
                Map<String, Object> limit = new LinkedHashMap<>();
                limit.put("code", 0);
                limit.put("type", asked.size() + "001");
                limit.put("minBet", money(MIN_BET));
                limit.put("orderMaxPay", money(MAX_BET));
                limit.put("seriesOdds", money(odds));
                out.add(limit);
            }
            return Backend.ok(out);
        });

        // The current odds of the options asked.
        b.route("/mapi/obNativeApi/queryLatestMarketInfo2", c -> {
            JsonArray asked = list(c.param("idList"));
            if (asked == null) {
                return Backend.error("1", "参数错误");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : asked) {
                JsonObject p = e.getAsJsonObject();
                Match match = sport.match(str(p, "matchInfoId"));
                Market market = market(match, str(p, "marketId"));
                Outcome option = option(sport, str(p, "matchInfoId"), str(p, "marketId"), str(p, "oddsId"));
                if (option == null) {
                    continue;
                }
                out.add(latest(match, market, option));
            }
            return Backend.ok(out);
        });

        // A single bet or a parlay: every leg against the current odds, the stake against the
        // limits and the balance; the stake is taken from the balance and the bet stored.
        b.route("/mapi/obNativeApi/bet2", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            JsonArray series = list(c.param("seriesOrders"));
            if (series == null || series.size() == 0) {
                return Backend.error("1", "请选择投注项");
            }
            boolean acceptBetter = "1".equals(c.param("acceptOdds"));
            List<Bet> placed = new ArrayList<>();
            double total = 0;
            for (JsonElement e : series) {
                JsonObject so = e.getAsJsonObject();
                JsonArray details = so.getAsJsonArray("orderDetailList");
                if (details == null || details.size() == 0) {
                    return Backend.error("1", "请选择投注项");
                }
                Bet bet = new Bet();
                bet.userName = account.userName;
                for (JsonElement d : details) {
                    JsonObject od = d.getAsJsonObject();
                    Match match = sport.match(str(od, "matchId"));
                    Market market = market(match, str(od, "marketId"));
                    Outcome option = option(sport, str(od, "matchId"), str(od, "marketId"), str(od, "playOptionsId"));
                    if (option == null || match.ms == 3) {
                        return Backend.error("1", "盘口已关闭");
                    }
                    long odds = parseLong(str(od, "odds"));
                    if (odds != option.ov && !(acceptBetter && option.ov > odds)) {
                        return Backend.error("1", "赔率已变更，请确认最新赔率");
                    }
                    for (Leg other : bet.legs) {
                        if (other.match == match) {
                            return Backend.error("1", "同一赛事不能串关");
                        }
                    }
                    Leg leg = new Leg();
                    leg.match = match;
                    leg.market = market;
                    leg.option = option;
                    leg.odds = option.ov;
                    bet.legs.add(leg);
                    // Every leg carries the bet's stake.
                    bet.stake = parseDouble(str(od, "betAmount"));
                }
                if (bet.stake < MIN_BET || bet.stake > MAX_BET) {
                    return Backend.error("1", "投注金额需在" + money(MIN_BET) + "~" + money(MAX_BET) + "之间");
                }
                total += bet.stake;
                placed.add(bet);
            }
            if (total > account.balance + 1e-9) {
                return Backend.error("1", "余额不足");
            }
            account.balance = round2(account.balance - total);
            List<Map<String, Object>> detailResp = new ArrayList<>();
            List<Map<String, Object>> seriesResp = new ArrayList<>();
            double maxWin = 0;
            for (Bet bet : placed) {
                bet.orderNo = "B" + (100000 + s.nextOrder++);
                bet.time = System.currentTimeMillis();
                s.bets.add(bet);
                double win = round2(bet.stake * bet.odds());
                maxWin += win;
                for (Leg leg : bet.legs) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("orderNo", bet.orderNo);
                    r.put("betMoney", cents(bet.stake));
                    r.put("maxWinMoney", cents(win));
                    r.put("matchInfo", leg.match.home + "-" + leg.match.away);
                    r.put("playName", leg.market.name);
                    r.put("playOptionName", leg.option.name);
                    r.put("playOptionsId", leg.option.oid);
                    r.put("oddsValues", odds(leg.odds));
                    r.put("marketType", "EU");
                    r.put("orderStatusCode", 1);
                    detailResp.add(r);
                }
                Map<String, Object> sr = new LinkedHashMap<>();
                sr.put("orderNo", bet.orderNo);
                sr.put("betAmount", cents(bet.stake));
                sr.put("seriesBetAmount", cents(bet.stake));
                sr.put("maxWinAmount", cents(win));
                sr.put("seriesSum", 1);
                sr.put("seriesValue", bet.legs.size() == 1 ? "单关" : bet.legs.size() + "串1");
                sr.put("orderStatusCode", 1);
                seriesResp.add(sr);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("betMoneyTotal", cents(total));
            result.put("maxWinMoneyTotal", maxWin * 100);
            result.put("lock", 0);
            result.put("orderDetailRespList", detailResp);
            result.put("seriesOrderRespList", seriesResp);
            return Backend.ok(result);
        });

        // The account's sports bets, open ("0") or settled ("1"), newest first, a page at a time.
        b.route("/mapi/obNativeApi/getOrderList", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            boolean settled = "1".equals(c.param("orderStatus"));
            int page = Math.max(1, (int) parseLong(c.param("page")));
            int size = Math.max(1, (int) parseLong(c.param("size")));
            List<Bet> mine = new ArrayList<>();
            double staked = 0;
            double profit = 0;
            for (int i = s.bets.size() - 1; i >= 0; i--) {
                Bet bet = s.bets.get(i);
                if (bet.userName.equals(account.userName) && (bet.status != 0) == settled) {
                    mine.add(bet);
                    staked += bet.stake;
                    profit += bet.payout - bet.stake;
                }
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                records.add(order(mine.get(i)));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", String.valueOf(mine.size()));
            out.put("betTotalAmount", money(staked));
            out.put("profit", money(settled ? profit : 0));
            out.put("records", records);
            return Backend.ok(out);
        });

        // The account's betting records of the period, by day, newest first; status "" means all.
        b.route("/mapi/member/betting/record", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            long from = time(c.param("beginTime"), 0);
            long to = time(c.param("endTime"), Long.MAX_VALUE);
            String status = c.param("status");
            String projectId = c.param("projectId");
            int pageNum = Math.max(1, (int) parseLong(c.param("pageNum")));
            int pageSize = Math.max(1, (int) parseLong(c.param("pageSize")));
            List<Bet> mine = new ArrayList<>();
            for (int i = s.bets.size() - 1; i >= 0; i--) {
                Bet bet = s.bets.get(i);
                if (bet.userName.equals(account.userName) && bet.time >= from && bet.time <= to
                        && (status == null || status.isEmpty() || status.equals(String.valueOf(recordRow(bet).get("status"))))
                        && (projectId == null || projectId.isEmpty() || projectId.equals(String.valueOf(SPORTS_PROJECT)))) {
                    mine.add(bet);
                }
            }
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
                Map<String, Object> row = recordRow(mine.get(i));
                days.computeIfAbsent(((String) row.get("bettingTime")).substring(0, 10), k -> new ArrayList<>()).add(row);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            days.forEach((day, list) -> {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("date", day);
                d.put("list", list);
                rows.add(d);
            });
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", pageNum);
            out.put("pageSize", pageSize);
            out.put("total", mine.size());
            out.put("rows", rows);
            return Backend.ok(out);
        });

        // One record's detail: a line per leg of the bet.
        b.route("/mapi/member/betting/getRecordDetails", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            String orderNo = c.param("orderNo");
            for (Bet bet : s.bets) {
                if (bet.orderNo.equals(orderNo) && bet.userName.equals(account.userName)) {
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (Leg leg : bet.legs) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("orderNo", bet.orderNo);
                        d.put("betOrderNo", bet.orderNo);
                        d.put("projectName", "体育");
                        d.put("gameName", leg.match.league.name);
                        d.put("competition", leg.match.home + " v " + leg.match.away);
                        d.put("playType", leg.market.name);
                        d.put("betDetail", leg.option.name);
                        d.put("odds", odds(leg.odds));
                        d.put("betType", bet.legs.size() == 1 ? 1 : 2);
                        d.put("bettingAmount", bet.stake);
                        d.put("effectiveBettingAmount", bet.status == 0 ? 0 : bet.stake);
                        d.put("bettingTime", recordRow(bet).get("bettingTime"));
                        d.put("result", leg.match.ms != 3 ? "" : leg.match.homeScore + ":" + leg.match.awayScore);
                        d.put("settleAmount", bet.status == 0 ? 0 : round2(bet.payout - bet.stake));
                        d.put("status", recordRow(bet).get("status"));
                        out.add(d);
                    }
                    return Backend.ok(out);
                }
            }
            return Backend.error("1", "注单不存在");
        });

        // The game projects a record can be of (the records' type filter): sports and the game platforms.
        b.route("/mapi/game/all", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> sports = new LinkedHashMap<>();
            sports.put("id", String.valueOf(SPORTS_PROJECT));
            sports.put("gameName", "体育");
            out.add(sports);
            for (GameRoutes.Platform platform : GameRoutes.of(b).platforms.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", platform.projectId);
                m.put("gameName", platform.name);
                out.add(m);
            }
            return Backend.ok(out);
        });

        // The account's betting summed per project (here: sports) over the time range asked.
        b.route("/mapi/member/betting/getSumProjectBetting", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            long from = time(c.param("beginTime"), 0);
            long to = time(c.param("endTime"), Long.MAX_VALUE);
            int number = 0;
            double staked = 0;
            double valid = 0;
            double win = 0;
            for (Bet bet : s.bets) {
                if (bet.userName.equals(account.userName) && bet.time >= from && bet.time <= to) {
                    number++;
                    staked += bet.stake;
                    if (bet.status != 0) {
                        valid += bet.stake;
                        win += bet.payout - bet.stake;
                    }
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            if (number > 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("projectName", "体育");
                row.put("number", String.valueOf(number));
                row.put("bettingAmount", money(staked));
                row.put("amount", money(valid));
                row.put("winAmount", money(win));
                rows.add(row);
            }
            Map<String, Object> total = new LinkedHashMap<>();
            total.put("betNumber", String.valueOf(number));
            total.put("activeAmount", money(valid));
            total.put("winAmount", money(win));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageNum", "1");
            out.put("pageSize", String.valueOf(rows.size()));
            out.put("total", rows.size());
            out.put("rows", rows);
            out.put("totalData", total);
            return Backend.ok(out);
        });
    }

    /** Auto bets on the gold games: the player's gold (GameRoutes) pays for them. */
    private static void registerAutoBets(Backend b) {
        AutoBets a = state(b).auto;
        a.games.add(new AutoGame(3, 3, "砸金蛋", new int[]{10, 20, 50}, new String[]{"铜碎片", "银碎片", "金碎片"}));
        a.games.add(new AutoGame(2, 2, "大转盘", new int[]{20, 100}, new String[]{"银碎片", "金碎片"}));

        b.route("/mapi/goldGame/autobet/config", c -> Backend.ok(autoConfig(a)));

        // The games with the player's gold and running task each.
        b.route("/mapi/goldGame/game/autobet/init", c -> {
            Backend.Account account = b.byToken(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (AutoGame game : a.games) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", game.activeId);
                m.put("activeId", game.activeId);
                m.put("type", game.type);
                m.put("title", game.title);
                m.put("url", "/goldGame/" + game.activeId);
                m.put("autoBetLogo", "/img/autobet" + game.activeId + ".png");
                m.put("autoBetConfig", autoConfig(a));
                Map<String, Object> levels = new LinkedHashMap<>();
                for (int i = 0; i < game.levels.length; i++) {
                    levels.put("level" + (i + 1), game.levels[i]);
                }
                m.put("betInitInfo", levels);
                if (account != null) {
                    m.put("memberCurrentCoin", GameRoutes.of(b).player(account.userName).gold);
                    AutoTask task = running(a, account.userName, game);
                    if (task != null) {
                        Map<String, Object> t = new LinkedHashMap<>();
                        t.put("taskId", task.taskId);
                        t.put("remark", task.traceId);
                        t.put("betParam", String.valueOf(task.option));
                        t.put("betSeq", task.seq);
                        t.put("betTotalCount", task.total);
                        t.put("singleBetCoin", game.levels[task.option]);
                        t.put("frozenCoinTotal", task.total * game.levels[task.option]);
                        t.put("frozenCoinRemain", task.frozenRemain);
                        m.put("autoBetTask", t);
                    }
                }
                out.add(m);
            }
            return Backend.ok(out);
        });

        // New tasks (a JSON array of {gameId, betTotalCount, betParam}): the gold of all their bets
        // is frozen at once; too little gold answers errorCode 501 with the gold needed.
        b.route("/mapi/coin/game/autobet/submittask", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            JsonArray asked = list(new String(c.body, StandardCharsets.UTF_8));
            if (asked == null || asked.size() == 0) {
                return Backend.error("1", "请设置投注次数");
            }
            GameRoutes.Player player = GameRoutes.of(b).player(account.userName);
            List<AutoTask> tasks = new ArrayList<>();
            int need = 0;
            for (JsonElement e : asked) {
                JsonObject p = e.getAsJsonObject();
                AutoGame game = null;
                for (AutoGame g : a.games) {
                    if (String.valueOf(g.activeId).equals(str(p, "gameId"))) {
                        game = g;
                    }
                }
                int option = (int) parseLong(str(p, "betParam"));
                int total = (int) parseLong(str(p, "betTotalCount"));
                if (game == null || option < 0 || option >= game.levels.length) {
                    return Backend.error("1", "游戏不存在");
                }
                if (total < a.minBetNumber || total > a.maxBetNumber) {
                    return Backend.error("1", "投注次数需在" + a.minBetNumber + "~" + a.maxBetNumber + "之间");
                }
                if (running(a, account.userName, game) != null) {
                    return Backend.error("1", game.title + "已在自动投注中");
                }
                AutoTask task = new AutoTask();
                task.userName = account.userName;
                task.game = game;
                task.option = option;
                task.total = total;
                task.frozenRemain = total * game.levels[option];
                need += task.frozenRemain;
                tasks.add(task);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            if (need > player.gold) {
                out.put("errorCode", "501");
                out.put("coinNeed", need);
                return Backend.ok(out);
            }
            String traceId = "T" + (1000 + a.nextTask);
            for (AutoTask task : tasks) {
                task.taskId = a.nextTask++;
                task.traceId = traceId;
                a.tasks.add(task);
                int taskId = task.taskId;
                // The task's own path: the app's poll lets it place its next bet; DELETE cancels it.
                b.route("/mapi/coin/game/autobet/" + taskId, call -> "DELETE".equals(call.method)
                        ? cancel(b, a, call, taskId) : betNext(b, a, call, taskId));
            }
            player.gold -= need;
            out.put("errorCode", "0");
            out.put("traceId", traceId);
            return Backend.ok(out);
        });

        b.route("/mapi/coin/game/autobet/all", c -> cancel(b, a, c, 0));

        // What the bets of a submit (traceId; blank: all the player's) won, newest first.
        b.route("/m-app/game/listGift", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            String traceId = c.param("traceId");
            int pageNum = Math.max(1, (int) parseLong(c.param("pageNum")));
            int pageSize = Math.max(1, (int) parseLong(c.param("pageSize")));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = a.bets.size() - 1; i >= 0; i--) {
                AutoBet bet = a.bets.get(i);
                if (bet.task.userName.equals(account.userName)
                        && (traceId == null || traceId.isEmpty() || traceId.equals(bet.task.traceId))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(bet.time)));
                    m.put("gameName", bet.task.game.title);
                    m.put("fragmentName", bet.prize);
                    m.put("type", "1");
                    m.put("fragmentCount", 1);
                    mine.add(m);
                }
            }
            return Backend.ok(mine.subList(Math.min(mine.size(), (pageNum - 1) * pageSize), Math.min(mine.size(), pageNum * pageSize)));
        });
    }

    private static Map<String, Object> autoConfig(AutoBets a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("enable", a.enabled ? 1 : 0);
        m.put("minBetNumber", a.minBetNumber);
        m.put("maxBetNumber", a.maxBetNumber);
        m.put("autoRequestMills", a.autoRequestMills);
        return m;
    }

    private static AutoTask running(AutoBets a, String userName, AutoGame game) {
        for (AutoTask task : a.tasks) {
            if (task.running && task.userName.equals(userName) && task.game == game) {
                return task;
            }
        }
        return null;
    }

    /** The task places its next bet, unless the player's bets on the game today reached the daily limit. */
    private static Backend.Reply betNext(Backend b, AutoBets a, Backend.Call c, int taskId) {
        Backend.Account account = b.byToken(c);
        for (AutoTask task : a.tasks) {
            if (task.taskId == taskId && account != null && task.userName.equals(account.userName)) {
                if (!task.running) {
                    return Backend.ok(null);
                }
                String today = java.time.LocalDate.now().toString();
                int placedToday = 0;
                for (AutoBet bet : a.bets) {
                    if (bet.task.userName.equals(task.userName) && bet.task.game == task.game
                            && java.time.Instant.ofEpochMilli(bet.time).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString().equals(today)) {
                        placedToday++;
                    }
                }
                if (placedToday >= a.dailyLimit) {
                    return Backend.error("1", "今日游戏已达上线");
                }
                AutoBet bet = new AutoBet();
                bet.task = task;
                bet.time = System.currentTimeMillis();
                bet.prize = task.game.prizes[task.option];
                a.bets.add(bet);
                task.seq++;
                task.frozenRemain -= task.game.levels[task.option];
                task.running = task.seq < task.total;
                return Backend.ok(null);
            }
        }
        return Backend.error("1", "任务不存在");
    }

    /** Ends the task (0: every task of the player) and gives back the gold still frozen. */
    private static Backend.Reply cancel(Backend b, AutoBets a, Backend.Call c, int taskId) {
        Backend.Account account = b.byToken(c);
        if (account == null) {
            return Backend.error("401", "请先登录");
        }
        GameRoutes.Player player = GameRoutes.of(b).player(account.userName);
        for (AutoTask task : a.tasks) {
            if (task.running && task.userName.equals(account.userName) && (taskId == 0 || task.taskId == taskId)) {
                task.running = false;
                player.gold += task.frozenRemain;
                task.frozenRemain = 0;
            }
        }
        return Backend.ok(null);
    }

    /** A bet as a row of the betting records (BettingRecordData.ListBean). */
    private static Map<String, Object> recordRow(Bet bet) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", bet.orderNo);
        r.put("projectId", SPORTS_PROJECT);
        r.put("projectName", "体育");
        r.put("amount", money(bet.stake));
        r.put("bettingTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(bet.time)));
        r.put("orderCountStr", String.valueOf(bet.legs.size()));
        // The records' status codes (BettingRecordStatus): 0 not settled, 2 settled.
        r.put("status", bet.status == 0 ? 0 : 2);
        r.put("winAmount", money(bet.status == 0 ? 0 : bet.payout - bet.stake));
        return r;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time of the app's filters, in the default zone. */
    static long time(String text, long otherwise) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return otherwise;
        }
    }

    /**
     * A bet an account placed earlier (a fixture for a screen's start state): the same checks
     * and balance change as a bet through /mapi/obNativeApi/bet2, with every option (by the lobby's
     * option id, e.g. "4": 3001's home handicap) at its current odds.
     */
    public static synchronized Bet seed(Backend b, Backend.Account account, double stake, String... oids) {
        State s = state(b);
        Bet bet = new Bet();
        bet.userName = account.userName;
        bet.stake = stake;
        for (String oid : oids) {
            for (Match match : SportRoutes.of(b).matches) {
                for (Market market : match.markets) {
                    for (Outcome option : market.outcomes) {
                        if (option.oid.equals(oid)) {
                            Leg leg = new Leg();
                            leg.match = match;
                            leg.market = market;
                            leg.option = option;
                            leg.odds = option.ov;
                            bet.legs.add(leg);
                        }
                    }
                }
            }
        }
        if (bet.legs.size() != oids.length || stake < MIN_BET || stake > MAX_BET || stake > account.balance) {
            throw new IllegalArgumentException("bet refused");
        }
        account.balance = round2(account.balance - stake);
        bet.orderNo = "B" + (100000 + s.nextOrder++);
        bet.time = System.currentTimeMillis();
        s.bets.add(bet);
        return bet;
    }

    /**
     * The match has its final score: every open bet on it whose legs are all decided is settled,
     * a winning one paying stake x odds back to the balance.
     */
    public static synchronized void finish(Backend b, String mid, int homeGoals, int awayGoals) {
        State s = state(b);
        Match match = SportRoutes.of(b).match(mid);
        match.ms = 3;
        match.homeScore = homeGoals;
        match.awayScore = awayGoals;
        SportRoutes.settle(match);
        for (Bet bet : s.bets) {
            if (bet.status != 0) {
                continue;
            }
            boolean decided = true;
            boolean won = true;
            for (Leg leg : bet.legs) {
                if (leg.match.ms != 3) {
                    decided = false;
                    break;
                }
                won &= leg.option.result == 4;
            }
            if (!decided) {
                continue;
            }
            bet.status = won ? 1 : 2;
            bet.payout = won ? round2(bet.stake * bet.odds()) : 0;
            bet.settleTime = System.currentTimeMillis();
            Backend.Account account = b.accounts.get(bet.userName);
            if (account != null) {
                account.balance = round2(account.balance + bet.payout);
            }
        }
    }

    /** A bet in the shape of BetHistoryRoot.ListBean. */
    private static Map<String, Object> order(Bet bet) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", bet.orderNo);
        o.put("betTime", bet.time);
        o.put("orderAmountTotal", money(bet.stake));
        o.put("maxWinAmount", money(round2(bet.stake * bet.odds())));
        // 0 placed and open, 1 settled; outcome 4 won, 3 lost.
        o.put("orderStatus", bet.status == 0 ? 0 : 1);
        o.put("outcome", bet.status == 1 ? 4 : bet.status == 2 ? 3 : 0);
        if (bet.status != 0) {
            o.put("settleTime", String.valueOf(bet.settleTime));
        }
        o.put("backAmount", money(bet.payout));
        o.put("seriesType", bet.legs.size() == 1 ? 1 : 2);
        List<Map<String, Object>> legs = new ArrayList<>();
        for (Leg leg : bet.legs) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("matchInfo", leg.match.home + " v " + leg.match.away);
            l.put("matchName", leg.match.league.name);
            l.put("sportName", "足球");
            l.put("playName", leg.market.name);
            l.put("marketValue", leg.option.name);
            l.put("oddFinally", leg.odds / 100000.0);
            l.put("playId", String.valueOf(leg.market.hpid));
            l.put("betStatus", bet.status == 0 ? 0 : 1);
            l.put("betResult", leg.match.ms != 3 ? 0 : leg.option.result);
            if (leg.match.ms == 3) {
                l.put("settleScore", leg.match.homeScore + ":" + leg.match.awayScore);
            }
            legs.add(l);
        }
        o.put("orderVOS", legs);
        return o;
    }

    private static Map<String, Object> latest(Match match, Market market, Outcome option) {
        Map<String, Object> odd = new LinkedHashMap<>();
        odd.put("id", option.oid);
        odd.put("oddsStatus", 1);
        odd.put("oddsType", option.ot);
        odd.put("oddsValue", option.ov);
        odd.put("playOptions", option.name);
        List<Map<String, Object>> odds = new ArrayList<>();
        odds.add(odd);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", market.hid(match.mid));
        item.put("home", match.home);
        item.put("away", match.away);
        item.put("matchInfoId", match.mid);
        item.put("matchStatus", 0);
        item.put("matchOver", match.ms == 3 ? 1 : 0);
        item.put("placeNum", 1);
        item.put("playId", market.hpid);
        item.put("playName", market.name);
        item.put("status", 0);
        item.put("marketOddsList", odds);
        return item;
    }

    static Market market(Match match, String hid) {
        if (match == null || hid == null) {
            return null;
        }
        for (Market market : match.markets) {
            if (market.hid(match.mid).equals(hid)) {
                return market;
            }
        }
        return null;
    }

    static Outcome option(SportRoutes.State sport, String mid, String hid, String oid) {
        Market market = market(sport.match(mid), hid);
        if (market == null || oid == null) {
            return null;
        }
        for (Outcome option : market.outcomes) {
            if (option.oid.equals(oid)) {
                return option;
            }
        }
        return null;
    }

    static JsonArray list(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static long parseLong(String s) {
        try {
            return s == null ? -1 : new BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String cents(double v) {
        return BigDecimal.valueOf(v).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    static String odds(long v) {
        return BigDecimal.valueOf(v).divide(BigDecimal.valueOf(100000), 2, RoundingMode.DOWN).toPlainString();
    }
}
