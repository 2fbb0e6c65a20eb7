package com.zentario.mobile.weight;

import android.content.Context;

/**
 * 注销确认框，与 DialogUtils.showWarn 相同
 */
public class DialogUtilsZhuXiao {

    public interface DialogOnClickListeners extends DialogUtils.DialogOnClickListener {
    }

    public static void showWarn(Context context, String title, String message, DialogOnClickListeners listener) {
        DialogUtils.showWarn(context, title, message, listener);
    }
}
