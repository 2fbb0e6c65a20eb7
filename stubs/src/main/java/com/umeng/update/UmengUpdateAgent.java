// Stand-in for the Umeng update SDK, written for this project, that lets the app's code run.
package com.umeng.update;

import android.content.Context;

/** No update service here: a check finds no newer version, so no dialog is shown. */
public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;
    private static boolean deltaUpdate = true;
    private static UmengDialogButtonListener dialogListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(Context context) {
    }
}
