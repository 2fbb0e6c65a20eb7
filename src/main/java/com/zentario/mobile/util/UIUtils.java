package com.zentario.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentario.mobile.view.main.MainUIActivity;

/**
 * 界面跳转
 */
public class UIUtils {

    /**
     * 进入主界面. froms: 11 = boss mode, 22 = trial; MainUIActivity reads it as extra "froms".
     */
    public static void enterMainUI(Context context, int froms) {
        Intent intent = new Intent(context, MainUIActivity.class);
        intent.putExtra("froms", froms);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
