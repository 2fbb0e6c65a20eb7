package com.zentario.mobile.weight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zentario.mobile.manager.RunTimeManager;

/**
 * 提示对话框：标题、内容和确定/取消按钮。按钮只回调监听器，对话框是否关闭由监听器决定
 */
public class DialogUtils {

    public interface DialogOnClickListener {
        void onClickPositive(Dialog dialog);

        void onClickNegative(Dialog dialog);
    }

    public static Dialog showWarn(Context context, String title, String message, DialogOnClickListener listener) {
        return show(context, title, message, listener, true);
    }

    /** 只有确定按钮的提示框 */
    public static Dialog showWarnGongniu(Context context, String title, String message, DialogOnClickListener listener) {
        return show(context, title, message, listener, false);
    }

    private static Dialog show(Context context, String title, String message,
                               final DialogOnClickListener listener, boolean withCancel) {
        boolean en = "en".equals(RunTimeManager.getInstance().getlanguage());
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(en ? "Confirm" : "确定", null);
        if (withCancel) {
            builder.setNegativeButton(en ? "Cancel" : "取消", null);
        }
        final AlertDialog dialog = builder.show();
        // Listeners set after show() replace the builder's, so a click does not dismiss by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPositive(dialog);
            }
        });
        if (withCancel) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickNegative(dialog);
                }
            });
        }
        return dialog;
    }
}
