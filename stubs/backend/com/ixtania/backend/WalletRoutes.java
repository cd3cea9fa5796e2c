package com.ixtania.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Backend stand-in paths for wallets: balances, bank cards, virtual wallets, money codes, transfers, transaction records.
 * Each account's wallets live in a {@link Wallets}: the center wallet is the account's balance,
 * the game wallets, the cards, virtual wallets and money codes added, and one transaction record
 * per movement of money.
 */
public class WalletRoutes {
    /** The id the app gives the center wallet in its transfer pickers. */
    static final String CENTER = "929-19";
    /** Banks a card may be added for (id, name, code). */
    static final String[][] BANKS = {{"1", "中国工商银行", "ICBC"}, {"2", "中国建设银行", "CCB"}, {"3", "招商银行", "CMB"}};
    /** Game venues every account has a wallet in: GameRoutes' platforms (projectId, name), whose launches fill them. */
    static final String[][] GAMES = {{"21", "PG电子"}, {"22", "CQ9电子"}, {"31", "百家乐"}, {"41", "王者荣耀"}, {"51", "快三"}, {"61", "斗地主"}};
    static final int MAX_BANK_CARDS = 3;
    static final int MAX_VIRTUALS = 3;
    /** Virtual wallet types (id, name, address pattern). */
    static final String[][] VIRTUAL_TYPES = {{"1", "USDT-TRC20", "T[1-9A-HJ-NP-Za-km-z]{33}"}, {"2", "USDT-ERC20", "0x[0-9a-fA-F]{40}"}};
    /** Money code types (id, code, name). */
    static final String[][] CODE_TYPES = {{"1", "WX", "微信"}, {"2", "ZFB", "支付宝"}};

    public static class Card {
        public String id;
        public String bankId;
        public String bankName;
        public String bankCode;
        public String holderName;
        public String bankNo;
    }

    public static class Virtual {
        public String id;
        public String name;
        public String walletAddress;
        public String walletTypeId;
    }

    public static class MoneyCode {
        public String id;
        public String qrCodeTypeId;
        public String qrCode;
        public String realName;
        public String phone;
        /** The reviewer's verdict (0 审核中, 1 通过, 2 未通过): the stand-in passes a code sent or sent again. */
        public String status = "1";
    }

    /** One movement of money, as the transaction records list it. */
    public static class Record {
        public String billNo;
        /** 0 deposit, 1 withdrawal, 2 transfer (the app's record type filter). */
        public int billType;
        public double amount;
        public String from;
        public String to;
        public int status = 1;
        public String orderTime;
        public String remark;
        public String projectName;
        public String withdrawName;
        public String toAddress;
    }

    /** One account's wallets. */
    public static class Wallets {
        public final Map<String, Double> games = new LinkedHashMap<>();
        public double freeze;
        public int autoTransfer;
        public final List<Card> cards = new ArrayList<>();
        public final List<Virtual> virtuals = new ArrayList<>();
        public final List<MoneyCode> codes = new ArrayList<>();
        public final List<Record> records = new ArrayList<>();
        /** Addresses of the pictures uploaded (money codes), as the upload answered them. */
        public final List<String> uploads = new ArrayList<>();

        Wallets() {
            for (String[] game : GAMES) {
                games.put(game[0], 0d);
            }
        }
    }

    private static final Map<Backend, Map<Backend.Account, Wallets>> STATE = new WeakHashMap<>();
    private static int seq = 1000;

    /** The wallets the stand-in keeps for an account. */
    public static synchronized Wallets of(Backend b, Backend.Account account) {
        return STATE.computeIfAbsent(b, k -> new HashMap<>()).computeIfAbsent(account, k -> new Wallets());
    }

    static synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String gameName(String id) {
        for (String[] game : GAMES) {
            if (game[0].equals(id)) {
                return game[1];
            }
        }
        return null;
    }

    /** Adds a record of a movement and returns it. */
    static Record record(Wallets w, int billType, double amount, String from, String to, String remark) {
        Record r = new Record();
        r.billNo = "B" + System.currentTimeMillis() + nextId();
        r.billType = billType;
        r.amount = amount;
        r.from = from;
        r.to = to;
        r.orderTime = now();
        r.remark = remark;
        w.records.add(r);
        return r;
    }

    static Double amount(String s) {
        try {
            return s == null ? null : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The wallet limits among the app's common configs. */
    static Map<String, Object> configs(Map<String, Object> configs) {
        configs.put("maxBankCardCount", MAX_BANK_CARDS);
        configs.put("maxVirtualWalletCount", MAX_VIRTUALS);
        return configs;
    }

    static void register(Backend b) {
        b.route("/mapi/myCenter/myWallet", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            return Backend.ok(walletData(of(b, a), a));
        });
        b.route("/mapi/wallet/info", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            return Backend.ok(center(of(b, a), a));
        });
        b.route("/mapi/wallet/project", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            return Backend.ok(projects(of(b, a)));
        });
        b.route("/mapi/wallet/refresh", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            String id = c.param("projectId");
            Wallets w = of(b, a);
            if (!w.games.containsKey(id)) {
                return Backend.error("1", "场馆不存在");
            }
            return Backend.ok(project(id, w.games.get(id)));
        });
        b.route("/mapi/wallet/auto", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            of(b, a).autoTransfer = "1".equals(c.param("open")) ? 1 : 0;
            return Backend.ok(null);
        });
        b.route("/mapi/wallet/game/deposit/v1", c -> transfer(b, c, true));
        b.route("/mapi/wallet/game/withdraw/v1", c -> transfer(b, c, false));
        b.route("/mapi/wallet/recovery/v1", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Wallets w = of(b, a);
            for (Map.Entry<String, Double> e : w.games.entrySet()) {
                if (e.getValue() > 0) {
                    a.balance += e.getValue();
                    record(w, 2, e.getValue(), gameName(e.getKey()), "中心钱包", "一键回收");
                    e.setValue(0d);
                }
            }
            return Backend.ok("");
        });

        // 银行卡
        b.route("/mapi/common/bankList", c -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (String[] bank : BANKS) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", bank[0]);
                m.put("channelName", bank[1]);
                m.put("bankCode", bank[2]);
                banks.add(m);
            }
            return Backend.ok(banks);
        });
        b.route("/mapi/member/bankInfo", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card card : of(b, a).cards) {
                list.add(cardData(card));
            }
            return Backend.ok(list);
        });
        b.route("/mapi/member/bindBankCard", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Wallets w = of(b, a);
            String bankNo = c.param("bankNo");
            String[] bank = null;
            for (String[] it : BANKS) {
                if (it[0].equals(c.param("bankId"))) {
                    bank = it;
                }
            }
            if (bank == null) {
                return Backend.error("1", "请选择开户银行");
            }
            if (c.param("holderName") == null || c.param("holderName").trim().isEmpty()) {
                return Backend.error("1", "请输入持卡人姓名");
            }
            if (bankNo == null || !bankNo.matches("\\d{16,19}")) {
                return Backend.error("1", "银行卡号格式错误");
            }
            if (!AccountRoutes.useCode(b, c.param("phoneNo"), c.param("verificationCode"))) {
                return Backend.error("1", "验证码错误");
            }
            for (Card card : w.cards) {
                if (card.bankNo.equals(bankNo)) {
                    return Backend.error("1", "该银行卡已被绑定");
                }
            }
            if (w.cards.size() >= MAX_BANK_CARDS) {
                return Backend.error("1", "最多绑定" + MAX_BANK_CARDS + "张银行卡");
            }
            Card card = new Card();
            card.id = nextId();
            card.bankId = bank[0];
            card.bankName = bank[1];
            card.bankCode = bank[2];
            card.holderName = c.param("holderName");
            card.bankNo = bankNo;
            w.cards.add(card);
            return Backend.ok(null);
        });
        b.route("/mapi/member/bank/remove", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            boolean removed = of(b, a).cards.removeIf(card -> card.id.equals(c.param("id")));
            return removed ? Backend.ok(null) : Backend.error("1", "银行卡不存在");
        });

        // 虚拟钱包
        b.route("/mapi/member-virtual-wallet/list", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Virtual v : of(b, a).virtuals) {
                list.add(virtualData(v));
            }
            return Backend.ok(list);
        });
        b.route("/mapi/member-virtual-wallet/category", c -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] type : VIRTUAL_TYPES) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", type[0]);
                m.put("channelName", type[1]);
                types.add(m);
            }
            return Backend.ok(types);
        });
        b.route("/mapi/member-virtual-wallet/add", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Wallets w = of(b, a);
            String address = c.param("walletAddress");
            String[] type = null;
            for (String[] it : VIRTUAL_TYPES) {
                if (it[0].equals(c.param("walletTypeId"))) {
                    type = it;
                }
            }
            if (type == null) {
                return Backend.error("1", "请选择钱包类型");
            }
            if (address == null || !address.matches(type[2])) {
                return Backend.error("1", "钱包地址格式错误");
            }
            if (!AccountRoutes.useCode(b, c.param("phoneNo"), c.param("verificationCode"))) {
                return Backend.error("1", "验证码错误");
            }
            if (w.virtuals.size() >= MAX_VIRTUALS) {
                return Backend.error("1", "最多绑定" + MAX_VIRTUALS + "个虚拟币钱包");
            }
            for (Virtual v : w.virtuals) {
                if (v.walletAddress.equals(address)) {
                    return Backend.error("1", "该钱包地址已被绑定");
                }
            }
            Virtual v = new Virtual();
            v.id = nextId();
            v.name = c.param("name");
            v.walletAddress = address;
            v.walletTypeId = c.param("walletTypeId");
            w.virtuals.add(v);
            return Backend.ok(null);
        });
        b.route("/mapi/member-virtual-wallet/remove", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            boolean removed = of(b, a).virtuals.removeIf(v -> v.id.equals(c.param("id")));
            return removed ? Backend.ok(null) : Backend.error("1", "钱包不存在");
        });

        // 收款码
        b.route("/mapi/withdrawQRCode/terminalSwitch", c -> Backend.ok(true));
        b.route("/mapi/withdrawQRCode/myQRCode", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            return Backend.ok(codeTypes(of(b, a)));
        });
        b.route("/mapi/withdrawQRCode/uploadQRCode", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            byte[] file = ProfileRoutes.formFile(c, "file");
            if (file == null || file.length == 0) {
                return Backend.error("1", "请选择收款码图片");
            }
            // The app shows the answer as it is: a full address, served from the bytes kept.
            String path = "/upload/qrcode/" + nextId() + ".png";
            ProfileRoutes.of(b).files.put(path, file);
            of(b, a).uploads.add(b.baseUrl() + path);
            return Backend.ok(b.baseUrl() + path);
        });
        b.route("/mapi/withdrawQRCode/saveQRCode", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            if (c.param("qrCode") == null || !of(b, a).uploads.contains(c.param("qrCode"))) {
                return Backend.error("1", "请上传收款码");
            }
            boolean known = false;
            for (String[] type : CODE_TYPES) {
                known |= type[0].equals(c.param("qrCodeTypeId"));
            }
            if (!known) {
                return Backend.error("1", "收款码类型不存在");
            }
            if (!AccountRoutes.useCode(b, c.param("phone"), c.param("phoneAuthCode"))) {
                return Backend.error("1", "验证码错误");
            }
            for (MoneyCode it : of(b, a).codes) {
                if (it.qrCodeTypeId.equals(c.param("qrCodeTypeId"))) {
                    return Backend.error("1", "该类型收款码已添加");
                }
            }
            MoneyCode code = new MoneyCode();
            code.id = nextId();
            code.qrCodeTypeId = c.param("qrCodeTypeId");
            code.qrCode = c.param("qrCode");
            code.realName = c.param("realName");
            code.phone = c.param("phone");
            of(b, a).codes.add(code);
            return Backend.ok(null);
        });
        b.route("/mapi/withdrawQRCode/updateQRCode", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            for (MoneyCode code : of(b, a).codes) {
                if (code.id.equals(c.param("id"))) {
                    if (c.param("qrCode") == null || !of(b, a).uploads.contains(c.param("qrCode"))) {
                        return Backend.error("1", "请上传收款码");
                    }
                    if (!AccountRoutes.useCode(b, c.param("phone"), c.param("phoneAuthCode"))) {
                        return Backend.error("1", "验证码错误");
                    }
                    code.qrCode = c.param("qrCode");
                    code.status = "1";
                    return Backend.ok(null);
                }
            }
            return Backend.error("1", "收款码不存在");
        });
        // 解绑收款码：id 在路径末尾
        b.route("/mapi/withdrawQRCode/deleteQRCode/", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            boolean removed = of(b, a).codes.removeIf(code -> code.id.equals(id));
            return removed ? Backend.ok(null) : Backend.error("1", "收款码不存在");
        });
        // 交易记录
        b.route("/mapi/myCenter/transRecord", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            String type = c.param("billType");
            String begin = c.param("beginTime");
            String end = c.param("endTime");
            List<Record> matched = new ArrayList<>();
            List<Record> all = of(b, a).records;
            for (int i = all.size() - 1; i >= 0; i--) {
                Record r = all.get(i);
                if ((type == null || type.isEmpty() || type.equals(String.valueOf(r.billType)))
                        && (begin == null || r.orderTime.compareTo(begin) >= 0)
                        && (end == null || r.orderTime.compareTo(end) <= 0)) {
                    matched.add(r);
                }
            }
            int size = amount(c.param("pageSize")) == null ? 18 : amount(c.param("pageSize")).intValue();
            int page = amount(c.param("pageNum")) == null ? 1 : amount(c.param("pageNum")).intValue();
            Map<String, List<Map<String, Object>>> byDate = new LinkedHashMap<>();
            for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) {
                Record r = matched.get(i);
                Map<String, Object> item = new HashMap<>();
                item.put("billNo", r.billNo);
                item.put("billType", r.billType);
                item.put("amountOrder", money(r.amount));
                item.put("from", r.from);
                item.put("to", r.to);
                item.put("status", r.status);
                item.put("orderTime", r.orderTime);
                byDate.computeIfAbsent(r.orderTime.substring(0, 10), k -> new ArrayList<>()).add(item);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byDate.entrySet()) {
                Map<String, Object> row = new HashMap<>();
                row.put("date", e.getKey());
                row.put("list", e.getValue());
                rows.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("total", matched.size());
            data.put("rows", rows);
            return Backend.ok(data);
        });
        b.route("/mapi/myCenter/transDetail", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            for (Record r : of(b, a).records) {
                if (r.billNo.equals(c.param("billNo")) || r.billNo.equals(c.param("orderNo"))) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("billNo", r.billNo);
                    m.put("billType", r.billType);
                    m.put("amountOrder", money(r.amount));
                    m.put("from", r.from);
                    m.put("to", r.to);
                    m.put("status", r.status);
                    m.put("orderTime", r.orderTime);
                    m.put("remark", r.remark);
                    m.put("projectName", r.projectName);
                    m.put("withdrawName", r.withdrawName);
                    m.put("toAddress", r.toAddress);
                    return Backend.ok(m);
                }
            }
            return Backend.error("1", "交易记录不存在");
        });
    }

    /** A transfer between the center wallet and a game wallet; toGame moves center → game. */
    private static Backend.Reply transfer(Backend b, Backend.Call c, boolean toGame) {
        Backend.Account a = b.byToken(c);
        if (a == null) {
            return Backend.error("401", "请先登录");
        }
        Wallets w = of(b, a);
        String id = c.param("id");
        Double amount = amount(c.param("amount"));
        if (!w.games.containsKey(id)) {
            return Backend.error("1", "场馆不存在");
        }
        if (amount == null || amount <= 0) {
            return Backend.error("1", "转账金额必须大于0");
        }
        double from = toGame ? a.balance : w.games.get(id);
        if (amount > from + 1e-9) {
            return Backend.error("1", "余额不足");
        }
        if (toGame) {
            a.balance -= amount;
            w.games.put(id, w.games.get(id) + amount);
            record(w, 2, amount, "中心钱包", gameName(id), null).projectName = gameName(id);
        } else {
            w.games.put(id, w.games.get(id) - amount);
            a.balance += amount;
            record(w, 2, amount, gameName(id), "中心钱包", null).projectName = gameName(id);
        }
        return Backend.ok(new HashMap<String, Object>());
    }

    static Map<String, Object> center(Wallets w, Backend.Account a) {
        Map<String, Object> center = new HashMap<>();
        center.put("amount", money(a.balance));
        center.put("freezeAmount", money(w.freeze));
        center.put("open", w.autoTransfer);
        return center;
    }

    static Map<String, Object> project(String id, double amount) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("code", id);
        m.put("gameName", gameName(id));
        m.put("gameAmount", money(amount));
        return m;
    }

    static List<Map<String, Object>> projects(Wallets w) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : w.games.entrySet()) {
            list.add(project(e.getKey(), e.getValue()));
        }
        return list;
    }

    static Map<String, Object> walletData(Wallets w, Backend.Account a) {
        double total = a.balance + w.freeze;
        for (double v : w.games.values()) {
            total += v;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("totalAssets", money(total));
        data.put("centerWallet", center(w, a));
        data.put("projects", projects(w));
        return data;
    }

    static Map<String, Object> cardData(Card card) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", card.id);
        m.put("bankName", card.bankName);
        m.put("bankCode", card.bankCode);
        m.put("holderName", card.holderName);
        m.put("bankNo", "**** **** **** " + card.bankNo.substring(card.bankNo.length() - 4));
        return m;
    }

    static Map<String, Object> virtualData(Virtual v) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", v.id);
        m.put("name", v.name);
        m.put("address", v.walletAddress);
        m.put("category", category(v.walletTypeId));
        return m;
    }

    static Map<String, Object> category(String typeId) {
        Map<String, Object> category = new HashMap<>();
        for (String[] type : VIRTUAL_TYPES) {
            if (type[0].equals(typeId)) {
                category.put("walletTypeId", type[0]);
                category.put("walletTypeName", type[1]);
                category.put("status", 1);
            }
        }
        return category;
    }

    /** The money code types, each with the member's code of that type if one was added. */
    static List<Map<String, Object>> codeTypes(Wallets w) {
        List<Map<String, Object>> codeTypes = new ArrayList<>();
        for (String[] type : CODE_TYPES) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", type[0]);
            item.put("code", type[1]);
            item.put("name", type[2]);
            for (MoneyCode code : w.codes) {
                if (type[0].equals(code.qrCodeTypeId)) {
                    Map<String, Object> mine = new HashMap<>();
                    mine.put("id", code.id);
                    mine.put("qrCode", code.qrCode);
                    mine.put("status", code.status);
                    item.put("memberWithdrawQRCode", mine);
                }
            }
            codeTypes.add(item);
        }
        return codeTypes;
    }
}
