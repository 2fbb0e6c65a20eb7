package com.zentario.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.manager.RunTimeManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Downloads the file attached to a post into /ZentaRio/FuJian/ and then asks the main screen to
 * open it (AppContext.filePath + broadcast "open_file").
 */
public class LoadingUtils {

    private Context mContext;
    private MyChatter mChatter;

    /**
     * @param position the post's place in its list (not needed for the download)
     */
    public LoadingUtils(Context context, MyChatter chatter, int position) {
        this.mContext = context;
        this.mChatter = chatter;
    }

    public void loadingFile() {
        DynamicModel model = (DynamicModel) Json.toObject(Json.toJson(mChatter), DynamicModel.class);
        List<DynamicModel.FeedFile> files = model.feedFile;
        if (files == null || files.isEmpty()) {
            return;
        }
        final DynamicModel.FeedFile file = files.get(0);
        final String url = UrlTools.url + UrlTools.imgurlsee + file.fileid + "&binding="
                + RunTimeManager.getInstance().getServerBinding();
        final File target = new File(Tools.getImagePath("/ZentaRio/FuJian/"),
                new File(file.filename + "." + file.contentType).getName());
        Tools.showInfo(mContext, "正在下载" + target.getName());
        new Thread() {
            @Override
            public void run() {
                final boolean ok = download(url, target);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            AppContext.filePath = target.getAbsolutePath();
                            mContext.sendBroadcast(new Intent("open_file"));
                        } else {
                            Tools.showInfo(mContext, "下载失败");
                        }
                    }
                });
            }
        }.start();
    }

    private boolean download(String url, File target) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = NetWork.open(url);
            if (conn.getResponseCode() >= 400) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            out = null;
            in.close();
            in = null;
            return true;
        } catch (Exception e) {
            Tools.handle(e);
            return false;
        } finally {
            closeQuietly(in);
            if (out != null) {
                closeQuietly(out);
                target.delete();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
