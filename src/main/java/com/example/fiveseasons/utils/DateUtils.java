package com.example.fiveseasons.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. Server times come as seconds-since-epoch strings or as "yyyy-MM-dd HH:mm:ss";
 * picked dates are "yyyy-MM-dd".
 */
public class DateUtils {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /** Seconds timestamp to text in pattern; "" when there is none. */
    private static String fromSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        return format(pattern, new Date(Long.parseLong(seconds.trim()) * 1000));
    }

    /** Today as "MM月dd日". */
    public static String getNowDate() {
        return format("MM月dd日", new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getNowDate2() {
        return format("yyyy-MM-dd", new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowDate3() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Current hour, two digits. */
    public static String getNowDate9() {
        return format("HH", new Date());
    }

    /** Current minute, two digits. */
    public static String getNowDate10() {
        return format("mm", new Date());
    }

    /** "yyyy-MM-dd" with month and day padded to two digits. */
    public static String getDate(int year, int month, int day) {
        return year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
    }

    /** "yyyy-MM-dd HH:mm:ss" shortened to "MM-dd HH:mm". */
    public static String StringToDate(String time) {
        try {
            return format("MM-dd HH:mm", parse("yyyy-MM-dd HH:mm:ss", time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** "yyyy-MM-dd" shown as "yyyy.MM.dd". */
    public static String StringToDate2(String date) {
        try {
            return format("yyyy.MM.dd", parse("yyyy-MM-dd", date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Seconds timestamp as "yyyy-MM-dd". */
    public static String getStrTime5(String seconds) {
        return fromSeconds(seconds, "yyyy-MM-dd");
    }

    /** Seconds timestamp as "yyyy-MM-dd HH:mm". */
    public static String getStrTime6(String seconds) {
        return fromSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    /** How long ago a seconds timestamp was: 刚刚, N分钟前, N小时前, N天前, else its date. */
    public static String getTimeFormatText(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long diff = System.currentTimeMillis() / 1000 - Long.parseLong(seconds.trim());
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return getStrTime5(seconds);
    }

    /** Whether "yyyy-MM-dd" date1 is later than date2; equal dates are not. */
    public static boolean isDateOneBigger(String date1, String date2) {
        try {
            return parse("yyyy-MM-dd", date1).after(parse("yyyy-MM-dd", date2));
        } catch (ParseException e) {
            return false;
        }
    }
}
