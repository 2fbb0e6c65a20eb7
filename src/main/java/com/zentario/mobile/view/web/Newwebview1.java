/*
 * Hosts a WebView that loads the "url" intent extra, or AppContext.urlString when that extra is
 * missing or empty. While a page loads it shows a loading dialog. The WebViewClient from
 * setListener routes navigation: query URLs are parsed for an id and opened in BeauInfoActivity or
 * RelevantActivtiy, WAP-login URLs open BindActivity, home and report URLs close the activity, and
 * other network URLs load in place. The _isVisible flag, kept by onPause and onResume, decides
 * whether showProgress may show the dialog.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.litesuits.android.log.Log;

public class Newwebview1 extends Activity {


	private WebView webview;
	private String newurl;
	/**
	 * Language is read once when the activity is constructed and is later compared with "en" in
	 * onReceivedError.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	protected String mUrl = "";
	protected CallLogLoadingDialog mProgress;

	/**
	 * True only between onResume and onPause, so a page load while the activity is in the
	 * background never pops up the dialog.
	 */
	private boolean _isVisible;
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this activity, so
	 * destroying an older instance does not clear a newer one.
	 */
	public static Newwebview1 instance;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newworkwebview);

		instance = this;
		// This dialog is reused by showProgress until stopProgress nulls it; after that
		// showProgress builds a fresh one.
		mProgress = new CallLogLoadingDialog(Newwebview1.this, R.style.DialogLoadingTheme);
		webview = (WebView) findViewById(R.id.newworkweb);
		webview.requestFocus();;
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		mUrl = AppContext.urlString;
		String urlll = getIntent().getStringExtra("url");
		// The extra replaces the default URL only when it is non-null and non-empty.
		if (urlll != null && !TextUtils.isEmpty(urlll)) {
			mUrl = urlll;
		}
			webview.loadUrl(mUrl);
			webview.reload();

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		// 设置缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setBlockNetworkImage(false);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());

		setListener();

	}
	@Override
	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}
	@Override
	protected void onResume() {
		_isVisible = true;
		super.onResume();

	}
	/**
	 * Recreates and labels the dialog if stopProgress discarded it, then makes it back-key
	 * cancelable but not touch-outside cancelable.
	 */
	protected void showProgress() {
		if (_isVisible) {
			if (mProgress == null) {
				mProgress = new CallLogLoadingDialog(Newwebview1.this, R.style.DialogLoadingTheme);
				mProgress.show();
				mProgress.settext(getString(R.string.loading));
			}
			if (mProgress != null) {
				mProgress.setCancelable(true);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.show();
			}

		}
	}
	/**
	 * Nulling the field after dismissing makes the next showProgress create a new dialog; if
	 * dismiss throws, the field keeps its old dialog.
	 */
	protected void stopProgress() {
			if (mProgress != null) {
				try {
					mProgress.dismiss();
					mProgress = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

	}
	private void setListener() {
		Log.d("webview","webview"+mUrl);
		webview.setWebViewClient(new WebViewClient() {
			@ Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtils.d("webview", "开始加载url"+url);
				showProgress();
				// Exact string match. Reaching the index page closes the activity and removes the
				// progress shown just above.
				if (url.equals(AppContext.indexUrl)) {
					stopProgress();
					finish();
					return;
				}
				if (url.equals(UrlTools.loginurl)) {
					// The broadcast's action string is the login URL itself.
					Intent in = new Intent(UrlTools.loginurl);
					sendBroadcast(in);

				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtils.d("webview", "加载完成url"+url);
				AppContext.isFirst = true;
				webview.setVisibility(View.VISIBLE);
				stopProgress();

				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.d("webview", "跳转：" + url);
				if (UrlManager.isWapLogin(url)) {
					// Registers for EventEngine events before opening BindActivity; onDestroy
					// unregisters.
					EventEngine.register(Newwebview1.this);
					Intent intent = new Intent(Newwebview1.this, BindActivity.class);
					startActivity(intent);
					return true;// 代表我已经处理过
				} else if (url.contains("/wx_taskquery.action?m=query&id=")) {
					Log.d("ceshiurl", "跳转之前：" + url);
					// The id is the text between start+1 and stop. For
					// ".../wx_taskquery.action?m=query&id=bef12&t=1", if start and stop are the
					// second '=' and the second '&', s is "bef12".
					int start = Tools.getCharacterPosition(url, "=", 2);
					int stop = Tools.getCharacterPosition(url, "&", 2);

					String s = url.substring(start + 1, stop);
					Intent ver = new Intent(Newwebview1.this, BeauInfoActivity.class);
					ver.putExtra("web", s);
					// Ids beginning with "bef" or "bfa" use getObjectUrl_z; in this branch only,
					// they also carry from=newwebview.
					if (s.startsWith("bef") || s.startsWith("bfa")) {
						ver.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(s));
						ver.putExtra("from", "newwebview");
					} else {

						ver.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(s));
					}
					startActivity(ver);
					return true;
				} else if (url.contains("/weiquery.action?m=query&id=")) {
					int start = Tools.getCharacterPosition(url, "=", 2);
					// In this form the id runs to the end of the URL, so "...?m=query&id=abc"
					// gives "abc".
					int stop = url.length();

					String s = url.substring(start + 1, stop);
					Intent ver = new Intent(Newwebview1.this, BeauInfoActivity.class);
					ver.putExtra("web", s);
					if (s.startsWith("bef") || s.startsWith("bfa")) {
						ver.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(s));
					} else {

						ver.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(s));
					}
					startActivity(ver);
					return true;
				} else if (url.contains("/weiquery.action?id=")) {
					int start = Tools.getCharacterPosition(url, "=", 2);
					int stop = url.length();

					String s = url.substring(start + 1, stop);
					Tools.i("followService", s);
					// When the text after the second '=' is "query", the URL ends with "&m=query".
					// The id then runs from the first '=' up to length-8, so
					// ".../weiquery.action?id=abc&m=query" gives "abc". Any other value falls
					// through to the checks below.
					if (s.equals("query")) {
						// 去掉末尾的 "&m=query"
						start = Tools.getCharacterPosition(url, "=", 1);
						stop = url.length() - 8;

						s = url.substring(start + 1, stop);
						Tools.i("followService", s);
						Intent ver = new Intent(Newwebview1.this, RelevantActivtiy.class);
						ver.putExtra("web", s);
						ver.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(s));

						startActivity(ver);
						return true;
					}
				} else if (url.contains("wx_taskquery.action?id=")) {
					int start = Tools.getCharacterPosition(url, "=", 1);
					int stop = Tools.getCharacterPosition(url, "&", 1);

					String s = url.substring(start + 1, stop);

					Intent ver = new Intent(Newwebview1.this, BeauInfoActivity.class);
					ver.putExtra("web", s);
					if (s.startsWith("bef") || s.startsWith("bfa")) {
						ver.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(s));
					} else {

						ver.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(s));
					}
					startActivity(ver);
					webview.stopLoading();
					return true;
				}else if(url.contains("weixinreportlist.action")){
					// finish() does not end this method, so these URLs still reach the home check
					// and the network-URL load below.
					finish();
				}else if(url.contains("weiviewDashboard.action?dashboardId")){
					finish();
				}
				if (UrlManager.isHome(url)) {
					finish();
					return true;
				}

				if (URLUtil.isNetworkUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Records the failure in a global flag and replaces the page with the bundled
				// error page.
				AppContext.isError = true;

				if ("en".equals(mEns)) {
					view.loadUrl("file:///android_asset/html/error.html");
				} else {
					view.loadUrl("file:///android_asset/html/error.html");
				}

			}



		});

	}

	@Override
	protected void onDestroy() {
		EventEngine.uregister(Newwebview1.this);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Runs only for configuration changes that the manifest declares the activity handles
		// itself.
		webview.loadUrl(newurl);
	}
}
