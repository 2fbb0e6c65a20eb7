package com.zentario.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrimex.utils.UtilsDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Times sent to the server and month ranges of the check-in history.
 */
@RunWith(RobolectricTestRunner.class)
public class DateFormatTest {

    private static long at(int y, int m, int d, int h, int min, int s) {
        return new GregorianCalendar(y, m - 1, d, h, min, s).getTimeInMillis();
    }

    @Test
    public void toolsFormats() {
        long t = at(2017, 3, 5, 9, 7, 2);
        assertEquals("2017-03-05 09:07:02", Tools.getTime(t));
        assertEquals("2017-03-05 09:07", Tools.getTime2(t));
        assertEquals("2017-03-05", Tools.getYMDTime(t));
        assertEquals("IMG_20170305_090702.jpg", Tools.getTimeName(t));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), UtilsDate.getStringDateShort());
    }

    @Test
    public void monthRanges() {
        assertEquals("2016-02-01", DateUtil.getFirstDay(2016, 2));
        assertEquals("2016-02-29", DateUtil.getLastDay(2016, 2));
        assertEquals(28, DateUtil.getMaxDay(2017, 2));
        assertEquals(31, DateUtil.getMaxDay(2017, 12));
        // 2017-01-01 was a Sunday, 2017-02-01 a Wednesday
        assertEquals(1, DateUtil.getFirstDayOfMonth(2017, 1));
        assertEquals(4, DateUtil.getFirstDayOfMonth(2017, 2));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DAY_OF_MONTH),
                DateUtil.getCurrentDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        assertEquals(1, DateUtil.getCurrentDay(1999, 5));
    }

    @Test
    public void sameDayAndMonth() {
        Date morning = new Date(at(2017, 3, 5, 0, 0, 1));
        Date evening = new Date(at(2017, 3, 5, 23, 59, 59));
        Date nextDay = new Date(at(2017, 3, 6, 0, 0, 0));
        assertTrue(DateUtils.isSameDay(morning, evening));
        assertFalse(DateUtils.isSameDay(evening, nextDay));
        assertTrue(DateUtils.isSameMonth(morning, nextDay));
        assertFalse(DateUtils.isSameMonth(morning, new Date(at(2016, 3, 5, 0, 0, 0))));
    }
}
