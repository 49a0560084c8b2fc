/*
 * Converts timestamps given in seconds into formatted date text in the device's default time zone.
 * It also compares two date-time strings and renders durations. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package io.stu.yilong.yiutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YiDateUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 秒级时间戳（文本）转 "yyyy-MM-dd HH:mm" */
    public static String changeYue(String seconds) {
        // The text is trimmed and parsed as seconds, then multiplied by 1000 for Date; non-numeric
        // text throws NumberFormatException.
        return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds.trim()) * 1000);
    }

    /** 当前时间，格式与 timedate 相同 */
    public static String getCurDate() {
        return format(DATE_TIME, System.currentTimeMillis());
    }

    /** 秒级时间戳（文本）转 "yyyy-MM-dd HH:mm:ss" */
    public static String timedate(String seconds) {
        return format(DATE_TIME, Long.parseLong(seconds.trim()) * 1000);
    }

    /**
     * 比较两个 "yyyy-MM-dd HH:mm:ss" 时间：start 早于 end 返回 3，相同返回 2，晚于 end 返回 1
     */
    public static int timeCompare(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
        try {
            int c = sdf.parse(start).compareTo(sdf.parse(end));
            // A start one second before end gives c < 0, so the result is 3; swapping the two
            // gives 1.
            return c < 0 ? 3 : c == 0 ? 2 : 1;
        } catch (ParseException e) {
            // Text that cannot be parsed surfaces as an unchecked IllegalArgumentException instead
            // of a ParseException.
            throw new IllegalArgumentException(e);
        }
    }

    /** 秒级时间戳转日期 "yyyy-MM-dd"，用作按天分组与排序的键 */
    public static String getDay(long seconds) {
        // Zero-padded year-month-day text sorts in the same order as the days themselves.
        return format("yyyy-MM-dd", seconds * 1000);
    }

    /** 学习时长（秒）转 "X小时X分钟" */
    public static String toTime(long seconds) {
        // Leftover seconds are dropped and hours are not capped at a day: 3725 gives 1小时2分钟, and
        // 90000 gives 25小时0分钟.
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
    }
}
