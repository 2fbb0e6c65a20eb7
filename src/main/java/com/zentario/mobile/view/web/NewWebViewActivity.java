/*
 * Opens a web page screen whose address comes from AppContext.urlString, and first lets a push
 * notification choose that address. setView reads the notification type from the launching intent,
 * clears that notification and the matching local records, and points AppContext.urlString at the
 * task, approval or event list before onCreate reads it. shouldOverrideUrlLoading routes links in
 * the page. A login link registers this activity with EventEngine and opens BindActivity, whose
 * StartWebEvent answer reaches onEventMainThread and reloads the page. Record links open
 * BeauInfoActivity, and other network links stay in the WebView. showProgress and stopProgress
 * share mProgress with the page callbacks.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.ApprovalDB;
import com.zentario.mobile.db.EventDB;
import com.zentario.mobile.db.TaskDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.log.Log;

public class NewWebViewActivity extends Activity {

	private WebView webview;
	/**
	 * Set in onCreate to the newest instance of this screen.
	 */
	public static NewWebViewActivity instance;
	private String mEns=RunTimeManager.getInstance().getlanguage();
	protected String mUrl = "";
	protected CallLogLoadingDialog mProgress;
	/**
	 * The three stores are opened in setView, each on a database name made of the current user id
	 * followed by chat.
	 */
	private TaskDB taskDb;
	private ApprovalDB approvalDb;
	private EventDB eventDb;
	private NetWork net;
	private SharePreferece share;
	private boolean _isVisible;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.newworkwebview);
		mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
		// setView must run before mUrl is read below, because it can replace AppContext.urlString.
		// If it throws DbException, its remaining steps are skipped and the page opens whatever
		// address was already stored.
		try {
			setView();
		} catch (DbException e) {
			e.printStackTrace();
		}
		webview =  (WebView) this.findViewById(R.id.newworkweb);
		webview.requestFocus();
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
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
		webSettings.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
		setListener();
	}
	private void setView() throws DbException {
		taskDb = new TaskDB(this,UserManager.getManager().getUser().userId+"chat");
		approvalDb = new ApprovalDB(this,UserManager.getManager().getUser().userId+"chat");
		eventDb = new EventDB(this,UserManager.getManager().getUser().userId+"chat");
		share=new SharePreferece(this);
		net=new NetWork();
		// Only the exact values task, approval and event act. A missing or blank extra, the text
		// null, or any other value leaves the stored address unchanged.
		String etype = getIntent().getStringExtra("MyPushMessageReceiver");
		if(etype!=null&&!etype.trim().equals("")&&!etype.trim().equals("null")){
			if(etype.equals("task")){
				// Each type clears its own notification id (2001, 2002 or 2003), deletes every
				// stored row of its kind, selects its list page, then sends its own broadcast
				// action (task_num, daishenpi_num or event_num).
				NotificationUtils.clearNotification(this, 2001);
				taskDb.deleteTaskAll();
				AppContext.urlString = UrlTools.weixinUrl + UrlTools.TaskUrl;
				sendBroadcast(new Intent("task_num"));
			}else if(etype.equals("approval")){
				NotificationUtils.clearNotification(this, 2002);
				approvalDb.deleteApprovalAll();
				AppContext.urlString = UrlTools.weixinUrl + UrlTools.ApprovalUrl;
				sendBroadcast(new Intent("daishenpi_num"));
			}else if(etype.equals("event")){
				NotificationUtils.clearNotification(this, 2003);
				eventDb.deleteEventAll();
				AppContext.urlString = UrlTools.weixinUrl + UrlTools.EventUrl;
				sendBroadcast(new Intent("event_num"));
			}
		}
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

	@Override
	protected void onDestroy() {
		// Unregisters in case a login link registered this activity and no StartWebEvent arrived
		// before it closed.
		EventEngine.uregister(this);
		super.onDestroy();
	}

	/**
	 * Sent by BindActivity after a login link. On success the page is loaded again.
	 */
	public void onEventMainThread(StartWebEvent event) {
		// Unregistering first means each registration made in shouldOverrideUrlLoading handles at
		// most one event.
		EventEngine.uregister(this);
		if (event.isOk()) {
			// mUrl still holds the address read in onCreate, not the last link followed, so the
			// first page is the one reloaded.
			webview.loadUrl(mUrl);
		}
	}
	/**
	 * Skipped while paused; the dialog from onCreate is shown without the loading text, and only a
	 * rebuilt dialog gets it.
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
	protected void stopProgress() {
            if(mProgress!=null){
                try {
                    mProgress.dismiss();
                    // Clearing the field makes the next showProgress build a fresh dialog.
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
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtils.d("webview", "开始加载url"+url);
				showProgress();
				// Reaching the index page closes this screen, with the dialog stopped first.
				if(url.equals(AppContext.indexUrl)){
					stopProgress();
					finish();
						return;
				}
				if(url.equals(UrlTools.loginurl)){
					// The login URL itself is used as the broadcast action.
					Intent intent = new Intent(UrlTools.loginurl);
					sendBroadcast(intent);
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

				if (UrlManager.isWapLogin(url)) {
					// Registration happens before BindActivity starts so its StartWebEvent can
					// reach onEventMainThread.
					EventEngine.register(NewWebViewActivity.this);
					Intent intent = new Intent(NewWebViewActivity.this,BindActivity.class);
					startActivity(intent);
					return true;
				} else if (url.equals(UrlTools.weixinUrl+ UrlTools.wxIndexUrl)) {
					finish();
					 return true;
				} else if(StringUtils.contains(url,"/wx_taskquery.action?m=query&id=")){
					String splitStr = "=";
					int number = 2;
					int n=Tools.getCharacterPosition(url, splitStr, number);
					String aftersplit = "&";
					int nf=Tools.getCharacterPosition(url, aftersplit, number);
					String recordId = url.substring(n + 1, nf);

					Intent intent = new Intent(NewWebViewActivity.this,BeauInfoActivity.class);
					intent.putExtra("web",recordId);
					// bef ids add from=webview and bfa ids add matters=matter; both use the
					// getObjectUrl_z address, and other ids use getObjectUrl.
					if (recordId.startsWith("bef")) {
						intent.putExtra("web.url",  UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
						intent.putExtra("from", "webview");
					}else if(recordId.startsWith("bfa")){
						intent.putExtra("web.url",  UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
						intent.putExtra("matters", "matter");
					}
					else {
						intent.putExtra("web.url",  UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordId));
					}
					startActivity(intent);
					return true;
				}else if(StringUtils.contains(url,"wx_taskquery.action?id")){
					String splitStr = "id=";
					int number = 1;
					int n=Tools.getCharacterPosition(url, splitStr, number);
					String aftersplit = "&";
					int nf=Tools.getCharacterPosition(url, aftersplit, number);
					// Adding 3 steps past the three characters of id=, so the id runs from there
					// to the first '&'. Unlike the branch above, this one also finishes the screen
					// after opening the record.
					String recordId = url.substring(n + 3, nf);

					Intent intent = new Intent(NewWebViewActivity.this,BeauInfoActivity.class);
					intent.putExtra("web",recordId);
					if (recordId.startsWith("bef")) {
						intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
						intent.putExtra("from", "webview");
					}else if(recordId.startsWith("bfa")){
						intent.putExtra("web.url",  UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(recordId));
						intent.putExtra("matters", "matter");
					}
					else {
						intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordId));
					}
					startActivity(intent);
					finish();
					return true;
				}
				// Any other link stays in this WebView only if it is http or https; otherwise
				// nothing loads, since true is returned in every case.
				if (URLUtil.isNetworkUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				AppContext.isError = true;
                // The language is not checked here, so the default error page is used for every
                // language.
                view.loadUrl("file:///android_asset/html/error.html");
			}

		});

	}
}
