package com.zentario.mobile;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.AgainLoginEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.im.IMHelper;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.OrmManager;
import com.zentario.mobile.manager.local.LocationService;
import com.zentario.mobile.view.activity.BindActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：初始化图片加载、数据库、定位、即时通讯和推送，并保存各界面之间共享的状态
 */
public class AppContext extends CApplication {

    private static AppContext instance;

    /** 交给网页界面加载的地址 */
    public static String urlString;
    public static String indexUrl;
    public static int screenW;
    public static int screenH;
    public static boolean isError;
    public static boolean isFirst;
    /** 从其他应用分享进来，登录后打开发帖界面 */
    public static boolean isFenXiang;
    public static Bundle isBundle;
    public static boolean islogining;
    public static boolean isStopLocation;
    public static boolean isStopService;
    public static boolean isCloseAdd;
    public static boolean iscomeMenu;
    public static long locationtime = 30 * 60 * 1000L;
    public static List<String> selectPhotos = new ArrayList<String>();
    public static int isSelectedNum;
    public static String relevantName;
    public static Bitmap topicon;
    public static String QueryType = "";
    /** 草稿箱重发时用的 serviceName */
    public static String ADDMICROPOST = "addMicroPostF";
    public static String ADDMICCOMMENT = "addMicroComment";
    public static String record_id;
    public static String filePath;
    public static String time;
    public static int mesnum;
    public static int rwnum;
    public static int dspnum;
    public static int eventnum;
    public static int atnum;
    /** 动态列表中当前操作的位置和结果 */
    public static int isclieck;
    public static boolean islike;
    public static boolean isshoucang;
    public static String iszan;
    public static String shoucang;
    public static int position;
    public static int choiceposition;

    /** 选人界面的勾选状态，按列表位置 */
    public Map<Integer, Integer> contactmap = new HashMap<Integer, Integer>();
    public LocationService locationService;
    public Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        scale = dm.density;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        OrmManager.getManager();
        LocationManager.getInstance().init();
        IMHelper.getInstance().registerGroupAndContactListener();
        mPushAgent = PushAgent.getInstance(this);
        EventEngine.register(this);
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * binding 失效后重新登录
     */
    public void onEventMainThread(AgainLoginEvent event) {
        Intent intent = new Intent(this, BindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 在通知栏显示应用正在后台运行，点击回到 intent 指向的界面
     */
    public void showNotification(Intent intent) {
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.app_name))
                .setContentIntent(pending)
                .setOngoing(true);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }
}
