package com.ixtania.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend server, which can't be had: a plain JDK HTTP server on
 * 127.0.0.1 that answers the paths the app calls, in the JSON shapes its beans parse
 * ({"code":"0","msg":...,"data":...}), computed from the request and a small in-memory state
 * (accounts, tokens, wallets). The launcher and the tests start it and point the app's host
 * setting at {@link #baseUrl()}.
 */
public class Backend {
    public static final String OK = "0";

    /** One answer: a code other than "0" is an error the app shows with its message. */
    public static class Reply {
        final String code;
        final String msg;
        final Object data;

        Reply(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** What a handler sees of a request. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json;
        /** The raw request body (a multipart upload's files are read from it). */
        public byte[] body;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                return json.get(name).getAsString();
            }
            return params.get(name);
        }
    }

    public static class Account {
        public final String userName;
        public String password;
        public String token;
        public double balance;
        /** Bound phone number and e-mail, and the withdrawal password (account screens). */
        public String phone;
        public String email;
        public String withdrawPassword;
        /** The avatar's path as the upload answered it. */
        public String avatar;

        Account(String userName, String password, double balance) {
            this.userName = userName;
            this.password = password;
            this.balance = balance;
        }
    }

    /** The key of the request "data" field (AES/CBC/PKCS5, IV first, Base64), shared with the app's setting. */
    public String key;
    private final Gson gson = new Gson();
    private final Map<String, Function<Call, Reply>> routes = new HashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Paths asked, in order: what the app has called. */
    public final List<String> calls = new ArrayList<>();
    private HttpServer server;

    public Backend() {
        route("/mapi/common/configs", c -> ok(SportRoutes.configs(this, WalletRoutes.configs(new HashMap<String, Object>()))));
        route("/mapi/website/startAd/list", c -> {
            Map<String, Object> ads = new HashMap<>();
            ads.put("overStatus", 0);
            ads.put("type", 0);
            ads.put("list", new ArrayList<>());
            return ok(ads);
        });
        route("/mapi/heartbeat", c -> ok(null));
        route("/mapi/app-version/checkUpdate", c -> {
            Map<String, Object> version = new HashMap<>();
            version.put("versionName", com.ixtania.AppBuildConfig.VERSION_NAME);
            version.put("versionCode", com.ixtania.AppBuildConfig.VERSION_CODE);
            return ok(version);
        });
        route("/mapi/member/getMemberUserInfo", c -> {
            Account account = byToken(c);
            if (account == null) {
                return error("401", "请先登录");
            }
            Map<String, Object> info = new HashMap<>();
            info.put("userName", account.userName);
            info.put("balance", account.balance);
            // MemberUserInfo's own keys
            info.put("username", account.userName);
            info.put("amount", String.format("%.2f", account.balance));
            info.put("phone", account.phone);
            info.put("email", account.email);
            info.put("hasWithdrawPwd", account.withdrawPassword != null);
            info.put("avatar", account.avatar);
            // the nickname and delivery address the profile pages saved
            ProfileRoutes.Profile profile = ProfileRoutes.of(this).profile(account.userName);
            info.put("nickname", profile.nickname);
            info.put("deliveryAddress", profile.address);
            return ok(info);
        });
    }

    {
        // Each area of the app registers the paths it calls.
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        SportRoutes.register(this);
        BetRoutes.register(this);
        WalletRoutes.register(this);
        PayRoutes.register(this);
        GameRoutes.register(this);
        ProfileRoutes.register(this);
    }

    public void route(String path, Function<Call, Reply> handler) {
        routes.put(path, handler);
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "成功", data);
    }

    public static Reply error(String code, String msg) {
        return new Reply(code, msg, null);
    }

    public Account addAccount(String userName, String password, double balance) {
        Account account = new Account(userName, password, balance);
        accounts.put(userName, account);
        return account;
    }

    /** A session token for the account, as a login answers it. */
    public String login(Account account) {
        account.token = UUID.randomUUID().toString();
        return account.token;
    }

    public Account byToken(Call c) {
        String token = c.headers.get("x-auth-token");
        for (Account account : accounts.values()) {
            if (token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        SportRoutes.stop(this);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Call call = new Call(exchange.getRequestMethod(), path);
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = read(exchange.getRequestBody());
        String body = new String(call.body, StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            call.json = JsonParser.parseString(body).getAsJsonObject();
        } else if (!call.headers.getOrDefault("content-type", "").startsWith("multipart/")) {
            parseQuery(body, call.params);
        }
        String data = call.params.remove("data");
        if (data != null && key != null) {
            // Form posts send their parameters as AES-encrypted JSON in the "data" field.
            call.json = JsonParser.parseString(decrypt(data)).getAsJsonObject();
        }
        synchronized (calls) {
            calls.add(path);
        }
        byte[] file = ProfileRoutes.of(this).files.get(path);
        if (file != null) {
            // An uploaded file (avatar, payment proof) is served as it was sent.
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        // A path ending in an id (…/deleteQRCode/{id}) is answered by the route of its prefix.
        Function<Call, Reply> handler = routes.getOrDefault(path, routes.get(path.substring(0, path.lastIndexOf('/') + 1)));
        String answer;
        int status = 200;
        if (handler == null) {
            // A probe of a host (the app's line check) or a path this stand-in doesn't serve.
            status = "/".equals(path) ? 200 : 404;
            answer = gson.toJson(error(String.valueOf(status), "not found: " + path));
        } else {
            Reply reply;
            synchronized (this) {
                reply = handler.apply(call);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", reply.code);
            out.put("msg", reply.msg);
            out.put("data", reply.data);
            answer = gson.toJson(out);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    String decrypt(String data) {
        try {
            byte[] all = Base64.getMimeDecoder().decode(data.replace('-', '+').replace('_', '/'));
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            if (k.length != 16 && k.length != 24 && k.length != 32) {
                k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(k), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad data field", e);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
