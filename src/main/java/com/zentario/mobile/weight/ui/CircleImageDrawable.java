/*
 * A drawable that fills its whole canvas with a background colour and then draws a filled,
 * anti-aliased circle in the foreground colour.
 */
package com.zentario.mobile.weight.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 背景
 */
public class CircleImageDrawable extends Drawable {
    // 画笔
    private Paint mPaint;

    // 背景色,圆形颜色
    private int backgroudColor, foreground;

    // 宽度，我们这里为正方形
    private int mWidth;
    public CircleImageDrawable(int backgroudColor, int foreground) {
        this.backgroudColor = backgroudColor;
        this.foreground = foreground;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setColor(foreground);
        mPaint.setStyle(Paint.Style.FILL);// 画笔风格
    }

    @Override
    public void draw(Canvas canvas) {
        // The smaller side is used with integer division. For example, a 200x120 canvas gives
        // mWidth 120 and a circle centred at (60,60) with radius 30.
        mWidth = Math.min(canvas.getWidth(), canvas.getHeight());
        canvas.drawColor(backgroudColor);// 用背景色写满画布
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth / 4, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the circle is affected, since drawColor does not use this paint.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
