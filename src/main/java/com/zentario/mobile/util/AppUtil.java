package com.zentario.mobile.util;

import android.content.Context;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * Authority of the app's FileProvider: "<package>.fileprovider".
     */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
