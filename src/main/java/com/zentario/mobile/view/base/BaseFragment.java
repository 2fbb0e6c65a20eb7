/*
 * Gives fragments helpers for loading dialogs of two kinds. A LoadingDialog is kept in mWaiting,
 * and a CallLogLoadingDialog is kept in callLogLoadingDialogx. The message-taking showWainting and
 * showWaintingno build a LoadingDialog, cancelable or not. The no-argument versions, and
 * showDialogTy, use the CallLogLoadingDialog, with English or Chinese text chosen by the app
 * language. dismissWainting closes whichever of the two is held. createLoadingDialog is a separate
 * static builder that returns a dialog for the caller to show.
 */
package com.zentario.mobile.view.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.weight.LoadingDialog;

public abstract class BaseFragment extends CFragment {
    protected LoadingDialog mWaiting;
    CallLogLoadingDialog callLogLoadingDialogx;
    /**
     * The language is read once, when the fragment object is built, so a language change made
     * later is not seen by this instance.
     */
    private String mEns= RunTimeManager.getInstance().getlanguage();


    protected LoadingDialog showWainting(String msg) {
        // Each call overwrites mWaiting, so dismissWainting and the fields only reach the
        // LoadingDialog stored last.
        mWaiting = new LoadingDialog(mContext, msg);
        mWaiting.setCancelable(true);
        mWaiting.show();
        return mWaiting;
    }
    protected LoadingDialog showWaintingno(String msg) {
        mWaiting = new LoadingDialog(mContext, msg);
        mWaiting.setCancelable(false);
        mWaiting.show();
        return mWaiting;
    }
    protected void showDialogTy(String msg){
        // Closing the previous dialog first means only one CallLogLoadingDialog is held and shown
        // at a time.
        dismissDialogTy();
        callLogLoadingDialogx = new CallLogLoadingDialog(mContext, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(msg);
    }
    /**
     * 默认等待框
     *
     */
    protected void showWainting() {
// Only the exact value "en" selects English; any other value, including null, falls to the Chinese
// text.
if ("en".equals(mEns)){
    showDialogTy("loading...");
}else {
    showDialogTy("正在加载...");
}
    }
    /**
     * This behaves exactly like the no-argument showWainting; it does not change cancelability.
     */
    protected void showWaintingno() {
        if ("en".equals(mEns)){
            showDialogTy("loading...");
        }else {
            showDialogTy("正在加载...");
        }
    }

    /**
     * 创建一个等待框，需要自己show
     *
     * @return
     */
    protected LoadingDialog createWainting() {
        // The dialog is stored but not shown; the caller shows it, and dismissWainting can still
        // close it because it sits in mWaiting.
        mWaiting = new LoadingDialog(mContext);
        return mWaiting;
    }

    /**
     * 消失等待框
     */
    protected void dismissWainting() {
        // Closes both the dialog from showDialogTy and a LoadingDialog held in mWaiting.
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
        if (mWaiting != null) {
            mWaiting.dismiss();
            mWaiting = null;
        }
    }
    protected void dismissDialogTy(){
    	if (callLogLoadingDialogx != null) {
    		callLogLoadingDialogx.dismiss();
    		callLogLoadingDialogx = null;
    	}
    }

    /**
     * 得到自定义的progressDialog
     * @param context
     * @param msg
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.text_view_message);// 提示文字
        //用于ImageView 的 旋转动画
        Animation animation_ = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // The spinning animation starts on the image before the dialog is shown.
        spaceshipImage.startAnimation(animation_);


        tipTextView.setText(msg);

        // The returned dialog is cancelable and not yet shown, and no field of the fragment holds
        // it.
        Dialog loadingDialog = new Dialog(context, R.style.DialogLoadingTheme);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }


    /**
     * The empty default lets subclasses skip init when they have nothing to set up.
     */
    @Override
    public void init() {
    }
}
