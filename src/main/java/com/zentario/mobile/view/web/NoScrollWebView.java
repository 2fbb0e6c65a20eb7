/*
 * A WebView that measures its height to fit all of its content, so that an enclosing scroll
 * container scrolls it; all four constructors just pass through to WebView.
 */
package com.zentario.mobile.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
	/**
	 * The four-argument WebView constructor exists only from API 21, hence the suppression.
	 */
	@SuppressLint("NewApi")
	public NoScrollWebView(Context context, AttributeSet attrs, int defStyle,
						   int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollWebView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 高度不受限，按内容完全展开
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
