/*
 * Static helpers layered on the base utility class. getHost and getProtocolPrefix both rely on
 * getProtocolType to recognise the scheme. toFieldMap turns an object or Map into a name-to-value
 * map by reflection. formatNumber and toChineseNumeral format amounts and small integers, and
 * hideKeyboard closes the soft keyboard. Every field is a static final constant, so no method
 * keeps state between calls.
 */
package app.config;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtania.AppBuildConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用配置与通用工具。构建值交给 {@link AppBuildConfig}，设备/版本工具继承自
 * {@link com.ixtania.utils.AppUtils}，这里只补充配置相关的成员。
 */
public class AppUtils extends com.ixtania.utils.AppUtils {

    /**
     * 是否调试构建，跟随 AppBuildConfig
     */
    public static final boolean DEBUG = AppBuildConfig.DEBUG;

    /**
     * HttpDNS 解析结果里 IPv4 列表的字段名
     */
    public static final String v4IpsKey = "v4Ips";

    /**
     * 直播源列表里“视频”一项（无独立聊天室）的名字
     */
    public static final String videoKeyName = "video";

    /**
     * 视频播放倒计时：scheduleHide 之后到自动关闭播放的等待时间（毫秒），5 * 60 * 1000
     */
    public static final long timeoutMillis = 5 * 60 * 1000L;

    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] CHINESE_UNITS = {"", "十", "百", "千"};

    /**
     * 取url中的主机名（不含协议、端口和路径），无法解析时返回空字符串
     */
    public static String getHost(String url) {
        // Null or empty input yields an empty host rather than an exception.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String rest = url.trim();
        int type = getProtocolType(rest);
        if (type == 1) {
            rest = rest.substring(HTTPS.length());
        } else if (type == 2) {
            rest = rest.substring(HTTP.length());
        } else {
            int scheme = rest.indexOf("://");
            if (scheme >= 0) {
                rest = rest.substring(scheme + 3);
            }
        }
        int end = rest.length();
        // Cuts at the earliest of path, query or fragment, so "a.com?x=/y" ends at '?' and not at
        // the later '/'.
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        rest = rest.substring(0, end);
        // Drops user info; lastIndexOf keeps working when the password itself contains '@'.
        int at = rest.lastIndexOf('@');
        if (at >= 0) {
            rest = rest.substring(at + 1);
        }
        int colon = rest.lastIndexOf(':');
        if (colon >= 0 && rest.indexOf(':') == colon) {
            rest = rest.substring(0, colon);
        }
        return rest;
    }

    /**
     * 1: https://  2: http://  0: 其它
     */
    public static int getProtocolType(String url) {
        if (url == null) {
            return 0;
        }
        String lower = url.trim().toLowerCase();
        if (lower.startsWith(HTTPS)) {
            return 1;
        }
        if (lower.startsWith(HTTP)) {
            return 2;
        }
        return 0;
    }

    /**
     * url的协议前缀（"https://" 或 "http://"），没有时返回空字符串
     */
    public static String getProtocolPrefix(String url) {
        int type = getProtocolType(url);
        if (type == 1) {
            return HTTPS;
        }
        if (type == 2) {
            return HTTP;
        }
        return "";
    }

    /**
     * 把对象的字段（含父类字段，不含静态字段）按字段名取出，值按 valueType 转型；
     * 类型不符的字段跳过。对象本身是 Map 时按键取值。
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> toFieldMap(Object obj, Class<T> valueType) {
        Map<String, T> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        // For a Map, null keys are skipped, other keys become strings via String.valueOf, and
        // values of another type are left out.
        if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() != null && (value == null || valueType.isInstance(value))) {
                    map.put(String.valueOf(entry.getKey()), (T) value);
                }
            }
            return map;
        }
        Class<?> clazz = obj.getClass();
        // Walks from the runtime class up to Object. Subclass fields are visited first, so the
        // containsKey check lets a subclass field hide a parent field with the same name.
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value == null || valueType.isInstance(value)) {
                        map.put(field.getName(), (T) value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }

    /**
     * 金额显示：千分位，最多两位小数，去掉多余的0，例如 12345.5 -> 12,345.5
     */
    public static String formatNumber(Object number) {
        if (number == null) {
            return "0";
        }
        try {
            // Commas are removed first, so already formatted input like "12,345.5" parses again.
            // "1234.567" is printed as "1,234.57".
            BigDecimal value = new BigDecimal(String.valueOf(number).trim().replace(",", ""));
            return new DecimalFormat("#,##0.##").format(value);
        } catch (Exception e) {
            // Text that is not a number, such as "abc", is returned unchanged instead of failing.
            return String.valueOf(number);
        }
    }

    /**
     * 0-9999 的数字转中文数字，例如 0 -> 零，12 -> 十二，105 -> 一百零五
     */
    public static String toChineseNumeral(int number) {
        if (number == 0) {
            return CHINESE_DIGITS[0];
        }
        String sign = number < 0 ? "负" : "";
        // Widening to long before abs keeps Integer.MIN_VALUE from overflowing back to a negative
        // value.
        String digits = String.valueOf(Math.abs((long) number));
        // More than four digits fall back to Arabic digits, for example 12345 gives "12345";
        // negative values keep the 负 prefix.
        if (digits.length() > CHINESE_UNITS.length) {
            return sign + digits;
        }
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            // A zero only sets a pending 零 once a digit has been written, so runs of zeros
            // collapse and trailing zeros vanish. For 1005 the steps are 一千, then two pending
            // zeros, then 零五, giving 一千零五; 1000 gives 一千.
            if (d == 0) {
                pendingZero = sb.length() > 0;
                continue;
            }
            if (pendingZero) {
                sb.append(CHINESE_DIGITS[0]);
                pendingZero = false;
            }
            // 10-19 读作“十X”而不是“一十X”
            if (!(d == 1 && unit == 1 && sb.length() == 0)) {
                sb.append(CHINESE_DIGITS[d]);
            }
            sb.append(CHINESE_UNITS[unit]);
        }
        return sign + sb;
    }

    /**
     * 收起当前焦点的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still supplies a window token to hide the
            // keyboard from.
            focus = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
