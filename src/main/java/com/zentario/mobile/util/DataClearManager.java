package com.zentario.mobile.util;

import android.content.Context;

/**
 * 清除缓存：内部与外部缓存目录
 */
public class DataClearManager {

    public static void cleanAll(Context context) {
        FileUtil.RecursionDeleteFile(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            FileUtil.RecursionDeleteFile(context.getExternalCacheDir());
        }
    }
}
