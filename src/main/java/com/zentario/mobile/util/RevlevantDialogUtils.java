package com.zentario.mobile.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zentario.mobile.dialog.HelpDialog;

/**
 * 相关页面首次使用的指引（帮助弹窗的顶部一步）
 */
public class RevlevantDialogUtils {

    public static void isFirstDialog(Context context) {
        try {
            HelpDialog help = new HelpDialog(context);
            final Dialog topDialog = help.createHelpTop();
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topDialog.dismiss();
                }
            };
            help.TopClick(dismiss);
            help.TopNoFirstClick(dismiss);
            topDialog.show();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }
}
