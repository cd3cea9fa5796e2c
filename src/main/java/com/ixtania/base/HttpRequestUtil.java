/*
 * Builds and sends the app's HTTP requests through one shared OkHttp client, and keeps the base
 * URLs those requests resolve against. initClient must run before any request method, because
 * every request goes through OkHttpUtils and the client it holds. Each request method turns a
 * relative path into a full URL with buildApiUrl and returns silently if the result has no http
 * scheme. It then signs a nonce, a timestamp, the stored sk value and the caller's data, and
 * applies the cancel tag and timeout that a BaseRequest callback carries. Static fields hold the
 * API and web base URLs, an optional host IP, and host lists read from stored or bundled config
 * JSON.
 */
package com.ixtania.base;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.ConfigBean;
import com.ixtania.bean.PrivateStringData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.HTTPSCerUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.XDns;
import com.ixtania.utils.wustrive.AESCipher;
import com.ixtania.widgets.bigimageViewpage.tool.utility.text.MD5Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.log.LoggerInterceptor;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.config.AppUtils;
import interceptor.NetworkInterceptor;

/**
 * Static-only helper; the base URL fields below are shared by every request, so a change through
 * updateBaseUrl affects all later calls.
 */
public class HttpRequestUtil {
    
    /**
     * Log tag; the methods below log through LogUtils with their own tags instead.
     */
    private static final String TAG = "BaseNetUtil";

    // 常量集中定义
    public static final String OKHTTP_TAG = "ixtania_okhttp";
    /**
     * Path of the bundled config file. It is read with JSONUtils.getStringByAss and passed through
     * AESCipher.getDecrypt whenever the stored config is blank.
     */
    private static final String DEFAULT_WEB_DOMAINS = "json/d.json";
    /**
     * SPUtil key under which the downloaded host config JSON is stored; it is checked before the
     * bundled file.
     */
    private static final String HOSTS_JSON_KEY = "host_json";
    /**
     * Used for the client's connect, read and write timeouts and for the XDns lookup timeout: 30 *
     * 1000 = 30000 milliseconds.
     */
    public static final int CONNECT_TIMEOUT = 30 * 1000;
    public static final int LONG_TIMEOUT = 60 * 1000;
    public static final int SHORT_TIMEOUT = 20 * 1000;
    /**
     * Unit for the millisecond values above when they are handed to XDns.
     */
    public static final TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;
    /**
     * Media type set on every JSON body built below.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");
    /**
     * Resolved when the class loads, so the application context must already exist the first time
     * this class is touched.
     */
    public static File cacheDir = new File(IxtaNiaApplicationLike.getContext().getCacheDir(),
            IxtaNiaApplicationLike.getContext().getString(R.string.ZZNetWorkCache));
    /**
     * On-disk response cache limited to 100 * 1024 * 1024 = 104857600 bytes, shared by every
     * request through the single client.
     */
    static Cache httpCache = new Cache(cacheDir, 100 * 1024 * 1024);
    /**
     * Filled lazily from SPUtil by buildImageUrl; stays empty and is re-read on each call until a
     * value is stored.
     */
    static String imageDomain = "";
    /**
     * When false, updateBaseUrl ignores any host IP and the API base equals the web base.
     */
    private static boolean ipFallbackEnabled = false;
    //适用于网络库层面的IP解析（IP直连、IP拼接等方式）
    public static String apiBaseUrl = "";
    /**
     * Non-empty only while IP fallback is on and updateBaseUrl got a usable IP; "0" counts as no
     * IP.
     */
    public static String hostIp = "";
    //适用于拼接传统排版的h5页面url
    public static String webBaseUrl = "";
    /**
     * Shared map returned by getWebDomainIps and rebuilt on every call to it.
     */
    private static final Map<String, List<String>> webDomainIps = new HashMap<>();
    /**
     * Shared list returned by getWebHosts and rebuilt on every call to it; isWebHost reads
     * whatever the last rebuild left here.
     */
    private static final List<String> webHosts = new ArrayList<>();

    /**
     * Not instantiable; all members are static.
     */
    private HttpRequestUtil() {
    }

    /**
     * Must run before any request method, because they all use the client installed through
     * OkHttpUtils.initClient. Release builds bypass any system proxy; debug builds log traffic
     * instead.
     */
    public static void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!IxtaNiaApplicationLike.isDebug) {
            builder.proxy(Proxy.NO_PROXY);
        } else {
            builder.addInterceptor(new LoggerInterceptor(OKHTTP_TAG, true));
        }
        //域名验证
        final OkHttpClient client = builder
                .hostnameVerifier(new HostnameVerifier() {
                    // The platform verifier does the real certificate check; the override only
                    // widens which hostname it is checked against.
                    private final HostnameVerifier defaultVerifier =
                            HttpsURLConnection.getDefaultHostnameVerifier();

                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Logging only; a peer without verified certificates throws here, and the
                        // check still continues below.
                        try {
                            LogUtils.d(OKHTTP_TAG, "hostname=" + hostname +
                                    "session=" + session.getPeerHost() +
                                    "PeerCertificates" + session.getPeerCertificates().toString());
                        } catch (SSLPeerUnverifiedException e) {
                            e.printStackTrace();
                        }
                        // A normal host whose certificate matches passes right away.
                        if (defaultVerifier.verify(hostname, session)) {
                            return true;
                        }
                        // When connecting by raw IP, the certificate names the domain, not the IP.
                        // So it is checked against the host of webBaseUrl, the domain the IP
                        // stands in for.
                        if (hasHostIp() && hostIp.equals(hostname)) {
                            String webHost = AppUtils.getHost(webBaseUrl);
                            return CommonUtils.StringNotNull(webHost)
                                    && defaultVerifier.verify(webHost, session);
                        }
                        // Any other mismatch is rejected.
                        return false;
                    }
                })
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .dns(new XDns(CONNECT_TIMEOUT, TIME_UNIT))
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new NetworkInterceptor())
                .cache(httpCache)
                .retryOnConnectionFailure(true)
                .cookieJar(new CookieJar() {
                    // In-memory only, keyed by host name; cookies are lost when the process ends.
                    private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        // Unknown hosts get a new empty list rather than null, as OkHttp expects.
                        List<Cookie> cookieList = this.cookies.get(url.host());
                        return cookieList == null ? new ArrayList<>() : cookieList;
                    }

                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Replaces the host's whole list with the latest response's cookies
                        // instead of merging them, so cookies from earlier responses to the same
                        // host are dropped.
                        this.cookies.put(url.host(), cookies);
                    }
                })
                .build();

        // At most 10 requests run at once per host, and 30 in total; others queue in the
        // dispatcher.
        client.dispatcher().setMaxRequestsPerHost(10);

        client.dispatcher().setMaxRequests(30);

        // Installs this client as the one every OkHttpUtils builder below executes on.
        OkHttpUtils.initClient(client);
    }

    /**
     * 以下的几个条件满足之一，这个请求就需要携带data
     */
    public static boolean hasRequestBody(String method) {
        // Exact, case-sensitive match: "post" returns false, and a null method throws
        // NullPointerException.
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");
    }


    /**
     * Prefixes the image domain onto a path with no separator added, so a domain ending in "/" and
     * a path without a leading "/" join cleanly.
     */
    public static String buildImageUrl(String url) {
        if (TextUtils.isEmpty(imageDomain)) {
            imageDomain = SPUtil.getStringValue("EEOB_image_domain");
        }
        LogUtils.d("BaseNetUtil.java EEOB_imageDomain=" + imageDomain + " , url=" + url);
        return imageDomain + url;
    }

    /**
     * Signed GET: adds the common headers on top of the query signature that get2 always applies.
     */
    public static void getSigned(final String url, Map<String, String> params,
                                final Callback callback) {
        get2(true, url, params, callback);
    }

    /**
     * signed only controls the common headers; signParams always adds nonce, ts and sign to the
     * query. If the URL resolves without http, the callback is never invoked.
     */
    public static void get2(boolean signed, String url, Map<String, String> params,
                            final Callback callback) {
        String urlWithHost = buildApiUrl(url);
        if (!CommonUtils.isContainsHttp(urlWithHost)) {
            return;
        }
        LogUtils.e("httprequest   " + urlWithHost + "\n    params = " + params + "\n");
        GetBuilder builder = OkHttpUtils.get().url(urlWithHost);
        // Asks the server to close the connection after each response, so no connection is reused.
        builder.addHeader("Connection", "close");
        if (signed) {
            addCommonHeaders(builder);
        }
        signParams(builder, params);
        //配置OKHttp请求超时
        RequestCall call = null;
        // Only a BaseRequest callback can carry a cancel tag and a per-request timeout; other
        // callbacks use the client's 30000 ms defaults.
        if (callback != null && callback instanceof BaseRequest) {
            BaseRequest request = (BaseRequest) callback;
            if (CommonUtils.StringNotNull(request.getCancelTag())) {
                builder = builder.tag(request.getCancelTag());
            }
            long timeOut = request.getTimeOut();
            call = builder.build();
            // Applies one timeout value to connect, read and write of this call only.
            call.connTimeOut(timeOut)
                    .readTimeOut(timeOut)
                    .writeTimeOut(timeOut);
            OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            // XDns is part of the shared client, so this timeout also applies to DNS lookups of
            // every later request until another call changes it.
            if (okHttpClient != null && okHttpClient.dns() instanceof XDns) {
                ((XDns) okHttpClient.dns()).setTimeout(timeOut);
            }
        }
        if (call == null) {
            call = builder.build();
        }
        call.execute(callback);
    }

    /**
     * Like get2 but always adds common headers. A cancel tag from the callback replaces the tag
     * passed in, and a BaseRequest with isCache set adds the net_work_cache header.
     */
    private static void getWithTag(Object tag, String url, Map<String, String> params,
                                   final Callback callback) {
        String urlWithHost = buildApiUrl(url);
        if (!CommonUtils.isContainsHttp(urlWithHost)) {
            return;
        }
        GetBuilder builder = OkHttpUtils.get().tag(tag).url(urlWithHost);
        builder.addHeader("Connection", "close");
        if (callback != null && callback instanceof BaseRequest) {
            BaseRequest request = (BaseRequest) callback;
            if (CommonUtils.StringNotNull(request.getCancelTag())) {
                builder = builder.tag(request.getCancelTag());
            }
            if (request.isCache) {
                builder.addHeader("net_work_cache", "true");
            }
        }
        addCommonHeaders(builder);
        signParams(builder, params);
        builder.build().execute(callback);
    }

    /**
     * 提交form表单和map，主要是入参api的post请求
     */
    public static void postForm(final String url,
                                final HashMap<String, String> files,
                                final Callback cb) {
        // Posts multipart form files. The query string carries nonce, ts and sign, and the map
        // entries are attached as files; unlike the other POST methods, no per-call timeout is
        // applied.
        String urlWithHost = buildApiUrl(url);
        if (!CommonUtils.isContainsHttp(urlWithHost)) {
            return;
        }
        PostFormBuilder builder = buildPostFormBuilder(urlWithHost, files);
        addCommonHeaders(builder);
        builder.addHeader("Connection", "close");
        if (cb != null && cb instanceof BaseRequest) {
            BaseRequest request = (BaseRequest) cb;
            if (CommonUtils.StringNotNull(request.getCancelTag())) {
                builder = builder.tag(request.getCancelTag());
            }
        }
        builder.build().execute(cb);
    }

    /**
     * 提交json表单和map，主要是入参api的post请求
     */
    public static void postJsonRequest(boolean signed, final String url,
                                       Map<String, String> headers,
                                       Map<String, String> params,
                                       final Callback cb) {
        String urlWithHost = buildApiUrl(url);
        if (!CommonUtils.isContainsHttp(urlWithHost)) {
            return;
        }
        LogUtils.e("httprequest   " + urlWithHost + "\n    params = "
                + params + "\n");
        PostStringBuilder builder = buildPostJsonBuilder(urlWithHost, headers, params);
        if (signed) {
            addCommonHeaders(builder);
        }
        builder.addHeader("Connection", "close");
        RequestCall call = null;
        if (cb instanceof BaseRequest) {
            BaseRequest request = (BaseRequest) cb;
            if (CommonUtils.StringNotNull(request.getCancelTag())) {
                builder = builder.tag(request.getCancelTag());
            }
            //配置OKHttp请求超时
            long timeOut = request.getTimeOut();
            call = builder.build();
            call.connTimeOut(timeOut)
                    .readTimeOut(timeOut)
                    .writeTimeOut(timeOut);
            OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            if (okHttpClient != null && okHttpClient.dns() instanceof XDns) {
                ((XDns) okHttpClient.dns()).setTimeout(timeOut);
            }
        }
        if (call == null) {
            call = builder.build();
        }
        call.execute(cb);
    }

    /**
     * Sends the device and app headers built here with the given token, instead of the shared
     * header map from ClientInfo. Only nonce, ts and sign go into the query.
     */
    public static void getWithAuth(final String url, final String token,
                                   final Callback callback) {
        String urlWithHost = buildApiUrl(url);
        if (!CommonUtils.isContainsHttp(urlWithHost)) {
            return;
        }
        GetBuilder builder = OkHttpUtils.get().url(urlWithHost);
        builder.addHeader("Connection", "close");
        // Each value passes through StringUtils.chinaToUnicode before it is set as a header value.
        builder.addHeader("phonemodel",
                StringUtils.chinaToUnicode(String.valueOf(Build.MODEL)))
                .addHeader("osver",
                        StringUtils.chinaToUnicode(String.valueOf(Build.VERSION.RELEASE)))
                .addHeader("imei",
                        StringUtils.chinaToUnicode(SPUtil.getDeviceId()))
                .addHeader("x-terminal-type", StringUtils.chinaToUnicode(ClientInfo.DEVICE))
                .addHeader("x-auth-token", StringUtils.chinaToUnicode(token))
                .addHeader("ver",
                        StringUtils.chinaToUnicode(ClientInfo.getVersionCode(IxtaNiaApplicationLike.getContext())));
        signParams(builder, null);
        RequestCall call = null;
        if (callback != null && callback instanceof BaseRequest) {
            BaseRequest request = (BaseRequest) callback;
            if (CommonUtils.StringNotNull(request.getCancelTag())) {
                builder = builder.tag(request.getCancelTag());
            }
            //配置OKHttp请求超时
            long timeOut = request.getTimeOut();
            call = builder.build();
            call.connTimeOut(timeOut)
                    .readTimeOut(timeOut)
                    .writeTimeOut(timeOut);
            OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            if (okHttpClient != null && okHttpClient.dns() instanceof XDns) {
                ((XDns) okHttpClient.dns()).setTimeout(timeOut);
            }
        }
        if (call == null) {
            call = builder.build();
        }
        call.execute(callback);
    }

    /**
     * Signed JSON POST; see postJsonRequest.
     */
    public static void postJson(String url, Map<String, String> headers, Map<String, String> params,
                                Callback cb) {
        postJsonRequest(true, url, headers, params, cb);
    }

    /**
     * The headers argument is handed to buildPostStringBuilder as its query and signature
     * parameters, not set as HTTP headers; params is the raw body string.
     */
    public static void postString(boolean signed, String url, Map<String, String> headers,
                                  String params,
                                  Callback cb) {
        String urlWithHost = buildApiUrl(url);
        if (!CommonUtils.isContainsHttp(urlWithHost)) {
            return;
        }
        LogUtils.e("httprequest   " + urlWithHost + "\n    params = "
                + params + "\n");
        PostStringBuilder builder = buildPostStringBuilder(urlWithHost, headers, params);
        if (signed) {
            addCommonHeaders(builder);
        }
        builder.addHeader("Connection", "close");
        RequestCall call = null;
        if (cb instanceof BaseRequest) {
            BaseRequest request = (BaseRequest) cb;
            if (CommonUtils.StringNotNull(request.getCancelTag())) {
                builder = builder.tag(request.getCancelTag());
            }
            //配置OKHttp请求超时
            long timeOut = request.getTimeOut();
            call = builder.build();
            call.connTimeOut(timeOut)
                    .readTimeOut(timeOut)
                    .writeTimeOut(timeOut);
            OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            if (okHttpClient != null && okHttpClient.dns() instanceof XDns) {
                ((XDns) okHttpClient.dns()).setTimeout(timeOut);
            }
        }
        if (call == null) {
            call = builder.build();
        }
        call.execute(cb);
    }

    /**
     * Signed raw-string POST; see postString.
     */
    public static void postStringSigned(String url, Map<String, String> headers,
                                        String params,
                                        Callback cb) {
        postString(true, url, headers, params, cb);
    }

    /**
     * Skips the pair when the key or value is null or empty (per CommonUtils.StringNotNull), so
     * blank nonce, sk or caller values never reach the signature.
     */
    public static void putIfNotEmpty(Map map, String key, String value) {
        if (map == null) {
            map = new HashMap<>();
        }
        if (CommonUtils.StringNotNull(key, value)) {
            map.put(key, value);
        }
    }

    /**
     * Copies the ClientInfo header map onto the builder, passing each value through
     * chinaToUnicode.
     */
    public static void addCommonHeaders(OkHttpRequestBuilder builder) {
        Map<String, String> headerMap = getHeaderMap();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            builder.addHeader(entry.getKey(), StringUtils.chinaToUnicode(entry.getValue()));
        }
    }

    /**
     * Caller headers override common headers with the same key; pairs with an empty key or value
     * are skipped.
     */
    public static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        Map<String, String> result = HttpRequestUtil.getHeaderMap();
        if (CommonUtils.MapNotNull(headers)) {
            result.putAll(headers);
        }
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (CommonUtils.StringNotNull(key, value)) {
                builder.addHeader(key, StringUtils.chinaToUnicode(value));
            }
        }
    }

    /**
     * Returns a new copy each call, so callers may add to it without touching ClientInfo's map.
     */
    public static Map<String, String> getHeaderMap() {
        HashMap<String, String> restultMap = new HashMap<>();
        restultMap.putAll(ClientInfo.getHeadMap());
        return restultMap;
    }

    /**
     * form表单，附带签名的urlParams参数
     */
    private static PostFormBuilder buildPostFormBuilder(final String url,
                                                        final HashMap<String, String> files) {
        // With an empty URL, this falls through to a plain builder with no signature, query or
        // files.
        if (CommonUtils.StringNotNull(url)) {
            // The TreeMap keeps keys sorted so the signed string is the same for the same data.
            // For example nonce=abc, sk=k1, ts=1000 gives "nonce=abc&sk=k1&ts=1000", whose MD5
            // becomes sign.
            Map<String, String> tempResult = new TreeMap<>(
                    String::compareTo);
            putIfNotEmpty(tempResult, "nonce", CommonUtils.getNonceParams());
            putIfNotEmpty(tempResult, "ts",
                    String.valueOf(System.currentTimeMillis() / 1000));
            putIfNotEmpty(tempResult, "sk", SPUtil.getSk());
            // paramMap is the query string: the same nonce and ts, without sk. The server receives
            // sk only as part of the signature.
            Map<String, String> paramMap = new HashMap<>(tempResult);
            paramMap.remove("sk");
            // The file entries (field name to path) are signed as text pairs, but only attached as
            // files and never added to the query.
            if (CommonUtils.MapNotNull(files)) {
                tempResult.putAll(files);
            }
            StringBuilder sb = new StringBuilder();
            int count = tempResult.size();
            if (count > 0) {
                int index = 0;
                for (Map.Entry<String, String> entry : tempResult.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey(), value = entry.getValue();
                        if (CommonUtils.StringNotNull(key, value)) {
                            if (index != 0) {
                                sb.append("&");
                            }
                            sb.append(key).append("=").append(value);
                        }
                        ++index;
                    }
                }
            }
            String params = sb.toString();
            if (CommonUtils.StringNotNull(params)) {
                String md5Str = MD5Util.md5Encode(params);
                if (CommonUtils.StringNotNull(md5Str)) {
                    paramMap.put("sign", md5Str);
                }
                // URL becomes base + "?" + nonce, ts and sign, in HashMap order.
                PostFormBuilder builder = OkHttpUtils.post()
                        .url(appendParams(url, paramMap, false));
                if (files != null) {
                    for (Map.Entry<String, String> fileEntry : files.entrySet()) {
                        String paramName = fileEntry.getKey();
                        String filePath = fileEntry.getValue();
                        if (CommonUtils.StringNotNull(filePath, paramName)) {
                            builder.addFile(paramName, filePath,
                                    new File(filePath));

                        }
                    }
                }
                return builder;
            }
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        return builder;
    }

    /**
     * JSON字符串请求体，附带签名的urlParams参数
     */
    private static PostStringBuilder buildPostStringBuilder(final String url,
                                                            final Map<String, String> params,
                                                            final String body) {
        // Caller params go both into the signature and into the query string; the body string is
        // not part of the signature.
        if (CommonUtils.StringNotNull(url)) {
            // Same sorted signing scheme as buildPostFormBuilder: nonce, ts and sk plus the caller
            // params, with sk left out of the query.
            Map<String, String> tempResult = new TreeMap<>(
                    String::compareTo);
            putIfNotEmpty(tempResult, "nonce", CommonUtils.getNonceParams());
            putIfNotEmpty(tempResult, "ts",
                    String.valueOf(System.currentTimeMillis() / 1000));
            putIfNotEmpty(tempResult, "sk", SPUtil.getSk());
            Map<String, String> paramMap = new HashMap<>(tempResult);
            paramMap.remove("sk");
            if (CommonUtils.MapNotNull(params)) {
                tempResult.putAll(params);
                paramMap.putAll(params);
            }
            StringBuilder sb = new StringBuilder();
            int count = tempResult.size();
            if (count > 0) {
                int index = 0;
                for (Map.Entry<String, String> entry : tempResult.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey(), value = entry.getValue();
                        if (CommonUtils.StringNotNull(key, value)) {
                            if (index != 0) {
                                sb.append("&");
                            }
                            sb.append(key).append("=").append(value);
                        }
                        ++index;
                    }
                }
            }
            String params1 = sb.toString();
            if (CommonUtils.StringNotNull(params1)) {
                String md5Str = MD5Util.md5Encode(params1);
                if (CommonUtils.StringNotNull(md5Str)) {
                    paramMap.put("sign", md5Str);
                }
                PostStringBuilder builder = OkHttpUtils.postString()
                        .url(appendParams(url, paramMap, false));
                // The body string is sent as-is with a JSON media type; it is not parsed or
                // checked here.
                builder.mediaType(JSON_MEDIA_TYPE);
                builder.content(body);
                return builder;
            }
        }
        // Reached only for an empty URL or an empty signing string; the returned builder then has
        // no content or media type set.
        PostStringBuilder builder = OkHttpUtils.postString();
        builder.url(url);
        return builder;
    }

    /**
     * 以params序列化的JSON作为请求体，附带签名的urlParams参数
     */
    private static PostStringBuilder buildPostJsonBuilder(final String url,
                                                          Map<String, String> headers,
                                                          final Map<String, String> params) {
        // headers go into both the signature and the query string; params go into the signature
        // and the JSON body, but not the query.
        if (CommonUtils.StringNotNull(url)) {
            Map<String, String> tempResult = new TreeMap<>(
                    String::compareTo);
            putIfNotEmpty(tempResult, "nonce", CommonUtils.getNonceParams());
            putIfNotEmpty(tempResult, "ts",
                    String.valueOf(System.currentTimeMillis() / 1000));
            putIfNotEmpty(tempResult, "sk", SPUtil.getSk());
            Map<String, String> paramMap = new HashMap<>(tempResult);
            paramMap.remove("sk");
            if (CommonUtils.MapNotNull(headers)) {
                tempResult.putAll(headers);
                paramMap.putAll(headers);
            }
            if (CommonUtils.MapNotNull(params)) {
                tempResult.putAll(params);
            }
            StringBuilder sb = new StringBuilder();
            int count = tempResult.size();
            if (count > 0) {
                int index = 0;
                for (Map.Entry<String, String> entry : tempResult.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey(), value = entry.getValue();
                        if (CommonUtils.StringNotNull(key, value)) {
                            if (index != 0) {
                                sb.append("&");
                            }
                            sb.append(key).append("=").append(value);
                        }
                        ++index;
                    }
                }
            }
            String params1 = sb.toString();
            if (CommonUtils.StringNotNull(params1)) {
                String md5Str = MD5Util.md5Encode(params1);
                if (CommonUtils.StringNotNull(md5Str)) {
                    paramMap.put("sign", md5Str);
                }
                PostStringBuilder builder = OkHttpUtils.postString()
                        .url(appendParams(url, paramMap, false)
                        );
                builder.mediaType(JSON_MEDIA_TYPE);
                // The body is params serialized by JSONUtils, the same map that was signed.
                builder.content(JSONUtils.toJson(params));
                return builder;
            }
        }
        PostStringBuilder builder = OkHttpUtils.postString();
        builder.url(url);
        return builder;
    }

    /**
     * 适用于Patch请求
     */
    private static void addEncryptedData(PatchRequestBuilder postBuilder,
                                         Map<String, String> params) {
        if (CommonUtils.MapNotNull(params)) {
            String str_params = new JSONObject(params).toString();
            postBuilder.addParam("data",
                    AESCipher.getEncrypt(str_params, false));
        }
    }

    /**
     * Unlike the POST builders, the caller's params go into the query itself, alongside nonce, ts
     * and sign. sk is removed only after the signature string is built.
     */
    private static void signParams(GetBuilder builder, Map<String, String> params) {
        Map<String, String> result = new TreeMap<>(
                String::compareTo);

        putIfNotEmpty(result, "nonce", CommonUtils.getNonceParams());
        putIfNotEmpty(result, "ts",
                String.valueOf(System.currentTimeMillis() / 1000));
        putIfNotEmpty(result, "sk", SPUtil.getSk());
        if (CommonUtils.MapNotNull(params)) {
            result.putAll(params);
        }
        StringBuilder sb = new StringBuilder();
        int count = result.size();
        if (count > 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : result.entrySet()) {
                if (null != entry) {
                    String key = entry.getKey(), value = entry.getValue();
                    if (CommonUtils.StringNotNull(key, value)) {
                        if (0 != i) {
                            sb.append("&");
                        }
                        sb.append(key).append("=").append(value);
                    }
                    ++i;
                }
            }
        }
        String params1 = sb.toString();
        // If nothing could be joined, the builder is left without any query parameters.
        if (CommonUtils.StringNotNull(params1)) {
            String md5Str = MD5Util.md5Encode(params1);
            if (CommonUtils.StringNotNull(md5Str)) {
                result.put("sign", md5Str);
            }
            result.remove("sk");
            builder.params(result);
        }
    }

    /**
     * Adds one "data" form field holding the string passed through AESCipher.getEncrypt; blank
     * input adds nothing.
     */
    private static void addEncryptedParam(PostFormBuilder builder, String str_params) {
        if (CommonUtils.StringNotNull(str_params)) {
            builder.addParams("data",
                    AESCipher.getEncrypt(str_params, false));
        }
    }

    /**
     * Builds a request of any method with a JSON body from params; headers are signed and go into
     * the query, the same way as in buildPostJsonBuilder.
     */
    private static OtherRequestBuilder buildOtherRequest(final String method, final String url,
                                                         final Map<String, String> headers,
                                                         final Map<String, String> params) {
        if (CommonUtils.StringNotNull(url)) {
            Map<String, String> tempResult = new TreeMap<>(
                    String::compareTo);
            putIfNotEmpty(tempResult, "nonce", CommonUtils.getNonceParams());
            putIfNotEmpty(tempResult, "ts",
                    String.valueOf(System.currentTimeMillis() / 1000));
            putIfNotEmpty(tempResult, "sk", SPUtil.getSk());
            Map<String, String> paramMap = new HashMap<>(tempResult);
            paramMap.remove("sk");
            if (CommonUtils.MapNotNull(headers)) {
                tempResult.putAll(headers);
                paramMap.putAll(headers);
            }
            if (CommonUtils.MapNotNull(params)) {
                tempResult.putAll(params);
            }
            StringBuilder sb = new StringBuilder();
            int count = tempResult.size();
            if (count > 0) {
                int index = 0;
                for (Map.Entry<String, String> entry : tempResult.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey(), value = entry.getValue();
                        if (CommonUtils.StringNotNull(key, value)) {
                            if (index != 0) {
                                sb.append("&");
                            }
                            sb.append(key).append("=").append(value);
                        }
                        ++index;
                    }
                }
            }
            String params1 = sb.toString();
            if (CommonUtils.StringNotNull(params1)) {
                String md5Str = MD5Util.md5Encode(params1);
                if (CommonUtils.StringNotNull(md5Str)) {
                    paramMap.put("sign", md5Str);
                }
                OtherRequestBuilder builder = new OtherRequestBuilder(method)
                        .url(appendParams(url, paramMap, false)
                        );
                // JSONUtils.toJson(params) becomes the body, so the method must allow a request
                // body; requestCustom checks this with hasRequestBody first.
                builder.requestBody(
                        RequestBody.create(JSON_MEDIA_TYPE, JSONUtils.toJson(params))
                );
                return builder;
            }
        }
        return new OtherRequestBuilder(method)
                .url(url);
    }


    /**
     * webBaseUrl is always replaced. apiBaseUrl gets the IP in place of the host only while IP
     * fallback is on and hostIp is not empty or "0"; otherwise it equals webBaseUrl and hostIp is
     * cleared.
     */
    public static void updateBaseUrl(String hostIp, String webBaseUrl) {
        HttpRequestUtil.webBaseUrl = webBaseUrl;
        if (isIpFallbackEnabled()) {
            if (CommonUtils.StringNotNull(hostIp) && !"0".equals(hostIp)) {
                HttpRequestUtil.hostIp = hostIp;
                apiBaseUrl = replaceHost(HttpRequestUtil.webBaseUrl, hostIp);
            } else {
                HttpRequestUtil.hostIp = "";
                apiBaseUrl = HttpRequestUtil.webBaseUrl;
            }
        } else {
            HttpRequestUtil.hostIp = "";
            apiBaseUrl = HttpRequestUtil.webBaseUrl;
        }
    }

    /**
     * 将url中的主机替换为host
     */
    public static String replaceHost(String url, String host) {
        String pathname = AppUtils.getHost(url);
        return url.replace(pathname, host);
    }

    /**
     * Full URLs pass through unchanged; relative ones get apiBaseUrl prefixed with no "/" added,
     * so callers must supply the separator.
     */
    public static String buildApiUrl(String url) {
        if (!CommonUtils.StringNotNull(url)) {
            return "";
        }
        if (!CommonUtils.isContainsHttp(url)) {
            url = apiBaseUrl + url;
        }
        return url;
    }

    /**
     * 拼接h5端的url
     */
    public static String buildWebUrl(String url) {
        // Same as buildApiUrl but resolves against webBaseUrl.
        if (!CommonUtils.StringNotNull(url)) {
            return "";
        }
        if (!CommonUtils.isContainsHttp(url)) {
            url = webBaseUrl + url;
        }
        return url;
    }

    /**
     * 拼接h5端的hash路由url
     */
    public static String buildHashWebUrl(String url) {
        // Relative paths become webBaseUrl + "/#" + path, as a hash-routed page. For example
        // "/home" becomes webBaseUrl + "/#/home".
        if (!CommonUtils.StringNotNull(url)) {
            return "";
        }
        if (!CommonUtils.isContainsHttp(url)) {
            url = webBaseUrl + "/#" + url;
        }
        return url;
    }

    /**
     * Tries hosts from the stored or bundled config, then from loadLocalWebHosts, then falls back
     * to webBaseUrl.
     */
    public static String getDefaultHost() {
        List<String> webHosts = getWebHosts();
        if (CommonUtils.isCollectionNotEmpty(webHosts)) {
            return webHosts.get(0);
        }
        webHosts = loadLocalWebHosts();
        if (CommonUtils.isCollectionNotEmpty(webHosts)) {
            return webHosts.get(0);
        }
        return webBaseUrl;
    }

    /**
     * Ensures exactly one leading "/" is added to relative paths before prefixing the default
     * host; full URLs are returned unchanged.
     */
    public static String buildDefaultUrl(String url) {
        if (!CommonUtils.StringNotNull(url)) {
            return "";
        }
        if (!CommonUtils.isContainsHttp(url)) {
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = getDefaultHost() + url;
        }
        return url;
    }

    /**
     * Always adds "?" unless the URL already ends with one, then either one "base" parameter
     * holding the encrypted JSON of params (string true) or plain name=value pairs. Values are
     * appended without URL encoding.
     */
    public static String appendParams(String url, Map<String, String> params, boolean string) {
        StringBuilder sb = new StringBuilder();
        if (!url.endsWith("?")) {
            sb.append("?");
        }
        if (CommonUtils.MapNotNull(params)) {
            if (string) {
                sb.append("base");
                sb.append("=");
                String jsonString = new JSONObject(params).toString();
                sb.append(AESCipher.getEncrypt(jsonString, false));
            } else {
                int index = 0;
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param != null) {
                        String name = param.getKey();
                        String value = param.getValue();
                        if (CommonUtils.StringNotNull(name, value)) {
                            if (index != 0) {
                                sb.append("&");
                            }
                            sb.append(name);
                            sb.append("=");
                            sb.append(value);
                        }
                    }
                    // Counted for every entry, so "&" goes before each pair after the first entry.
                    index++;
                }
            }
        }
        return url + sb.toString();
    }


    /**
     * 生成url
     *
     * @param url     需要将api后面转换成h5路径的地址
     * @param withWeb true:用于拼接h5 false:用于拼接api端
     */
    public static String buildUrl(String url, boolean withWeb) {
        // Like buildDefaultUrl, but picks webBaseUrl or apiBaseUrl by withWeb, after ensuring a
        // leading "/".
        if (!CommonUtils.StringNotNull(url)) {
            return "";
        }
        if (!CommonUtils.isContainsHttp(url)) {
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            if (withWeb) {
                url = webBaseUrl + url;
            } else {
                url = apiBaseUrl + url;
            }
        }
        return url;
    }

    /**
     * 拼接api端的url
     *
     * @param url 地址
     */
    public static String normalizeApiUrl(String url) {
        // Same result as buildApiUrl.
        return buildApiUrl(url);
    }

    /**
     * 需要用到app路由的拼接方式
     */
    public static String buildWebPath(String url) {
        // Same result as buildUrl with withWeb true.
        return buildUrl(url, true);
    }

    /**
     * Appends token and userAgent with "&" if the default URL already has a query, or "?" if not.
     * The token is inserted without encoding.
     */
    public static String buildUrlWithToken(String url) {
        return appendQuery(HttpRequestUtil.buildDefaultUrl(url),
                "token=" + SPUtil.getToken() +
                        "&userAgent=" + UIUtils.getString(R.string.user_agent));
    }

    /**
     * 是否设置了可用的hostIp
     */
    public static boolean hasHostIp() {
        // A stored "0" counts as no IP, matching the check in updateBaseUrl.
        return !TextUtils.isEmpty(hostIp) && !"0".equals(hostIp);
    }

    /**
     * Takes effect only at the next updateBaseUrl call; the current apiBaseUrl is left unchanged.
     */
    public static void setIpFallbackEnabled(boolean ipFallbackEnabled) {
        HttpRequestUtil.ipFallbackEnabled = ipFallbackEnabled;
    }

    public static boolean isIpFallbackEnabled() {
        return ipFallbackEnabled;
    }

    /**
     * Rebuilds the shared map on each call, so a map returned earlier changes too. With nothing
     * cached, each configured host's domain is added with an empty IP list.
     */
    public static Map<String, List<String>> getWebDomainIps() {
        webDomainIps.clear();
        Map<String, List<String>> cachedIps = SPUtil.getWebDomainIpsMap();
        webDomainIps.putAll(cachedIps);
        if (webDomainIps.isEmpty()) {
            List<String> webHosts = getWebHosts();
            if (CommonUtils.isCollectionNotEmpty(webHosts)) {
                try {
                    for (String host : webHosts) {
                        Uri webHost = Uri.parse(host);
                        webDomainIps.put(webHost.getHost(), new ArrayList<>());
                    }
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }
        }
        return webDomainIps;
    }

    /**
     * Debug builds always get an empty list; otherwise the bundled file is read and its web host
     * list is returned. Any failure is logged and an empty list is returned.
     */
    public static List<String> loadLocalWebHosts() {
        List<String> resultList = new ArrayList<>();
        if (LogUtils.IS_DEBUG) {
            return resultList;
        }
        try {
            String domains = DEFAULT_WEB_DOMAINS;
            PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
            String json = JSONUtils.getStringByAss(domains,
                    IxtaNiaApplicationLike.getContext());
            json = AESCipher.getDecrypt(json, false);
            LogUtils.d("local config bean: " + json);
            ConfigBean configBean = JSONUtils.fromJson(json, ConfigBean.class);
            if (configBean != null && CommonUtils.ListNotNull(configBean.getWebHosts())) {
                resultList.addAll(configBean.getWebHosts());
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return resultList;
    }

    /**
     * Fallback order: the stored config JSON, then the bundled file (release builds only), then
     * SPUtil.getWebDomains, then loadLocalWebHosts. The shared list is cleared first and returned,
     * so earlier returned references see the new contents.
     */
    public static List<String> getWebHosts() {
        webHosts.clear();
        String json = SPUtil.getStringValue(HOSTS_JSON_KEY);
        try {
            //缓存的配置为空时读取内置配置
            if (StringUtils.isNullOrBlank(json)) {
                if (!LogUtils.IS_DEBUG) {
                    String domains = DEFAULT_WEB_DOMAINS;
                    PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
                    json = JSONUtils.getStringByAss(domains,
                            IxtaNiaApplicationLike.getContext());
                    json = AESCipher.getDecrypt(json, false);
                }
            }
            // In a debug build with nothing stored, json is still blank here; a failed parse is
            // caught below and the later fallbacks are skipped.
            ConfigBean configBean = JSONUtils.fromJson(json, ConfigBean.class);
            if (configBean != null && CommonUtils.isCollectionNotEmpty(configBean.getWebHosts())) {
                webHosts.clear();
                webHosts.addAll(configBean.getWebHosts());
            }
            if (webHosts.isEmpty()) {
                webHosts.addAll(SPUtil.getWebDomains());
            }
            if (webHosts.isEmpty()) {
                webHosts.addAll(loadLocalWebHosts());
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return webHosts;
    }

    /**
     * Treats two stored lists as parallel: the index of this URL's host in the first picks the
     * entry in the second, whose host is returned. If the host is not found, the result is "".
     */
    public static String resolveDomainUrl(String webBaseUrl) {
        int index = SPUtil.getDefaultDomainDnsUrl().indexOf(AppUtils.getHost(webBaseUrl));
        return index >= 0
                ? AppUtils.getHost((String) SPUtil.getDefaultDomainUrl_2().get(index))
                : "";
    }

    /**
     * Substring test with url as the needle: true if any hostArr entry or webBaseUrl contains it.
     */
    public static boolean containsHost(String url) {
        List<String> webDomains = getHostList();
        if (CommonUtils.ListNotNull(webDomains)) {
            for (String domain : webDomains) {
                if (domain != null && domain.contains(url)) {
                    return true;
                }
            }
        }
        return webBaseUrl != null && webBaseUrl.contains(url);
    }

    /**
     * Same test as containsHost, but against the list cached by the last getWebHosts call; it
     * stays empty until that runs. Blank input is rejected first, because an empty needle would
     * match everything.
     */
    public static boolean isWebHost(String url) {
        if (StringUtils.isNullOrBlank(url)) {
            return false;
        }
        List<String> lst = webHosts;
        if (CommonUtils.isCollectionNotEmpty(lst)) {
            for (String host : lst) {
                if (host != null && host.contains(url)) {
                    return true;
                }
            }
        }
        return webBaseUrl != null && webBaseUrl.contains(url);
    }

    /**
     * Reads hostArr from the stored config, or the bundled file if none is stored; an empty or
     * failed read gives a new empty list.
     */
    public static List<String> getHostList() {
        try {
            String json = SPUtil.getStringValue(HOSTS_JSON_KEY);
            if (StringUtils.isNullOrBlank(json)) {
                String domains = DEFAULT_WEB_DOMAINS;
                PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
                json = JSONUtils.getStringByAss(domains,
                        IxtaNiaApplicationLike.getContext());
                json = AESCipher.getDecrypt(json, false);
            }
            ConfigBean configBean = JSONUtils.fromJson(json, ConfigBean.class);
            if (configBean != null && CommonUtils.isCollectionNotEmpty(configBean.getHostArr())) {
                return configBean.getHostArr();
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return new ArrayList<>();
    }

    /**
     * Returns null if nothing can be read or parsed, so callers must check before use.
     */
    public static ConfigBean getConfigBean() {
        try {
            String json = SPUtil.getStringValue(HOSTS_JSON_KEY);
            if (StringUtils.isNullOrBlank(json)) {
                String domains = DEFAULT_WEB_DOMAINS;
                PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
                json = JSONUtils.getStringByAss(domains,
                        IxtaNiaApplicationLike.getContext());
                json = AESCipher.getDecrypt(json, false);
            }
            return JSONUtils.fromJson(json, ConfigBean.class);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * An empty URL gives "" rather than a bare query string.
     */
    public static String appendQuery(String url, String query) {
        if (!CommonUtils.StringNotNull(url)) {
            return "";
        }
        if (url.contains("?")) {
            return url + "&" + query;
        }
        return url + "?" + query;
    }

    /**
     * 仅对需要携带请求体的方法发起请求
     *
     * @param method   请求方法
     * @param url      地址
     * @param headers  请求头
     * @param params   参数
     * @param callback 回调
     */
    public static void requestCustom(String method,
                                     final String url,
                                     Map<String, String> headers,
                                     final Map<String, String> params,
                                     final Callback callback) {
        // Methods without a body, such as GET, do nothing at all, and the callback is never
        // called. The same happens when the URL cannot be resolved to http.
        String urlWithHost = buildApiUrl(url);
        if (CommonUtils.isContainsHttp(urlWithHost)) {
            if (HttpRequestUtil.hasRequestBody(method)) {
                OtherRequestBuilder builder = buildOtherRequest(method, urlWithHost, headers, params);
                addCommonHeaders(builder);
                builder.addHeader("Connection", "close");
                RequestCall call = null;
                if (callback != null && callback instanceof BaseRequest) {
                    BaseRequest request = (BaseRequest) callback;
                    if (CommonUtils.StringNotNull(request.getCancelTag())) {
                        builder = builder.tag(request.getCancelTag());
                    }
                    // As in get2, this timeout also changes the shared XDns timeout for later
                    // lookups.
                    long timeOut = request.getTimeOut();
                    call = builder.build();
                    call.connTimeOut(timeOut)
                            .readTimeOut(timeOut)
                            .writeTimeOut(timeOut);
                    OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
                    if (okHttpClient != null && okHttpClient.dns() instanceof XDns) {
                        ((XDns) okHttpClient.dns()).setTimeout(timeOut);
                    }
                }
                if (call == null) {
                    call = builder.build();
                }
                call.execute(callback);
            }
        }
    }

    /**
     * json 字符串转实体class
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseJson(String json, Type type) {
        // Returns null for empty JSON, a null type or a parse failure. The unchecked cast means a
        // mismatched T fails only at the caller's assignment.
        Object result = null;
        try {
            if (!TextUtils.isEmpty(json) && type != null) {
                Gson gm = new Gson();
                result = gm.fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) result;
    }

}
