package com.zentario.mobile.weight.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 文字头像：给定颜色的圆形背景，中间是白色的名称文字(通常为名字的第一个字)
 */
public class UserLogoDrawable extends Drawable {
    protected Paint mPaint;
    protected Paint mTextPaint;
    protected int mRadius;
    protected String name;

    public UserLogoDrawable(int radius, int color, String name) {
        this.mRadius = radius;
        this.name = name == null ? "" : name;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, mPaint);
        mTextPaint.setTextSize(mRadius * 2 / 3);
        canvas.drawText(name, bounds.centerX(), bounds.centerY() + mTextPaint.getTextSize() / 2 - 2, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mRadius * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return mRadius * 2;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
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
