/*
 * Shows a loading dialog with a transparent window, a message line and an image that spins at
 * constant speed. The spin is started in onCreate. On later shows it is restarted in show() after
 * dismiss() has cleared it, so the image turns only while the dialog is visible.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;

public class CallLogLoadingDialog extends Dialog {

    private ImageView imageView;
    private TextView text;
    private Animation operatingAnim;

    public CallLogLoadingDialog(@NonNull Context context) {
        super(context);
    }

    public CallLogLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CallLogLoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_log_loading);
        // The transparent window background leaves only the layout's own shapes visible around the
        // spinner.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        imageView = (ImageView) findViewById(R.id.call_log_dialog_loading_iv);
        text = (TextView) findViewById(R.id.call_log_dialog_loading_tv);
        //初始化动画资源 动画资源文件存放在res/anim文件夹下
        operatingAnim = AnimationUtils.loadAnimation(
                getContext(), R.anim.refresh_rotate_anim);
        //匀速转动
        LinearInterpolator lir = new LinearInterpolator();
        //将线性插值器设置给动画
        operatingAnim.setInterpolator(lir);
        //开启图片的动画显示 实际上是让图片开始旋转
        imageView.startAnimation(operatingAnim);

    }
    //设置加载提示文字
    public void settext(String s){
        // text is looked up in onCreate, so this works only once the dialog has been shown at
        // least once.
        text.setText(s);
    }

    @Override
    public void show() {

        // On the first show() these fields are still null, because super.show() is what triggers
        // onCreate, which starts the animation itself. On later shows hasStarted is false after
        // dismiss(), so the spin is restarted here.
        if (operatingAnim != null && imageView != null
                && !operatingAnim.hasStarted()) {
            //开启图片的动画显示 实际上是让图片开始旋转
            imageView.startAnimation(operatingAnim);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The animation is cleared before super.dismiss() so the image is not left rotating while
        // hidden. setStartTime clears its started flag (reset() does not), so the next show()
        // restarts it.
        if (operatingAnim != null && operatingAnim.hasStarted()) {
            if (imageView != null) {
                //关闭动画 取消动画效果
                imageView.clearAnimation();
                operatingAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
            }
        }
        super.dismiss();
    }

}
