package com.zentario.cloudframe.util;

import android.util.Log;

/**
 * 日志输出，DEBUG 为 false 时不输出 d 级日志
 */
public class LogUtils {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
