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
        if (year > Calendar.getInstance().get(Calendar.YEAR)) {
            return "至今";
        }
        return getTime(year, month);
    }

    public static String getEndTime(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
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

    private static String format(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
