/*
 * initUI binds the pull-to-refresh wrapper, the WebView and the buttons, hides the WebView and
 * wires the listeners. initSetting loads the start URL and sets JavaScript, file access, zoom and
 * default caching. initClient installs the client, which records each started URL in urlString,
 * shows a spinner while a page loads and reveals the WebView once a page finishes. The back button
 * reads urlString to choose between reload and goBack, and onReceivedError swaps in a bundled
 * error page.
 */
package com.zentario.mobile.view.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that shows AppContext.urlString in a pull-to-refresh WebView. Wap-login links open
 * BindActivity, home URLs close the activity, and every other http or https URL goes to
 * view.loadUrl; URLs with other schemes are not loaded.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebviewFive extends BaseWebActivity {
    private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";
    private ImageView menubtn;
    private Uri uri;
    private String filePath;
    private RelativeLayout webview;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private boolean isFrist = true;

    //记录地址
    private String urlString;

    @Override
    protected void initUI() {
        super.initUI();
        mRefresh = (PullToRefreshWebView) findViewById(R.id.weixin);
        // mWebView comes from the wrapper's getRefreshableView, so mRefresh has to be bound before
        // it.
        mWebView = mRefresh.getRefreshableView();

        back = (ImageView) findViewById(R.id.fanhui);
        refresh = (ImageView) findViewById(R.id.shuaxin);
        menubtn = (ImageView) findViewById(R.id.webview_menubtn);
        ctrl_container = (RelativeLayout) findViewById(R.id.caozuo);
        ctrl_container.setVisibility(View.GONE);

        webview = (RelativeLayout) findViewById(R.id.webview_yemian);

        ctrl_container.setVisibility(View.GONE);
        // The WebView stays hidden until onPageFinished shows it, so only finished loads are
        // visible.
        mWebView.setVisibility(View.GONE);
        setLastUpdateTime();
        addListener();
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        mWebView.requestFocus();
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The start address comes from the shared AppContext.urlString, which has to be set before
        // this activity starts.
        mUrl = AppContext.urlString;
        mWebView.loadUrl(mUrl);
        mWebView.reload();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void initClient() {
        super.initClient();
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                LogUtils.d("webview", "开始加载url" + url);
                // Every started URL, the error page included, is stored here for the back button's
                // check.
                urlString = url;
                // Reaching the index page closes the activity: the spinner stops, the load is
                // cancelled and super is skipped.
                if (url.equals(AppContext.indexUrl)) {
                    stopProgress();
                    finish();
                    mWebView.stopLoading();
                    return;
                } else if (url.equals(UrlTools.loginurl)) {
                    // Sends a broadcast whose action string is the login URL itself, while that
                    // page keeps loading.
                    Intent intent1 = new Intent(UrlTools.loginurl);
                    mContext.sendBroadcast(intent1);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                stopProgress();
                setLastUpdateTime();
                // Sets the shared AppContext.isFirst flag to true after each finished load.
                AppContext.isFirst = true;
                // This also runs for the bundled error page, so a failed load still makes the
                // WebView visible.
                mWebView.setVisibility(View.VISIBLE);
                ctrl_container.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "跳转：" + url);
                // Returning true means the WebView never loads a URL by itself, so a URL that no
                // branch hands off or loads is dropped.
                if (UrlManager.isWapLogin(url)) {
                    // Registering on EventEngine before BindActivity opens lets this activity
                    // receive events posted while the bind screen is in front.
                    EventEngine.register(WebviewFive.this);
                    Intent intent = new Intent(mContext, BindActivity.class);
                    startActivity(intent);
                } else {
                    if (UrlManager.isHome(url)) {
                        finish();
                    } else {
                        if (URLUtil.isNetworkUrl(url)) {
                            view.loadUrl(url);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AppContext.isError = true;
                // Sets the shared error flag and then replaces the content with the bundled
                // error.html asset. That load passes through onPageStarted and onPageFinished like
                // any other page.
                view.loadUrl("file:///android_asset/html/error.html");
            }
        });
    }

    protected void setLastUpdateTime() {
        // Shows the current time in the DATE_FORMAT_STR pattern under Locale.CHINA. It is called
        // at setup and after each finished page.
        mRefresh.setLastUpdatedLabel(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
    }

    //设置拉伸控件的监听事件
    private void addListener() {
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                // Pull-down reloads the page and closes the indicator at once, before the page has
                // finished.
                mWebView.reload();
                mRefresh.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
            }
        });


        menubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the last started URL equals weixinUrl + menuurl, the page is reloaded.
                // Otherwise goBack is called, which has no effect when there is no history.
                if ((UrlTools.weixinUrl + UrlTools.menuurl).equals(urlString)) {
                    mWebView.reload();
                } else {
                    mWebView.goBack();
                }
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }
}
