/*
 * Downloads a file from a URL into a storage folder while a notification shows progress, then
 * opens the result with the package installer. downLoadCamcard derives the file name and checks
 * that it stays inside the folder. It then posts the notification, deletes any stale copy and
 * starts an xUtils download. onLoading updates the shared percent and messages loadhandler, which
 * redraws the notification under id 101, and success or failure clears it. notifacation must run
 * before the download, because the handler writes into the notification it creates.
 */
package com.zentario.mobile.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.zentario.mobile.R;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @Description：  名片下载
 */
public class DownLoadCamCardDao {
    private NotificationManager manager;
    private Notification notification;
    /**
     * Resolved once at class load and shared by all instances. A null value means no storage and
     * leads to the no-SD-card message.
     */
    private static String path = Tools
            .getImagePath("/ZentaRio/FuJian/");
    /**
     * Static, so it holds the name of the latest download started by any instance; the
     * notification and the success callback read it later.
     */
    private static String name;
    /**
     * Last computed percent, 0 to 100, written in onLoading and read by loadhandler.
     */
    private int len;
    private DefaultHttpClient httpClient;

    /**
     * Runs on the looper of the thread that created this object. Only what 1000 is acted on: it
     * refreshes the percent text and the progress bar, and at 100 it switches the title to the
     * finished text.
     */
    Handler loadhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                notification.contentView.setTextViewText(R.id.content_view_text1,
                        len + "%");
                notification.contentView.setProgressBar(R.id.content_view_progress,
                        100, len, false);
                if (len == 100) {
                    notification.contentView.setTextViewText(R.id.loadingName,
                            "下载完成(" + name + ")!");
                }
                manager.notify(101, notification);
            }
        }
    };

    public void downLoadCamcard(String url, final Context context) {
        // The name is the rest of the URL after the index that Tools.getCharacterPosition returns
        // for "/" with count 5.
        int start = Tools.getCharacterPosition(url, "/", 5);
        name = url.substring(start + 1, url.length());
        // A name such as ../x resolves outside path, so the download is refused with a failure
        // message before anything is written.
        if (path != null && !isInsideFolder(new File(path), new File(path + "/" + name))) {
            Tools.showInfo(context, "下载失败");
            return;
        }

        notifacation(context);
        String filepath = path + "/" + name;
        File localFile = new File(filepath);
        // Removes a leftover file of the same name so the download writes a fresh copy.
        if (localFile.exists()) {
            FileUtil.deleteFile(localFile);
        }
        HttpUtils http = new HttpUtils();
        httpClient = (DefaultHttpClient) http.getHttpClient();
        httpClient.addRequestInterceptor(null);
        if (path != null) {
            http.download(url,
                    path + "/" + name, true,// 如果目标文件存在，设置是否继续从断点续传
                    false,// 如果从请求返回信息中获取到文件名，是否进行重命名
                    new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> info) {
                            NotificationUtils.clearNotification(context,
                                    101);
                            installApk(
                                    new File(path + "/" + name),
                                    context);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            NotificationUtils.clearNotification(context,
                                    101);
                            Tools.showInfo(context, "下载失败");
                        }

                        @Override
                        public void onLoading(long total, long current,
                                              boolean isUploading) {
                            super.onLoading(total, current, isUploading);
                            Message msg = new Message();
                            msg.what = 1000;
                            msg.obj = current;
                            loadhandler.sendMessage(msg);
                            // Multiplied in long before the cast, so large sizes do not overflow:
                            // 512 of 2048 bytes gives 25. The message above is queued first and
                            // handled later, so the handler reads whatever len holds by then.
                            len = (int) (current * 100 / total);
                            if (current == total) {
                                loadhandler.sendEmptyMessage(2);
                            }
                        }

                    });
        } else {
            Tools.showInfo(context, "没有sd卡，或者内存不足！");
        }
    }

    /**
     * Appending the separator stops a sibling such as folder2 from matching folder. Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    // 通知栏
    protected void notifacation(Context context) {
        // Builds the notification on the loading_notification layout and posts it under id 101.
        // loadhandler re-posts that same id and the callbacks clear it.
        manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();

        notification.icon = R.drawable.chatter_download;
        notification.tickerText = "全能名片王下载......";

        // 点击自动消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 显示提示灯
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.loading_notification);
        notification.contentIntent = null;
        notification.contentView.setTextViewText(R.id.loadingName, "正在下载\n("
                + name + ")");
        // 将此通知放到通知栏
        manager.notify(101, notification);
    }

    /**
     * 安装新版本
     */
    protected void installApk(File file, Context context) {
        // Hands the file to an activity for the package-archive MIME type. Any exception, such as
        // no matching activity, shows a failure toast and goes to Tools.handle.
        try {
            // 通过Intent安装APK文件
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Tools.showInfo(context, "安装失败");
            Tools.handle(e);
        }
    }
}
