package com.zentario.mobile.weight;

import android.content.Context;

/**
 * 带提示文字的加载等待框
 */
public class LoadingDialog extends CustomProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
