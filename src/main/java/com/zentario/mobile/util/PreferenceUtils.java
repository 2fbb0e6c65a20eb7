package com.zentario.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，xml 为文件名
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context, String xml) {
        return context.getSharedPreferences(xml, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String xml) {
        return getPreferences(context, xml).edit();
    }

    public static String getString(Context context, String xml, String key, String defValue) {
        return getPreferences(context, xml).getString(key, defValue);
    }

    public static void commitString(Context context, String xml, String key, String value) {
        getEditor(context, xml).putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String xml, String key, boolean defValue) {
        return getPreferences(context, xml).getBoolean(key, defValue);
    }

    public static void commitBoolean(Context context, String xml, String key, boolean value) {
        getEditor(context, xml).putBoolean(key, value).commit();
    }

    public static void clear(Context context, String xml) {
        getEditor(context, xml).clear().commit();
    }
}
