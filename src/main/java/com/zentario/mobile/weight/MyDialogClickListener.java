package com.zentario.mobile.weight;

import android.app.Dialog;

/**
 * DialogUtils.showWarn 的监听器，子类只覆写需要的按钮
 */
public class MyDialogClickListener implements DialogUtils.DialogOnClickListener {

    @Override
    public void onClickPositive(Dialog dialog) {
    }

    @Override
    public void onClickNegative(Dialog dialog) {
    }
}
