package com.zentario.mobile.view.web;

import android.webkit.WebView;

/**
 * WebView 同步监听：页面开始、结束、地址拦截，以及进入和触发监听。
 */
public interface ISyncInterface {

	void onPageStarted(WebView view, String url);

	void onPageFinished(WebView view, String url);

	boolean shouldOverrideUrlLoading(WebView view, String url);

	void onEnterMonitor(WebView view, String url);

	void onTriggerMonitor(WebView view, String url);
}
