/*
 * Shows the page at AppContext.urlString in a pull-to-refresh WebView with back, refresh and a
 * network-error retry panel. setView finds the views and calls webview(), which starts the load
 * and installs mWeiXinWebViewClent plus a WebChromeClient for confirm dialogs and file uploads;
 * addListener then wires the buttons and pull-down refresh. During each load the client records
 * the URL in urlString and shows the progress dialog. It finishes the activity on
 * AppContext.indexUrl or weixinUrl + wxIndexUrl. The shared static flags AppContext.isError and
 * isFirst let onPageFinished choose between the page and the error panel.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshBase.OnRefreshListener;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivtiy extends BaseActivity{

	private WebView weixin;
	private PullToRefreshWebView	weixinview;
	private RelativeLayout webview;		//加载微信时现实的界面
	private LinearLayout network;		//网络异常时的页面
	private Context context;
	private ImageView fanhui;		//返回按钮
	private ImageView shuaxin;		//刷新按钮
	private ImageView menubtn;		//菜单按钮
	private String filePath;
	private SharePreferece share;
	private NetWork net;
	private String urlString ;
	private RelativeLayout caozuo;
	private CustomProgressDialog progressDialog;//加载等待进度条
	
	private ValueCallback<Uri> mUploadMessage;
	private Uri uri;
	private final int OPEN_RESULT = 1;
	private final int PINK_RESULT = 2;  //文件选择的请求码
	
	public static final String ARG_PLANET_NUMBER = "planet_number";
	/** 上拉刷新日期时间格式化 */
	private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this call precedes
		// super.onCreate.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try{
			// context is assigned first because setView passes it to SharePreferece and to the
			// progress dialog.
			context = this;
			setView();
			addListener();
		}catch(Exception e){
			Tools.handle(e);
		}
		
	}
	private void setView(){
		weixinview = (PullToRefreshWebView) findViewById(R.id.weixin);
		weixin = weixinview.getRefreshableView();
		fanhui = (ImageView) findViewById(R.id.fanhui);
		shuaxin = (ImageView) findViewById(R.id.shuaxin);
		menubtn = (ImageView) findViewById(R.id.webview_menubtn);
		caozuo = (RelativeLayout) findViewById(R.id.caozuo);
		caozuo.setVisibility(View.GONE);
		webview = (RelativeLayout) findViewById(R.id.webview_yemian);
		network = (LinearLayout) findViewById(R.id.network_bad);
		share = new SharePreferece(context);
		
		caozuo.setVisibility(View.GONE);
		// The page stays hidden until onPageFinished sees a load without errors.
		weixin.setVisibility(View.GONE);
		// This first dialog lacks the cancel settings that startProgressDialog applies when it
		// recreates one after stopProgressDialog cleared the field.
		progressDialog = CustomProgressDialog.createDialog(context);
		webview();
		setLastUpdateTime();
	}

	/**
	 * 设置wenview环境
	 */
	public void webview(){

		weixin.requestFocus();
		weixin.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//加载指定的url
		weixin.loadUrl(AppContext.urlString);
		weixin.reload();
		//网页设置
		WebSettings webSettings = weixin.getSettings();
		//支持js调用
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);

		webSettings.setSupportZoom(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//设置webview加载监听器
		weixin.setWebViewClient(new mWeiXinWebViewClent());
		//设置设置点击操作监听器
		weixin.setWebChromeClient(new WebChromeClient() {
			// Returning true tells the WebView that the confirm is handled here; the page's script
			// waits until the dialog's confirm or cancel callback answers the JsResult.
			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, final JsResult result) {

				DialogUtils dialog = new DialogUtils(context);
				dialog.showUpdateDialog(context, "网页提示", message);
				dialog.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
					@Override
					public void confirm() {
						result.confirm();
					}

					@Override
					public void cancel() {
						result.cancel();
					}
				});
				return true;
			}
			//当webview调用打开文件时使用此方法
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser( uploadMsg, "" );
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				openFileChooser(uploadMsg, acceptType, "");
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

				// Only one upload may be pending; a request that arrives while mUploadMessage is
				// set is ignored.
				if(mUploadMessage != null) return;
				mUploadMessage = uploadMsg;

				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				// PINK_RESULT ties the chooser's answer to onActivityResult.
				startActivityForResult(Intent.createChooser(i, "选择文件"),PINK_RESULT);
			}

		});
	}

	
	/**设置上次刷新的时间  **/
	
	protected void setLastUpdateTime() {
		// The label shows when setView ran or a page last finished, formatted with DATE_FORMAT_STR
		// in the Chinese locale.
		weixinview.setLastUpdatedLabel(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
	}
	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("SdCardPath")
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode==PINK_RESULT) {
			if(mUploadMessage == null) return;
			// A cancelled pick or a missing intent still answers the callback with null, so the
			// page's upload completes; clearing the field lets the next chooser open.
			Uri result = intent == null || resultCode != RESULT_OK ? null: intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}
	/**
	 * 显示Progress动画
	 */
	private void startProgressDialog(){
		// Created lazily because stopProgressDialog discards the instance after each load.
		if (progressDialog == null){
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	/**
	 * 隐藏Progress动画
	 */
	private void stopProgressDialog(){
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	private void addListener() {

		weixinview.setOnRefreshListener(new OnRefreshListener<WebView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				// The refresh indicator is closed right after reload is issued, not when the page
				// finishes.
				weixin.reload();
				weixinview.onPullDownRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
			}
		});

		network.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Resetting the flags before the reload makes the next finished load count as a
				// first attempt, so an error shows the panel and a clean load shows the page.
				weixin.reload();
				AppContext.isFirst = true;
				AppContext.isError = false;
			}
		});
		menubtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// On the weixinUrl + menuurl page, which onPageStarted records in urlString, back
				// reloads instead of going back in history.
				if((UrlTools.weixinUrl + UrlTools.menuurl).equals(urlString)){
					weixin.reload();
				}else{
					weixin.goBack();
				}


			}
		});
		shuaxin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				weixin.reload();
			}
		});
	}


	@Override
	public int getLayoutId() {
		// Layout webview2 must provide every id looked up in setView.
		return R.layout.webview2;
	}

	/**
	 * webview加载过程
	 */
	class mWeiXinWebViewClent extends WebViewClient{

		@Override
		//webview加载开始时调用
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtils.d("webview","加载开始"+url);
			// urlString holds the latest page that began loading, which the back button compares
			// against.
			urlString = url;
			//弹出进度动画
			startProgressDialog();

			// Reaching AppContext.indexUrl closes this activity and stops the load instead of
			// showing the page.
			if(url.equals(AppContext.indexUrl)){
				//回到首页地址时关闭当前页面
				stopProgressDialog();
				WebActivtiy.this.finish();
				//取消webview加载
				weixin.stopLoading();
				return;
			}else if(url.equals(UrlTools.loginurl)){

				// Broadcasts an intent whose action is the login URL itself; the page load
				// continues.
				Intent intent = new Intent(UrlTools.loginurl);
				context.sendBroadcast(intent);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		//webview加载结果时调用
		public void onPageFinished(final WebView view, String url) {
			LogUtils.d("webview","加载完成"+url);

			stopProgressDialog();
			setLastUpdateTime();

			// isError is set by onReceivedError during the load. Starting from isFirst true, a
			// failed load shows the error panel, keeps isError and sets isFirst false. A second
			// finished load then shows the panel again but clears isError. The next clean load
			// shows the page and sets isFirst back to true.
			if(AppContext.isError){
				//webview加载异常
				//隐藏微信页面
				weixin.setVisibility(View.GONE);
				caozuo.setVisibility(View.GONE);
				//显示网络异常页面
				network.setVisibility(View.VISIBLE);
				//判断webview界面是否是第一次打开
				if(!AppContext.isFirst){
					AppContext.isError = false;
				}
				AppContext.isFirst = false;	//将数据改为非第一次打开
			}else{
				AppContext.isFirst = true;	//将数据改为第一次打开
				weixin.setVisibility(View.VISIBLE);
				caozuo.setVisibility(View.GONE);
				network.setVisibility(View.GONE);
			}
			super.onPageFinished(view, url);

		}
		/**
		 * 在websview中点击连接后跳转时调用
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.d("webview","跳转开始"+url);

			// Returning true in every branch keeps the WebView from navigating on its own. The
			// wxIndexUrl page closes the activity, http and https links load in this view, and
			// other schemes are ignored.
			if(url.equals(UrlTools.weixinUrl+ UrlTools.wxIndexUrl)){
				WebActivtiy.this.finish();
				return true;
			}
			//其他连接正常跳转
			if (URLUtil.isNetworkUrl(url)) {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		//证书校验失败时取消加载
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any certificate error cancels the load without asking the user, so such pages do not
			// load.
			handler.cancel();
		}

		@Override
		//显示系统异常时将标志位设置为true
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only sets the flag; onPageFinished then decides whether to show the error panel.
			AppContext.isError = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

}
