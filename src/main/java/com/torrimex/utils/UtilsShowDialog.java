package com.torrimex.utils;

import android.app.Dialog;
import android.content.Context;

import com.zentario.mobile.util.DialogUtils;

/**
 * 加载中弹窗（DialogUtils.createLoadingDialog），同一时间只显示一个
 */
public class UtilsShowDialog {

    private Context mContext;
    private Dialog mLoadingDialog;

    public UtilsShowDialog(Context context) {
        this.mContext = context;
    }

    public void onShowLoadingDialog(String msg) {
        onDismissLoadingDialog();
        mLoadingDialog = DialogUtils.createLoadingDialog(mContext, msg);
        mLoadingDialog.show();
    }

    public void onDismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 当前弹窗能否用返回键取消
     */
    public void setCancelable(boolean cancelable) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(cancelable);
        }
    }
}
