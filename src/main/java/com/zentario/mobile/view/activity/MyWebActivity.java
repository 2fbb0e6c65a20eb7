/*
 * Shows a web page, whose address and title arrive as intent extras, inside a pull-to-refresh
 * WebView. init reads the extras, setView shows the title, and webview loads the page and installs
 * the clients. The page callbacks drive the shared AppContext.isFirst and isError flags, which
 * swap the page for the netcheck error panel. A page's file-upload request is parked in
 * mUploadMessage until onActivityResult delivers the picked Uri. Pull-down, netcheck, the refresh
 * icon and fanhuibtn reload or go back, and a long rightward swipe closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.IWebView;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

public class MyWebActivity extends BaseActivity implements IWebView {
	public WebView weixin;

	/**
	 * Request code that links onActivityResult to the chooser started in openFileChooser.
	 */
	private final int PINK_RESULT = 2;

	public static final String ARG_PLANET_NUMBER = "planet_number";
	private float ux;
	private float dx;

	private NetWork net;
	/**
	 * Pending upload callback; while it is non-null, further chooser requests are refused until
	 * onActivityResult clears it.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Address of the most recently started page; fanhuibtn compares it with mUrl.
	 */
	private String urlString;

	@Bind(R.id.myname) TextView name;
	@Bind(R.id.netcheck) LinearLayout netcheck;
	@Bind(R.id.fanhuibtn) ImageView fanhuibtn;
	@Bind(R.id.myweb) PullToRefreshWebView weixinview;
	@Bind(R.id.caozuo) RelativeLayout caozuo;
	@Bind(R.id.myshuaxin) ImageView shuaxin;

	private CustomProgressDialog progressDialog;
	private String mUrl = "";
	private String mTitle = "";

	@Override public int getLayoutId() {
		return R.layout.myweb;
	}

	@Override public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mUrl = getIntent().getStringExtra("web.url");
		mTitle = getIntent().getStringExtra("web.name");
		setView();
		addListener();
	}

	@SuppressWarnings("unused") private void setView() {
		weixin = weixinview.getRefreshableView();
		int len = mTitle.length();
		// Titles longer than 12 characters are cut, e.g. a 20-character title shows only
		// characters 0 to 11.
		name.setText("" + (len > 12 ? mTitle.substring(0, 12) : mTitle));
		caozuo.setVisibility(View.GONE);
		progressDialog = CustomProgressDialog.createDialog(mContext);
		webview();
	}

	public void webview() {
		// Resets the shared flags before the load, so that onPageFinished treats the next error as
		// a first error.
		AppContext.isFirst = true;
		AppContext.isError = false;

		weixin.requestFocus();

		weixin.loadUrl(mUrl);
		weixin.reload();

		final WebSettings set = weixin.getSettings();
		set.setJavaScriptEnabled(true);
		set.setAllowFileAccess(true);
		set.setSupportZoom(true);
		set.setBuiltInZoomControls(true);
		set.setJavaScriptCanOpenWindowsAutomatically(true);

		weixin.setWebViewClient(new WebViewClient() {

			// Returning true means the WebView never handles a link itself: http and https links
			// are loaded in this same view, and any other scheme is dropped.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (URLUtil.isNetworkUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}

			// Only marks the failure; onPageFinished is what shows the error panel.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				AppContext.isError = true;
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			public void onPageStarted(WebView mywebview, String url, Bitmap favicon) {
				urlString = url;
				startProgressDialog();
				super.onPageStarted(mywebview, url, favicon);
			}

			// With isFirst true, an error leaves isError set and flips isFirst to false. The next
			// finish therefore also shows the panel, and only then is isError cleared. A clean
			// finish resets both flags.
			public void onPageFinished(WebView mywebview, String url) {
				stopProgressDialog();
				if (AppContext.isError) {
					weixin.setVisibility(View.GONE);
					caozuo.setVisibility(View.GONE);
					netcheck.setVisibility(View.VISIBLE);
					if (!AppContext.isFirst) {
						AppContext.isError = false;
					}
					AppContext.isFirst = false;
				} else {
					weixin.setVisibility(View.VISIBLE);
					caozuo.setVisibility(View.GONE);
					netcheck.setVisibility(View.GONE);
					AppContext.isFirst = true;
					AppContext.isError = false;
				}
				super.onPageFinished(mywebview, url);
			}
		});

		weixin.setWebChromeClient(new WebChromeClient() {

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}

			// Only one pick runs at a time; the chooser offers openable content of any MIME type.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				if (mUploadMessage != null)
					return;
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);

				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(Intent.createChooser(i, "选择文件"), PINK_RESULT);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}

			// Adapts the array callback to the single-Uri path: a picked Uri is wrapped in a
			// one-element array, and a cancelled pick passes null. Returning false while a pick is
			// pending tells the WebView this request was not handled.
			@Override public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				if (mUploadMessage != null)
					return false;
				openFileChooser(new ValueCallback<Uri>() {
					@Override public void onReceiveValue(Uri value) {
						filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
					}
				}, "");
				return true;
			}

			@Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			// Shows the message in the app's own dialog and maps its confirm and cancel buttons
			// onto the JsResult; returning true tells the WebView the prompt is handled here.
			@Override public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				DialogUtils dia = new DialogUtils(mContext);
				dia.showUpdateDialog(mContext, "网页提示", message);
				dia.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
					@Override public void confirm() {
						result.confirm();
					}

					@Override public void cancel() {
						result.cancel();
					}
				});
				return true;
			}
		});
	}

	@SuppressLint("SdCardPath") @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case PINK_RESULT:// 选择文件的回调
				if (null == mUploadMessage)
					return;
				// A cancelled pick or missing data yields null, which is still passed so the
				// page's request completes. Clearing mUploadMessage afterwards lets the next
				// chooser open.
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
				break;
			default:
				break;
		}
	}

	/**
	 * 开启加载进度条
	 */
	private void startProgressDialog() {
		// Recreated on demand because stopProgressDialog nulls the field; the back key can cancel
		// it, but an outside touch cannot.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(mContext);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	/**
	 * 停止加载进度条
	 */
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Attached to the back view by the view binder, not in addListener.
	 */
	@OnClick(R.id.back) public void back() {
		finish();
	}

	private void addListener() {
		weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
			@Override public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				weixin.reload();
				// Ends the pull gesture right after starting the reload, without waiting for the
				// page to finish.
				weixinview.onPullDownRefreshComplete();
			}

			@Override public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
			}
		});

		netcheck.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				weixin.reload();
				// Resets the flags so that onPageFinished judges the reloaded page as a first
				// attempt.
				AppContext.isFirst = true;
				AppContext.isError = false;
			}
		});

		fanhuibtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// On the start page the button reloads; on any other page it steps back through
				// the WebView history.
				if (StringUtils.equals(urlString, mUrl)) {
					weixin.reload();
				} else {
					weixin.goBack();
				}
			}
		});

		shuaxin.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				weixin.reload();
			}
		});

	}

	@Override protected void onDestroy() {
		// Clears the WebView cache, disk files included, whenever this screen is destroyed.
		weixin.clearCache(true);
		super.onDestroy();
	}

	/**
	 * Records x at touch-down and checks it at touch-up. A rightward move wider than half the
	 * screen finishes with a slide-right animation: on a 1080-pixel screen, moving from 100 to 700
	 * gives 600 > 540. The event is passed on either way.
	 */
	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dx = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			ux = ev.getX(); // 获得结束点
			if ((int) (ux - dx) > DensityUtils.getScreenWidth(mContext) / 2.0F && (ux > dx)) {
				finish();
				this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
