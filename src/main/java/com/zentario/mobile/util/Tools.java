package com.zentario.mobile.util;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.zentario.mobile.AppContext;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * 常用工具：时间格式、文件目录、提示、日志
 */
public class Tools {

    private static final String TAG = "Tools";

    /**
     * Private settings that hold this install's key text for the login history password (see
     * AESUtils).
     */
    private static final String PASSWORD_KEY_PREFS = "login_history_key";

    private static final Pattern EMAIL = Pattern
            .compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Numbers handed out by getNum, one per request.
     */
    private static final AtomicInteger NUM = new AtomicInteger(3000);

    /**
     * 登录历史中密码加密用的密钥: made at random on first use and kept in this install's private
     * settings.
     */
    public static synchronized String getpassword() {
        String key = PreferenceUtils.getString(AppContext.getInstance(), PASSWORD_KEY_PREFS, "key", null);
        if (key == null) {
            byte[] raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            key = Base64.encodeToString(raw, Base64.NO_WRAP);
            PreferenceUtils.commitString(AppContext.getInstance(), PASSWORD_KEY_PREFS, "key", key);
        }
        return key;
    }

    /**
     * A new number on every call (3001, 3002, ...), e.g. the id of a sending notification.
     */
    public static int getNum() {
        return NUM.incrementAndGet();
    }

    /**
     * Position of the n-th (1-based) occurrence of str in text, or -1 when there are fewer.
     * For "a=1&b=2&c=3", "=" and 2 give 5.
     */
    public static int getCharacterPosition(String text, String str, int n) {
        int index = -1;
        for (int i = 0; i < n; i++) {
            index = text.indexOf(str, index + 1);
            if (index == -1) {
                return -1;
            }
        }
        return index;
    }

    /**
     * Directory under external storage, created when missing: "/ZentaRio/Chat/" gives
     * "<sdcard>/ZentaRio/Chat".
     */
    public static String getImagePath(String dir) {
        File file = new File(Environment.getExternalStorageDirectory(), dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 水印时间 yyyy-MM-dd HH:mm
     */
    public static String getTime2(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 图片文件名 IMG_yyyyMMdd_HHmmss.jpg
     */
    public static String getTimeName(long time) {
        return "IMG_" + format("yyyyMMdd_HHmmss", time) + ".jpg";
    }

    /**
     * yyyy-MM-dd
     */
    public static String getYMDTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static void handle(Throwable e) {
        Log.e(TAG, e.toString(), e);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * null, empty or only blanks
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static void showInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 截取到“市”为止的地址，如 "北京市海淀区中关村" 得 "北京市"；没有“市”时返回原地址
     */
    public static String subAddress(String address) {
        if (address == null) {
            return null;
        }
        int index = address.indexOf("市");
        return index == -1 ? address : address.substring(0, index + 1);
    }
}
