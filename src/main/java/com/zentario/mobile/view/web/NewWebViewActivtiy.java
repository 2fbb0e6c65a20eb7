/*
 * Shows a web page under a pull-to-refresh frame, building on BaseWebActivity's initUI,
 * initSetting and initClient hooks and its mWebView and mUrl fields. The first load comes from an
 * automatic refresh posted shortly after the frame is set up, and every refresh loads mUrl. The
 * client keeps mUrl on the last page that finished loading, or on the address that failed, so
 * pulling down from the error page retries the failed address. Login links open BindActivity after
 * registering with EventEngine, and home links close the screen.
 */
package com.zentario.mobile.view.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BindActivity;

@SuppressLint("SetJavaScriptEnabled")
public class NewWebViewActivtiy extends BaseWebActivity{
	private String mEns=RunTimeManager.getInstance().getlanguage();
	private PtrClassicFrameLayout mptrframe;
	@Override
	protected void initUI() {
		super.initUI();
		mWebView = (WebView) findViewById(R.id.new_webview);
		mptrframe = (PtrClassicFrameLayout) findViewById(R.id.new_webview_loadmore);
		mptrframe.setLastUpdateTimeRelateObject(NewWebViewActivtiy.this);
		mptrframe.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// The default check is given mWebView as the content, so whether a pull can start
				// depends on the WebView's scroll position.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				mWebView.loadUrl(mUrl);
			}
		});
		// Times are in milliseconds. The loading header stays at least 1000 ms. With
		// pull-to-refresh off, the refresh starts on release once the pull passes 1.2 times the
		// header height.
		mptrframe.setLoadingMinTime(1000);
		mptrframe.setDurationToClose(200);
		mptrframe.setDurationToCloseHeader(1000);
		mptrframe.setResistance(1.7f);
		mptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
		mptrframe.setPullToRefresh(false);
		mptrframe.setKeepHeaderWhenRefresh(true);
		// This class never calls loadUrl during setup; this auto refresh, 150 ms later, calls
		// onRefreshBegin, which performs the first load of mUrl.
		mptrframe.postDelayed(new Runnable() {
			@Override
			public void run() {
				mptrframe.autoRefresh();
			}
		}, 150);
	}

	@Override
	protected void initSetting() {
		super.initSetting();
		mWebView.requestFocus();
		mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// mUrl starts from the shared AppContext.urlString and is then kept current by the client
		// callbacks below.
		mUrl = AppContext.urlString;
		WebSettings webSettings = mWebView.getSettings();
		//设置JavaScript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setCacheMode(webSettings.LOAD_DEFAULT);
		webSettings.setBlockNetworkImage(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	}

	@Override
	protected void initClient() {
		super.initClient();
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The error page is not recorded, so mUrl keeps the failing address stored by
				// onReceivedError and the next refresh retries it. refreshComplete closes the
				// header whether the load came from a pull or a link.
				if (!"file:///android_asset/html/error.html".equals(url)) mUrl = url;
				mptrframe.refreshComplete();
				stopProgress();
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The dialog is shown before any branch, including the branches that start
				// BindActivity or finish the screen without loading anything.
				showProgress();
				if (UrlManager.isWapLogin(url)) {
					// Registered so an event sent back after the login screen can reach this
					// activity.
					EventEngine.register(NewWebViewActivtiy.this);
					Intent intent = new Intent(mContext,BindActivity.class);
					startActivity(intent);
					return true;
				} else if (UrlManager.isHome(url)) {
					finish();
					return true;
				}
				if (URLUtil.isNetworkUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				AppContext.isError = true;
				// Keeping the failing address lets a pull from the error page load it again.
				mUrl = failingUrl;

                view.loadUrl("file:///android_asset/html/error.html");

			}

		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.newwebview;
	}
}
