package com.zentario.mobile.util;

import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 弹出菜单
 */
public class PopuWindowUtils {

    /**
     * Dismisses the popup when it is showing; null is ignored.
     */
    public static void dissmiss(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 菜单关闭后，“+”按钮转回原位
     */
    public static void setImageView(ImageView imageView) {
        imageView.setRotation(0);
    }
}
