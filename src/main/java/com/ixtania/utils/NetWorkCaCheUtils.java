/*
 * Wraps a set of fixed keys in one SharedPreferences file with typed setters and getters that
 * serialize through JSONUtils. The object getters return null when an entry is empty or
 * unparsable, so callers must handle a missing cache. Beyond plain storage, the class derives a
 * display balance from three cached sources in a fixed fallback order, clears user entries on
 * logout, and keeps an ordered list of pinned match ids that is updated under a lock.
 */
package com.ixtania.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixtania.bean.AdGuideData;
import com.ixtania.bean.CommonConfigs;
import com.ixtania.bean.DepositChannelTypePro;
import com.ixtania.bean.HomeBannerData;
import com.ixtania.bean.HomeNoticeData;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.MyWalletData;
import com.ixtania.bean.NavigationList;
import com.ixtania.bean.ProjectListData;
import com.ixtania.bean.SaleCategory;
import com.ixtania.bean.SaleCategoryList;
import com.ixtania.bean.ServiceUrlData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 接口数据的本地缓存：每项以 JSON 存在 SharedPreferences 的 CACHE_SP_NAME 文件里，
 * 下次打开页面时先显示缓存，网络返回后再覆盖。写入 null 即删除该项
 */
public class NetWorkCaCheUtils {

    private static final String CACHE_SP_NAME = "network_cache";

    private static final String KEY_MEMBER = "member";
    private static final String KEY_MY_WALLET = "my_wallet";
    private static final String KEY_COMMON_CONFIGS = "common_configs";
    private static final String KEY_AD_GUIDE = "ad_guide";
    private static final String KEY_BANNER = "banner";
    private static final String KEY_MSG_NOTICE = "msg_notice";
    private static final String KEY_HOME_NAV = "home_nav";
    private static final String KEY_SALE_CATEGORY = "sale_category";
    /**
     * This is a prefix only: one entry per category id is stored under the prefix plus the id.
     */
    private static final String KEY_SALE_CATEGORY_LIST = "sale_category_list_";
    private static final String KEY_SERVICE_URL = "service_url";
    private static final String KEY_DEPOSIT_CHANNEL_TYPE = "deposit_channel_type";
    private static final String KEY_ALL_GAME = "all_game";
    private static final String KEY_MATCH_TYPE_LIST = "match_type_list";
    private static final String KEY_MATCH_DETAIL_TOP = "match_detail_top";

    private static void put(String key, Object value) {
        // Storing "" instead of removing the key works because get treats an empty string the same
        // as no entry.
        SPUtil.setStringValue(CACHE_SP_NAME, key, value == null ? "" : JSONUtils.toJson(value));
    }

    private static String getJson(String key) {
        String json = SPUtil.getStringValue(CACHE_SP_NAME, key);
        // Turns a missing value into "", so callers never see null.
        return json == null ? "" : json;
    }

    /**
     * 读出 key 的缓存并解析为 type；没有缓存或解析失败返回 null
     */
    private static <T> T get(String key, Type type) {
        String json = getJson(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Parse failures are logged and returned as null rather than thrown, so a corrupt
            // entry behaves like an empty one.
            return JSONUtils.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    // ---------------- 用户 ----------------

    public static void setMember(MemberUserInfo member) {
        put(KEY_MEMBER, member);
        // Clears the post-bet balance in the default preferences, so getAmount falls back to the
        // fresh member amount.
        SPUtil.setStringValue("amount", "");
    }

    public static MemberUserInfo getMember() {
        return get(KEY_MEMBER, MemberUserInfo.class);
    }

    public static void setMyWallet(MyWalletData wallet) {
        put(KEY_MY_WALLET, wallet);
    }

    public static MyWalletData getMyWallet() {
        return get(KEY_MY_WALLET, MyWalletData.class);
    }

    /**
     * 缓存的余额：优先取下注后写下的 SPUtil "amount"（会员信息更新时清掉），其次会员信息的 amount，
     * 再次钱包中心余额，都没有为 "0"。返回值总能被 Double.valueOf 解析
     */
    public static String getAmount() {
        String afterBet = SPUtil.getStringValue("amount");
        // isNumber guards each source, so a blank or malformed value moves on to the next one;
        // e.g. a post-bet amount of "" and a member amount of "12.5" give "12.5".
        if (isNumber(afterBet)) {
            return afterBet.trim();
        }
        MemberUserInfo member = getMember();
        if (member != null && isNumber(member.getAmount())) {
            return member.getAmount().trim();
        }
        MyWalletData wallet = getMyWallet();
        if (wallet != null && wallet.getCenterWallet() != null && isNumber(wallet.getCenterWallet().getAmount())) {
            return wallet.getCenterWallet().getAmount().trim();
        }
        return "0";
    }

    private static boolean isNumber(String value) {
        if (value == null) {
            return false;
        }
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 退出登录时清掉与用户有关的缓存
     */
    public static void clearUserInfo() {
        // Goes through setMember, so the post-bet balance is cleared too.
        setMember(null);
        put(KEY_MY_WALLET, null);
        put(KEY_DEPOSIT_CHANNEL_TYPE, null);
    }

    // ---------------- 配置 ----------------

    public static void setCommonConfigs(CommonConfigs configs) {
        put(KEY_COMMON_CONFIGS, configs);
    }

    public static CommonConfigs getCommonConfigs() {
        return get(KEY_COMMON_CONFIGS, CommonConfigs.class);
    }

    public static void setAdGuideData(AdGuideData data) {
        put(KEY_AD_GUIDE, data);
    }

    public static AdGuideData getAdGuideData() {
        return get(KEY_AD_GUIDE, AdGuideData.class);
    }

    public static void setServiceUrl(ServiceUrlData data) {
        put(KEY_SERVICE_URL, data);
    }

    public static ServiceUrlData getServiceUrl() {
        return get(KEY_SERVICE_URL, ServiceUrlData.class);
    }

    /**
     * 存充值渠道数据；读取时 getDepositChannelType 返回原 JSON，由调用方解析
     */
    public static void setDepositChannelType(DepositChannelTypePro data) {
        put(KEY_DEPOSIT_CHANNEL_TYPE, data);
    }

    public static String getDepositChannelType() {
        // Returns the raw JSON without parsing it, or "" when nothing is stored.
        return getJson(KEY_DEPOSIT_CHANNEL_TYPE);
    }

    // ---------------- 首页 ----------------

    public static void setBanner(List<HomeBannerData> banner) {
        put(KEY_BANNER, banner);
    }

    public static List<HomeBannerData> getBanner() {
        // The anonymous TypeToken carries the generic element type, which a plain Class token
        // cannot express for lists.
        return get(KEY_BANNER, new TypeToken<ArrayList<HomeBannerData>>() {
        }.getType());
    }

    public static void setMsgNotice(List<HomeNoticeData> list) {
        put(KEY_MSG_NOTICE, list);
    }

    public static List<HomeNoticeData> getMsgNotice() {
        return get(KEY_MSG_NOTICE, new TypeToken<ArrayList<HomeNoticeData>>() {
        }.getType());
    }

    public static void setHomeNav(List<NavigationList> list) {
        put(KEY_HOME_NAV, list);
    }

    public static List<NavigationList> getHomeNav() {
        return get(KEY_HOME_NAV, new TypeToken<ArrayList<NavigationList>>() {
        }.getType());
    }

    // ---------------- 优惠 ----------------

    public static void setSaleCategory(List<SaleCategory> list) {
        put(KEY_SALE_CATEGORY, list);
    }

    public static List<SaleCategory> getSaleCategory() {
        return get(KEY_SALE_CATEGORY, new TypeToken<ArrayList<SaleCategory>>() {
        }.getType());
    }

    /**
     * 按分类 id 分别缓存优惠列表
     */
    public static void setSaleCategoryList(SaleCategoryList list, String categoryId) {
        // Example: categoryId "3" is stored under "sale_category_list_3", so categories do not
        // overwrite each other.
        put(KEY_SALE_CATEGORY_LIST + categoryId, list);
    }

    public static SaleCategoryList getSaleCategoryList(String categoryId) {
        return get(KEY_SALE_CATEGORY_LIST + categoryId, SaleCategoryList.class);
    }

    // ---------------- 游戏 / 赛事 ----------------

    public static void setAllGame(List<ProjectListData.ItemBean> list) {
        put(KEY_ALL_GAME, list);
    }

    public static List<ProjectListData.ItemBean> getAllGame() {
        return get(KEY_ALL_GAME, new TypeToken<ArrayList<ProjectListData.ItemBean>>() {
        }.getType());
    }

    public static List<ProjectListData.ItemBean> getMatchTypeList() {
        return get(KEY_MATCH_TYPE_LIST, new TypeToken<ArrayList<ProjectListData.ItemBean>>() {
        }.getType());
    }

    /**
     * 置顶的赛事 id，最近置顶的在前；没有时为空列表
     */
    public static List<String> getMatchDetailTop() {
        List<String> list = get(KEY_MATCH_DETAIL_TOP, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Returns a fresh list when nothing is cached, so setOrMoveMatchDetailTop can modify it.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * willTop 为 true 时把 mid 置顶（移到最前），否则取消置顶
     */
    public static synchronized void setOrMoveMatchDetailTop(boolean willTop, String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        // The method is synchronized, so the read, change and write happen as one step and two
        // concurrent pins cannot overwrite each other's result.
        List<String> list = getMatchDetailTop();
        // Removing first avoids duplicates: with [a, b], pinning b gives [b, a], and then
        // unpinning a gives [b].
        list.remove(mid);
        if (willTop) {
            list.add(0, mid);
        }
        put(KEY_MATCH_DETAIL_TOP, list);
    }
}
