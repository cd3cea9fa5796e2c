/*
 * Converts between millisecond timestamps and text or calendar boundaries. Each call builds its
 * own SimpleDateFormat or Calendar in the device's default time zone, except
 * getCurrentEastAsiaTime, which fixes UTC+8. Because formatters are created per call, no
 * SimpleDateFormat instance is shared between threads.
 */
package com.ixtania.utils;

import android.content.Context;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期与时间戳（毫秒）之间的格式化和计算
 */
public class DateUtils {

    public static final String TIME_FORMAT_NORMAL = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_NORMAL_NOSS = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_MM_DD_HMS = "MM-dd HH:mm:ss";
    public static final String SHORT_DATE_FORMAT1 = "yyyy-MM-dd";
    public static final String SHORT_DATE_FORMAT2 = "MM-dd";
    public static final String SHORT_DATE_FORMAT_CHINESE = "MM月dd日";

    /**
     * A fixed 24-hour day, used only to round day differences.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 时间戳按 format 格式化
     */
    public static String covertDateToString(long time, String format) {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 时间戳格式化为 yyyy-MM-dd
     */
    public static String covertDateToString1(long time) {
        return covertDateToString(time, SHORT_DATE_FORMAT1);
    }

    /**
     * 时间戳格式化为 yyyy/MM/dd（自定义时间的显示）
     */
    public static String covertDateToString2(long time) {
        return covertDateToString(time, "yyyy/MM/dd");
    }

    /**
     * 按 format 解析日期字符串为时间戳，解析失败返回 0
     */
    public static long stringToLong(String date, String format) {
        if (date == null) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            // parse only needs a matching prefix, so text after a complete match is ignored
            // instead of failing.
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * time 所在日往前 days 天那一天的 0 点
     */
    public static long getBeginDay(long time, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Calendar.add carries across month and year boundaries, e.g. days 1 gives yesterday's
        // midnight, and a negative days value moves forward.
        cal.add(Calendar.DAY_OF_MONTH, -days);
        setStartOfDay(cal);
        return cal.getTimeInMillis();
    }

    /**
     * 今天 0 点
     */
    public static long getTodayStartTime() {
        Calendar cal = Calendar.getInstance();
        setStartOfDay(cal);
        return cal.getTimeInMillis();
    }

    private static void setStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 两个日期相隔的自然日数（按各自 0 点算，to 在 from 之后为正）
     */
    public static int intervalBetweenTwoDays(Date from, Date to) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(from);
        setStartOfDay(c1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(to);
        setStartOfDay(c2);
        // Rounding absorbs the one-hour shift a daylight-saving change puts between two midnights,
        // e.g. 23 hours / 24 rounds to 1 day.
        return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    /**
     * 时间戳所在日是星期几，用 context 当前语言的星期全称（如“星期一”）
     */
    public static String getWeek(Context context, long time) {
        Locale locale = Locale.getDefault();
        if (context != null) {
            // API 24 and later take the first locale of the configuration's list; older versions
            // read the single locale field.
            locale = Build.VERSION.SDK_INT >= 24
                    ? context.getResources().getConfiguration().getLocales().get(0)
                    : context.getResources().getConfiguration().locale;
        }
        return new SimpleDateFormat("EEEE", locale).format(new Date(time));
    }

    /**
     * 当前时间按 format 格式化
     */
    public static String getCurrentDate(String format) {
        return covertDateToString(System.currentTimeMillis(), format);
    }

    /**
     * 东八区（北京时间）的当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentEastAsiaTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_NORMAL, Locale.getDefault());
        // The zone is fixed to UTC+8 regardless of the device setting.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(new Date());
    }
}
