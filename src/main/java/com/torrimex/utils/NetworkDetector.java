package com.torrimex.utils;

import android.app.Activity;

/**
 * 当前是否有网络（see NetStateUtils）
 */
public class NetworkDetector {

    public static boolean detect(Activity activity) {
        return NetStateUtils.isNetworkConnected(activity);
    }
}
