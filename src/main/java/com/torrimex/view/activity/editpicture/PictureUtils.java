package com.torrimex.view.activity.editpicture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screenshot of a page for sharing: the WebView as shown is saved as
 * <sdcard>/DCIM/Camera/lyj.jpg, the picture the drawing screen (DrawAct) opens.
 */
public class PictureUtils {

    public static void webviewContent2Png(FragmentActivity activity, WebView webView) {
        if (webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, "lyj.jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("PictureUtils", "save screenshot", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        bitmap.recycle();
    }
}
