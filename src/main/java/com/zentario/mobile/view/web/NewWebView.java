/*
 * Hosts a web page screen that opens the address held in AppContext.urlString. For each link it
 * decides whether the navigation stays in the WebView, opens a native screen, goes to another app
 * or closes this screen. onCreate loads the page and installs the WebViewClient. The client's page
 * callbacks drive the loading dialog through showProgress and stopProgress, which share mProgress
 * and the _isVisible flag kept by onPause and onResume. Record links are parsed for an id, which
 * is passed to BeauInfoActivity or RelevantActivtiy with an object address built from UrlManager
 * and UrlTools. The last link matched by the fallback branch is kept in newurl so
 * onConfigurationChanged can load it again.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

public class NewWebView extends Activity {
	private boolean _isVisible;
	private WebView webview;
	/**
	 * Set to the newest instance in onCreate, so the static field points at whichever of these
	 * screens was created last.
	 */
	public static NewWebView instance;
	/**
	 * Read once when the activity object is constructed, so a later language change does not
	 * affect which error page onReceivedError picks.
	 */
	private String mEns=RunTimeManager.getInstance().getlanguage();
	protected String mUrl = "";
	protected CallLogLoadingDialog mProgress;
	int ispingmu=1;
	/**
	 * Starts true and nothing in this class changes it, so the report branch of
	 * shouldOverrideUrlLoading depends only on the URL.
	 */
	private boolean isjiazai=true;
	/**
	 * Null until the fallback branch of shouldOverrideUrlLoading records a link.
	 */
	public String newurl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newworkwebview);
		instance = NewWebView.this;
		mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
		webview =  (WebView) this.findViewById(R.id.newworkweb);
		webview.requestFocus();
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The address is read once from shared static state; later changes to
		// AppContext.urlString, such as the one in the report branch, do not change what this
		// screen shows.
		mUrl = AppContext.urlString;
		webview.loadUrl(mUrl);
		webview.reload();
		WebSettings webSettings = webview.getSettings();
		//设置JavaScript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setCacheMode(webSettings.LOAD_DEFAULT);
		webSettings.setBlockNetworkImage(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true); //开启 DOM storage API 功能
		webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
		// Database storage for the page is kept under the app's cache directory.
		webSettings.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
		// Mixed content mode only exists from Lollipop on; compatibility mode lets an HTTPS page
		// load some plain HTTP resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		setListener();

	}

	@Override
	protected void onPause() {
		this._isVisible = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		this._isVisible = true;
		super.onResume();
	}
	/**
	 * Does nothing while the screen is paused. The dialog made in onCreate is shown without the
	 * loading text; only a dialog rebuilt here, after stopProgress has cleared mProgress, gets
	 * that text.
	 */
	protected void showProgress() {
		if (this._isVisible) {
			if (mProgress == null) {
				mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
				mProgress.show();
				mProgress.settext(this.getString(R.string.loading));
	       }

			if (mProgress != null) {
				mProgress.setCancelable(true);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.show();
			}
	  }
	}
	/**
	 * Also acts after onPause, so a page that finishes while the screen is hidden dismisses
	 * mProgress and clears it.
	 */
	protected void stopProgress() {
            if(mProgress!=null){
                try {
                    mProgress.dismiss();
                    mProgress = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }
	private void setListener() {
		Log.d("webview", "webview"+mUrl);
		webview.setWebViewClient(new WebViewClient(){

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				 // Any certificate error cancels the load, so a page with an invalid certificate
				 // is not shown.
				 handler.cancel();
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtils.d("webview", "开始加载url"+url);
				showProgress();
				// Reaching the index page closes this screen instead of showing it, and the dialog
				// is stopped before finishing.
				if(url.equals(AppContext.indexUrl)){
					stopProgress();
					finish();
						return;
				}
				if(url.equals(UrlTools.loginurl)){
					// The login URL itself is the broadcast action, so a receiver must register
					// for that exact string; the page still goes on loading.
					Intent intent = new Intent(UrlTools.loginurl);
					sendBroadcast(intent);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtils.d("webview", "加载完成url"+url);
				// Set on every finished load, including the error pages that onReceivedError
				// loads.
				AppContext.isFirst = true;
				webview.setVisibility(View.VISIBLE);
				stopProgress();
				super.onPageFinished(view, url);

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.d("webview", "跳转："+url);
				if (UrlManager.isWapLogin(url)) {
					Intent intent = new Intent(NewWebView.this,BindActivity.class);
					startActivity(intent);
					return true;
				}
				else if(url.contains("/wx_taskquery.action?m=query&id=")){
					Log.d("ceshiurl", "跳转之前："+url);
					String splitStr = "=";
					int number = 2;
					// The id is cut between the positions Tools.getCharacterPosition gives for the
					// second '=' and the second '&'. Ids starting with bef or bfa get the
					// getObjectUrl_z address and a from extra of newwebview; other ids get the
					// getObjectUrl address.
					int n=Tools.getCharacterPosition(url, splitStr, number);
					String aftersplit = "&";
					int nf=Tools.getCharacterPosition(url, aftersplit, number);
					String recordId = url.substring(n + 1, nf);

					Intent intent = new Intent(NewWebView.this,BeauInfoActivity.class);
					intent.putExtra("web", recordId);
					if (recordId.startsWith("bef")||recordId.startsWith("bfa")) {
						intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
						intent.putExtra("from", "newwebview");
					}
					else {
						intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordId));
					}
					startActivity(intent);
					return true;
				}
				else if (url.contains("/weiquery.action?m=query&id=")) {
					// Here the id runs from just after the second '=' to the end of the link, and
					// bef or bfa ids get the getObjectUrl_z address but no from extra.
					String recordId = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1, url.length());
					Intent intent = new Intent(NewWebView.this,BeauInfoActivity.class);
					intent.putExtra("web", recordId);
					if (recordId.startsWith("bef") || recordId.startsWith("bfa")) {
						intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
					}
					else {
						intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordId));
					}
					startActivity(intent);
					return true;
				}
				else if(url.contains("/weiquery.action?id=")){
					// Only when the text after the second '=' is exactly query does the link open
					// RelevantActivtiy; otherwise this branch does not return and the link falls
					// through to the checks after the chain.
					String weburl = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1, url.length());
					Tools.i("followService", weburl);
					if (weburl.equals("query")) {
						// the id sits between the first "=" and the trailing "&m=query"
						String relevantId = url.substring(Tools.getCharacterPosition(url, "=", 1) + 1, url.length() - 8);
						Tools.i("followService", relevantId);
						Intent intent = new Intent(NewWebView.this, RelevantActivtiy.class);
						intent.putExtra("web", relevantId);
						// Unlike the other branches, this address is built on UrlManager.APP_UR
						// rather than getRootUrl().
						intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(relevantId));
						startActivity(intent);
						return true;
					}

				}
				else if(url.contains("wx_taskquery.action?id=")){
					String splitStr = "=";
					int number = 1;
					// Same cut as the first record branch, but between the first '=' and the first
					// '&'; loading is also stopped before returning.
					int n=Tools.getCharacterPosition(url, splitStr, number);
					String aftersplit = "&";
					int nf=Tools.getCharacterPosition(url, aftersplit, number);
					String recordId = url.substring(n + 1, nf);

					Intent intent = new Intent(NewWebView.this,BeauInfoActivity.class);
					intent.putExtra("web", recordId);
					if (recordId.startsWith("bef")||recordId.startsWith("bfa")) {
						intent.putExtra("web.url",  UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
					}
					else {
						intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordId));
					}
					startActivity(intent);
					webview.stopLoading();
					return true;
				}else if(url.contains("weixinlistRunReport.action?reportId=")&&isjiazai){
					// The report link is passed to Newwebview1 through AppContext.urlString.
					// Setting it after startActivity still comes before the new activity is
					// created, because startActivity only queues the launch.
					Intent intent = new Intent(NewWebView.this,Newwebview1.class);
					startActivity(intent);
					AppContext.urlString=url;
					return true;
				}else {
					// Remembered for onConfigurationChanged, and the screen is locked to portrait
					// before the link is handled further.
					newurl = url;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				// Reached from the fallback branch and from weiquery links whose id part is not
				// query. Mail, map, phone and SMS links are handed to another app through
				// ACTION_VIEW.
				if (url.startsWith("mailto:") || url.startsWith("geo:") ||url.startsWith("tel:") || url.startsWith("smsto:")){
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(it);
					return true;
				}
				if(url.contains("WeiXin_getUserTabList.action?appId")){
					// This only finishes the activity; without a return, the link still goes
					// through the checks below and may be loaded.
					finish();
				}
				if (UrlManager.isHome(url)) {
					finish();
					return true;
				}
				// Any http or https URL not handled above stays inside this WebView, and the method
				// always returns true.
				if (URLUtil.isNetworkUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				AppContext.isError = true;
				// English users get the English error page; every other language gets the default
				// one.
				if("en".equals(mEns)){
					view.loadUrl("file:///android_asset/html/en_error.html");
				}else{
					view.loadUrl("file:///android_asset/html/error.html");
				}
			}

		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Loads newurl again after a configuration change unless it equals the empty string.
		if(!"".equals(newurl)){
			webview.loadUrl(newurl);
		}
	}
}
