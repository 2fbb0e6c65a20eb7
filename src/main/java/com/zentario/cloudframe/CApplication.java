package com.zentario.cloudframe;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * Application 基类：保存当前进程的登录状态（RunTimeManager 读写），进程结束即丢失
 */
public class CApplication extends Application {

    private static CApplication sApp;

    /** 会话 binding，每次请求都带上 */
    public static String binding;
    public static String userId;
    public static String userName;
    public static String loginname;
    public static String orgid;
    public static String profileId;
    public static String language;
    public static String version;
    /** 记住密码的 id */
    public static String Id;
    public static String num;
    public static String gongniu;
    public static String isTongshi;
    public static String jiandang;
    public static String juese;
    public static boolean isrem = true;
    public static boolean isbaocun;
    public static boolean isqunliao;
    public static boolean IsRefreshx;
    /** isUsingGotpFlag */
    public static boolean bools;
    /** isBoundMfa */
    public static boolean isBound;
    public static long messagenumxtz;
    public static float scale;
    public static int approNum;

    /** 推送 */
    public static PushAgent mPushAgent;
    public static String tokens;
    /** 推送 token 还没有绑定到当前登录用户 */
    public static boolean isTokenPush = true;

    public boolean goHome;
    public long lastLoginTime;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    public static Context getApp() {
        return sApp;
    }
}
