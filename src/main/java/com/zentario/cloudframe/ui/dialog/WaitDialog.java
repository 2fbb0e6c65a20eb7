package com.zentario.cloudframe.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框：转圈加提示文字，可按返回键取消
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
