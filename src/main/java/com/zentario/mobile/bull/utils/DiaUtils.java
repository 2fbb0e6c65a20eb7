package com.zentario.mobile.bull.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择照片来源的弹窗
 */
public class DiaUtils {

    public interface Res2 {
        /**
         * @param position 0 = 拍照, 1 = 相册
         */
        void res(int position);
    }

    public static void cameraPick(Context context, final Res2 res) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        res.res(which);
                    }
                })
                .show();
    }
}
