package com.ixtania.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Backend stand-in paths for the main screen: home data, notices and messages, red-packet rain, roulette.
 * The state (banners, notices, promotion pop-ups, each account's messages, the rain activity and
 * its claims) lives in {@link State}, one per {@link Backend}.
 */
public class HomeRoutes {

    /** One site message of an account: status 0 unread, 1 read. */
    public static class Message {
        public final String id;
        public final String title;
        public final String content;
        public final int type;
        public int status;
        public final long createTime = System.currentTimeMillis();

        Message(String id, String title, String content, int type) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.type = type;
        }
    }

    /** One red packet taken in the rain. */
    public static class Claim {
        public final String userName;
        public final double amount;

        Claim(String userName, double amount) {
            this.userName = userName;
            this.amount = amount;
        }
    }

    public static class State {
        /** Carousel: title, image and link of each banner. */
        public final List<String[]> banners = new ArrayList<>();
        /** Marquee notices: title and content. */
        public final List<String[]> notices = new ArrayList<>();
        /** Notices the home page shows in a dialog: title and content. */
        public final List<String[]> alerts = new ArrayList<>();
        /** Promotion pop-ups the home page shows a member: title, banner image, h5 link and, for a match's, its remark link. */
        public final List<String[]> promotionAlerts = new ArrayList<>();
        /** Home categories (the home page lays out six): the name, then its games; 电子 lists GameRoutes' platforms. */
        public final List<String[]> categories = new ArrayList<>(Arrays.asList(
                new String[]{"体育", "皇冠体育", "熊猫体育"}, new String[]{"真人", "百家乐"},
                new String[]{"电竞", "王者荣耀"}, new String[]{"彩票", "快三"},
                new String[]{"棋牌", "斗地主"}, new String[]{"电子"}));
        public final Map<String, List<Message>> messages = new HashMap<>();
        public int unreadComplaints;
        public String rouletteUrl = "/#/roulette";
        /** The activity float view the pages show (0 shows it), and the league and lobby tab (1-based) it opens. */
        public int showFormAct = 1;
        public int goLeagueId = 1001;
        public String goLeagueType = "1";
        /** The rain activity: open while the server time lies between start and end. */
        public boolean rainOpen = true;
        public long rainStart = System.currentTimeMillis() - 60_000;
        public long rainEnd = System.currentTimeMillis() + 10 * 60_000;
        /** The packets still in the rain's pool, taken in order. */
        public final List<Double> pool = new ArrayList<>(Arrays.asList(8.88, 5.20, 3.66, 1.88, 6.66, 2.22));
        public int claimLimit = 3;
        public final List<Claim> claims = new ArrayList<>();
        /** The code each account must send with its next claim. */
        public final Map<String, String> safeCodes = new HashMap<>();
        public final Map<String, Boolean> settled = new HashMap<>();
        private int nextId = 1;

        public Message addMessage(String userName, String title, String content, int type) {
            Message m = new Message(String.valueOf(nextId++), title, content, type);
            messages.computeIfAbsent(userName, k -> new ArrayList<>()).add(0, m);
            return m;
        }

        public List<Message> messagesOf(String userName) {
            return messages.computeIfAbsent(userName, k -> new ArrayList<>());
        }

        public int unread(String userName) {
            int n = 0;
            for (Message m : messagesOf(userName)) {
                if (m.status == 0) {
                    n++;
                }
            }
            return n;
        }

        public String rainId() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(rainStart));
        }

        public List<Claim> claimsOf(String userName) {
            List<Claim> out = new ArrayList<>();
            for (Claim c : claims) {
                if (c.userName.equals(userName)) {
                    out.add(c);
                }
            }
            return out;
        }
    }

    private static final Map<Backend, State> STATES = new WeakHashMap<>();

    public static synchronized State state(Backend b) {
        return STATES.computeIfAbsent(b, k -> new State());
    }

    static void register(Backend b) {
        State s = state(b);
        // 链接是 h5 的路由：app 打开时自己在前面加 "/#"
        s.banners.add(new String[]{"欢迎礼金", "", "/promotion"});
        s.banners.add(new String[]{"体育返水", "", ""});
        s.notices.add(new String[]{"系统维护通知", "本周三凌晨 2:00-4:00 系统维护。"});
        s.notices.add(new String[]{"存款优惠", "首存即送 10%。"});

        b.route("/mapi/website/carousel/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int id = 1;
            for (String[] banner : s.banners) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("title", banner[0]);
                m.put("bigImgUrl", banner[1]);
                m.put("smallImgUrl", banner[1]);
                m.put("bigImgLink", banner[2]);
                m.put("target", 0);
                m.put("weight", id++);
                list.add(m);
            }
            return Backend.ok(list);
        });
        b.route("/mapi/website/navigation/getAppNavList", c -> {
            // 首页分类：每个分类带它的游戏项目
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < s.categories.size(); i++) {
                String[] category = s.categories.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("navigationId", i + 1);
                m.put("appNavigationName", category[0]);
                m.put("orderNum", i);
                List<Map<String, Object>> children = new ArrayList<>();
                for (int j = 1; j < category.length; j++) {
                    // 真人、电竞、彩票、棋牌：游戏的项目是 GameRoutes 里同名的平台
                    int projectId = (i + 1) * 10 + j;
                    for (GameRoutes.Platform p : GameRoutes.of(b).platforms.values()) {
                        projectId = p.name.equals(category[j]) ? Integer.parseInt(p.projectId) : projectId;
                    }
                    Map<String, Object> child = child(i, j, projectId, category[j]);
                    // 体育：88 投注，点击进入体育大厅
                    child.put("is88", i == 0 ? 1 : 0);
                    children.add(child);
                }
                // 电子（第六个）：每个电子游戏平台一项，带它的项目和游戏类型
                if (i == 5) {
                    for (GameRoutes.Platform p : GameRoutes.of(b).platforms.values()) {
                        if (p.gameTypeId == null) continue;
                        Map<String, Object> child = child(i, children.size() + 1, Integer.parseInt(p.projectId), p.name);
                        child.put("gameTypeId", p.gameTypeId);
                        children.add(child);
                    }
                }
                m.put("children", children);
                list.add(m);
            }
            return Backend.ok(list);
        });
        b.route("/mapi/sys/notice/getSysNoticeList", c -> Backend.ok(titled(s.notices)));
        b.route("/mapi/sys/notice/getAlertList", c -> Backend.ok(titled(s.alerts)));
        b.route("/mapi/promotion/alerts", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < s.promotionAlerts.size(); i++) {
                String[] alert = s.promotionAlerts.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(i + 1));
                m.put("targetType", "1");
                m.put("title", alert[0]);
                m.put("bannerImg", alert[1]);
                m.put("h5Link", alert[2]);
                m.put("remark", alert.length > 3 ? alert[3] : "");
                list.add(m);
            }
            return Backend.ok(list);
        });
        b.route("/mapi/common/currentDate", c -> Backend.ok(System.currentTimeMillis()));
        b.route("/mapi/website/activityImageStore/getLatestValid", c -> {
            Map<String, Object> m = new HashMap<>();
            for (int i = 1; i <= 5; i++) {
                m.put("img" + i, "");
            }
            return Backend.ok(m);
        });
        b.route("/mapi/act/indexActInfo", c -> {
            Map<String, Object> m = new HashMap<>();
            boolean open = s.rainOpen && System.currentTimeMillis() < s.rainEnd;
            m.put("showFormAct", s.showFormAct);
            m.put("goLeagueId", s.goLeagueId);
            m.put("goLeagueType", s.goLeagueType);
            m.put("showRainBonus", open ? 0 : 1);
            m.put("bonusUrl", "");
            m.put("rouletteUrl", s.rouletteUrl);
            m.put("countdown", 300);
            m.put("activeTime", s.rainId());
            m.put("activeTimeEnd", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s.rainEnd)));
            m.put("activeTimeTamp", s.rainStart);
            m.put("activeTimeEndTamp", s.rainEnd);
            return Backend.ok(m);
        });

        // 站内信
        b.route("/mapi/sys/notice/getUnreadNum", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Map<String, Object> m = new HashMap<>();
            m.put("unread", s.unread(a.userName));
            return Backend.ok(m);
        });
        b.route("/mapi/complaint/totalUnRead", c -> {
            if (b.byToken(c) == null) {
                return Backend.error("401", "请先登录");
            }
            Map<String, Object> m = new HashMap<>();
            m.put("total", String.valueOf(s.unreadComplaints));
            return Backend.ok(m);
        });
        b.route("/mapi/sys/notice/list", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            int type = parse(c.param("type"), 0);
            int size = Math.max(1, parse(c.param("pageSize"), 10));
            int page = Math.max(1, parse(c.param("pageNo"), 1));
            List<Message> all = new ArrayList<>();
            for (Message m : s.messagesOf(a.userName)) {
                if (type == 0 || m.type == type) {
                    all.add(m);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Message m = all.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.id);
                row.put("noticeTitle", m.title);
                row.put("noticeContent", m.content);
                row.put("status", m.status);
                row.put("createTime", m.createTime);
                rows.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("total", all.size());
            data.put("rows", rows);
            return Backend.ok(data);
        });
        b.route("/mapi/sys/notice/msg", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            List<Message> found = byIds(s.messagesOf(a.userName), c.param("ids"));
            if (found.isEmpty()) {
                return Backend.error("500", "消息不存在");
            }
            for (Message m : found) {
                m.status = 1;
            }
            return Backend.ok(null);
        });
        b.route("/mapi/sys/notice/deleteOdd", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            List<Message> found = byIds(s.messagesOf(a.userName), c.param("ids"));
            if (found.isEmpty()) {
                return Backend.error("500", "消息不存在");
            }
            s.messagesOf(a.userName).removeAll(found);
            return Backend.ok(null);
        });

        // 红包雨：活动期间每次领取从奖池按顺序取一个红包，每个账户有领取上限；结算时把所得记入余额
        b.route("/mapi/act/determine", c -> {
            if (b.byToken(c) == null) {
                return Backend.error("401", "请先登录");
            }
            if (!s.rainId().equals(c.param("activeTime"))) {
                return Backend.error("500", "活动不存在");
            }
            Map<String, Object> m = new HashMap<>();
            m.put("awardName", "");
            return Backend.ok(m);
        });
        b.route("/mapi/act/bonusRainActive", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            long now = System.currentTimeMillis();
            if (!s.rainId().equals(c.param("activeTime")) || now <= s.rainStart || now >= s.rainEnd) {
                return Backend.error("500", "活动未开始或已结束");
            }
            Map<String, Object> m = new HashMap<>();
            String expected = s.safeCodes.get(a.userName);
            String sent = c.param("safeCode");
            if (expected != null && !expected.equals(sent)) {
                m.put("awardName", "存在安全风险，请稍后再试");
                return Backend.ok(m);
            }
            String code = UUID.randomUUID().toString().substring(0, 8);
            s.safeCodes.put(a.userName, code);
            m.put("awardImage", code);
            if (s.claimsOf(a.userName).size() >= s.claimLimit) {
                m.put("awardName", "已达领取上限");
                m.put("awardText", "");
            } else if (s.pool.isEmpty()) {
                m.put("awardName", "红包已抢完");
                m.put("awardText", "");
            } else {
                double amount = s.pool.remove(0);
                s.claims.add(new Claim(a.userName, amount));
                m.put("awardName", "现金红包");
                m.put("awardText", String.format("%.2f", amount));
                m.put("awardType", 1);
            }
            return Backend.ok(m);
        });
        b.route("/mapi/act/winningRecord", c -> {
            List<String> list = new ArrayList<>();
            for (Claim claim : s.claims) {
                list.add(claim.userName + " 抢到 " + String.format("%.2f", claim.amount));
            }
            return Backend.ok(list);
        });
        b.route("/mapi/act/settle", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            double sum = 0;
            for (Claim claim : s.claimsOf(a.userName)) {
                sum += claim.amount;
            }
            if (!Boolean.TRUE.equals(s.settled.put(a.userName, true))) {
                a.balance += sum;
            }
            return Backend.ok(String.format("%.2f", sum));
        });
    }

    private static Map<String, Object> child(int i, int j, int projectId, String name) {
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("navigationId", (i + 1) * 100 + j);
        child.put("parentId", i + 1);
        child.put("projectId", projectId);
        child.put("appNavigationName", name);
        child.put("orderNum", j);
        return child;
    }

    private static List<Map<String, Object>> titled(List<String[]> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] item : items) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("noticeTitle", item[0]);
            m.put("noticeContent", item[1]);
            list.add(m);
        }
        return list;
    }

    private static List<Message> byIds(List<Message> messages, String ids) {
        List<Message> found = new ArrayList<>();
        if (ids == null) {
            return found;
        }
        List<String> wanted = Arrays.asList(ids.split(","));
        for (Message m : messages) {
            if (wanted.contains(m.id)) {
                found.add(m);
            }
        }
        return found;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
