package com.zentario.mobile.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 自定义提示：指定布局的 Toast，或文字提示
 */
public class ToastUtil {

    private Context mContext;
    private Toast mToast;
    private CharSequence mText;

    public ToastUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Toast showing the given view in the middle of the screen.
     */
    public ToastUtil(Context context, View view, int duration) {
        this.mContext = context;
        mToast = new Toast(context);
        mToast.setView(view);
        mToast.setDuration(duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        mToast.show();
    }

    /**
     * 设置提示文字（不带图标）
     */
    public ToastUtil setTextNoImage(CharSequence text) {
        this.mText = text;
        return this;
    }

    /**
     * Short text toast: the given message, or the text of setTextNoImage when it is empty.
     */
    public ToastUtil Short(Context context, CharSequence message) {
        mToast = Toast.makeText(context, TextUtils.isEmpty(message) ? mText : message, Toast.LENGTH_SHORT);
        return this;
    }

    /**
     * Shows the toast at the top of the screen, yOffset dp down.
     */
    public void show(int yOffset, Context context) {
        mToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, SystemUtils.dpToPx(yOffset, context));
        mToast.show();
    }
}
