/*
 * Parses and formats yyyy-MM-dd strings, compares them with today, and converts wall-clock
 * midnight into elapsedRealtime. Every call builds its own SimpleDateFormat, so no formatter
 * instance is shared.
 */
package com.drarivo.suite.lockscreen.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 壁纸发布日期（yyyy-MM-dd）的解析与格式化
 */
public class DateFormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static Date parseDate(String date) {
        try {
            // Parsing uses Locale.US and lenient SimpleDateFormat rules. A null string throws
            // NullPointerException, which is caught here, so null input and unparseable text both
            // give null.
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 日期可解析且不早于今天（当天的壁纸到零点前有效）
     */
    public static boolean isValidDate(String date) {
        Date d = parseDate(date);
        // Today's date is formatted and reparsed to get local midnight, so the time of day is
        // ignored: today's string gives true and yesterday's gives false.
        return d != null && !d.before(parseDate(formatDate(System.currentTimeMillis())));
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(time));
    }

    public static boolean isToday(String date) {
        return formatDate(System.currentTimeMillis()).equals(date);
    }

    /**
     * 按 pattern 重新格式化日期字符串，解析失败返回空串
     */
    public static String format(String date, String pattern) {
        Date d = parseDate(date);
        // Input is parsed in Locale.US, but output uses the default locale, so month or weekday
        // names follow the device language.
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    public static String formatDate(String date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 日期中的日，例如 "2015-08-06" 为 "06"
     */
    public static String formatDay(String date) {
        return format(date, "dd");
    }

    public static String format(String date) {
        return formatDay(date);
    }

    /**
     * 星期序号，星期日为 0；无法解析时为 -1
     */
    public static int getWeekIndex(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static long addDays(Date date, int days) {
        // days is widened to long before the multiply, so large counts do not overflow int; 3 days
        // adds 259,200,000 ms.
        return date.getTime() + days * DAY_MILLIS;
    }

    /**
     * 下一个零点对应的开机时间（elapsedRealtime 基准），now 为当前 elapsedRealtime
     */
    public static long getNextAlarmTime(long now) {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Tomorrow's local midnight minus the current wall-clock time gives the wait, which is
        // then added to the elapsedRealtime now. At 23:00 the wait is 3,600,000 ms.
        return now + (midnight.getTimeInMillis() - System.currentTimeMillis());
    }
}
