/*
 * Base activity that registers each instance with AppManager while it exists, can join the event
 * bus, and offers two kinds of loading dialog and a toast helper. A static counter of started
 * activities goes up in onStart and down in onStop. After each change, the server binding is
 * refreshed while the counter is above zero. The wait dialog is created once and reused until it
 * is hidden, and cancelling it is routed to onCancelWaitDialog for subclasses.
 */
package com.zentario.mobile.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.ui.dialog.DialogHelper;
import com.zentario.cloudframe.ui.dialog.WaitDialog;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.net.KeepSessionClient;
import com.easemob.easeui.controller.EaseUI;

public class CommonActivity extends FragmentActivity implements DialogInterface.OnCancelListener {
    private WaitDialog _waitDialog;
    protected Context mContext;
    protected CallLogLoadingDialog mWaiting;
    public static final String TAG = CommonActivity.class.getSimpleName();
    /**
     * Language read once when the activity object is built; showWaitDialog() picks its English or
     * Chinese text from it.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Pushed here and popped in onDestroy, so AppManager holds each live activity.
        AppManager.getInstance().push(this);
        if (hasEventLife()) {
            EventEngine.register(this);
        }

    }

    /**
     * 判断是否有必要注册eventbus的生命周期在当前的activity。
     *
     * @return
     */
    protected boolean hasEventLife() {
        return false;
    }

    protected CallLogLoadingDialog showWainting(String msg) {
        // Closing any earlier dialog first keeps at most one mWaiting on screen.
        dismissWainting();
        mWaiting = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        mWaiting.show();
        mWaiting.settext(msg);
        return mWaiting;
    }

    /**
     * 创建等待对话框
     *
     * @return
     */
    protected CallLogLoadingDialog showWainting() {
        // Builds the dialog but does not show it; the caller shows it.
        mWaiting = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        return mWaiting;
    }

    protected void dismissWainting() {
        if (mWaiting != null) {
            mWaiting.dismiss();
            mWaiting = null;
        }
    }

    /**
     * Number of CommonActivity instances between onStart and onStop, shared by all of them.
     */
    public static volatile int forwordFlog;


    @Override
    protected void onStart() {
        LogUtils.d("forground", "onStart::"+toString());
        // Switching from A to B runs B.onStart (count 2) before A.onStop (count 1), so the count
        // stays above zero and only reaches 0 when no such activity is started.
        forwordFlog++;
        checkRuningState();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Notifier failures are swallowed so they cannot stop onResume.
            EaseUI.getInstance().getNotifier().reset();
        } catch (Exception e) {

        }
    }


    @Override
    protected void onStop() {
        LogUtils.d("forground", "onStop::"+toString());
        forwordFlog--;
        checkRuningState();
        super.onStop();
    }



    private void checkRuningState() {
        LogUtils.d("forground", "当前标志位::" + forwordFlog);
        // Refreshes only while an activity is started; the stop that brings the count to 0 does
        // nothing.
        if (forwordFlog > 0) {
            KeepSessionClient.getInstance().refreshServerBinding();
        }
    }

    /**
     * 等待的对话框类型
     *
     * @param message
     * @return
     */
    public WaitDialog showWaitDialog(String message) {
        // Created once and then reused; the message and the cancel listener are set on every call.
        if (_waitDialog == null) {
            _waitDialog = DialogHelper.getWaitDialog(this, message);
        }

        if (_waitDialog != null) {
            _waitDialog.setMessage(message);
            // Cancelling the dialog calls onCancel, which forwards to onCancelWaitDialog.
            _waitDialog.setOnCancelListener(this);
            _waitDialog.show();
        }

        return _waitDialog;
    }

    public void hideWaitDialog() {
        if (_waitDialog != null) {
            try {
                _waitDialog.dismiss();
                // Dropped after dismiss so the next show builds a new dialog.
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public WaitDialog showWaitDialog() {
        if ("en".equals(mEns)) {
            return showWaitDialog("Loading...");
        } else {
            return showWaitDialog("正在加载...");
        }

    }

    public WaitDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * 取消等待对话框的时候回调
     *
     * @param dialog
     */
    public void onCancelWaitDialog(DialogInterface dialog) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onCancelWaitDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        if (hasEventLife()) {
            EventEngine.uregister(this);
        }

        super.onDestroy();
        AppManager.getInstance().pop(this);
    }


    protected void showToast(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
