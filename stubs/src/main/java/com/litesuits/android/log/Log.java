// Stand-in for the litesuits library, written for this project.
package com.litesuits.android.log;

/** Writes to android.util.Log; any message object is written as String.valueOf(msg). */
public class Log {
    public static void d(String tag, Object msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
