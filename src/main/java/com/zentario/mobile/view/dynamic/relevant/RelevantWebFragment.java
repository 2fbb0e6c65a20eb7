/*
 * Hosts a pull-to-refresh WebView that loads the URL handed over by RelevantActivtiy and turns the
 * page's navigation into native actions. MyWebClient intercepts every link: matching URLs finish
 * the activity, open other activities or send broadcasts, and any other http or https link loads
 * in place. Page start and page finish post messages 1 and 2 to the handler, which show and hide
 * the progress dialog. Page finish also copies record ids from query URLs into AppContext,
 * switches the error panel through the shared AppContext.isError and isFirst flags, and injects
 * JavaScript that reports the title back through InJavaScriptLocalObj.
 */
package com.zentario.mobile.view.dynamic.relevant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.JavascriptInterface;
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

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.RevlevantDialogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.WebViewActivtiy;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.litesuits.android.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RelevantWebFragment extends BaseFragment {
	/** 出现拍摄和相册选择吧 */
	private final int PINK_RESULT = 2; // 选择图片标记
	/**
	 * Set to each URL as it starts loading in onPageStarted and read by the back button, so it
	 * stays null until the first page starts.
	 */
	private String urlString;
	private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm"; // 刷新时间显示格式
	// 展示网页的控件
	private PullToRefreshWebView weixinview;
	private WebView mWebView;
	// 标题栏中的按钮
	private ImageView fanhui, shuaxin, menubtn;
	private RelativeLayout caozuo;
	private RelativeLayout webview;
	private LinearLayout network;
	/**
	 * Pending upload callback from the page; while it is non-null a chooser is already open and
	 * openFileChooser refuses to start another.
	 */
	private ValueCallback<Uri> mUploadMessage;
	private SharePreferece share;
	private boolean isNoShuaXin = true;// 判断是动态刷新还是webview自带刷新
	private boolean isNoFirst = false;// 判断url加载是第一次还是第二次
	private SharedPreferences preferences;
	private String mUrl = "";
	// 加载框
	private CustomProgressDialog progressDialog;

	// 1 显示加载框，2 关闭加载框
	Handler handler = new Handler() {

		// Message 1 comes from onPageStarted and message 2 from onPageFinished, so the dialog
		// covers each page load.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				startProgressDialog();
				break;
			case 2:
				stopProgressDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void init(){
		super.init();
		// mUrl must be read before setView, because setView calls webview(), which loads mUrl
		// right away.
		mUrl = ((RelevantActivtiy)getActivity()).mUrl;
		setView();
		addListener();
	}
	
	/** 控件的初始化 */
	private void setView() {
		this.weixinview = (PullToRefreshWebView) convertView.findViewById(R.id.weixin);
		this.mWebView = weixinview.getRefreshableView();
		this.fanhui = (ImageView) convertView.findViewById(R.id.fanhui);
		this.shuaxin = (ImageView) convertView.findViewById(R.id.shuaxin);
		this.menubtn = (ImageView) convertView.findViewById(R.id.webview_menubtn);
		this.caozuo = (RelativeLayout) convertView.findViewById(R.id.caozuo);
		this.caozuo.setVisibility(View.GONE);
		this.webview = (RelativeLayout) convertView.findViewById(R.id.webview_yemian);
		this.network = (LinearLayout) convertView.findViewById(R.id.network_bad);
		this.share = new SharePreferece(mContext);
		caozuo.setVisibility(View.GONE);
		// This first dialog keeps its default cancel settings; only dialogs re-created in
		// startProgressDialog get setCancelable(true).
		this.progressDialog = CustomProgressDialog.createDialog(mContext);
		webview();
		setLastUpdateTime();
	}

	/** webview的配置 */
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public void webview() {
		LogUtils.d("webview", "网页路径：" + mUrl);
		Log.d("revewebview","日程下面的点击是执行的webview");
		WebSettings webSettings = mWebView.getSettings();
		// 支持js
		this.mWebView.getSettings().setJavaScriptEnabled(true);
		// Registered under the name local_obj, which the script injected in onPageFinished calls
		// as window.local_obj.showSource.
		this.mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);// 可以缩放
		// 允许js弹窗
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 告诉WebView启用图片加载功能
		webSettings.setBlockNetworkImage(false);
		mWebView.setWebViewClient(new MyWebClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.loadUrl(mUrl);
	}

	/** 刷新的标题 */
	protected void setLastUpdateTime() {
		// The label uses DATE_FORMAT_STR with a Chinese locale and is refreshed again after every
		// finished page.
		weixinview.setLastUpdatedLabel(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
	}

	@Override
	@SuppressLint("SdCardPath")
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Uri result = null;
		// Results for other request codes, or results that arrive when no upload is pending, are
		// dropped without touching the callback.
		if (requestCode != PINK_RESULT || mUploadMessage == null) {
			return;
		}
		// A cancelled pick or a missing intent still delivers null, which releases the page's
		// pending upload instead of leaving it waiting.
		if (intent != null && resultCode == getActivity().RESULT_OK) {
			result = intent.getData();
		}
		mUploadMessage.onReceiveValue(result);
		// Clearing the callback lets the next openFileChooser call start a new chooser.
		mUploadMessage = null;
	}
	/** 开启加载框 */
	private void startProgressDialog() {
		// stopProgressDialog nulls the field, so every load after the first builds a fresh dialog
		// here.
		if (progressDialog == null) {
			Log.d("revewebview","日程下面的点击是执行的webview"+mContext);
			progressDialog = CustomProgressDialog.createDialog(mContext);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		progressDialog.show();
	}

	/** 停止加载框 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Setting it to null is what makes startProgressDialog build a new dialog for the next
			// page start.
			progressDialog = null;
		}
	}

	private void addListener() {
		// 设置上下拉刷新
		weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
			// 下拉刷新
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				Log.d("revewebview","下拉");
				mWebView.reload();
				// Nothing sets this back to true, so after one pull-down refresh, a later
				// navigation to mUrl no longer finishes the activity.
				isNoShuaXin = false;
				weixinview.onPullDownRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

			}

		});

		network.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("revewebview","network点击");
				mWebView.reload();
				// The flags are reset before the reload completes, so onPageFinished shows the
				// page again unless onReceivedError fires once more.
				AppContext.isFirst = true;
				AppContext.isError = false;
			}
		});

		// 菜单按钮点击
		this.menubtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d("revewebview","menubtn点击");
				EventEngine.post(new MenuToggleEvent(false, false));
			}
		});

		// 返回
		this.fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// On the page at weixinUrl plus menuurl, back reloads instead of stepping through
				// history.
				if (urlString.equals(UrlTools.weixinUrl + UrlTools.menuurl)) {
					Log.d("revewebview", "返回点击");
					mWebView.reload();
				} else {
					Log.d("revewebview", "返回点击1");
					mWebView.goBack();
				}

			}
		});
		// 刷新
		this.shuaxin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("revewebview", "刷新点击");
				mWebView.reload();
			}
		});
	}

	/** 是否第一次使用 如果是就显示指引 */
	private void isFirst() {
		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The default true means the guide dialog appears the first time; the flag is then
		// committed as false so it never shows again.
		Boolean first = preferences.getBoolean("firs_time", true);
		if (first) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("firs_time", false);
			editor.commit();
			RevlevantDialogUtils.isFirstDialog(mContext);
		}
	}

	/**
	 * Runs only after shouldOverrideUrlLoading registers the fragment for a re-login; on success
	 * it reloads the starting URL and unregisters, so later events are not received.
	 */
	public void onEventMainThread(StartWebEvent startWebEvent) {
		if (startWebEvent.isError()) {
			getActivity().finish();
			return;
		}
		mWebView.loadUrl(mUrl);
		EventEngine.uregister(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.relevant_web;
	}

	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		// 用自定义对话框显示网页的确认框
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			Log.d("revewebview","不明觉厉");
			DialogUtils dialogUtils = new DialogUtils(RelevantWebFragment.this.mContext);
			// Returning true below makes the WebView wait until the dialog's confirm or cancel
			// settles the JsResult.
			dialogUtils.showUpdateDialog(mContext, "网页提示", message);
			dialogUtils.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {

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

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			if (mUploadMessage != null)
				return;
			mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// Any file type is offered; acceptType is not applied to the intent.
			intent.setType("*/*");
			startActivityForResult(Intent.createChooser(intent, "选择文件"), PINK_RESULT);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			this.openFileChooser(uploadMsg, acceptType);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			this.openFileChooser(uploadMsg, "");
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Alerts are confirmed at once without showing anything, so page scripts carry on.
			result.confirm();
			return true;
		}

		// 响应页面的title
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// The title also goes to showSource when the injected script runs after page finish;
			// whichever call comes last sets AppContext.relevantName.
			InJavaScriptLocalObj source = new InJavaScriptLocalObj();
			source.showSource(title);
		}

	}

	private class MyWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("ceshiurl","跳转之后"+url);
			LogUtils.d("webview", "start:" + url);
			Log.d("revewebview","开始记载");
			super.onPageStarted(view, url, favicon);
			// The index URL is not shown here: the menu toggle event is posted and loading stops
			// before the progress dialog is requested.
			if (url.equals(AppContext.indexUrl)) {
				EventEngine.post(new MenuToggleEvent(false, false));
				mWebView.stopLoading();
				return;
			}
			handler.sendEmptyMessage(1);
			if (url.equals(UrlTools.loginurl)) {
				// The broadcast's action string is the login URL itself, so receivers must
				// register for that exact string.
				Intent intent1 = new Intent(UrlTools.loginurl);
				mContext.sendBroadcast(intent1);

			}
			urlString = url;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("revewebview","开始结束");
			LogUtils.d("webview", "finished:" + url);
			super.onPageFinished(view, url);
			try {
				if (url.contains("/weiquery.action?id=")) {
					// URLs with a '#' are cut at the 3rd and 4th '=' instead of the 1st and 2nd,
					// as if two more '=' came before the id.
					if (url.indexOf("#") != -1) {
						// The text after the chosen '=' must be exactly "query" before any id is
						// taken.
						String strurl = url.substring(Tools.getCharacterPosition(url, "=", 4) + 1,
								url.length());
						if (strurl.equals("query")) {
							// The id runs from just after the earlier '=' to eight characters
							// before the end; for a tail such as "&m=query" those eight characters
							// are exactly that tail.
							AppContext.record_id = url.substring(
									Tools.getCharacterPosition(url, "=", 3) + 1,
									url.length() - 8);
							Intent intent = new Intent("record_changed_shuaxin");
							mContext.sendBroadcast(intent);

							
						}
					} else {
						// Without a '#', the text after the 2nd '=' must be "query", and the id
						// lies between the 1st '=' and the last eight characters.
						String strurl = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1,
								url.length());
						if (strurl.equals("query")) {
							AppContext.record_id = url.substring(
									Tools.getCharacterPosition(url, "=", 1) + 1,
									url.length() - 8);
							Intent intent = new Intent("record_changed_shuaxin");
							mContext.sendBroadcast(intent);
							
						}
					}

				} else if (url.contains("wx_taskquery.action?id=")) {

					// Task query URLs use the same 1st and 2nd '=' rule as the plain weiquery
					// case.
					String strurl = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1,
							url.length());
					if (strurl.equals("query")) {
						AppContext.record_id = url.substring(
								Tools.getCharacterPosition(url, "=", 1) + 1,
								url.length() - 8);
						Intent intent = new Intent("record_changed_shuaxin");
						mContext.sendBroadcast(intent);

						
					}
				}
			} catch (Exception e) {
				// A URL that does not match the expected '=' layout raises here and is handed to
				// Tools.handle, so the dialog is still dismissed below.
				Tools.handle(e);
			}

			// Dismissal happens for every finished page, including failed ones, matching the show
			// in onPageStarted.
			handler.sendEmptyMessage(2);
			setLastUpdateTime();
			if (AppContext.isError) {
				mWebView.setVisibility(View.GONE);
				caozuo.setVisibility(View.GONE);
				network.setVisibility(View.VISIBLE);
				// The first failed finish after a reset leaves isError set and only clears
				// isFirst; a second finish while the error is still set shows the panel again and
				// then clears isError.
				if (!AppContext.isFirst) {
					AppContext.isError = false;
				}
				AppContext.isFirst = false;
			} else {
				// A good load re-arms isFirst so that the next error again takes the two-step path
				// above.
				AppContext.isFirst = true;
				mWebView.setVisibility(View.VISIBLE);
				caozuo.setVisibility(View.GONE);
				network.setVisibility(View.GONE);
			}
			view.loadUrl("javascript:window.local_obj.showSource( "
					+ "document.getElementsByTagName('title')[0].innerHTML);");
				// From here on, a navigation back to mUrl finishes the activity in
				// shouldOverrideUrlLoading, unless a pull-down refresh has cleared isNoShuaXin.
				isNoFirst = true;
				isFirst();
				// The activity's bottom bar and group become visible only after a page has
				// finished. They are null once the activity has been destroyed.
				if (RelevantActivtiy.relevant_bottom != null) {
					RelevantActivtiy.relevant_bottom.setVisibility(View.VISIBLE);
					RelevantActivtiy.group.setVisibility(View.VISIBLE);
				}
				// The injected jQuery resizes the page header and title, hides reply and home
				// controls, and fits the content and swipe areas to the window width.
				mWebView.loadUrl("javascript:$('.le-title').css('font-size','18px');$('.le-title').css('margin-top','9px');$('.le-header,.header-bg').css('height','44px');$('.le-header').css('border','0px');$('.header-left').css('top','9px');$('.header-left').hover().css('margin-top','-2.5px');$('.header-right-option').css('top','-2px');$('.header-right-option').hover().css('background-color','transparent');$('.header-right-option').hover().css('color','white');$('.reply,#wei-tie,#status-point,#home-button').hide();$('#swipe').width($(window).width());$('#content-detail').width($(window).width());$('#content-detail').css('border','0px');$('#swipe-wrapper').css('overflow','scroll');");
		}

		/**
		 * 所有操作拦截
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("revewebview","加载过程");
			Log.d("ceshiurl","跳转之后should"+url);
			// 点击电话拨打电话
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			}
			LogUtils.d("webview", "relevantWE:跳转：" + url);
			// 需要重新登录时打开绑定页面
			if (UrlManager.isWapLogin(url)) {
				// Registering here lets onEventMainThread receive the StartWebEvent that ends the
				// bind flow.
				EventEngine.register(RelevantWebFragment.this);
				Intent intent = new Intent(getActivity(), BindActivity.class);
				getActivity().startActivity(intent);
				return true;
			} else if (url.contains("m=newpage")) { // 详情
				Log.d("tiaozhuan","tiaozhuan");
				// Task detail pages close the current WebViewActivtiy and open a new one on the
				// fixed newpage URL stored in AppContext.urlString.
				if (url.contains("wx_taskquery.action")) {
					AppContext.urlString = UrlManager.getRootUrl()
							+ "/wx_taskquery.action?m=newpage&obj=bef";
					WebViewActivtiy.instance.finish();
					Intent intent = new Intent(getActivity(),
							WebViewActivtiy.class);
					mWebView.stopLoading();
					startActivity(intent);
				} else {
					// Other detail URLs load in place only when they are http or https; any other
					// scheme is swallowed by the return true.
					if (URLUtil.isNetworkUrl(url)) {
						view.loadUrl(url);
					}
				}
				return true;
				// 查看关联事件和任务的关闭
			} else if (StringUtils.contains(url, "objid=event") || StringUtils.contains(url, "objid=task")) {
				Log.d("revewebview","加载过程1");
				getActivity().finish();
				return true;
			} else if (StringUtils.contains(url, "wx_taskquery.action?m=list")) {
				getActivity().finish();
				return true;
			} else if (StringUtils.contains(url, "wx_lookAtRecent.action") && !url.contains("m=delete")) {
				WebViewActivtiy.instance.finish();
				Intent intent = new Intent(mContext, WebViewActivtiy.class);
				startActivity(intent);
				getActivity().finish();
				Log.d("revewebview","加载过程2");
				return true;
			} else if (UrlManager.isHome(url)) {
				Log.d("revewebview","加载过程3"+url);
				getActivity().finish();
				mWebView.stopLoading();
				return true;
			} else if (url.equals(UrlTools.weixinUrl + "/weiLogout.action")) {
				Log.d("revewebview","加载过程5");
				Intent intent = new Intent(mContext, LoginNewActivity.class);
				startActivity(intent);
				return true;
			} else if (url.contains("m=mywork")) {
				Intent intent = new Intent(getActivity(), NewWebView.class);
				// The target page is passed through AppContext.urlString, so it must be set before
				// NewWebView starts.
				AppContext.urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
				getActivity().finish();
				startActivity(intent);
				return true;
				// 第一次加载的页面的时候不刷新
			} else if (isNoFirst && isNoShuaXin && (url.equals(mUrl))) {
				Log.d("revewebview","加载过程1");
				getActivity().finish();
				mWebView.stopLoading();
				return true;
			} else {
				Log.d("revewebview","加载过程4");
			}

			// Every http or https url not handled above loads in this same WebView; returning true
			// keeps the system from opening it elsewhere.
			if (URLUtil.isNetworkUrl(url)) {
				view.loadUrl(url);
			}
			return true;
		}

		// 通知主程序在打开网页时要处理SSL证书认证
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			LogUtils.d("webview", "出现错误了1");
			// Any certificate error cancels the load, so such pages never appear; onPageFinished
			// then decides what is shown.
			handler.cancel();
		}

		// 加载失败的回调
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// This flag is read in onPageFinished to swap the WebView for the network panel.
			AppContext.isError = true;
			LogUtils.d("webview", "出现错误了2");
		};

	}

	/** 该类定义了给js调用的java方法，当js写方法的时候，可以通过window.标识来调用该类中的方法 */
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String title) {
			// 对返回的title进行截取
			AppContext.relevantName = title.substring(title.indexOf(":") + 1, title.length());
		}

	}
}
