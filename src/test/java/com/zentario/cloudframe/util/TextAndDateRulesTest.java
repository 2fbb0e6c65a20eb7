package com.zentario.cloudframe.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zentario.cloudframe.model.MenuTabModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text, number, date and storage rules the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class TextAndDateRulesTest {

    @Test
    public void stringsAreNullSafe() {
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isNotBlank("a"));
        assertTrue(StringUtils.isNoneBlank("style:task"));
        assertFalse(StringUtils.isNoneBlank(""));
        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals("a", null));
        assertTrue(StringUtils.equalsIgnoreCase("Lead", "lead"));
        assertFalse(StringUtils.contains(null, "x"));
        assertTrue(StringUtils.containsIgnoreCase("/WEI_mobileDashboard.action", "/wei_mobiledashboard.action"));
        assertTrue(StringUtils.startsWith("/a", "/"));
        assertFalse(StringUtils.endsWith(null, "/"));
        assertEquals("http://h", StringUtils.removeEnd("http://h/", "/"));
        assertEquals("http://h", StringUtils.removeEnd("http://h", "/"));
        assertEquals("12", StringUtils.remove("12.00", ".00"));
        assertEquals("http://x/http://", StringUtils.replace("https://x/https://", "https://", "http://"));
        assertEquals("03", StringUtils.substring("2017-03-05", 5, 7));
        assertEquals("", StringUtils.substring("2017", 5, 7));
        assertEquals("001", StringUtils.substring("001", 0, 3));
        assertNull(StringUtils.substring(null, 0, 3));
    }

    @Test
    public void numbersListsAndArrays() {
        assertEquals(1, NumberUtils.toInt("1", -1000));
        assertEquals(-2, NumberUtils.toInt("-2", -1000));
        assertEquals(-1000, NumberUtils.toInt("1.0", -1000));
        assertEquals(-1000, NumberUtils.toInt(null, -1000));
        assertTrue(ListUtils.isEmpty(null));
        assertTrue(ListUtils.isEmpty(Collections.emptyList()));
        assertEquals(2, ListUtils.getSize(Arrays.asList(1, 2)));
        assertEquals(0, ListUtils.getSize(null));
        assertArrayEquals(new String[]{"a", "c"}, ArrayUtils.remove(new String[]{"a", "b", "c"}, 1));
    }

    @Test
    public void datesUseTheServerFormat() {
        Date d = new GregorianCalendar(2017, 2, 5, 9, 7, 2).getTime();
        assertEquals("2017-03-05 09:07:02", DateUtils.dateToString(d, "yyyy-MM-dd HH:mm:ss"));
        assertEquals(d, DateUtils.stringToDate("2017-03-05 09:07:02", "yyyy-MM-dd HH:mm:ss"));
        assertNull(DateUtils.stringToDate(null, "yyyy-MM-dd HH:mm:ss"));
        assertNull(DateUtils.stringToDate("soon", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2017-03-05 09:07:02", DateUtils.StringToString(String.valueOf(d.getTime())));
        assertEquals("09:07", DateUtils.getHHMMTime(String.valueOf(d.getTime())));
        assertEquals("2017-03-05 09:09:02", DateUtils.addStartTime("2017-03-05 09:07:02", 120L));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).substring(0, 10), DateUtils.getNow(null).substring(0, 10));

        Date[] feb = DateUtils.getDateOfMonth(new GregorianCalendar(2024, 1, 17, 15, 0).getTime());
        assertEquals(29, feb.length);
        assertEquals(new GregorianCalendar(2024, 1, 1).getTime(), feb[0]);
        assertEquals(new GregorianCalendar(2024, 1, 29).getTime(), feb[28]);

        assertFalse(DateUtils.isHalfhour(DateUtils.getNow(null)));
        assertTrue(DateUtils.isHalfhour(DateUtils.dateToString(new Date(System.currentTimeMillis() - 31 * 60 * 1000L), DateUtils.PATTERN)));
        assertEquals("yesterday", DateUtils.howMuchDayPattern(RuntimeEnvironment.getApplication(), "yesterday").toString());
    }

    @Test
    public void jsonAndSharedPreferences() {
        JsonObject o = JsonParser.parseString("{\"name\":\"Acme\",\"isconvert\":\"\",\"n\":3,\"nil\":null,\"obj\":{\"a\":1}}").getAsJsonObject();
        assertEquals("Acme", GsonUtil.getStringByJson("name", o));
        assertEquals("", GsonUtil.getStringByJson("isconvert", o));
        assertEquals("3", GsonUtil.getStringByJson("n", o));
        assertNull(GsonUtil.getStringByJson("nil", o));
        assertNull(GsonUtil.getStringByJson("missing", o));
        assertEquals("{\"a\":1}", GsonUtil.getStringByJson("obj", o));

        MenuTabModel tab = new MenuTabModel();
        tab.tab_name = "Accounts";
        String json = GsonUtil.List2Json(Collections.singletonList(tab));
        List<MenuTabModel> back = GsonUtil.getList(json, new TypeToken<List<MenuTabModel>>() {
        }.getType());
        assertEquals("Accounts", back.get(0).tab_name);
        assertNull(GsonUtil.json2List("", new TypeToken<List<MenuTabModel>>() {
        }.getType()));

        Context c = RuntimeEnvironment.getApplication();
        SharePreferece share = new SharePreferece(c);
        assertTrue(share.getShare("firstlogin").isEmpty());
        Map<String, Object> v = new HashMap<>();
        v.put("islocation", true);
        v.put("time", "1200000");
        share.SaveShare("u1islocation", v);
        Map<String, String> only = new HashMap<>();
        only.put("time", "300000");
        share.SaveShare("u2islocation", only);
        Map<String, Object> read = new SharePreferece(c).getShare("u1islocation");
        assertEquals(Boolean.TRUE, read.get("islocation"));
        assertEquals("1200000", read.get("time"));
        share.SaveShare("u1islocation", only);
        assertEquals(1, share.getShare("u1islocation").size());
        assertTrue(ConnectivityUtils.hasInternet(c));
        assertEquals(Math.round(10 * c.getResources().getDisplayMetrics().density), DensityUtils.dpToPixel(c, 10));
    }
}
