/*
 * Builds Android intents from app-scheme links, web links and key/value pairs, launches them, and
 * reads data back from launching intents. Query strings are built by buildUrl and
 * appendQueryParams, buildIntentFromUrl wraps the result in an intent carrying the action and
 * category string resources, and queryActivityInfo resolves such an intent to its first matching
 * activity. The open methods choose a target by prefix: app-scheme links start their activity
 * directly, while web links go either to the WebView activity through ActivityHost.startClass or
 * to the system browser. Methods share no mutable state and need no call order.
 */
package com.ixtania.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.HashMapEntity;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.UMEventTracker;
import com.ixtania.utils.toast.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IntentUtils {

    private static final String TAG = "IntentUtils";

    /**
     * 给 url 添加参数，value 会经过 URL 编码
     *
     * @param sb     要拼接的 url
     * @param params HashMap
     * @return 拼接后的 url，sb 为空时返回新的空 StringBuffer
     */
    public static StringBuffer appendQueryParams(StringBuffer sb,
                                                 HashMap<String, String> params) {
        // A null buffer returns a new empty one, and the params are dropped.
        if (null == sb) return new StringBuffer();

        if (null != params && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with an empty key are skipped, and an empty value leaves a bare "key=".
                if (!TextUtils.isEmpty(entry.getKey())) {
                    sb.append("&");
                    sb.append(entry.getKey());
                    sb.append("=");
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        String value = entry.getValue();
                        try {
                            // On an encoding failure the raw value is appended instead, for
                            // example "a b" would otherwise become "a+b".
                            value = URLEncoder.encode(value, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sb.append(value);
                    }
                }
            }

            // 替换所有的?，再把第一个&换成?
            while (sb.indexOf("?") > 0) {
                int position = sb.indexOf("?");
                sb.replace(position, position + 1, "&");
            }
            int first = sb.indexOf("&");
            sb.replace(first, first + 1, "?");
        }
        return sb;
    }

    /**
     * Returns the meta-data of the first activity the intent resolves to, or null when nothing
     * resolves.
     */
    public static Bundle getActivityMetaData(Context mContext, Intent intent) {
        ActivityInfo info = queryActivityInfo(mContext, intent);
        if (info != null) {
            return info.metaData;
        }
        return null;
    }

    public static ActivityInfo queryActivityInfo(Context mContext, Intent intent) {
        if (null == mContext || null == intent) return null;
        try {
            // GET_META_DATA is requested so that activityInfo.metaData is filled for
            // getActivityMetaData; when several activities match, the first listed is used, and
            // any exception yields null.
            List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                return resolveInfos.get(0).activityInfo;
            } else {
                LogUtils.d("找不到host对应Activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getActivityClassName(Context mContext, Intent intent) {
        ActivityInfo info = queryActivityInfo(mContext, intent);
        if (info != null) {
            String activityClazz = info.name;
            if (CommonUtils.StringNotNull(activityClazz)) {
                // Keeps the simple class name, so "a.b.MainActivity" gives "MainActivity"; a name
                // with no dot is returned whole because lastIndexOf gives -1.
                return activityClazz.substring(activityClazz.lastIndexOf(".") + 1);
            }
        }
        return "";
    }

    public static Bundle getActivityBundle(Activity activity) {
        if (null != activity && null != activity.getIntent()) {
            // Reads the bundle kept under the jsonBundle extra of the activity's own launch
            // intent.
            return getBundleFromIntent(activity, activity.getIntent());
        }
        return null;
    }

    /**
     * @param params key,value … 参数必须成对存在，否则返回 null
     * @return HashMap 集合
     */
    public static HashMap<String, String> toHashMap(String... params) {
        // Arguments alternate key and value, so "a","1","b","2" gives {a=1, b=2}; a repeated key
        // keeps its later value and no arguments give an empty map.
        if (params.length % 2 != 0) {
            LogUtils.d("IntentUtils", "请输入正确的键值对个数");
            return null;
        }
        List<HashMapEntity> hashMapEntityList = new ArrayList<>();
        for (int i = 0; i < params.length / 2; i++) {
            hashMapEntityList.add(new HashMapEntity(params[2 * i], params[2 * i + 1]));
        }
        HashMap<String, String> hashMap = new HashMap<>();
        for (HashMapEntity hashMapEntity : hashMapEntityList) {
            hashMap.put(hashMapEntity.getKey(), hashMapEntity.getValue());
        }
        return hashMap;
    }

    public static Intent createActionIntent(Context mContext, Uri uri) {
        if (null == mContext) return null;
        Intent intent = new Intent();
        // Same action and category as buildIntentFromUrl, but the given uri is used as is, and a
        // null uri returns null.
        intent.setAction(mContext.getString(R.string.action));
        intent.addCategory(mContext.getString(R.string.category));
        if (null == uri)
            return null;
        intent.setData(uri);
        return intent;
    }

    /**
     * @param mContext
     * @param url:
     *         1.http 开头的直接返回浏览器 Intent
     *         2.以 scheme 开头的直接拼参数，非 scheme 开头的先在前面拼上 scheme
     * @param params   hashMap 用来给url 拼最后的参数
     * @return url 为空或无法解析时返回 null
     */
    public static Intent buildIntentFromUrl(Context mContext, String url,
                                            HashMap<String, String> params) {
        if (null == mContext) return null;
        Intent intent = new Intent();
        intent.setAction(mContext.getString(R.string.action));
        intent.addCategory(mContext.getString(R.string.category));
        // The action and category are set before the url is checked, yet an empty url still
        // returns null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Web URLs get a plain ACTION_VIEW intent from createViewIntent, so params and the app
        // action and category are not applied to them.
        if (CommonUtils.isContainsHttp(url)) {
            return createViewIntent(url);
        }
        Uri uri = null;
        if (url.startsWith(getSchemePrefix(mContext))) {//使用scheme作为协议的开始
            // When the URL contains the MainActivity string resource, its index and nav query
            // values are put as int extras, skipping any that convert to a negative number.
            if (url.contains(mContext.getString(R.string.MainActivity))) {
                // 将 index 和 nav 感知出来，这两个参数在 MainActivity 中使用到
                HashMap<String, String> queryParams = parseQueryParams(url);
                if (CommonUtils.MapNotNull(queryParams)) {
                    if (queryParams.containsKey("index")) {
                        int index = NumberUtils.stringToInt(queryParams.get("index"));
                        if (index >= 0) {
                            intent.putExtra("index", index);
                        }
                    }
                    if (queryParams.containsKey("nav")) {
                        int nav = NumberUtils.stringToInt(queryParams.get("nav"));
                        if (nav >= 0) {
                            intent.putExtra("nav", nav);
                        }
                    }
                }
            }
            // App-scheme URLs keep their text and get params appended; any other text is treated
            // as a path behind the scheme, so "detail?id=3" becomes "<scheme>://detail?id=3" plus
            // params.
            uri = Uri.parse(appendQueryParams(new StringBuffer(url), params)
                    .toString());
        } else {
            uri = parseUri(buildUrl(getSchemePrefix(mContext), url, params));
        }
        if (null == uri)
            return null;
        intent.setData(uri);
        return intent;
    }

    public static Intent createBundleIntent(Context mContext, Bundle bundle) {
        Intent intent = new Intent();
        // Stored under the same jsonBundle key that getBundleFromIntent reads back.
        intent.putExtra(mContext.getString(R.string.jsonBundle), bundle);
        return intent;
    }

    public static Uri parseUri(String url) {
        // Any exception from parsing is printed and turns into null.
        try {
            return Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param prefix
     * @param path
     * @param maps     将url进行拼接
     * @return prefix 或 path 为空时返回空字符串
     */
    public static String buildUrl(String prefix, String path, HashMap<String, String> maps) {
        StringBuffer sb = new StringBuffer();
        // Without both a prefix and a path no URL is built, and params are ignored.
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(path)) {
            return sb.toString();
        }
        sb.append(prefix);
        sb.append(path);
        appendQueryParams(sb, maps);
        return sb.toString();
    }

    /**
     * 从intent的uri中获取查询参数
     *
     * @param mActivity
     * @return mActivity 或其 intent 为空时返回 null
     */
    public static HashMap<String, String> getQueryParamsFromIntent(Activity mActivity) {

        if (null == mActivity || null == mActivity.getIntent()) {
            return null;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        Uri uri = mActivity.getIntent().getData();
        // No data gives an empty map rather than null, so callers can tell a missing activity from
        // a missing query.
        if (uri == null || uri.getQueryParameterNames() == null) {
            return hashMap;
        }
        Set<String> set = uri.getQueryParameterNames();
        for (String key : set) {
            // A missing value becomes the text "null".
            String value = String.valueOf(uri.getQueryParameter(key));
            hashMap.put(key, value);
        }

        return hashMap;
    }

    /**
     * 解析 url 中附带的参数
     *
     * @param url - 包含参数的 url
     * @return
     */
    public static HashMap<String, String> parseQueryParams(String url) {

        HashMap<String, String> hashMap = new HashMap<String, String>();

        if (CommonUtils.StringNotNull(url)) {
            // Only the text between the first and second '?' is parsed, and text with no '?' is
            // parsed whole as a query.
            if (url.contains("?")) {
                String[] muUrl = url.split("\\?");
                if (muUrl.length > 1) {
                    url = muUrl[1];
                }
            }
            String[] params = url.split("&");
            for (int i = 0; i < params.length; i++) {
                String[] kv = params[i].split("=");
                // A pair must split into exactly two parts, so "a=1&b&c=x=y" gives only {a=1};
                // "a=" is dropped because split removes trailing empty strings, and values are not
                // URL-decoded.
                if (kv.length == 2) {
                    hashMap.put(kv[0], kv[1]);
                }
            }
        }

        return hashMap;
    }

    public static Intent createViewIntent(String url) {
        // Non-web text returns null; web URLs are trimmed before parsing.
        if (CommonUtils.isContainsHttp(url)) {
            Uri uri = Uri.parse(url.trim());
            return new Intent(Intent.ACTION_VIEW, uri);
        }
        return null;
    }

    /**
     * 用系统浏览器打开 url，失败时上报事件
     *
     * @param activityHost
     * @param url
     */
    public static void openBrowser(ActivityHost activityHost, String url) {
        if (null == activityHost || activityHost.getActivity() == null) {
            return;
        }
        // The url and the activity's simple name under "pn" are reported on every failure path,
        // with "ex" added when startActivity throws.
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("pn", activityHost.getActivity().getClass().getSimpleName());
        if (StringUtils.isNullOrBlank(url)) {
            UMEventTracker.INSTANCE.trackBrowserStartFailed(activityHost.getActivity(), map);
            ToastUtils.show("url 为空，跳转失败，请联系客服");
            return;
        }
        String Url = url.trim();
        // Non-web URLs are reported but, unlike an empty url, show no toast.
        if (!CommonUtils.isContainsHttp(Url)) {//非http打头
            UMEventTracker.INSTANCE.trackBrowserStartFailed(activityHost.getActivity(), map);
            return;
        }

        try {
            Intent intent = createViewIntent(Url);
            activityHost.getActivity().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("请安装浏览器");
            map.put("ex", e.getClass().getSimpleName());
            UMEventTracker.INSTANCE.trackBrowserStartFailed(activityHost.getActivity(), map);
        }
    }

    public static boolean isPackageInstalled(Context mContext,
                                             String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Scans every installed package and compares names; an empty name returns false.
        List<PackageInfo> pinfoList = mContext.getPackageManager()
                .getInstalledPackages(PackageManager.GET_PERMISSIONS);
        if (pinfoList == null) {
            return false;
        }
        for (int i = 0; i < pinfoList.size(); i++) {
            if (packageName.equals(((PackageInfo) pinfoList.get(i)).packageName)) {
                return true;
            }
        }

        return false;
    }

    public static void openWebPathCustom(ActivityHost activityHost, String path, String title,
                                         String keyValueParams, boolean canGoBack) {
        if (null == activityHost) return;
        // The relative path becomes a full URL; with canGoBack the WebView activity gets title,
        // url, keyValueParams as "path" and can_goback "1", otherwise the browser opens the URL
        // and title and keyValueParams are unused.
        String url = HttpRequestUtil.buildDefaultUrl(path);
        if (canGoBack) {
            activityHost.startClass(IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity),
                    IntentUtils.toHashMap(new String[]{"title", title, "url", url, "path",
                            keyValueParams, "can_goback", "1"}));
        } else {
            openBrowser(activityHost, url);
        }
    }

    public static void openWebPageCustom(ActivityHost activityHost, String url, String title,
                                         boolean canGoBack) {
        // A "#" link does nothing; any other url passes through buildHashWebUrl before reaching
        // either target.
        if (null == activityHost || "#".equals(url)) return;
        url = HttpRequestUtil.buildHashWebUrl(url);
        if (canGoBack) {
            activityHost.startClass(IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity),
                    IntentUtils.toHashMap(new String[]{"title", title, "url", url}));
        } else {
            openBrowser(activityHost, url);
        }
    }

    /**
     * 在应用内打开,WebView方式
     *
     * @param activityHost
     * @param path           相对路径
     * @param title          标题
     * @param keyValueParams
     */
    public static void openWebPath(ActivityHost activityHost, String path, String title,
                                   String keyValueParams) {
        // Always opens inside the app, with going back enabled.
        openWebPathCustom(activityHost, path, title, keyValueParams, true);
    }

    /**
     * 在应用内 WebView 打开 url
     *
     * @param path url 的相对路径，网页页面据此处理返回等
     */
    public static void startWebActivity(ActivityHost activityHost, String url, String title, String path) {
        if (null == activityHost || TextUtils.isEmpty(url)) return;
        // Unlike openWebPathCustom, no can_goback flag is passed.
        activityHost.startClass(IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity),
                toHashMap("url", url, "title", title, "path", path));
    }

    /**
     * 打开 url：scheme 开头的直接跳到应用内对应页面，其它的用应用内 WebView 打开
     */
    public static void openUrl(ActivityHost activityHost, String url, String title, String path) {
        if (null == activityHost || TextUtils.isEmpty(url)) return;
        Activity activity = activityHost.getActivity();
        // App-scheme links start their activity directly, and a null intent or missing activity
        // ends silently; title and path are used only for the WebView route, which is also taken
        // when the host has no activity.
        if (activity != null && url.startsWith(getSchemePrefix(activity))) {
            Intent intent = buildIntentFromUrl(activity, url, null);
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        startWebActivity(activityHost, url, title, path);
    }

    /**
     * 打开后台配置的链接（如轮播图）：scheme 链接跳应用内页面，网页链接 inApp 时在应用内打开，否则用浏览器
     */
    public static void openLink(ActivityHost activityHost, String link, String title, boolean inApp) {
        if (null == activityHost || TextUtils.isEmpty(link)) return;
        Activity activity = activityHost.getActivity();
        // App-scheme links go through openUrl with an empty path; other links follow inApp into
        // the WebView or the browser.
        if (activity != null && link.startsWith(getSchemePrefix(activity))) {
            openUrl(activityHost, link, title, "");
            return;
        }
        openWebPageCustom(activityHost, link, title, inApp);
    }

    public static Bundle getBundleFromIntent(Context mContext, Intent intent) {
        if (null == mContext || null == intent) return null;
        // Returns null for a null context or intent, and otherwise whatever bundle sits under the
        // jsonBundle key.
        return intent.getBundleExtra(mContext.getString(R.string.jsonBundle));
    }

    public static String getSchemePrefix(Context mContext) {
        if (null != mContext) {
            return mContext.getString(R.string.scheme) + "://";
        }
        return null;
    }

    public static boolean canResolveUrl(Context mContext, String url) {
        // True only when the built intent resolves to an activity; a null intent from
        // buildIntentFromUrl makes queryActivityInfo return null, so the answer is false.
        if (null != queryActivityInfo(mContext, buildIntentFromUrl(mContext, url, null)))
            return true;
        return false;
    }
}
