package com.zentario.mobile.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * 月历计算，month 为 1-12
 */
public class DateUtil {

    /**
     * 当月第一天 yyyy-MM-dd
     */
    public static String getFirstDay(int year, int month) {
        return format(year, month, 1);
    }

    /**
     * 当月最后一天 yyyy-MM-dd
     */
    public static String getLastDay(int year, int month) {
        return format(year, month, getMaxDay(year, month));
    }

    /**
     * 当月天数
     */
    public static int getMaxDay(int year, int month) {
        return getCalendar(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月1号是星期几：1 = 星期日 … 7 = 星期六
     */
    public static int getFirstDayOfMonth(int year, int month) {
        return getCalendar(year, month).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 今天在该月中的日期；不是当前年月时为 1
     */
    public static int getCurrentDay(int year, int month) {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month) {
            return now.get(Calendar.DAY_OF_MONTH);
        }
        return 1;
    }

    private static Calendar getCalendar(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
