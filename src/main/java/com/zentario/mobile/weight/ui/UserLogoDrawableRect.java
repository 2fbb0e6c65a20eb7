/*
 * Draws a rectangular name logo by filling the drawable's bounds with the inherited paint and
 * drawing the name over it.
 */
package com.zentario.mobile.weight.ui;

import android.graphics.Canvas;
import android.graphics.Rect;

/*
*这里是用来生成文字logo框的背景
 */
public class UserLogoDrawableRect extends UserLogoDrawable {

	/**
	 *
	 * @param radius
	 * 半径
	 * @param color
	 * 颜色
     * @param name
     * 名称,这里为名称的第一个字所组成的字符串
     */
	public UserLogoDrawableRect(int radius, int color,String name) {
		super(radius, color,name);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		canvas.drawRect(bounds, mPaint);
		// For example, radius 30 gives a text size of 20, and the baseline then sits at centerY +
		// 10 - 2.
		mTextPaint.setTextSize(mRadius * 2 / 3);
		canvas.drawText(name, bounds.centerX(), bounds.centerY()+mTextPaint.getTextSize()/2-2, mTextPaint);
	}
}
