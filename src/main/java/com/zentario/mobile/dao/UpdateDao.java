/*
 * Checks a server for a newer app build, downloads the package with progress shown in a status-bar
 * notification, and opens the system installer when the download is done. update fetches an XML
 * document from UrlTools.updateUrl, getUpdataInfo parses it into an UpdataInfo, and a differing
 * version name shows a confirm dialog whose confirm path calls updateAPK. updateAPK calls
 * notification to build notif and manager, then starts the download; onLoading posts to
 * loadhandler, which redraws the notification from the shared len field. The static name is set
 * only in update's success path, and updateAPK uses it for both the save path and the notification
 * text.
 */
package com.zentario.mobile.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.widget.RemoteViews;

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.UpdataInfo;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

public class UpdateDao {

    /**
     * Built by notification and changed in place by loadhandler; the handler dereferences it, so
     * notification must run before any progress message arrives.
     */
    private android.app.Notification notif;
    /**
     * File name from the last parsed server response; static, so it is shared by all instances and
     * overwritten by each successful check.
     */
    private static String name;
    /**
     * Download folder; updateAPK treats a null value as no usable storage and stops with a
     * message.
     */
    private static String path = Tools.getImagePath("/ZentaRio/FuJian/");
    private DefaultHttpClient httpClient;
    private NotificationManager manager;
    /**
     * isShow only decides whether the already-up-to-date toast appears. Any failure ends quietly,
     * apart from a log line or Tools.handle.
     */
    public void update(final Context context, final boolean isShow) {

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, UrlTools.updateUrl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("app", "更新获取信息成功");
                String result = responseInfo.result;

                try {
                    // The response text is turned back into UTF-8 bytes to match the encoding the
                    // parser is told to read.
                    final UpdataInfo info = getUpdataInfo(new ByteArrayInputStream(result.getBytes("utf-8")));
                    name = info.getName();
                    PackageUtils packageUtils = new PackageUtils(context);
                    String installedVersion = packageUtils.getVersionName();
                    // Plain string inequality, so any different version name, older or newer,
                    // offers the update; for example server 2.1 against installed 2.0 shows the
                    // dialog, equal strings reach the else branch.
                    if (!info.getVersion().equals(installedVersion)) {
                        final DialogUtils dialog = new DialogUtils(context);
                        dialog.showUpdateAppDialog(context, "更新程序", info.getDescription());
                        dialog.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
                            @Override
                            public void confirm() {
                                // The download starts only on confirm; cancel leaves everything as
                                // it was.
                                updateAPK(info.getUrl(), context);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        if (isShow) {
                            Tools.showInfo(context, "您已经是最新版本！");
                        }
                    }

                } catch (Exception e) {
                    // Parse errors and failures in the version lookup land here, and no dialog is
                    // shown.
                    Tools.handle(e);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.d("app", "更新失败");
            }

            @Override
            public void onStart() {
            }

        });

    }

    /**
     * 从服务器返回的数据中解析更新信息
     */
    public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        // Walks the pull events once; each of the four known start tags takes its text through
        // nextText, any other tag is ignored at any depth, a repeated tag overwrites the earlier
        // value and a missing tag leaves that field unset.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int type = parser.getEventType();
        UpdataInfo info = new UpdataInfo();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText());
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText());
                    } else if ("name".equals(parser.getName())) {
                        info.setName(parser.nextText());
                    } else if ("description".equals(parser.getName())) {
                        info.setDescription(parser.nextText());
                    }
                    break;
            }
            // nextText leaves the parser on the matching end tag, so next moves on past it.
            type = parser.next();
        }
        return info;
    }


    /**
     * 从服务器中下载APK
     */
    public void updateAPK(String strPath, final Context context) {
        // Canonical-path check that the joined path stays inside the folder, so a name containing
        // ../ is refused; when path is null this step is skipped and the null case is reported
        // further down.
        if (path != null && !isInsideFolder(path, name)) {
            return;
        }
        // Runs before the download so loadhandler has notif and manager to update.
        notification(context);
        String saveFile = path + "/" + name;
        File file = new File(saveFile);
        // An existing file of the same name is removed so the download starts from an empty
        // target.
        if (file.exists()) {
            FileUtil.deleteFile(file);
        }
        HttpUtils httpUtils = new HttpUtils();

        httpClient = (DefaultHttpClient) httpUtils.getHttpClient();
        httpClient.addRequestInterceptor(null);
        if (path == null) {
            Tools.showInfo(context, "没有sd卡，或者内存不足！");
            return;
        } else {
            // The two flags are the xUtils resume and rename options: resume on, rename off, so
            // the file ends up at the exact path installApk opens.
            httpUtils.download(strPath, path + "/" + name, true, false, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> objectResponseInfo) {
                    // Id 1000 is the same id used by notification and loadhandler, so this removes
                    // the progress entry.
                    NotificationUtils.clearNotification(context, 1000);
                    installApk(new File(path + "/" + name), context);//下载完成安装
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    Message msg = new Message();
                    msg.what = 1000;
                    msg.obj = current;
                    Tools.i("loadhandler", "总大小：" + total);
                    Tools.i("loadhandler", "已经下载：" + current);
                    loadhandler.sendMessage(msg);
                    // Multiplied in long before the cast, so large files do not overflow; for
                    // example current 2,500,000 of total 10,000,000 gives 25.
                    len = (int) (current * 100 / total);
                    if (current == total) {
                        // loadhandler acts only on what 1000, so this -2 message triggers no
                        // redraw.
                        loadhandler.sendEmptyMessage(-2);
                    }
                    super.onLoading(total, current, isUploading);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    NotificationUtils.clearNotification(context, 1000);
                    Tools.showInfo(context, "下载失败，请稍后重试！");
                }
            });
        }
    }

    /**
     * Canonicalises both paths, which resolves .. segments, and requires the target to start with
     * the base plus a separator, so for base /a/b a target /a/bc does not match; an IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder + "/" + fileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Last download percentage, 0 to 100, written by onLoading and read by loadhandler.
     */
    private int len;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this UpdateDao; each what-1000 message redraws the percent text and bar, switches the
     * label to finished at 100, and posts notif again.
     */
    private Handler loadhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (msg.what == 1000) {
                notif.contentView.setTextViewText(R.id.content_view_text1,
                        len + "%");
                notif.contentView.setProgressBar(R.id.content_view_progress,
                        100, len, false);
                if (len == 100) {
                    notif.contentView.setTextViewText(R.id.loadingName,
                            "下载完成("+name+")！");
                }
                // Posting under the same id replaces the entry already in the status bar instead
                // of adding one.
                manager.notify(1000, notif);
            }
        }
    };

    /**
     * Builds a custom-layout notification through the older public fields and posts it under id
     * 1000; it also assigns manager, which loadhandler relies on.
     */
    protected void notification(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notif = new android.app.Notification();
        notif.icon = R.drawable.chatter_download; // 通知图标
        notif.tickerText = "更新版本...";
        notif.flags |= android.app.Notification.FLAG_AUTO_CANCEL;//点击通知后自动清除
        notif.flags |= android.app.Notification.FLAG_SHOW_LIGHTS;

        notif.contentView = new RemoteViews(context.getPackageName(),
                R.layout.loading_notification);//加载自定义通知界面
        notif.contentIntent = null;
        notif.contentView.setTextViewText(R.id.loadingName, "正在下载(" + name + ")");
        manager.notify(1000, notif);//加入状态栏
    }

    protected void installApk(File f, Context context) {//下载完成安装
        Intent intent = new Intent();
        // The view action with the package-archive MIME type hands the downloaded file to the
        // system installer, addressed by a plain file Uri.
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(f),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


}
