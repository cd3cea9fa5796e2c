/*
 * Keeps one ProfileRoutes state per Backend in a weak map under a lock, seeded on the first of(b)
 * call with two promotion categories and three promotions, and binds HTTP paths on that backend
 * which read and change it. Member profiles are made lazily by profile(userName) on first touch,
 * including when a logged-in account lists pending promotions. Receiving a coupon adds its id to
 * the member's set, which hides that promotion from the pending list and raises its popularity on
 * the detail path. The nickname, avatar and address paths need a token's account. An avatar's
 * bytes come out of the multipart body through formFile and are stored in files under a path
 * numbered from the map's current size.
 */
package com.ixtania.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * Backend stand-in paths for promotions and coupons, service and web pages, the profile, VIP levels.
 * The state: the promotion categories and promotions (with the coupon each one hands out), and per
 * account the coupons received, the nickname and the delivery address the app saved; the avatar
 * uploaded (its path on the account, its bytes in {@link #files}).
 */
public class ProfileRoutes {
    private static final Map<Backend, ProfileRoutes> STATES = new WeakHashMap<>();

    public static class Promotion {
        public final String id;
        public final String typeId;
        public final String title;
        public final String summary;
        public final boolean hot;
        /** The coupon's deposit amount; a promotion of coupon type "4" is received from its detail page. */
        public final float amount;

        Promotion(String id, String typeId, String title, String summary, boolean hot, float amount) {
            this.id = id;
            this.typeId = typeId;
            this.title = title;
            this.summary = summary;
            this.hot = hot;
            this.amount = amount;
        }
    }

    /** What the stand-in keeps of one member's profile. */
    public static class Profile {
        public String nickname;
        public Map<String, String> address;
        public final Set<String> coupons = new LinkedHashSet<>();
    }

    public final Map<String, String> categories = new LinkedHashMap<>();
    public final List<Promotion> promotions = new ArrayList<>();
    public final Map<String, Profile> profiles = new HashMap<>();
    /** The customer service pages. */
    public String serviceMain = "/service/chat";
    public String serviceSecondary = "/service/mail";
    /** Uploaded files (avatars, payment proofs, money codes) by their path; served at that path. */
    public final Map<String, byte[]> files = new HashMap<>();

    private ProfileRoutes() {
        categories.put("1", "体育优惠");
        categories.put("2", "电子优惠");
        promotions.add(new Promotion("101", "1", "首存送50", "首次存款即送50元", true, 50));
        promotions.add(new Promotion("102", "1", "串关加奖", "串关投注最高加奖10%", false, 20));
        promotions.add(new Promotion("201", "2", "电子返水", "电子游戏每日返水", false, 10));
    }

    public static ProfileRoutes of(Backend b) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(b, k -> new ProfileRoutes());
        }
    }

    public Profile profile(String userName) {
        return profiles.computeIfAbsent(userName, k -> new Profile());
    }

    private Promotion promotion(String id) {
        for (Promotion p : promotions) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    static void register(Backend b) {
        ProfileRoutes s = of(b);
        b.route("/mapi/promotions-type/pending", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            s.categories.forEach((id, title) -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("title", title);
                list.add(m);
            });
            return Backend.ok(list);
        });
        // The promotions not yet received: category "0" is all of them.
        b.route("/mapi/promotions/pending", c -> {
            Backend.Account a = b.byToken(c);
            String type = c.param("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Promotion p : s.promotions) {
                if (type != null && !"0".equals(type) && !type.equals(p.typeId)) continue;
                if (a != null && s.profile(a.userName).coupons.contains(p.id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("promotionsTypeId", p.typeId);
                m.put("title", p.title);
                m.put("summary", p.summary);
                m.put("mobileImgUrl", "/img/promo" + p.id + ".png");
                m.put("mobileGourl", "promotionDetail");
                m.put("prizeType", 2);
                m.put("isHot", p.hot ? 1 : 0);
                m.put("isNew", p.hot ? 0 : 1);
                rows.add(m);
            }
            int size = parse(c.param("pageSize"), 10);
            int page = parse(c.param("pageNum"), 1);
            int from = Math.min(rows.size(), (page - 1) * size);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pageNum", page);
            m.put("pageSize", size);
            m.put("total", rows.size());
            m.put("rows", rows.subList(from, Math.min(rows.size(), from + size)));
            return Backend.ok(m);
        });
        b.route("/mapi/shop/info", c -> {
            Promotion p = s.promotion(c.param("id"));
            if (p == null) {
                return Backend.error("500", "优惠券不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", p.title);
            m.put("description", p.summary);
            m.put("depositAmount", p.amount);
            m.put("img", "/img/promo" + p.id + ".png");
            m.put("expireTime", "2099-12-31");
            int received = 0;
            for (Profile profile : s.profiles.values()) {
                received += profile.coupons.contains(p.id) ? 1 : 0;
            }
            m.put("popularity", received);
            m.put("coinOrderNo", "C" + p.id);
            m.put("useWeek", true);
            return Backend.ok(m);
        });
        // Receiving a coupon: once per member.
        b.route("/m-app/promotion/receive/acquire", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Promotion p = s.promotion(c.param("id"));
            if (p == null) {
                return Backend.error("500", "优惠券不存在");
            }
            if (!s.profile(a.userName).coupons.add(p.id)) {
                return Backend.error("500", "该优惠券已领取");
            }
            return Backend.ok(null);
        });
        b.route("/mapi/config/customerService", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // An entry with no page configured is left out.
            m.put("main", s.serviceMain == null ? null : b.baseUrl() + s.serviceMain);
            m.put("secondary", s.serviceSecondary == null ? null : b.baseUrl() + s.serviceSecondary);
            return Backend.ok(m);
        });
        b.route("/mapi/member/change/nickname", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            String nickname = c.param("nickname");
            if (nickname == null || !nickname.matches("[a-zA-Z0-9_\u4E00-\u9FA5]{4,10}")) {
                return Backend.error("500", "昵称格式不正确");
            }
            for (Map.Entry<String, Profile> e : s.profiles.entrySet()) {
                if (!e.getKey().equals(a.userName) && nickname.equals(e.getValue().nickname)) {
                    return Backend.error("500", "昵称已被使用");
                }
            }
            s.profile(a.userName).nickname = nickname;
            return Backend.ok(null);
        });
        // The avatar: a multipart upload of the picked picture; the answer is its path.
        b.route("/mapi/member/uploadAvatar", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            byte[] file = formFile(c, "avatarFile");
            if (file == null || file.length == 0) {
                return Backend.error("500", "请选择头像图片");
            }
            a.avatar = "/upload/avatar/" + a.userName + "-" + (s.files.size() + 1) + ".png";
            s.files.put(a.avatar, file);
            return Backend.ok(a.avatar);
        });
        b.route("/mapi/member/addDeliveryAddress", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Map<String, String> address = new LinkedHashMap<>();
            for (String k : new String[]{"province", "city", "area", "detailedAddress"}) {
                String v = c.param(k);
                if (v == null || v.trim().isEmpty()) {
                    return Backend.error("500", "请填写完整的收货地址");
                }
                address.put(k, v);
            }
            s.profile(a.userName).address = address;
            return Backend.ok(null);
        });
    }

    /** The file a multipart form sends under this field name, or null. */
    static byte[] formFile(Backend.Call c, String field) {
        String type = c.headers.get("content-type");
        if (type == null || !type.contains("boundary=") || c.body == null) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String all = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + field + "\"")) {
                // The part's content ends with the line break before the next boundary.
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return dflt;
        }
    }
}
