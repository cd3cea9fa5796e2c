/*
 * Static helpers shared across the app with no common flow between them. They cover blank checks
 * built on StringNotNull, a click throttle, BigDecimal formatting of odds and amounts, URL and
 * text helpers, time formatting, context unwrapping, ViewPager page visibility, the clipboard, and
 * reading the build type and saved preferences. The only mutable state is lastClickTime, guarded
 * by making isFastClick synchronized on the class.
 */
package com.ixtania.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.ixtania.AppBuildConfig;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.NoticeDialogData;
import com.ixtania.bean.UserData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 全应用通用的小工具：判空、防连点、赔率/金额/时间格式、上下文转换、剪贴板等
 */
public class CommonUtils {

    /** 两次点击的最小间隔（毫秒），小于它视为连点 */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Time of the last click isFastClick accepted, shared by every caller in the process; 0 means
     * none yet.
     */
    private static long lastClickTime;

    /** EEOB 接口的赔率是整数，为实际赔率乘以 100000 */
    private static final BigDecimal EEOB_ODDS_RADIX = new BigDecimal(100000);

    private static final String RANDOM_LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String RANDOM_DIGITS = "0123456789";
    /**
     * One SecureRandom instance is reused for every random string.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Anchored at both ends, so longer or shorter digit strings and any separators fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    // ---------------- 判空 ----------------

    /**
     * 每个字符串都不为 null、去空白后不为空、也不是 "null" 时返回 true（"null" 来自 null 拼接 ""）
     */
    public static boolean StringNotNull(String... strings) {
        // A call with no arguments returns false rather than a vacuous true.
        if (strings == null || strings.length == 0) {
            return false;
        }
        for (String s : strings) {
            if (s == null) {
                return false;
            }
            String t = s.trim();
            // The "null" check ignores case and surrounding spaces, so "NULL" and " Null " count
            // as empty too.
            if (t.isEmpty() || "null".equalsIgnoreCase(t)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inherits the same rules, so the text "null" is treated as empty here.
     */
    public static boolean isEmpty(String str) {
        return !StringNotNull(str);
    }

    public static boolean ListNotNull(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean MapNotNull(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return !isCollectionNotEmpty(collection);
    }

    // ---------------- 点击 ----------------

    /**
     * 距上次被接受的点击不足 FAST_CLICK_INTERVAL 时返回 true；否则记下本次并返回 false
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so continuous tapping is accepted once per
        // interval: clicks at 0, 300 and 600 ms give accepted, rejected, accepted. Math.abs also
        // rejects a click within 500 ms after the clock moves backwards.
        if (lastClickTime != 0 && Math.abs(now - lastClickTime) < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---------------- 赔率 / 金额 ----------------

    /**
     * EEOB 整数赔率换成实际赔率，两位小数（多余位舍去），如 185000 → "1.85"
     */
    public static String radixOdds_EEOB(long ov) {
        // Divides at scale 2 rounding toward zero, e.g. 185999 → "1.85", and negative values are
        // truncated toward zero as well.
        return new BigDecimal(ov).divide(EEOB_ODDS_RADIX, 2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 赔率两位小数；round 为 true 时四舍五入，否则多余位舍去（先按 8 位小数去掉 double 的误差，如 1.9 × 2.1 → "3.99"）
     */
    public static String radixOdds2(double odds, boolean round) {
        // The 8-place step only removes binary noise; the second step decides the result, e.g.
        // 2.567 gives "2.56" without rounding and "2.57" with it.
        return BigDecimal.valueOf(odds).setScale(8, RoundingMode.HALF_UP).setScale(2, round ? RoundingMode.HALF_UP : RoundingMode.DOWN).toPlainString();
    }

    /**
     * 金额两位小数（四舍五入），如 12.345 → "12.35"
     */
    public static String rahToStr(double money) {
        // BigDecimal.valueOf throws NumberFormatException for NaN and infinities, so those map to
        // "0.00" first.
        if (Double.isNaN(money) || Double.isInfinite(money)) {
            return "0.00";
        }
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------- 字符串 ----------------

    /**
     * 以 http:// 或 https:// 开头（不分大小写）的完整地址
     */
    public static boolean isContainsHttp(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 图片地址：完整地址原样返回，相对路径拼上接口域名
     */
    public static String getImgURL(String path) {
        if (!StringNotNull(path)) {
            return "";
        }
        if (isContainsHttp(path)) {
            // Full URLs come back trimmed, while relative paths go to buildApiUrl untrimmed.
            return path.trim();
        }
        // A leading slash is added when absent, e.g. "img/a.png" → "/img/a.png", so buildApiUrl
        // always receives a rooted path.
        return HttpRequestUtil.buildApiUrl(path.startsWith("/") ? path : "/" + path);
    }

    /**
     * 用英文逗号连接列表各项，如 [1, 2, 3] → "1,2,3"；空列表为 ""
     */
    public static String listToString(List<?> list) {
        if (!ListNotNull(list)) {
            return "";
        }
        // Each item is written with its toString value.
        return TextUtils.join(",", list);
    }

    /**
     * 列表序列化为 JSON 数组字符串，放进单个请求参数；空列表为 ""
     */
    public static String getListParam(List<?> list) {
        if (!ListNotNull(list)) {
            return "";
        }
        return JSONUtils.toJson(list);
    }

    /**
     * length 位随机串；withLetter 为 true 时由字母和数字组成，否则只有数字
     */
    public static String getStringRandom(int length, boolean withLetter) {
        // The alphabet has 62 symbols with letters and 10 without, and each position is drawn
        // independently. Length 0 gives "", and a negative length makes the StringBuilder
        // constructor throw.
        String chars = withLetter ? RANDOM_LETTERS + RANDOM_DIGITS : RANDOM_DIGITS;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 签名用的一次性随机串
     */
    public static String getNonceParams() {
        // 16 characters drawn from the 62-symbol alphabet.
        return getStringRandom(16, true);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 简单的手机号检查：1 开头的 11 位数字
     */
    public static boolean simpleMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 姓名中的间隔点用法不对时返回 true：以点开头或结尾，或两个点相连（点指 · • . 等）
     */
    public static boolean checkDot(String name) {
        if (name == null) {
            return false;
        }
        // Full-width and ASCII dots and bullets are first turned into the middle dot, so "A.·B"
        // becomes "A··B" and is flagged.
        String n = name.trim().replaceAll("[•．.]", "·");
        return n.startsWith("·") || n.endsWith("·") || n.contains("··");
    }

    /**
     * 数字转中文大写读法，如 3 → 三
     */
    public static String getUpperCaseDigit(int number) {
        return app.config.AppUtils.toChineseNumeral(number);
    }

    // ---------------- 时间 ----------------

    /**
     * 比赛已进行的时间（毫秒）格式化为 分:秒，分钟可超过 60，如 5400000 → "90:00"
     */
    public static String formatMatchTime(long millis) {
        // Negative input is clamped to 0. Minutes are not wrapped at 60, so 5400000 ms gives 90
        // minutes.
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 剩余秒数格式化为 时:分（每分钟刷新的倒计时）
     */
    public static String formartHourTime(long seconds) {
        long s = Math.max(0, seconds);
        // Seconds are dropped, e.g. 3725 → "01:02"; hours above 99 simply print more digits.
        return String.format(Locale.ROOT, "%02d:%02d", s / 3600, s % 3600 / 60);
    }

    /**
     * 剩余秒数格式化为 时:分:秒
     */
    public static String formartHourTime2(long seconds) {
        long s = Math.max(0, seconds);
        // For example, 3725 → "01:02:05"; negative input is shown as "00:00:00".
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    // ---------------- 尺寸 ----------------

    /**
     * 若干 dimen 资源的像素值之和
     */
    public static float getTotalDimen(int... dimenIds) {
        float total = 0;
        if (dimenIds != null) {
            for (int id : dimenIds) {
                // Each id is resolved through IxtaNiaApplicationLike.getMyDimension; no ids or
                // null gives 0.
                total += IxtaNiaApplicationLike.getMyDimension(id);
            }
        }
        return total;
    }

    /**
     * 把列表按每份 size 个依次切开，最后一份可能不足 size
     */
    public static <T> List<List<T>> averageList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        // An empty list or a non-positive size returns an empty result; a size of 0 would
        // otherwise never advance the loop.
        if (!ListNotNull(list) || size <= 0) {
            return result;
        }
        for (int i = 0; i < list.size(); i += size) {
            // Each chunk is copied into its own ArrayList rather than kept as a subList view, e.g.
            // 5 items with size 2 give [a,b], [c,d], [e].
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }

    // ---------------- 页面 / 上下文 ----------------

    /**
     * 从 context 一层层解开 ContextWrapper 找到所在的 Activity，找不到返回 null
     */
    public static Activity getActivityFromContext(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                Context base = ((ContextWrapper) context).getBaseContext();
                // Stops when a wrapper returns itself as its base, which would loop forever; a
                // null base ends the loop through the while condition.
                if (base == context) {
                    break;
                }
                context = base;
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * context 所在的 ZZActivity，不是时返回 null
     */
    public static ZZActivity getZZActivity(Context context) {
        Activity activity = getActivityFromContext(context);
        return activity instanceof ZZActivity ? (ZZActivity) activity : null;
    }

    /**
     * ViewPager 切到 position：该页标为可见并按需加载，其余页标为不可见
     */
    public static void setInitFragmentData(List<? extends PageBaseFragment> fragments, int position) {
        // An empty list or an out-of-range position leaves every page unchanged.
        if (!ListNotNull(fragments) || position < 0 || position >= fragments.size()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            PageBaseFragment fragment = fragments.get(i);
            // All other pages are hidden first, so only the target is visible when it loads.
            if (fragment != null && i != position) {
                fragment.setUserVisibleHint(false);
            }
        }
        PageBaseFragment current = fragments.get(position);
        if (current != null) {
            current.setUserVisibleHint(true);
            current.loadIfReady();
        }
    }

    /**
     * 让 position 页重新加载数据（已加载过的也再加载一次）
     */
    public static void setFragmentLoadData(List<? extends PageBaseFragment> fragments, int position) {
        if (!ListNotNull(fragments) || position < 0 || position >= fragments.size()) {
            return;
        }
        PageBaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            // Setting need-load before loadIfReady forces a reload even for a page that has
            // already loaded.
            fragment.setNeedLoad(true);
            fragment.loadIfReady();
        }
    }

    /**
     * 显示时从 0 缩放到原大小（延时 delay 毫秒开始），隐藏时设为 GONE
     */
    public static void setScaleAnimator(boolean show, View view, long delay) {
        if (view == null) {
            return;
        }
        // Cancels any running animation first so a hide during the grow is not overridden; the
        // show path always restarts from scale 0.
        view.animate().cancel();
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.setScaleX(0f);
            view.setScaleY(0f);
            // A negative delay is clamped to 0, and the grow lasts 300 ms.
            view.animate().scaleX(1f).scaleY(1f).setStartDelay(Math.max(0, delay)).setDuration(300).start();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // ---------------- 其他 ----------------

    /**
     * 复制到剪贴板，并提示 tip（为空时不提示）
     */
    public static void copyText(Context context, String text, String tip) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // Null text is copied as "" under the clip label "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        if (StringNotNull(tip)) {
            IxtaNiaApplicationLike.toast(tip);
        }
    }

    /**
     * 复制到剪贴板，提示通用的“复制成功”
     */
    public static void copyText(Context context, String text) {
        // The default tip is resolved in the language of the given context.
        copyText(context, text, IxtaNiaApplicationLike.getLanguageString(context, R.string.copy_success));
    }

    /**
     * 剪贴板里的文字（去掉首尾空白），没有时为 ""
     */
    public static String getClipShareCode(Context context) {
        if (context == null) {
            return "";
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first clip item is read, and coerceToText turns non-text items such as URIs
        // into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }

    /**
     * 运行环境：0 测试，1 预发布，2 正式；由构建类型决定
     */
    public static int getEnvMode() {
        // Matches by substring of the lowercased build type, in order. A type containing "debug"
        // gives 0 even if it also contains "pre", and a type with none of the words gives 2.
        String buildType = AppBuildConfig.BUILD_TYPE == null ? "" : AppBuildConfig.BUILD_TYPE.toLowerCase(Locale.ROOT);
        if (buildType.contains("test") || buildType.contains("debug")) {
            return 0;
        }
        if (buildType.contains("pre") || buildType.contains("prd")) {
            return 1;
        }
        return 2;
    }

    /**
     * 首页公告弹窗今天是否该显示：今天勾了“不再提示”就不显示
     */
    public static boolean needShowNotice() {
        NoticeDialogData.DialogTag tag = SPUtil.getRememberNoTip();
        // With no saved tag, or a tag without "no tip" set, the notice always shows.
        if (tag == null || !tag.rememberNoTip) {
            return true;
        }
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(tag.time);
        Calendar now = Calendar.getInstance();
        // Compares year and day-of-year in the device time zone, so a tag saved at 23:59 lets the
        // notice show again after midnight.
        boolean sameDay = shown.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && shown.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return !sameDay;
    }

    /**
     * 登录成功后保存登录信息（token、账号、昵称等）
     */
    public static void setLoginSuccessData(UserData user) {
        if (user == null) {
            return;
        }
        SPUtil.setLoginSuccess(user);
    }

    /**
     * 消息类型对应的图标：1 系统公告，2 活动消息，其他为个人消息
     */
    public static int getMsgTypeStatus(int msgType) {
        // Any other type, including 0 or negative values, gets the personal icon.
        switch (msgType) {
            case 1:
                return R.drawable.icon_msg_type_notice;
            case 2:
                return R.drawable.icon_msg_type_activity;
            default:
                return R.drawable.icon_msg_type_personal;
        }
    }
}
