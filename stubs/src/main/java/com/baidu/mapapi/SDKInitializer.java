// Stand-in for the Baidu map SDK, written for this project, that lets the app's code run.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
