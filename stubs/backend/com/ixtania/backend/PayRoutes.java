package com.ixtania.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.LongSupplier;

/**
 * Backend stand-in paths for deposits and withdrawals: channels, orders, withdrawal checks.
 * A deposit order stays pending until it is paid ({@link #pay}, the payment reaching the site's
 * account outside the app), cancelled by the app, or past its deadline; a paid order credits the
 * center wallet; a payment proof is a file uploaded (/mapi/common/uploadFile, its bytes kept in
 * {@link ProfileRoutes#files}) and then named on the pending order. Orders expire by
 * {@link Pay#clock}. A withdrawal checks the withdrawal password, the amount against the balance
 * and the limits, and debits the center wallet. Each movement is a transaction record in
 * {@link WalletRoutes.Wallets#records}.
 */
public class PayRoutes {
    /** Order states as the app's order pages read them. */
    public static final int PENDING = 0;
    public static final int EXPIRED = 1;
    public static final int PAID = 2;
    public static final int CANCELLED = 3;

    static final int EXPIRE_MINUTES = 15;
    static final double MIN_WITHDRAW = 100;
    static final double MIN_QR_WITHDRAW = 100;
    static final double MAX_QR_WITHDRAW = 5000;
    static final double DAILY_WITHDRAW = 50000;
    static final int FREE_WITHDRAW_COUNT = 5;
    static final String USDT_RATE = "7.00";

    /** A deposit channel: type code, type name, payment channel id, channel name, min, max. */
    static final Object[][] CHANNELS = {
            {"BANK", "银行卡转账", 11, "中国工商银行", 100, 50000},
            {"BANK", "银行卡转账", 12, "招商银行", 100, 50000},
            {"WX_SELF", "微信支付", 21, "微信转账", 50, 5000},
            {"ZFB_SELF", "支付宝", 31, "支付宝转账", 50, 5000},
            {"VIRTUAL", "虚拟币", 41, "TRC20", 100, 100000},
    };

    public static class Order {
        public String orderNo;
        public Backend.Account account;
        public String channelTypeCode;
        public int paymentChannelId;
        public String channelName;
        public double amount;
        public String userName;
        public String mark;
        public String createTime;
        public long deadline;
        public int status = PENDING;
        public String reasonType;
        public String payProof;
    }

    public static class Withdrawal {
        public String orderNo;
        public int collectionChannel;
        public double amount;
        public String targetId;
        public String createTime;
    }

    /** What the stand-in keeps of one backend's deposits and withdrawals. */
    public static class Pay {
        public final Map<String, Order> orders = new LinkedHashMap<>();
        public final Map<Backend.Account, List<Withdrawal>> withdrawals = new HashMap<>();
        /** Paths of the files uploaded (payment proofs). */
        public final List<String> uploads = new ArrayList<>();
        /** The wall time orders are created and expire by: the device's (a test's fake clock). */
        public LongSupplier clock = System::currentTimeMillis;
    }

    private static final Map<Backend, Pay> STATE = new WeakHashMap<>();

    public static synchronized Pay of(Backend b) {
        return STATE.computeIfAbsent(b, k -> new Pay());
    }

    /** The payment of an order reaching the site's account: the order is paid and the wallet credited. */
    public static void pay(Backend b, String orderNo) {
        synchronized (b) {
            Order order = of(b).orders.get(orderNo);
            if (order == null || status(b, order) != PENDING) {
                throw new IllegalStateException("no pending order " + orderNo);
            }
            order.status = PAID;
            order.account.balance += order.amount;
            WalletRoutes.Wallets w = WalletRoutes.of(b, order.account);
            WalletRoutes.Record r = WalletRoutes.record(w, 0, order.amount, order.channelName, "中心钱包", order.mark);
            r.billNo = order.orderNo;
            r.projectName = order.channelName;
        }
    }

    static int status(Backend b, Order order) {
        if (order.status == PENDING && of(b).clock.getAsLong() > order.deadline) {
            order.status = EXPIRED;
        }
        return order.status;
    }

    static Object[] channel(String code, String id) {
        for (Object[] ch : CHANNELS) {
            if (ch[0].equals(code) && String.valueOf(ch[2]).equals(id)) {
                return ch;
            }
        }
        return null;
    }

    static Order pendingOrder(Backend b, Backend.Account a) {
        for (Order order : of(b).orders.values()) {
            if (order.account == a && status(b, order) == PENDING) {
                return order;
            }
        }
        return null;
    }

    static void register(Backend b) {
        b.route("/mapi/deposit/channel-type", c -> {
            if (b.byToken(c) == null) {
                return Backend.error("401", "请先登录");
            }
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (Object[] ch : CHANNELS) {
                Map<String, Object> type = types.computeIfAbsent((String) ch[0], k -> {
                    Map<String, Object> m = new HashMap<>();
                    m.put("channelTypeCode", k);
                    m.put("channelTye", ch[1]);
                    m.put("channelDetails", new ArrayList<>());
                    return m;
                });
                Map<String, Object> detail = new HashMap<>();
                detail.put("paymentChannelId", ch[2]);
                detail.put("id", String.valueOf(ch[2]));
                detail.put("channelName", ch[3]);
                detail.put("min", ch[4]);
                detail.put("max", ch[5]);
                detail.put("enableEnterValue", 1);
                detail.put("defaultValue", Arrays.asList((Integer) ch[4], (Integer) ch[4] * 5, (Integer) ch[4] * 10));
                detail.put("status", 1);
                if ("VIRTUAL".equals(ch[0])) {
                    detail.put("virtualCoinRate", USDT_RATE);
                }
                @SuppressWarnings("unchecked")
                List<Object> details = (List<Object>) type.get("channelDetails");
                details.add(detail);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("isOpenRealName", "1");
            data.put("isRealName", "1");
            data.put("channelList", new ArrayList<>(types.values()));
            return Backend.ok(data);
        });
        b.route("/mapi/deposit/openStatus", c -> {
            if (b.byToken(c) == null) {
                return Backend.error("401", "请先登录");
            }
            return channel(c.param("channelTypeCode"), c.param("paymentChannelId")) != null
                    ? Backend.ok(null) : Backend.error("605", "该支付渠道已关闭");
        });
        b.route("/mapi/deposit/findDepositRollList", c -> Backend.ok(new ArrayList<>()));
        b.route("/mapi/deposit/incompleteOrder", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Order order = pendingOrder(b, a);
            return Backend.ok(order == null ? null : orderData(b, order));
        });
        b.route("/mapi/deposit/order", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Object[] ch = channel(c.param("channelTypeCode"), c.param("paymentChannelId"));
            if (ch == null) {
                return Backend.error("605", "该支付渠道已关闭");
            }
            Double amount = WalletRoutes.amount(c.param("amount"));
            if (amount == null || amount < (Integer) ch[4] || amount > (Integer) ch[5]) {
                return Backend.error("1", "存款金额须在" + ch[4] + "-" + ch[5] + "之间");
            }
            String userName = c.param("userName");
            if ("BANK".equals(ch[0]) && (userName == null || userName.trim().isEmpty())) {
                return Backend.error("506", "请输入存款人姓名");
            }
            if (pendingOrder(b, a) != null) {
                return Backend.error("1", "您有未完成的存款订单，请先完成或取消");
            }
            Order order = new Order();
            order.orderNo = "D" + System.currentTimeMillis() + WalletRoutes.nextId();
            order.account = a;
            order.channelTypeCode = (String) ch[0];
            order.paymentChannelId = (Integer) ch[2];
            order.channelName = (String) ch[3];
            order.amount = amount;
            order.userName = userName;
            order.mark = order.orderNo.substring(order.orderNo.length() - 6);
            order.createTime = WalletRoutes.now();
            order.deadline = of(b).clock.getAsLong() + EXPIRE_MINUTES * 60_000L;
            of(b).orders.put(order.orderNo, order);
            return Backend.ok(orderData(b, order));
        });
        b.route("/mapi/deposit/orderStatus", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Order order = of(b).orders.get(c.param("orderNo"));
            if (order == null || order.account != a) {
                return Backend.error("1", "订单不存在");
            }
            Map<String, Object> m = new HashMap<>();
            m.put("orderNo", order.orderNo);
            m.put("amount", WalletRoutes.money(order.amount));
            m.put("status", status(b, order));
            return Backend.ok(m);
        });
        b.route("/mapi/deposit/cancelOrder", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Order order = of(b).orders.get(c.param("orderNo"));
            if (order == null || order.account != a) {
                return Backend.error("1", "订单不存在");
            }
            if (status(b, order) != PENDING) {
                return Backend.error("1", "订单已结束，无法取消");
            }
            order.status = CANCELLED;
            order.reasonType = c.param("reasonType");
            return Backend.ok(null);
        });
        b.route("/mapi/deposit/updatePayProof", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Order order = of(b).orders.get(c.param("orderNo"));
            if (order == null || order.account != a) {
                return Backend.error("1", "订单不存在");
            }
            if (!of(b).uploads.contains(c.param("payProof"))) {
                return Backend.error("1", "请上传存款凭证");
            }
            if (status(b, order) != PENDING) {
                return Backend.error("1", "订单已结束");
            }
            order.payProof = c.param("payProof");
            return Backend.ok(null);
        });
        b.route("/mapi/common/uploadFile", c -> {
            if (b.byToken(c) == null) {
                return Backend.error("401", "请先登录");
            }
            String type = c.headers.get("content-type");
            if (type == null || !type.startsWith("multipart/form-data")) {
                return Backend.error("1", "请选择文件");
            }
            String path = "/upload/proof/" + WalletRoutes.nextId() + ".png";
            of(b).uploads.add(path);
            ProfileRoutes.of(b).files.put(path, ProfileRoutes.formFile(c, "file"));
            Map<String, Object> m = new HashMap<>();
            m.put("relativePath", path);
            return Backend.ok(m);
        });
        b.route("/mapi/sys/dict/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("deposit_cancel_reason_type".equals(c.param("dictType"))) {
                String[] reasons = {"不想存了", "金额填错了", "支付遇到问题"};
                for (int i = 0; i < reasons.length; i++) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("dictCode", i + 1);
                    m.put("dictSort", i + 1);
                    m.put("dictLabel", reasons[i]);
                    m.put("dictValue", String.valueOf(i + 1));
                    list.add(m);
                }
            }
            return Backend.ok(list);
        });

        // 取款
        b.route("/mapi/withdraw/form", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            return Backend.ok(withdrawForm(b, a));
        });
        b.route("/mapi/withdraw/check", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            Backend.Reply refused = checkAmount(b, a, 0, c.param("drawmoney"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> m = new HashMap<>();
            if (todays(b, a).size() >= FREE_WITHDRAW_COUNT) {
                m.put("status", 1);
                m.put("poundage", WalletRoutes.money(WalletRoutes.amount(c.param("drawmoney")) * 0.01));
            } else {
                m.put("status", 0);
            }
            return Backend.ok(m);
        });
        b.route("/mapi/withdraw/openBankStatus", c -> b.byToken(c) == null
                ? Backend.error("401", "请先登录") : Backend.ok(null));
        b.route("/mapi/withdraw/order", c -> {
            Backend.Account a = b.byToken(c);
            if (a == null) {
                return Backend.error("401", "请先登录");
            }
            WalletRoutes.Wallets w = WalletRoutes.of(b, a);
            if (a.withdrawPassword == null) {
                return Backend.error("1", "请先设置取款密码");
            }
            if (!a.withdrawPassword.equals(c.param("drawPassword"))) {
                return Backend.error("1", "取款密码错误");
            }
            int channel = WalletRoutes.amount(c.param("collectionChannel")) == null ? -1
                    : WalletRoutes.amount(c.param("collectionChannel")).intValue();
            Backend.Reply refused = checkAmount(b, a, channel, c.param("drawmoney"));
            if (refused != null) {
                return refused;
            }
            double amount = WalletRoutes.amount(c.param("drawmoney"));
            String targetId;
            String withdrawName;
            String toAddress = null;
            if (channel == 0) {
                targetId = c.param("memberBankId");
                WalletRoutes.Card card = null;
                for (WalletRoutes.Card it : w.cards) {
                    if (it.id.equals(targetId)) {
                        card = it;
                    }
                }
                if (card == null) {
                    return Backend.error("1", "请选择银行卡");
                }
                withdrawName = card.bankName;
                toAddress = card.bankNo;
            } else if (channel == 1) {
                targetId = c.param("virtualWalletId");
                WalletRoutes.Virtual virtual = null;
                for (WalletRoutes.Virtual it : w.virtuals) {
                    if (it.id.equals(targetId)) {
                        virtual = it;
                    }
                }
                if (virtual == null) {
                    return Backend.error("1", "请选择虚拟币钱包");
                }
                withdrawName = "虚拟币";
                toAddress = virtual.walletAddress;
            } else if (channel == 2) {
                targetId = c.param("withdrawQrCodeId");
                WalletRoutes.MoneyCode code = null;
                for (WalletRoutes.MoneyCode it : w.codes) {
                    if (it.id.equals(targetId)) {
                        code = it;
                    }
                }
                if (code == null) {
                    return Backend.error("1", "请选择收款码");
                }
                withdrawName = "收款码";
            } else {
                return Backend.error("1", "该取款方式未开放");
            }
            a.balance -= amount;
            Withdrawal wd = new Withdrawal();
            wd.orderNo = "W" + System.currentTimeMillis() + WalletRoutes.nextId();
            wd.collectionChannel = channel;
            wd.amount = amount;
            wd.targetId = targetId;
            wd.createTime = WalletRoutes.now();
            of(b).withdrawals.computeIfAbsent(a, k -> new ArrayList<>()).add(wd);
            WalletRoutes.Record r = WalletRoutes.record(w, 1, amount, "中心钱包", withdrawName, null);
            r.billNo = wd.orderNo;
            r.withdrawName = withdrawName;
            r.toAddress = toAddress;
            return Backend.ok(null);
        });
    }

    static List<Withdrawal> todays(Backend b, Backend.Account a) {
        List<Withdrawal> list = new ArrayList<>();
        String today = WalletRoutes.now().substring(0, 10);
        for (Withdrawal wd : of(b).withdrawals.getOrDefault(a, new ArrayList<>())) {
            if (wd.createTime.startsWith(today)) {
                list.add(wd);
            }
        }
        return list;
    }

    static double leftToday(Backend b, Backend.Account a) {
        double left = DAILY_WITHDRAW;
        for (Withdrawal wd : todays(b, a)) {
            left -= wd.amount;
        }
        return left;
    }

    /** The amount against the balance and the limits; null when it passes. */
    static Backend.Reply checkAmount(Backend b, Backend.Account a, int channel, String drawmoney) {
        Double amount = WalletRoutes.amount(drawmoney);
        if (amount == null || amount <= 0) {
            return Backend.error("1", "请输入正确的取款金额");
        }
        double min = channel == 2 ? MIN_QR_WITHDRAW : MIN_WITHDRAW;
        if (amount < min || (channel == 2 && amount > MAX_QR_WITHDRAW)) {
            return Backend.error("1", "取款金额须在限额之内");
        }
        if (amount > a.balance + 1e-9) {
            return Backend.error("1", "中心钱包余额不足");
        }
        if (amount > leftToday(b, a) + 1e-9) {
            return Backend.error("1", "超出今日取款额度");
        }
        return null;
    }

    static Map<String, Object> withdrawForm(Backend b, Backend.Account a) {
        WalletRoutes.Wallets w = WalletRoutes.of(b, a);
        Map<String, Object> m = new HashMap<>();
        m.put("currentWithdrawCount", todays(b, a).size());
        m.put("freeWithdrawCount", FREE_WITHDRAW_COUNT);
        m.put("timeBetweenWithdrawals", 0);
        m.put("withdrawAmountToDay", leftToday(b, a));
        m.put("availableBalance", WalletRoutes.money(a.balance));
        m.put("phone", a.phone);
        m.put("minWithdrawAmount", MIN_WITHDRAW);
        m.put("minWithdrawAmount4QrCode", MIN_QR_WITHDRAW);
        m.put("maxWithdrawAmount4QrCode", MAX_QR_WITHDRAW);
        m.put("virtualCurrencyRate", USDT_RATE);
        List<Map<String, Object>> banks = new ArrayList<>();
        for (WalletRoutes.Card card : w.cards) {
            m.put("realName", card.holderName);
            banks.add(WalletRoutes.cardData(card));
        }
        m.put("bankInfoList", banks);
        List<Map<String, Object>> virtuals = new ArrayList<>();
        for (WalletRoutes.Virtual v : w.virtuals) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", v.id);
            item.put("name", v.name);
            item.put("address", v.walletAddress);
            item.put("category", WalletRoutes.category(v.walletTypeId));
            virtuals.add(item);
        }
        m.put("virtualWalletList", virtuals);
        m.put("withdrawQRCodeTypeList", WalletRoutes.codeTypes(w));
        List<Map<String, Object>> channels = new ArrayList<>();
        String[] names = {"银行卡", "虚拟币", "收款码"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> ch = new HashMap<>();
            ch.put("channelType", i);
            ch.put("channelTypeName", names[i]);
            ch.put("open", true);
            channels.add(ch);
        }
        m.put("channels", channels);
        return m;
    }

    static Map<String, Object> orderData(Backend b, Order order) {
        Map<String, Object> m = new HashMap<>();
        m.put("orderNo", order.orderNo);
        m.put("amount", WalletRoutes.money(order.amount));
        m.put("channelTypeCode", order.channelTypeCode);
        m.put("payChannel", order.channelName);
        m.put("mark", order.mark);
        m.put("orderCreateTime", order.createTime);
        long minutesLeft = Math.max(0, (order.deadline - of(b).clock.getAsLong() + 59_999) / 60_000);
        m.put("expirePeriod", EXPIRE_MINUTES);
        m.put("overTime", (int) minutesLeft);
        m.put("expireTime", String.valueOf(order.deadline));
        m.put("payProof", order.payProof);
        if ("BANK".equals(order.channelTypeCode)) {
            Map<String, Object> bank = new HashMap<>();
            bank.put("bankName", order.channelName);
            bank.put("bankUser", "怡泰收款账户");
            bank.put("bankNo", String.format(Locale.US, "62220200%08d", order.paymentChannelId));
            bank.put("bankAddress", order.channelName + "深圳分行");
            m.put("bank", bank);
        } else if ("WX_SELF".equals(order.channelTypeCode)) {
            Map<String, Object> wx = new HashMap<>();
            wx.put("accountName", "怡泰收款账户");
            wx.put("channelName", order.channelName);
            wx.put("wxQrCode", "/qr/wx/" + order.paymentChannelId + ".png");
            m.put("wxSelf", wx);
        } else if ("ZFB_SELF".equals(order.channelTypeCode)) {
            Map<String, Object> zfb = new HashMap<>();
            zfb.put("accountName", "怡泰收款账户");
            zfb.put("accountNo", "pay" + order.paymentChannelId + "@example.com");
            zfb.put("channelName", order.channelName);
            zfb.put("zfbQrCode", "/qr/zfb/" + order.paymentChannelId + ".png");
            m.put("zfb", zfb);
        } else if ("VIRTUAL".equals(order.channelTypeCode)) {
            Map<String, Object> coin = new HashMap<>();
            coin.put("isAutoDeposit", 1);
            coin.put("payAddress", "TXk" + String.format(Locale.US, "%031d", order.paymentChannelId));
            coin.put("payQRCode", "/qr/usdt/" + order.paymentChannelId + ".png");
            coin.put("virtualCoinNum", WalletRoutes.money(order.amount / Double.parseDouble(USDT_RATE)));
            m.put("virtualCoin", coin);
        }
        return m;
    }
}
