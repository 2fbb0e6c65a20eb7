package com.zentario.cloudframe.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。服务器和本地保存的时间文本格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long HALF_HOUR = 30 * 60 * 1000L;

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 文本为 null 或不符合格式时返回 null
     */
    public static Date stringToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间，pattern 为 null 时用 yyyy-MM-dd HH:mm:ss
     */
    public static String getNow(String pattern) {
        return dateToString(new Date(), pattern == null ? PATTERN : pattern);
    }

    /**
     * getNow(null) 记下的时间距现在是否已超过半小时（无法解析时视为已超过）
     */
    public static boolean isHalfhour(String time) {
        Date date = stringToDate(time, PATTERN);
        return date == null || System.currentTimeMillis() - date.getTime() > HALF_HOUR;
    }

    /**
     * 毫秒时间戳文本转成 yyyy-MM-dd HH:mm:ss
     */
    public static String StringToString(String millis) {
        return dateToString(new Date(Long.parseLong(millis)), PATTERN);
    }

    /**
     * 开始时间（yyyy-MM-dd HH:mm:ss）加上 seconds 秒
     */
    public static String addStartTime(String startTime, Long seconds) {
        Date start = stringToDate(startTime, PATTERN);
        return dateToString(new Date(start.getTime() + seconds * 1000L), PATTERN);
    }

    /**
     * 毫秒时间戳文本的时分 HH:mm
     */
    public static String getHHMMTime(String millis) {
        return dateToString(new Date(Long.parseLong(millis)), "HH:mm");
    }

    /**
     * 毫秒时间戳文本相对今天是哪一天，如“今天”“昨天”“3天前”（随系统语言）
     */
    public static CharSequence howMuchDay(Context context, String millis) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(Long.parseLong(millis),
                System.currentTimeMillis(), android.text.format.DateUtils.DAY_IN_MILLIS);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间的简短显示：一天内显示时间，一年内显示月日，更早显示完整日期（随系统语言）；无法解析时原样返回
     */
    public static CharSequence howMuchDayPattern(Context context, String time) {
        Date date = stringToDate(time, PATTERN);
        if (date == null) {
            return time;
        }
        return android.text.format.DateUtils.getRelativeTimeSpanString(context, date.getTime());
    }

    /**
     * date 所在月份的每一天（0 点）
     */
    public static Date[] getDateOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date[] days = new Date[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = c.getTime();
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
