/*
 * Formats dates and distances for display. Time strings are read by parse, which accepts a full
 * date-time or a date only, and the helpers built on it fall back to an empty string or the
 * original text when parsing fails. Relative and expiry checks compare against the device clock at
 * the moment of the call.
 */
package com.zendetor.job.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatDateUtils {

    public static String getTime(int year, int month) {
        return String.format(Locale.CHINA, "%d-%02d", year, month);
    }

    public static String getTime(int year, int month, int day) {
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
    }

    /**
     * 结束时间，今年之后的年份为“至今”
     */
    public static String getEndTime(int year, int month) {
        // A year after the current one is shown as 至今 (until now); the current year and earlier
        // show year and month.
        if (year > Calendar.getInstance().get(Calendar.YEAR)) {
            return "至今";
        }
        return getTime(year, month);
    }

    public static String getEndTime(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // A future year is replaced by today's date, with MONTH shifted by one because Calendar
        // months start at zero.
        if (year > now.get(Calendar.YEAR)) {
            return getTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        }
        return getTime(year, month, day);
    }

    public static String getYearMonthTime(String time) {
        return format(time, "yyyy-MM");
    }

    public static String getYearMonthDayTime(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * 已过期：时间早于现在
     */
    public static boolean isExpire(String time) {
        Date date = parse(time);
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / yyyy-MM-dd
     */
    public static String getRelativeTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // A time in the future gives a negative count and shows as 刚刚; 90 minutes ago shows 1小时前
        // because hours are whole divisions by 60, and 1440 minutes or more shows the date.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatExpireTime(String time) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 距离，单位米
     */
    public static String formatDistance(double distance) {
        if (distance < 1000) {
            // Below 1000 m the value is truncated, so 999.9 shows as 999m, while 1500 becomes
            // 1.5km.
            return (int) distance + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
    }

    private static Date parse(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        // The full pattern is tried first; a date-only string fails it and matches the second.
        // Null comes back when neither matches.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            // Only the date prefix is read, so both date and date-time strings get through;
            // unparseable text is returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
