/*
 * Hosts a single web view fragment that loads either a server binding page or the user's custom
 * main page, picked by the "from.type" extra. The fragment keeps its web view hidden until a page
 * whose URL contains the custom tag finishes at full progress, and shows a progress dialog on each
 * page start. Link clicks are intercepted: a login-success URL reloads the custom page, and a
 * home-entry URL calls back into the activity's goApp. Page scripts can also reach the main UI
 * through a JavaScript bridge.
 */
package com.zentario.mobile.view.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.base.BaseWebViewFragment;

/**
 * 自定义页面
 */
public class MainCustomActivity extends BaseFragmentActivity {
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		Fragment fragment = new CustomFragment(); // 自定义页面
		// The intent extras become the fragment arguments. If the activity was started without
		// extras, CustomFragment.init returns early without setting mUrl or calling the base init.
		fragment.setArguments(getIntent().getExtras()); // 设置参数
		getSupportFragmentManager().beginTransaction()
				.add(getContainerId(), fragment).commit(); // 添加Fragment
	}

	/** 进入主界面 */
	private void goApp() {
		// Opens the main UI in mode 1 and then closes this activity, so going back does not return
		// to the custom page.
		UIUtils.enterMainUI(mContext, 1);
		finish();
		finish();
	}
	/** 是否为进入主界面的地址 */
	private static boolean isGoAppUrl(String url) {
		// This is a substring match, so the host and any query string do not affect the result.
		return StringUtils.contains(url, "/goMobileHome.action");
	}
	/** 是否为登录成功后的地址（忽略";"之后的部分） */
	private static boolean isLoginSuccess(String url) {
		// Example: "…/main.action;jsessionid=1" is cut to "…/main.action" before the exact
		// comparisons. The home check below is still given the full URL.
		int indexSign = url.indexOf(";");
		String subUrl = indexSign != -1 ? url.substring(0, indexSign) : url;
		boolean isLogin = subUrl.equals(UrlTools.weixinUrl + UrlTools.loginWeb)
				|| subUrl.equals(UrlTools.weixinUrl + "/main.action")
				|| UrlManager.getManager().isHome(url); // 主页地址
		if(isLogin){
			// Side effect: the global login-in-progress flag is set each time a login-success URL
			// is tested, and it is never cleared here.
			AppContext.islogining=true;//记录登录中
		}
		return isLogin;
	}

	/** 自定义页面 */
	public static class CustomFragment extends BaseWebViewFragment {
		/**
		 * Starts empty so that isCustomPage is false until init has read the user's main page.
		 */
		private String mCustomPage = ""; // 自定义标签
		/**
		 * Set when a custom-page URL starts loading. onPageFinished needs it before it reveals the
		 * web view.
		 */
		private boolean isLoadingCustomPage;

		@Override
		public void init() {
			Bundle args = getArguments(); // 获取参数
			if (args == null)
				return;
			// Defaults to 1 when the key is absent. Only 2 selects the binding URL; every other
			// value loads root plus the custom page.
			int fromType = args.getInt("from.type", 1); // 从哪来的
			mCustomPage = UrlManager.getHeaderUrl(UserManager.getManager().getUser().appMainPage); // 首页标签
			if (fromType == 2)
				mUrl = UrlManager.getBindingUrl()
						+ RunTimeManager.getInstance().getServerBinding();
			else
				mUrl = UrlManager.getRootUrl() + mCustomPage;
			// mUrl has to be chosen before the base init runs.
			super.init();
		}

		@Override
		protected void onPreInitWebView() {
			// Hidden from the start so the first visible frame is the fully loaded custom page.
			mWebView.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void initClient() {
			super.initClient();
			// Page scripts reach Myjs under the name "zentario".
			mWebView.addJavascriptInterface(new Myjs(), "zentario");
		}

		@Override
		public WebViewClient getWebViewClient() {
			return new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					LogUtils.d("webview", "开始加载:" + url);
					// The dialog is started for every page. It is stopped only in onPageFinished's
					// custom-page branch.
					startProgressDialog();
					if (isCustomPage(url)) {
						isLoadingCustomPage = true;
					} else {
						mWebView.setVisibility(View.INVISIBLE); // 其他隐藏
					}
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					LogUtils.d("webview", "加载完成:" + url);
					// Both conditions are needed: the flag set in onPageStarted and the base
					// class's loadProgress at 100.
					if (isLoadingCustomPage && loadProgress == 100) {
						mWebView.setVisibility(View.VISIBLE);
						stopProgressDialog();
					}
				}

				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// After login the custom page is reloaded. Only a home-entry URL goes on to
					// be checked against the home-entry rule below.
					if (isLoginSuccess(url)) {
						// Example: a login-success URL that is not a home-entry URL reloads root
						// plus mCustomPage and returns true, so the WebView does not load the
						// original URL.
						view.loadUrl(UrlManager.getRootUrl() + mCustomPage);// 重新加载自定义页面
						if (!isGoAppUrl(url))
							return true;
					}
					if (isGoAppUrl(url)) {
						((MainCustomActivity) getActivity()).goApp();
						return true;
					}
					return super.shouldOverrideUrlLoading(view, url);
				}
			};
		}
		private boolean isCustomPage(String url) {
			return !TextUtils.isEmpty(mCustomPage)
					&& StringUtils.contains(url, mCustomPage);
		}

		/** JS 交互接口 */
		public class Myjs extends JsInteration {
			@Override
			@JavascriptInterface
			public void back() {
				// JavascriptInterface methods run on a WebView background thread, so the toast is
				// posted to the view's UI thread.
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(CustomFragment.this.mContext, "进入乐盟", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			@JavascriptInterface
			public void home() {
				// Has the same effect as goApp: opens main UI mode 1 and finishes the host
				// activity.
				UIUtils.enterMainUI(CustomFragment.this.mContext, 1);
				getActivity().finish();
			}
		}
	}
}
