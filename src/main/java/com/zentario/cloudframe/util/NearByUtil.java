package com.zentario.cloudframe.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * 附近（地图）页面用的工具：标注图标、导航、箭头动画
 */
public class NearByUtil {

    /**
     * 在标注图标中央写上文字（序号），返回新的 Bitmap
     */
    public static Bitmap createDrawable(String text, Bitmap bitmap, int colorRes, Context context) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setTextSize(result.getWidth() / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = result.getHeight() / 2.5f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, result.getWidth() / 2f, y, paint);
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 通过应用数据目录是否存在判断是否安装了该包名的应用
     */
    public static boolean isInstallByRead(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 用百度地图导航到该坐标
     */
    public static void startBaiduMap(String latitude, String longitude, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "&mode=driving"));
        context.startActivity(intent);
    }

    /**
     * 用高德地图导航到该坐标
     */
    public static void startGaode(String latitude, String longitude, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                        + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 箭头转向上（0 → 180 度）
     */
    public static void startPropertyAnim(ImageView view) {
        rotate(view, 0f, 180f);
    }

    /**
     * 箭头转回（180 → 0 度）
     */
    public static void startPropertyAnim2(ImageView view) {
        rotate(view, 180f, 0f);
    }

    /**
     * 加号转成叉（0 → 45 度）
     */
    public static void startPropertyAnim45(ImageView view) {
        rotate(view, 0f, 45f);
    }

    /**
     * 叉转回加号（45 → 0 度）
     */
    public static void startPropertyAnim00(ImageView view) {
        rotate(view, 45f, 0f);
    }

    private static void rotate(ImageView view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(300);
        animator.start();
    }
}
