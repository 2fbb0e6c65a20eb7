/*
 * Shows a function module page in a WebView, using its own clients instead of a sync callback.
 * initWebView reads the module code and URL from the arguments and installs the clients before the
 * base setup runs. Navigation is handled by hand: the back URLs for the module, tasks or events
 * and the home URL close the activity, while other web URLs load in the same view. JavaScript
 * confirms go through an app dialog, and file-input requests open a system chooser whose result
 * comes back through onActivityResult.
 */
package com.zentario.mobile.view.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseWebViewFragment;

/**功能模块的WebView
 */
public class WebFunFragment extends BaseWebViewFragment{
	private final int OPEN_RESULT = 1;
	/**
	 * Request code for the file chooser; onActivityResult ignores all other codes.
	 */
	private final int PINK_RESULT = 2;
	/**
	 * Pending file-upload callback; it is non-null while a chooser is open and reset once its
	 * result is delivered.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Module code from the obj argument, used to build the module's back URL.
	 */
	private String obj = "";
	
	@Override
	public void initWebView() {
		Bundle bundle = getArguments();
		// getArguments is used without a null check, so the fragment must be created with
		// arguments that hold obj and web.url.
		obj = bundle.getString("obj");
		mUrl = bundle.getString("web.url");
		LogUtils.d("WebView:", "url:"+mUrl);
		// setClient runs first, so the WebView already has these clients when super.initWebView
		// runs.
		setClient();
		super.initWebView();
	}

	private void setClient(){
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				startProgressDialog();
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				stopProgressDialog();
				super.onPageFinished(view, url);
			}
			
			// Always returns true, so the WebView never loads a URL on its own. Exact back or home
			// URLs finish the activity, other http or https URLs load into this view, and anything
			// else, such as a tel: link, is dropped.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//主页或者功能模块列表
				if (url.equals(UrlManager.APP_UR + UrlTools.getFanhuiUrl(obj)) || url.equals(UrlManager.APP_UR+UrlTools.FanhuiTask) || url.equals(UrlManager.APP_UR+UrlTools.FanhuiEvent)) {
					getActivity().finish();
					return true;
				} else if(UrlManager.isHome(url)) {
					getActivity().finish();
					return true;
				}

				if (URLUtil.isNetworkUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancels the load on any certificate error instead of proceeding.
				handler.cancel();
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Flags the failure in the app-wide AppContext.isError field.
				AppContext.isError = true;
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
		});
		
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// Alerts are confirmed at once and nothing is shown; returning true stops the
				// WebView from showing its own dialog.
				result.confirm();
				return true;
			}
			
			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, final JsResult result) {
				// The JsResult is answered only from the dialog buttons, so the page script waits
				// until one of them is pressed.
				DialogUtils dt = new DialogUtils(mContext);
				dt.showUpdateDialog(mContext, "网页提示", message);
				dt.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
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
			
			// These overloads are not overrides of public WebChromeClient methods; the
			// one-argument and three-argument forms both delegate to the two-argument form.
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}
			
			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			    // A chooser is already pending, so this request is ignored.
			    if (mUploadMessage != null) {
			        return;
			    }
			    mUploadMessage = uploadMsg;
			    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
                i.addCategory(Intent.CATEGORY_OPENABLE);  
                // acceptType is ignored and any file type is offered.
                i.setType("*/*");  
                startActivityForResult(  
                        Intent.createChooser(i, "选择文件"),  
                        PINK_RESULT);  
			}

		});
	}
	
	@Override
	protected String getUrl() {
		return mUrl;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode != PINK_RESULT) {  
            return;  
        }  
		
		if (null == mUploadMessage)
			return;
		
		if (requestCode == PINK_RESULT) {  
            // A cancelled chooser or missing data passes null, which ends the upload with no file.
            Uri result = (intent == null || resultCode != getActivity().RESULT_OK) ?  
                    null : intent.getData();  
            mUploadMessage.onReceiveValue(result);  
            // Cleared so that the next file input can open a chooser.
            mUploadMessage = null;  
        } 
	}
}
