/*
 * Stores app settings, login session data and cached lists in Android SharedPreferences, mostly in
 * the default file named by SP_NAME, with separate files for adverts, notice-dialog state and the
 * recommend cache. All access goes through getSharedPreferences(name), which depends on the
 * application context from IxtaNiaApplicationLike; without it the generic setters skip the write
 * and the typed getters return fallbacks. Lists, maps and beans are stored as JSON strings through
 * JSONUtils or Gson and parsed back on read. Typed getters catch ClassCastException when a key
 * holds another type and overwrite that entry with a default. Generic setters write with commit,
 * while several dedicated helpers use apply.
 */
package com.ixtania.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.NoticeDialogData;
import com.ixtania.bean.NoticeShowData;
import com.ixtania.bean.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SPUtil {

    /**
     * Name of the default preferences file, used by every overload that takes no file name.
     */
    public static final String SP_NAME = "com.zz.settings";
    /**
     * isLogin treats any non-empty value under this key as logged in; setLoginSuccess writes the
     * literal "token" rather than this constant, so renaming it would split the two.
     */
    public static final String TOKEN = "token";
    public static final String TOKEN_LIVE = "token_live";
    public static final String TOKEN_ME = "token_me";
    /**
     * Key under which setLoginSuccess stores userData.getSk() and which setLoginOut resets to an
     * empty string.
     */
    public static final String SK = "sk";
    public static final String USER_ID = "userId";
    //用户昵称
    public static final String NICK_NAME = "nick_name";
    //用户账号
    public static final String USER_ACCOUNT = "userAccount";
    //用户头像
    public static final String USER_PHOTO = "userPhoto";

    public static final String VERSION_CODE = "version_code";
    public static final String VERSION_STATUS = "scratch_status";
    /**
     * The value under this key is the login string Base64-encoded twice by setPSD and decoded
     * twice by getPSD.
     */
    public static final String PSD = "psd";
    public static final String CB_REMEMBER_PSD = "cb_remember_psd";
    public static final String APK_DOWNLOAD_ID = "apk_download_id";
    /**
     * Cleared only through reSetUpdate, because setUpdateMd5 ignores empty input.
     */
    public static final String UPDATE_MD5 = "update_md5";
    public static final String DOWN_BROWSER_URL = "down_browser_url";
    public static final String FIRST_DOMAIN_URL = "first_domain_url";
    public static final String DEFAULT_DOMAIN_URL = "default_domain_url";
    public static final String DEFAULT_DOMAIN_DNS_URL = "default_domain_DNS_url";
    public static final String DEFAULT_DOMAIN_URL_2 = "default_domain_url_2";
    public static final String WEB_DOMAINS = "web_domains";
    /**
     * Holds a JSON object whose values are string lists, parsed by getWebDomainIpsMap.
     */
    public static final String WEB_DOMAIN_IPS_MAP_JSON = "web_domain_ips_map_json";
    public static final String DEVICE_ID = "deviceId";
    public static final String LANGUAGE_TYPE = "LanguageType";
    // 比赛缓存数据
    public static final String RECOMMEND_TAG = "recommendTag";
    /**
     * Holds a NoticeDialogData.DialogTag serialized as JSON.
     */
    public static final String REMEMBER_NO_TIP = "remember_no_tip";
    //用户等级
    public static final String USER_LEVEL = "user_level";
    //红包码
    public static final String RED_PACKET_SAFE_CODE = "safeCode";
    //红包金额
    public static final String AMOUNT = "amount";
    //红包图片缓存
    public static final String RED_PACKET_IMGS = "redRainImg";

    //图片广告
    public static final String AD_STRING = "ad_string";

    //比赛缓存
    public static final String RECOMMEND_CACHE = "recommendCache";
    /**
     * File name for the recommend cache, whose single entry is stored under RECOMMEND_CACHE.
     */
    public static final String SP_RECOMMEND_CACHE = "SP_RECOMMEND_CACHE";

    // 软键盘高度
    public final static String SOFT_INPUT_HEIGHT = "softInputHeight";

    //任务签到
    public final static String TASK_SIGN_IN = "task_sign_in";

    public static final String AG_CHANNEL = "ag_channel";

    public static final String UMENG_DEVICE_TOKEN = "umeng_deviceToken";
    public static final String UMENG_OPEN_NOTICE = "umeng_open_notice";
    /**
     * Name of a separate preferences file whose keys are supplied by callers of setNoticeShow and
     * getNoticeShow.
     */
    public static final String MAIN_NOTICE_DIALOG = "main_notice_dialog";
    /**
     * Stored as a long and reset to 0 by setLoginOut.
     */
    public final static String LAST_SHOW_OWN_GOLD_DIALOG = "last_show_own_gold_dilaog";
    //网盘游戏用户金额
    public final static String GAME_GOLD_NUM = "game_gold_num";

    //新手引导
    public final static String GUIDE_GAME = "guide_game";
    //全局的
    //新手引导
    public final static String GUIDE_VERSION = "guide_version";
    public final static String GUIDE_TAG = "guide_tag";

    // 开启 DNS功能
    public final static String DNS_OPEN = "dns_open";
    // 邀请码
    public static final String INVITATION_CODE = "invitation_code";
    public static final String INVITATION_MY_CODE = "INVITATION_MY_CODE";

    public static final String MERCHANT_ID = "merchant_id";//商户ID

    public final static String EXPERT_TYPE = "expert_type";
    public final static String CHANNEL = "channel";
    // 是否开启了私密模式
    public final static String IS_PRIVATE_MODE = "is_private_mode";
    // 首页底部Tab时间记录
    public final static String MAIN_TAB_CONFIG = "main_tab_config";
    public final static String CHECK_EXPERT = "check_expert";
    public final static String SPORT_SORT = "sport_sort";

    public final static String SEARCH_FORUM_HISTORY = "searchForumHistory";
    public final static String SEARCH_GALLERY_HISTORY = "searchGalleryHistory";
    //搜索头条历史
    public final static String SEARCH_HISTORY = "searchHeadlineHistory";

    public final static String SEARCH_HOT = "searchHot";

    //添加自选定位
    public final static String ADD_GROUP_INIT_LOCATION = "add_group_init_location";
    public final static String ADD_GROUP_MOVE_LOCATION = "add_group_move_location";

    //接收更好的赔率，默认接收更好的赔率
    public final static String EEOB_ACCEPT_BETTER_ODDS = "acceptBetterOdds";

    /**
     * Holds a de-duplicated JSON list of ids that isYYSport searches.
     */
    public static final String YY_PJ_ID = "yy_pj_ids";

    public static final String HOST_JSON = "host_json";

    public static final String EEOB_TOKEN = "EEOB_token";
    public static final String EEOB_API_DOMAIN = "EEOB_api_domain";
    public static final String EEOB_IMAGE_DOMAIN = "EEOB_image_domain";

    //系统启动时间
    public final static String SYSTEM_START_TIME = "system_start_time";

    /**
     * getPatchVersion reports "0" when nothing is stored here.
     */
    public static final String PATCH_VERSION = "PatchVersion";

    /**
     * 最新一次点击竞彩时候的类型
     * 1 足球 2 篮球
     */
    public static int getSportSort() {
        // Defaults to 1 when no value has been saved yet.
        return getSharedPreferences().getInt(SPORT_SORT, 1);
    }

    public static void setSportSort(int type) {
        setIntValue(SPORT_SORT, type);
    }

    public static void setFirstDomainUrl(String url) {
        setStringValue(FIRST_DOMAIN_URL, url);
    }

    public static String getFirstDomainUrl() {
        return getSharedPreferences().getString(FIRST_DOMAIN_URL, "");
    }

    public static void setDefaultDomainUrl(List<String> urls) {
        // Duplicates are removed while keeping first-seen order, then the untouched list is also
        // saved under DEFAULT_DOMAIN_URL_2. For example [a, b, a] is saved here as [a, b] and
        // under the second key as [a, b, a]. The LinkedHashSet constructor throws
        // NullPointerException on a null list.
        setStringValue(DEFAULT_DOMAIN_URL, JSONUtils.toJson(new ArrayList<>(new LinkedHashSet<>(urls))));
        setDefaultDomainUrl_2(urls);
    }

    public static List<String> getDefaultDomainUrl() {
        // Starts as an empty list so callers get an empty result when nothing is stored; otherwise
        // the parsed list is returned as JSONUtils produces it.
        List<String> defaultUrls = new ArrayList<>();
        String urls = getStringValue(DEFAULT_DOMAIN_URL);
        if (CommonUtils.StringNotNull(urls)) {
            defaultUrls = JSONUtils.fromJson(urls, new TypeToken<ArrayList<String>>() {
            });
        }
        return defaultUrls;
    }

    public static void setDefaultDomainDnsUrl(List<String> urls) {
        // A null argument is replaced by an empty list, so an empty list is stored instead of
        // failing in the LinkedHashSet constructor.
        List<String> tempLists = urls == null ? new ArrayList<>() : urls;
        setStringValue(DEFAULT_DOMAIN_DNS_URL, JSONUtils.toJson(new ArrayList<>(new LinkedHashSet<>(tempLists))));
    }

    public static List<String> getDefaultDomainDnsUrl() {
        List<String> defaultUrls = new ArrayList<>();
        String urls = getStringValue(DEFAULT_DOMAIN_DNS_URL);
        if (CommonUtils.StringNotNull(urls)) {
            defaultUrls = JSONUtils.fromJson(urls, new TypeToken<ArrayList<String>>() {
            });
        }
        return defaultUrls;
    }

    public static void setDefaultDomainUrl_2(List<String> urls) {
        // Unlike setDefaultDomainUrl, keeps duplicates and original order exactly as passed.
        setStringValue(DEFAULT_DOMAIN_URL_2, JSONUtils.toJson(urls));
    }

    public static List<String> getDefaultDomainUrl_2() {
        List<String> defaultUrls = new ArrayList<>();
        String urls = getStringValue(DEFAULT_DOMAIN_URL_2);
        if (CommonUtils.StringNotNull(urls)) {
            defaultUrls = JSONUtils.fromJson(urls, new TypeToken<ArrayList<String>>() {
            });
        }
        return defaultUrls;
    }

    public static void setDeviceId(String deviceId) {
        setStringValue(DEVICE_ID, deviceId);
    }

    public static boolean hasMerchant() {
        // True only when a non-empty merchant id has been stored.
        return CommonUtils.StringNotNull(getSharedPreferences().getString(MERCHANT_ID, ""));
    }

    public static String getDeviceId() {
        return getSharedPreferences().getString(DEVICE_ID, "");
    }

    public static void setToken(String token) {
        setStringValue(TOKEN, token);
    }

    public static void setTokenLive(String token) {
        setStringValue(TOKEN_LIVE, token);
    }

    public static void setSystemStartTime() {
        // Records wall-clock time in milliseconds since the epoch.
        setLongValue(SYSTEM_START_TIME, System.currentTimeMillis());
    }

    public static long getSystemStartTime() {
        // Returns 0 when never set and -1 when no context is available, following getLongValue.
        return getLongValue(SYSTEM_START_TIME);
    }

    public static String getToken() {
        // Calls getString directly on getSharedPreferences(), so this and the similar direct
        // getters need the application context to exist.
        return getSharedPreferences().getString(TOKEN, "");
    }

    public static String getTokenLive() {
        return getSharedPreferences().getString(TOKEN_LIVE, "");
    }

    public static void setTokenMe(String token) {
        setStringValue(TOKEN_ME, token);
    }

    public static String getTokenMe() {
        return getSharedPreferences().getString(TOKEN_ME, "");
    }

    public static String getSk() {
        return getSharedPreferences().getString(SK, "");
    }

    public static void setSk(String sk) {
        setStringValue(SK, sk);
    }

    public static void setPrivateMode(int type) {
        setIntValue(IS_PRIVATE_MODE, type);
    }

    public static void setRecommendTag(String tag) {
        setStringValue(RECOMMEND_TAG, tag);
    }

    public static String getRecommendTag() {
        return getSharedPreferences().getString(RECOMMEND_TAG, "");
    }

    public static void setRememberNoTip(NoticeDialogData.DialogTag data) {
        setStringValue(REMEMBER_NO_TIP, JSONUtils.toJson(data));
    }

    public static NoticeDialogData.DialogTag getRememberNoTip() {
        // Returns null when nothing is stored; otherwise the JSON is parsed back into a DialogTag.
        String tagStr = getSharedPreferences().getString(REMEMBER_NO_TIP, "");
        if (CommonUtils.StringNotNull(tagStr)) {
            return JSONUtils.fromJson(tagStr, NoticeDialogData.DialogTag.class);
        }
        return null;
    }

    public static void setStringList(String key, List<String> list) {
        // Removes duplicates while keeping first-seen order, so ["x", "y", "x"] is stored as ["x",
        // "y"]; the list must not be null.
        List<String> tempList = new ArrayList<>(new LinkedHashSet<>(list));
        setStringValue(key, JSONUtils.toJson(tempList));
    }

    public static List<String> getStringList(String key) {
        // Gives an empty list for a missing or empty entry.
        List<String> list = new ArrayList<>();
        String tempListStr = getStringValue(key);
        if (CommonUtils.StringNotNull(tempListStr)) {
            list = JSONUtils.fromJson(tempListStr, new TypeToken<ArrayList<String>>() {
            });
        }
        return list;
    }

    public static boolean isLogin() {
        // The context check comes first and short-circuits, because getToken dereferences
        // getSharedPreferences(), which returns null without a context.
        return IxtaNiaApplicationLike.getContext() != null && CommonUtils.StringNotNull(getToken());
    }

    public static void setUserId(String userId) {
        setStringValue(USER_ID, userId);
    }

    public static String getUserId() {
        return getSharedPreferences().getString(USER_ID, "");
    }

    public static void setNickName(String nick) {
        setStringValue(NICK_NAME, nick);
    }

    public static String getNickName() {
        return getSharedPreferences().getString(NICK_NAME, "");
    }

    public static void setUserPhoto(String photo) {
        setStringValue(USER_PHOTO, photo);
    }

    public static String getUserPhoto() {
        return getSharedPreferences().getString(USER_PHOTO, "");
    }

    public static void setUserLevel(int level) {
        setIntValue(USER_LEVEL, level);
    }

    public static int getUserLevel() {
        // Yields 0 when unset and -1 when no context is available or the stored value is not an
        // int.
        return getIntValue(USER_LEVEL);
    }

    public static String getUserAccount() {
        return getSharedPreferences().getString(USER_ACCOUNT, "");
    }

    public static void setUserAccount(String codde) {
        setStringValue(USER_ACCOUNT, codde);
    }

    public static String getPSD() {
        // Reverses setPSD by decoding the two Base64 layers in the opposite order to encoding.
        return BASE64Utils.decode(BASE64Utils.decode(getSharedPreferences().getString(PSD, "")));
    }

    public static void setPSD(String login) {
        setStringValue(PSD, BASE64Utils.encode(BASE64Utils.encode(login)));
    }

    public static void setRememberPsd(boolean value) {
        setBooleanValue(CB_REMEMBER_PSD, value);
    }

    public static boolean getRememberPsd() {
        // Defaults to true, so remembering is on until explicitly turned off.
        return getSharedPreferences().getBoolean(CB_REMEMBER_PSD, true);
    }

    public static void setSearchHistory(String json) {
        setStringValue(SEARCH_HISTORY, json);
    }


    public static long getDownloadId() {
        // -1 means no download id is recorded; reSetUpdate writes this value back.
        return getSharedPreferences().getLong(APK_DOWNLOAD_ID, -1);
    }

    public static void setDownloadId(long id) {
        setLongValue(APK_DOWNLOAD_ID, id);
    }

    public static String getUpdateMd5() {
        return getSharedPreferences().getString(UPDATE_MD5, "");
    }

    /**
     * 清空名为key的整个SharedPreferences文件
     */
    public static void removeKeyValue(String key) {
        // The argument is used as a file name, not a key, so every entry in that file is removed
        // synchronously; passing SP_NAME would wipe all default settings.
        SharedPreferences sharedPreferences = getSharedPreferences(key);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().commit();
        }
    }

    public static void setUpdateMd5(String md5) {
        // Null or empty input is ignored, leaving the previous value in place.
        if (CommonUtils.StringNotNull(md5)) {
            setStringValue(UPDATE_MD5, md5);
        }
    }

    public static String getDownBrowserUrl() {
        return getSharedPreferences().getString(DOWN_BROWSER_URL, "");
    }

    public static void setDownBrowserUrl(String url) {
        // Null or empty input is ignored, so clearing has to go through reSetUpdate.
        if (CommonUtils.StringNotNull(url)) {
            setStringValue(DOWN_BROWSER_URL, url);
        }
    }

    public static void reSetUpdate() {
        // Writes the empty values directly through setStringValue to get past the non-empty guards
        // in setUpdateMd5 and setDownBrowserUrl.
        setStringValue(UPDATE_MD5, "");
        setStringValue(DOWN_BROWSER_URL, "");
        setDownloadId(-1);
    }

    public static String getPatchVersion() {
        // Reads the entry twice: the first read tests for emptiness, the second supplies the
        // returned value.
        return TextUtils.isEmpty(getStringValue(PATCH_VERSION)) ? "0" : getStringValue(PATCH_VERSION);
    }

    public static void setPatchVersion(String patchVersion) {
        setStringValue(PATCH_VERSION, patchVersion);
    }

    public static void setSoftInputHeight(int height) {
        setIntValue(SOFT_INPUT_HEIGHT, height);
    }

    public static int getSoftInputHeight() {
        // Defaults to 0 when no height has been saved.
        return getIntValue(SOFT_INPUT_HEIGHT, 0);
    }

    public static void cleanTaskSignInTime() {
        setStringValue(TASK_SIGN_IN, "");
    }

    public static void exitLogin() {
    }

    public static void setLoginOut() {
        // Emptying all four token entries makes isLogin return false from here on.
        setToken("");
        setTokenMe("");
        setSk("");
        setTokenLive("");

        // Gold-dialog time and gold amount go back to zero for the next session.
        setLongValue(LAST_SHOW_OWN_GOLD_DIALOG, 0L);
        setIntValue(GAME_GOLD_NUM, 0);

        //清空接收更好的赔率状态
        setBooleanValue(EEOB_ACCEPT_BETTER_ODDS, true);

        // User info cached elsewhere is cleared on a new background thread, so this method returns
        // before that clearing finishes.
        new Thread(NetWorkCaCheUtils::clearUserInfo).start();
    }

    public static void setLoginSuccess(UserData userData) {
        // A null userData is ignored. All five fields go into one editor and are applied together;
        // apply makes them readable in memory at once and writes to disk asynchronously. USER_ID
        // and TOKEN_LIVE are not touched here.
        if (Objects.nonNull(userData)) {
            SharedPreferences sharedPreferences = getSharedPreferences();
            if (Objects.nonNull(sharedPreferences)) {
                sharedPreferences.edit()
                        .putString("token", userData.getToken())
                        .putString("token_me", userData.getMe())
                        .putString("userAccount", userData.getUsername())
                        .putString("nick_name", userData.getNickname())
                        .putString("sk", userData.getSk())
                        .apply();
            }
        }
    }

    /**
     * 缓存广告
     */
    public static void setAdvertData(String string) {
        // Empty input is ignored, leaving the old advert in place. Otherwise the entry is first
        // blanked and then rewritten; both edits use apply on the same file, and the later value
        // wins.
        if (CommonUtils.StringNotNull(string)) {
            cleanAdvertData();
            SharedPreferences sharedPreferences = getSharedPreferences(AD_STRING);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putString(AD_STRING, CommonUtils.StringNotNull(string) ? string : "").apply();
            }
        }
    }

    /**
     * 获取缓存广告
     */
    private static String getAdvertString() {
        // Returns an empty string when no context is available or nothing is cached.
        SharedPreferences sharedPreferences = getSharedPreferences(AD_STRING);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(AD_STRING, "");
        }
        return "";
    }

    public static void cleanAdvertData() {
        SharedPreferences sharedPreferences = getSharedPreferences(AD_STRING);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(AD_STRING, "").apply();
        }
    }

    public static void setNoticeShow(String key, NoticeShowData value) {
        // Each caller key gets its own JSON entry in the notice-dialog file, so notices are
        // tracked independently.
        SharedPreferences sharedPreferences = getSharedPreferences(MAIN_NOTICE_DIALOG);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, JSONUtils.toJson(value)).apply();
        }
    }

    public static NoticeShowData getNoticeShow(String key) {
        // Stays null when there is no context, the key is empty, nothing is stored, or parsing
        // throws; the exception is printed, not rethrown.
        NoticeShowData data = null;
        SharedPreferences sharedPreferences = getSharedPreferences(MAIN_NOTICE_DIALOG);
        if (sharedPreferences != null) {
            if (CommonUtils.StringNotNull(key)) {
                String dataStr = sharedPreferences.getString(key, "");
                if (CommonUtils.StringNotNull(dataStr)) {
                    try {
                        data = JSONUtils.fromJson(dataStr, NoticeShowData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        // Delegates to the default file with the given default.
        return getBooleanValue(SP_NAME, key, defaultValue);
    }

    public static boolean getBooleanValue(String spName, String key, boolean defaultValue) {
        SharedPreferences sp = getSharedPreferences(spName);
        if (sp != null) {
            SharedPreferences preferences = sp;
            try {
                // If the key holds a non-boolean value, the catch branch overwrites it with
                // defaultValue and the method then returns false, not defaultValue. For example, a
                // key holding a string read with default true returns false once and true on the
                // next call. It also returns false when no context is available.
                return preferences.getBoolean(key, defaultValue);
            } catch (ClassCastException e) {
                // 防护代码，防止该方法由于异常而崩溃
                e.printStackTrace();
                preferences.edit().putBoolean(key, defaultValue).commit();
            }
        }
        return false;
    }

    public static void setBooleanValue(String key, boolean value) {
        setBooleanValue(SP_NAME, key, value);
    }

    public static void setBooleanValue(String spName, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(spName);
        if (null != preferences) {
            preferences.edit().putBoolean(key, value).commit();
        }
    }

    public static String getStringValue(String key) {
        return getStringValue(SP_NAME, key);
    }

    public static String getStringValue(String spName, String key) {
        SharedPreferences sp = getSharedPreferences(spName);
        if (sp != null) {
            SharedPreferences preferences = sp;
            try {
                // An empty string is both the default for a missing key and the value written back
                // when the key holds another type.
                return preferences.getString(key, "");
            } catch (ClassCastException e) {
                // 防护代码，防止该方法由于异常而崩溃
                e.printStackTrace();
                preferences.edit().putString(key, "").commit();
            }
        }
        return "";
    }

    public static void setStringValue(String key, String value) {
        setStringValue(SP_NAME, key, value);
    }

    public static void setStringValue(String spName, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(spName);
        if (null != preferences) {
            // commit writes to disk synchronously and blocks the calling thread until the write
            // finishes.
            preferences.edit().putString(key, value).commit();
        }
    }

    public static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(SP_NAME);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        Context context = IxtaNiaApplicationLike.getContext();
        // No application context means no preferences, so every caller here must handle null.
        if (context == null) {
            return null;
        }
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setIntValue(String key, int value) {
        SharedPreferences preferences = getSharedPreferences();
        if (null != preferences) {
            // commit is synchronous, so the value is on disk once this returns.
            preferences.edit().putInt(key, value).commit();
        }
    }

    public static int getIntValue(String key) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            SharedPreferences preferences = sp;
            try {
                // Returns 0 for a missing key. A non-int value is replaced by 0 and this call
                // returns -1, so a later call returns 0; -1 is also returned when no context is
                // available.
                return getSharedPreferences().getInt(key, 0);
            } catch (ClassCastException e) {
                // 防护代码，防止该方法由于异常而崩溃
                e.printStackTrace();
                preferences.edit().putInt(key, 0).commit();
            }
        }
        return -1;
    }

    public static int getIntValue(String key, int defaultValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            SharedPreferences preferences = sp;
            try {
                // Same fallbacks as the single-argument version, except that a mismatched entry is
                // replaced by defaultValue.
                return preferences.getInt(key, defaultValue);
            } catch (ClassCastException e) {
                // 防护代码，防止该方法由于异常而崩溃
                e.printStackTrace();
                preferences.edit().putInt(key, defaultValue).commit();
            }
        }
        return -1;
    }

    public static void setFloatValue(String key, Float value) {
        SharedPreferences preferences = getSharedPreferences();
        if (null != preferences) {
            // The Float parameter is unboxed for putFloat, so a null value throws
            // NullPointerException.
            preferences.edit().putFloat(key, value).commit();
        }
    }

    public static float getFloatValue(String key) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            SharedPreferences preferences = sp;
            try {
                // Returns 0 for a missing key and -1 when no context is available or the stored
                // value is not a float, which is then reset to 0.
                return getSharedPreferences().getFloat(key, 0);
            } catch (ClassCastException e) {
                // 防护代码，防止该方法由于异常而崩溃
                e.printStackTrace();
                preferences.edit().putFloat(key, 0).commit();
            }
        }
        return -1;
    }

    public static float getFloatValue(String key, Float defaultValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            SharedPreferences preferences = sp;
            try {
                // Reads with the caller's default; a mismatched entry is overwritten with
                // defaultValue, which must not be null because it is unboxed.
                return getSharedPreferences().getFloat(key, defaultValue);
            } catch (ClassCastException e) {
                // 防护代码，防止该方法由于异常而崩溃
                e.printStackTrace();
                preferences.edit().putFloat(key, defaultValue).commit();
            }
        }
        return -1;
    }

    public static void setLongValue(String key, long value) {
        SharedPreferences preferences = getSharedPreferences();
        if (null != preferences) {
            preferences.edit().putLong(key, value).commit();
        }
    }

    public static long getLongValue(String key) {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            SharedPreferences preferences = sp;
            try {
                // Returns 0 for a missing key; a non-long entry is reset to 0, and -1 is returned
                // for that call or when no context is available.
                return preferences.getLong(key, 0L);
            } catch (ClassCastException e) {
                // 防护代码，防止该方法由于异常而崩溃
                e.printStackTrace();
                preferences.edit().putLong(key, 0L).commit();
            }
        }
        return -1;
    }

    public static void setRecommendCache(String data) {
        SharedPreferences sharedPreferences = getSharedPreferences(SP_RECOMMEND_CACHE);
        if (sharedPreferences != null) {
            // Goes to its own file with apply, so the write reaches disk asynchronously.
            sharedPreferences.edit().putString(RECOMMEND_CACHE, data).apply();
        }
    }

    public static void setObject(String key, Object value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // A null value is ignored, so any previously stored JSON for the key stays in place.
        if (value != null) {
            String dataStr = new Gson().toJson(value);
            sharedPreferences.edit().putString(key, dataStr).commit();
        }
    }

    public static Object getObject(String key) {
        String dataStr = getSharedPreferences().getString(key, "");
        if (!TextUtils.isEmpty(dataStr)) {
            // Parsing into Object.class with Gson yields generic structures: JSON objects become
            // maps, arrays become lists and numbers become Double, never the original class.
            Object value = new Gson().fromJson(dataStr, Object.class);
            return value;
        } else {
            return null;
        }
    }

    public static boolean isYYSport(String tempId) {
        // Stays false when nothing is stored or the parsed list is empty; otherwise membership is
        // tested with String.equals.
        boolean isYYSport = false;
        String spIds = getStringValue(YY_PJ_ID);
        if (CommonUtils.StringNotNull(spIds)) {
            List<String> spIdList = JSONUtils.fromJson(spIds, new TypeToken<ArrayList<String>>() {
            });
            if (CommonUtils.ListNotNull(spIdList)) {
                isYYSport = spIdList.contains(tempId);
            }
        }

        return isYYSport;
    }

    public static void setYy_pj_id(List<String> spIds) {
        // Removes duplicates in first-seen order before saving; the list must not be null.
        List<String> tempIds = new ArrayList<>(new LinkedHashSet<>(spIds));
        setStringValue(YY_PJ_ID, JSONUtils.toJson(tempIds));
    }

    public static Map<String, List<String>> getWebDomainIpsMap() {
        String domainIpsMapJson = SPUtil.getStringValue(WEB_DOMAIN_IPS_MAP_JSON);
        LogUtils.d("web domain ips map: " + domainIpsMapJson);
        // A fresh HashMap is always returned, so callers get an empty mutable map when the entry
        // is blank, parses to null or throws; parse errors are only logged.
        Map<String, List<String>> webDomainIpsMap = new HashMap<>();
        if (StringUtils.isNotBlank(domainIpsMapJson)) {
            try {
                Map<String, List<String>> tempMap = JSONUtils.fromJson(domainIpsMapJson, new TypeToken<Map<String, List<String>>>() {
                });
                if (tempMap != null) {
                    webDomainIpsMap.putAll(tempMap);
                }
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }

        }
        return webDomainIpsMap;
    }

    public static void setWebDomainIpsMap(Map<String, List<String>> domainIpsMap) {
        // The JSON is logged at debug level before saving, as getWebDomainIpsMap does on read.
        String domainIpsMapJson = JSONUtils.toJson(domainIpsMap);
        LogUtils.d("web domain ips map: " + domainIpsMapJson);
        SPUtil.setStringValue(WEB_DOMAIN_IPS_MAP_JSON, domainIpsMapJson);
    }

    public static List<String> getWebDomains() {
        String domainsJson = SPUtil.getStringValue(WEB_DOMAINS);
        LogUtils.d("web domains: " + domainsJson);
        // Returns an empty mutable list on a blank entry, a null parse result or an exception,
        // which is logged.
        List<String> webDomains = new ArrayList<>();
        if (StringUtils.isNotBlank(domainsJson)) {
            try {
                List<String> tempList = JSONUtils.fromJson(domainsJson, new TypeToken<List<String>>() {
                });
                if (tempList != null) {
                    webDomains.addAll(tempList);
                }
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
        }
        return webDomains;
    }

    public static void setWebDomains(List<String> domains) {
        // Saved as given, without removing duplicates.
        String domainsJson = JSONUtils.toJson(domains);
        LogUtils.d("web domains: " + domainsJson);
        SPUtil.setStringValue(WEB_DOMAINS, domainsJson);
    }

    /**
     * 存储添加自选按钮拖动的位置
     */
    public static void setAddGroupInitLocation(float[] ps) {
        // The two-float position is stored as a JSON array, e.g. [120.0, 340.5], and read back by
        // getAddGroupInitLocation.
        setStringValue(ADD_GROUP_INIT_LOCATION, JSONUtils.toJson(ps));
    }

    public static float[] getAddGroupInitLocation() {
        // Returns null when no position has been saved, so callers must fall back to a default
        // location.
        float[] mAddGroupInitLocation = null;
        String locationStr = getStringValue(ADD_GROUP_INIT_LOCATION);
        if (CommonUtils.StringNotNull(locationStr)) {
            mAddGroupInitLocation = JSONUtils.fromJson(locationStr, new TypeToken<float[]>() {
            });
        }
        return mAddGroupInitLocation;
    }

    public static void setAddGroupMoveLocation(float[] ps) {
        // Stored the same way as the initial location, under its own key.
        setStringValue(ADD_GROUP_MOVE_LOCATION, JSONUtils.toJson(ps));
    }

    public static float[] getAddGroupMoveLocation() {
        // Returns null when no moved position has been saved.
        float[] mAddGroupMoveLocation = null;
        String locationStr = getStringValue(ADD_GROUP_MOVE_LOCATION);
        if (CommonUtils.StringNotNull(locationStr)) {
            mAddGroupMoveLocation = JSONUtils.fromJson(locationStr, new TypeToken<float[]>() {
            });
        }
        return mAddGroupMoveLocation;
    }
}
