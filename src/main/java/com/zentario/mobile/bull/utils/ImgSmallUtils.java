package com.zentario.mobile.bull.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：长边不超过 1280 像素，JPEG 保存到指定路径
 */
public class ImgSmallUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * @param quality JPEG quality (0-100)
     * @param msg     not used
     * @return destPath, or srcPath when the picture could not be compressed
     */
    public static String compressImage(Context context, String srcPath, String destPath, int quality, String msg) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        FileOutputStream out = null;
        try {
            File dest = new File(destPath);
            dest.getParentFile().mkdirs();
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            return destPath;
        } catch (Exception e) {
            Log.e("ImgSmallUtils", "compress " + srcPath, e);
            return srcPath;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
