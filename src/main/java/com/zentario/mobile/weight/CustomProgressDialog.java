package com.zentario.mobile.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * 加载等待框：旋转的图标加一行提示文字
 */
public class CustomProgressDialog extends Dialog {
    private final ImageView mImage;
    private final TextView mMessage;

    public CustomProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.login_progress_dialog);
        mImage = (ImageView) findViewById(R.id.img);
        mMessage = (TextView) findViewById(R.id.tipTextView);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    public CustomProgressDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    @Override
    public void show() {
        super.show();
        mImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));
    }

    @Override
    public void dismiss() {
        mImage.clearAnimation();
        super.dismiss();
    }
}
