package com.ixtania.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Backend stand-in paths for accounts: register, login, logout, passwords, verification codes.
 * It keeps the captcha checks it handed out (per nonce), and the last code it "sent" to each phone
 * number or e-mail address: that is the message the user receives, read by the tests through
 * {@link #lastCode(Backend, String)}.
 * The kind of captcha it hands out is its setting ({@link #captchaType(Backend, String)}): "3"
 * NetEase, "2" the DingXiang dialog, "1" its own slider puzzle. An account with a bound phone or
 * e-mail that logs in from a device it has not verified yet gets no session but the code check
 * (safeCheckLogin), which then remembers the device.
 */
public class AccountRoutes {
    /** The NetEase captcha scene the login and register checks use. */
    static final String CAPTCHA_SCENE = "member-login";
    /** The DingXiang captcha app id the dialog check uses. */
    static final String DX_APP_ID = "dx-member";
    /** The slider puzzle: background width and height, piece width, and how far off a drop may be. */
    static final int PUZZLE_W = 300, PUZZLE_H = 150, PIECE_W = 50, PUZZLE_SLACK = 4;
    static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    private static final Map<Backend, AccountRoutes> STATES = new WeakHashMap<>();

    /** codeNonce -> the token the captcha check gave for it ("" while not yet passed). */
    private final Map<String, String> captchas = new HashMap<>();
    /** phone number or e-mail -> the last code sent there. */
    private final Map<String, String> codes = new HashMap<>();
    /** codeNonce -> the x of the gap in the slider puzzle handed out for it. */
    private final Map<String, Integer> puzzles = new HashMap<>();
    /** user name -> the devices (imei header) its login was verified on. */
    private final Map<String, Set<String>> devices = new HashMap<>();
    private String captchaType = "3";
    private String lastPuzzle;
    private final SecureRandom random = new SecureRandom();

    /** The code the stand-in last sent to this phone number or e-mail address (what the user receives). */
    public static String lastCode(Backend b, String to) {
        synchronized (b) {
            return STATES.get(b).codes.get(to);
        }
    }

    /** The code is the last one sent to that phone, and is used up (the wallet routes' check). */
    static boolean useCode(Backend b, String to, String code) {
        return STATES.get(b).useCode(to, code);
    }

    /** The kind of captcha the server hands out from now on ("1" slider, "2" DingXiang, "3" NetEase). */
    public static void captchaType(Backend b, String type) {
        synchronized (b) {
            STATES.get(b).captchaType = type;
        }
    }

    /** Where the gap is in the slider puzzle last handed out (what the user sees in the picture). */
    public static int puzzleGap(Backend b) {
        synchronized (b) {
            AccountRoutes s = STATES.get(b);
            return s.puzzles.get(s.lastPuzzle);
        }
    }

    static void register(Backend b) {
        AccountRoutes s = new AccountRoutes();
        synchronized (STATES) {
            STATES.put(b, s);
        }
        b.route("/mapi/member/captcha/create", c -> {
            String nonce = c.param("codeNonce");
            if (empty(nonce)) {
                return Backend.error("400", "参数错误");
            }
            s.captchas.put(nonce, "");
            Map<String, Object> captcha = new HashMap<>();
            captcha.put("type", s.captchaType);
            if ("2".equals(s.captchaType)) {
                captcha.put("appId", DX_APP_ID);
            } else if ("3".equals(s.captchaType)) {
                captcha.put("wyCaptchaId", CAPTCHA_SCENE);
            } else {
                int gap = PIECE_W + s.random.nextInt(PUZZLE_W - 2 * PIECE_W);
                s.puzzles.put(nonce, gap);
                s.lastPuzzle = nonce;
                captcha.put("bg", puzzle(gap, false));
                captcha.put("slide", puzzle(gap, true));
            }
            return Backend.ok(captcha);
        });
        b.route("/mapi/member/captcha/check", c -> {
            String nonce = c.param("codeNonce");
            if (!s.captchas.containsKey(nonce) || !s.passes(nonce, c.param("offset"))) {
                s.captchas.remove(nonce);
                return Backend.error("40010", "验证失败，请重试");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.captchas.put(nonce, token);
            return Backend.ok(token);
        });
        b.route("/mapi/member/login", c -> {
            if (!s.passCaptcha(c, "validCode")) {
                return Backend.error("40011", "请先完成安全验证");
            }
            Backend.Account account = b.accounts.get(c.param("username"));
            if (account == null) {
                return Backend.error("10001", "账号不存在");
            }
            if (!account.password.equals(c.param("password"))) {
                return Backend.error("10002", "用户名或密码错误");
            }
            if ((account.phone != null || account.email != null) && !s.verified(account, c)) {
                // A device not yet verified: no session, the bound phone and e-mail to verify with.
                Map<String, Object> check = new HashMap<>();
                check.put("username", account.userName);
                check.put("phoneNo", account.phone);
                check.put("email", account.email);
                return Backend.ok(check);
            }
            return Backend.ok(session(b, account));
        });
        b.route("/mapi/member/register", c -> {
            if (!s.passCaptcha(c, "validCode")) {
                return Backend.error("40011", "请先完成安全验证");
            }
            String userName = c.param("username");
            String password = c.param("password");
            if (empty(userName) || userName.length() < 4) {
                return Backend.error("10003", "用户名格式不正确");
            }
            if (b.accounts.containsKey(userName)) {
                return Backend.error("10004", "该用户名已被注册");
            }
            if (password == null || !password.matches(PASSWORD_RULE)) {
                return Backend.error("10005", "密码格式不正确");
            }
            if (!password.equals(c.param("confirmPassword"))) {
                return Backend.error("10006", "两次输入密码不一致");
            }
            return Backend.ok(session(b, b.addAccount(userName, password, 0)));
        });
        b.route("/mapi/member/logout", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            account.token = null;
            return Backend.ok(null);
        });
        b.route("/mapi/member/captcha/sendAuthCode", c -> s.send(c.param("phoneNo"), "请输入正确的手机号"));
        b.route("/mapi/member/captcha/sendEmailCode", c -> s.send(c.param("emailNo"), "请输入正确的邮箱地址"));
        b.route("/mapi/member/captcha/sendAuthCodeWithPicCode", c -> {
            if (!s.passCaptcha(c, "picCode")) {
                return Backend.error("40011", "请先完成安全验证");
            }
            return s.send(c.param("phoneNo"), "请输入正确的手机号");
        });
        b.route("/mapi/member/captcha/sendEmailWithPicCode", c -> {
            if (!s.passCaptcha(c, "picCode")) {
                return Backend.error("40011", "请先完成安全验证");
            }
            // The app names the account here (its user name); the code goes to its bound e-mail.
            Backend.Account account = b.accounts.get(c.param("email"));
            return s.send(account == null ? c.param("email") : account.email, "请输入正确的邮箱地址");
        });
        b.route("/mapi/identify/safeCheckLogin", c -> {
            Backend.Account account = b.accounts.get(c.param("username"));
            if (account == null) {
                return Backend.error("10001", "账号不存在");
            }
            String phone = c.param("phoneNo");
            boolean passed = phone != null
                    ? phone.equals(account.phone) && s.useCode(phone, c.param("verificationCode"))
                    : account.email != null && s.useCode(account.email, c.param("emailCode"));
            if (!passed) {
                return Backend.error("10007", "验证码错误");
            }
            s.devices.computeIfAbsent(account.userName, k -> new HashSet<>()).add(device(c));
            return Backend.ok(session(b, account));
        });
        b.route("/mapi/member/updatePwd", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            if (!s.useCode(account.phone, c.param("verificationCode"))) {
                return Backend.error("10007", "验证码错误");
            }
            String newPassword = c.param("newPassword");
            if (newPassword == null || !newPassword.equals(c.param("confirmPassword"))) {
                return Backend.error("10006", "两次输入密码不一致");
            }
            if ("2".equals(c.param("type"))) {
                if (account.withdrawPassword == null || !account.withdrawPassword.equals(c.param("nowPassword"))) {
                    return Backend.error("10008", "原密码错误");
                }
                account.withdrawPassword = newPassword;
            } else {
                if (!account.password.equals(c.param("nowPassword"))) {
                    return Backend.error("10008", "原密码错误");
                }
                if (!newPassword.matches(PASSWORD_RULE)) {
                    return Backend.error("10005", "密码格式不正确");
                }
                account.password = newPassword;
            }
            return Backend.ok(null);
        });
        b.route("/mapi/member/setWithdrawPwd", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            String password = c.param("passwordWithdraw");
            if (empty(password) || password.length() < 6) {
                return Backend.error("10005", "密码格式不正确");
            }
            account.withdrawPassword = password;
            return Backend.ok(null);
        });
        b.route("/mapi/member/retrieveLoginPassword", c -> {
            Backend.Account account = b.accounts.get(c.param("userName"));
            String phone = c.param("phoneNo");
            if (account == null || phone == null || !phone.equals(account.phone)) {
                return Backend.error("10009", "用户名与手机号不匹配");
            }
            if (!s.useCode(phone, c.param("verificationCode"))) {
                return Backend.error("10007", "验证码错误");
            }
            String newPassword = c.param("newPassWord");
            if (newPassword == null || !newPassword.matches(PASSWORD_RULE)) {
                return Backend.error("10005", "密码格式不正确");
            }
            account.password = newPassword;
            account.token = null;
            return Backend.ok(null);
        });
        b.route("/mapi/member/setPhoneNumber", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            String phone = c.param("phoneNo");
            if (!s.useCode(phone, c.param("verificationCode"))) {
                return Backend.error("10007", "验证码错误");
            }
            account.phone = phone;
            return Backend.ok(null);
        });
        b.route("/mapi/member/setEmail", c -> {
            Backend.Account account = b.byToken(c);
            if (account == null) {
                return Backend.error("401", "请先登录");
            }
            String email = c.param("emailNo");
            if (!s.useCode(email, c.param("emailCode"))) {
                return Backend.error("10007", "验证码错误");
            }
            account.email = email;
            return Backend.ok(null);
        });
    }

    /** A login's answer (UserData): the new session token and the account's names. */
    private static Map<String, Object> session(Backend b, Backend.Account account) {
        Map<String, Object> user = new HashMap<>();
        user.put("token", b.login(account));
        user.put("username", account.userName);
        user.put("nickname", account.userName);
        return user;
    }

    /** The captcha check this request names (its token in the given field) was passed, and is used up. */
    private boolean passCaptcha(Backend.Call c, String field) {
        String token = captchas.get(c.param("codeNonce"));
        if (empty(token) || !token.equals(c.param(field))) {
            return false;
        }
        captchas.remove(c.param("codeNonce"));
        return true;
    }

    /** The captcha answer is right for the kind handed out under this nonce. */
    private boolean passes(String nonce, String offset) {
        if (offset == null) {
            return false;
        }
        Integer gap = puzzles.remove(nonce);
        if (gap != null) {
            try {
                return Math.abs(Integer.parseInt(offset) - gap) <= PUZZLE_SLACK;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return offset.startsWith(CAPTCHA_SCENE + "_") || offset.startsWith(DX_APP_ID + ":");
    }

    /** The slider puzzle as Base64 PNG: the background with the gap at x, or the piece that fills it. */
    private static String puzzle(int gap, boolean piece) {
        BufferedImage image = new BufferedImage(piece ? PIECE_W : PUZZLE_W, PUZZLE_H, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < PUZZLE_H; y++) {
                int bx = piece ? gap + x : x;
                boolean hole = !piece && bx >= gap && bx < gap + PIECE_W;
                image.setRGB(x, y, hole ? Color.DARK_GRAY.getRGB() : new Color(bx % 256, y, 160).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private boolean verified(Backend.Account account, Backend.Call c) {
        return devices.getOrDefault(account.userName, new HashSet<>()).contains(device(c));
    }

    private static String device(Backend.Call c) {
        return String.valueOf(c.headers.get("imei"));
    }

    /** "Sends" a fresh 6-digit code to a phone number or e-mail address. */
    private Backend.Reply send(String to, String badAddress) {
        if (empty(to)) {
            return Backend.error("400", badAddress);
        }
        codes.put(to, String.format("%06d", random.nextInt(1000000)));
        return Backend.ok(null);
    }

    /** The code is the last one sent to that address; a used code is gone. */
    private boolean useCode(String to, String code) {
        if (to == null || code == null || !code.equals(codes.get(to))) {
            return false;
        }
        codes.remove(to);
        return true;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
