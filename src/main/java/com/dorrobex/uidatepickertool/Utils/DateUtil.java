/*
 * Static helpers that format and parse dates with SimpleDateFormat, build relative "time ago"
 * strings, spell out durations, count days between dates and map digits to characters. Every
 * method creates its own formatter, so no formatter object is shared between calls. The pattern
 * fields are public and not final, and the methods read them at call time, so changing DATE_FORMAT
 * or DATE_TIME_FORMAT changes every later result. The relative-time path runs dateDistens, which
 * parses, then format, which picks a unit and scales the delta through the chained to* divisions.
 */
package com.dorrobex.uidatepickertool.Utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * Millisecond constants; ONE_WEEK is seven days and is only used for the month threshold in
     * format.
     */
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;

    /**
     * Suffixes that format appends to the computed count.
     */
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    public static String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        return df.format(new Date());
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT);
        return df.format(new Date());
    }

    public static String getCurrentDateTime(String Dateformat) {
        SimpleDateFormat df = new SimpleDateFormat(Dateformat);
        return df.format(new Date());
    }

    public static String dateToDateTime(Date date) {
        SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT);
        return df.format(date);
    }

    /**
     * Read on every call, so assigning new patterns here changes the output of the methods above
     * and below.
     */
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_FORMAT_CHINESE = "yyyy年M月d日";
    public static String DATE_FORMAT_DAY = "M月d日 HH:mm";

    public static Date stringToDate(String datestr) {
        Date date = null;

        // Null or empty input gives null without attempting a parse.
        if (null == datestr || datestr.equals(""))
            return null;
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        try {
            date = df.parse(datestr);
        } catch (ParseException e) {
            // A string that fails yyyy-MM-dd gets one more try as eight compact digits, yyyyMMdd;
            // if that also fails the result is null.
            date = stringToDate(datestr, "yyyyMMdd");
        }
        return date;
    }

    public static Date stringToDate(String datestr, String dateformat) {
        Date date = null;

        SimpleDateFormat df = new SimpleDateFormat(dateformat);
        try {
            date = df.parse(datestr);
        } catch (ParseException e) {
            // Parse failure returns null after printing the stack trace, never throwing.
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    public static String dateToString(Date date) {
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        return df.format(date);
    }

    public static String dateToString(Date date, String dateformat) {
        SimpleDateFormat df = new SimpleDateFormat(dateformat);
        return df.format(date);
    }

    public static String getCurTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Seconds are shown only below one minute, and larger units drop the remainder, e.g. 3725
     * gives hour 1 and minute (3725 - 3600) / 60 = 2, while 90061 gives 1 day, 1 hour, 1 minute.
     */
    public static String getTime(int second) {
        String s = "";
        if (second < 60) {
            s = second + "秒";
        } else if (second < 60 * 60) {
            int minute = second / 60;
            s = minute + "分钟";
        } else if (second < 60 * 60 * 24) {
            int hour = second / 3600;
            int minute = (second - (hour * 3600)) / 60;
            s = hour + "小时" + minute + "分钟";
        } else {
            int day = second / (3600 * 24);
            int hour = (second - (day * (3600 * 24))) / 3600;
            int minute = (second - (day * (3600 * 24)) - (hour * 3600)) / 60;
            s = day + "天" + hour + "小时" + minute + "分钟";
        }

        return s;
    }

    /**
     * Reparses datestr with formStyle and reformats it with toStyle; null, empty or unparseable
     * input gives "--".
     */
    public static String dateStringFormate(String datestr, String formStyle, String toStyle) {
        Date date = null;
        String endString = "--";
        if (null == datestr || datestr.equals("")) {
            endString = "--";
            return endString;
        }

        SimpleDateFormat df = new SimpleDateFormat(formStyle);
        try {
            date = df.parse(datestr);
            df = new SimpleDateFormat(toStyle);
            endString = df.format(date);
        } catch (ParseException e) {
            endString = "--";
            e.printStackTrace();
        }
        return endString;
    }

    /**
     * Input must match DATE_TIME_FORMAT; empty or unparseable input gives an empty string instead
     * of a relative time.
     */
    public static String dateDistens(String datestr) {
        String endString = "";

        if (null == datestr || datestr.equals("")) {
            endString = "";
            return endString;
        }
        SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT);
        try {
            Date date = df.parse(datestr);
            endString = format(date);

        } catch (ParseException e) {
            endString = "";
            e.printStackTrace();
        }
        return endString;
    }

    /**
     * 格式化日期为易于用户识别的相对时间 , 如3分钟前、昨天、5天前等
     */

    public static String format(Date date) {
        String formatDate = null;
        // Positive for past dates; a future date gives a negative delta, which falls in the first
        // branch and is clamped to a count of 1.
        long delTa = new Date().getTime() - date.getTime();

        // Thresholds run under 1 minute, 45 minutes, 24 hours, 48 hours, 30 days and 48 weeks (336
        // days); each branch floors the count to at least 1.
        if (delTa < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delTa);
            formatDate = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delTa < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delTa);
            formatDate = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delTa < 24L * ONE_HOUR) {
            long hours = toHours(delTa);
            formatDate = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delTa < 48L * ONE_HOUR) {
            formatDate = "昨天";
        } else if (delTa < 30L * ONE_DAY) {
            long days = toDays(delTa);
            formatDate = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delTa < 12L * 4L * ONE_WEEK) {
            // Months are 30-day blocks, e.g. a 40-day delta gives 40 / 30 = 1.
            long months = toMonths(delTa);
            formatDate = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            // Years are 12 of those 30-day months, so 400 days gives 13 months and then 1 year.
            long years = toYears(delTa);
            formatDate = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
        return formatDate;
    }

    /**
     * Each step divides the truncated result of the previous one, so remainders are lost at every
     * unit.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

    /**
     * Whole days from first to secend, truncated toward zero: 36 hours later gives 1, 36 hours
     * earlier gives -1.
     */
    public static int compareDate(Date first, Date secend) {
        long diff;
        diff = secend.getTime() - first.getTime();
        long day = diff / ONE_DAY;
        return (int) day;
    }

    /**
     * Appends one digit per recursion from the least significant end, so 12 yields the string for
     * 2 followed by the string for 1; 0 yields the string for 0 alone.
     */
    public static String intToUpCase(String start, int raw) {
        return raw / 10 == 0 ? start + oneIntToUpCase(raw % 10) : intToUpCase(start
                + oneIntToUpCase(raw % 10), raw / 10);
    }

    /**
     * Values 0 to 9 map to fixed strings; anything else, such as a negative remainder, falls back
     * to its decimal text.
     */
    public static String oneIntToUpCase(int r) {
        String s = null;
        switch (r) {
            case 0:
                s = "0";
                break;
            case 1:
                s = "日";
                break;
            case 2:
                s = "一";
                break;
            case 3:
                s = "二";
                break;
            case 4:
                s = "三";
                break;
            case 5:
                s = "四";
                break;
            case 6:
                s = "五";
                break;
            case 7:
                s = "六";
                break;
            case 8:
                s = "八";
                break;
            case 9:
                s = "九";
                break;
            default:
                s = String.valueOf(r);
        }
        return s;
    }

}
