package com.zentario.cloudframe.ui.dialog;

import android.app.Activity;

/**
 * 对话框工具
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Activity activity, String message) {
        WaitDialog dialog = new WaitDialog(activity);
        dialog.setMessage(message);
        return dialog;
    }
}
