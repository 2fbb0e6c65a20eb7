/*
 * Shows the page named in AppContext.urlString in a pull-to-refresh WebView and turns some of its
 * links into native screens. The overrides initUI, initSetting and initClient each call the
 * BaseWebActivity version first. initUI binds the views and hides the WebView, initSetting loads
 * the start URL and sets up WebSettings, and initClient installs the client that routes
 * navigation. The WebView stays hidden until onPageFinished shows it. urlString is written on
 * every page start and read by the back button. Task and query links are parsed for an object id
 * and opened in BeauInfoActivity or RelevantActivtiy, while mailto, geo, tel and smsto links go to
 * the system.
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
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.litesuits.android.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivtiy extends BaseWebActivity {
    /**
     * Pattern for the pull-to-refresh "last updated" label: year, month and day with Chinese unit
     * characters, then the 24-hour hour and minute, formatted under Locale.CHINA in
     * setLastUpdateTime.
     */
    private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";
    private ImageView menubtn;
    private Uri uri;
    private String filePath;
    private RelativeLayout webview;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Public static handle, set to this activity each time initUI runs, so it refers to the most
     * recently initialized WebViewActivtiy.
     */
    public static WebViewActivtiy instance;
    private boolean isFrist = true;

    //记录地址
    private String urlString;

    @Override
    protected void initUI() {
        super.initUI();
        instance = this;
        // mWebView comes from the wrapper's getRefreshableView, so mRefresh has to be bound before
        // it.
        mRefresh = (PullToRefreshWebView) findViewById(R.id.weixin);
        mWebView = mRefresh.getRefreshableView();
        back = (ImageView) findViewById(R.id.fanhui);
        refresh = (ImageView) findViewById(R.id.shuaxin);
        menubtn = (ImageView) findViewById(R.id.webview_menubtn);
        ctrl_container = (RelativeLayout) findViewById(R.id.caozuo);
        ctrl_container.setVisibility(View.GONE);

        webview = (RelativeLayout) findViewById(R.id.webview_yemian);
        ctrl_container.setVisibility(View.GONE);
        // The page view is shown only by onPageFinished, so the user sees nothing until a load has
        // finished.
        mWebView.setVisibility(View.GONE);
        // Setting the label now gives the pull header a time before the first load completes;
        // onPageFinished refreshes it later.
        setLastUpdateTime();
        addListener();


    }

    @Override
    protected void initSetting() {
        super.initSetting();
        mWebView.requestFocus();
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The start address is read from the shared AppContext.urlString, so whoever starts this
        // activity has to set that value first.
        mUrl = AppContext.urlString;
        Log.d("ceshiurl", "第三步的url" + mUrl);
        mWebView.loadUrl(mUrl);
        mWebView.reload();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fixes page text at 100 percent so the system font-size setting does not scale the page.
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // DOM storage and database storage are enabled, and the database files go into the
        // application's cache directory.
        String cacheDirPath = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(cacheDirPath);
    }

    @Override
    protected void initClient() {
        super.initClient();
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("ceshiurl", "第三步的返回的url" + url);
                showProgress();
                LogUtils.d("webview", "开始加载url" + url);
                // Records every started URL, the bundled error page included, for the back
                // button's comparison.
                urlString = url;
                // There is no return here, so after finish() the index and login checks and
                // super.onPageStarted still run for this URL.
                if (url.contains("WeiXin_index.action")) {
                    finish();
                }
                // Reaching the index page closes the activity: the spinner is stopped, the load is
                // cancelled and super is skipped.
                if (url.equals(AppContext.indexUrl)) {
                    stopProgress();
                    finish();
                    mWebView.stopLoading();
                    return;
                } else if (url.equals(UrlTools.loginurl)) {
                    // Sends a broadcast whose action string is the login URL itself, for receivers
                    // registered on that action, while the page keeps loading.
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
                // Sets the shared AppContext.isFirst flag to true after every finished load, not
                // only the first one.
                AppContext.isFirst = true;
                // This also runs for the bundled error page loaded by onReceivedError, so an error
                // still makes the WebView visible.
                mWebView.setVisibility(View.VISIBLE);
                ctrl_container.setVisibility(View.GONE);
                if (url.contains("WeiXin_index.action")) {
                    finish();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "跳转：" + url);

                // Wap-login links register this activity on EventEngine before BindActivity opens;
                // the link itself is not loaded.
                if (UrlManager.isWapLogin(url)) {
                    EventEngine.register(WebViewActivtiy.this);
                    Intent intent = new Intent(mContext, BindActivity.class);
                    startActivity(intent);
                } else if (url.contains("/wx_taskquery.action?m=query")) {
                    // The id is the text after the position Tools.getCharacterPosition returns for
                    // '=' with argument 2, up to the one it returns for '&' with argument 2.
                    // substring throws StringIndexOutOfBoundsException if the end comes before the
                    // start or lies past the URL.
                    int start = Tools.getCharacterPosition(url, "=", 2);
                    int end = Tools.getCharacterPosition(url, "&", 2);
                    String oid = url.substring(start + 1, end);
                    Intent it = new Intent(mContext, BeauInfoActivity.class);
                    it.putExtra("web", oid);
                    // Ids that start with bef or bfa get their detail path from getObjectUrl_z and
                    // all others from getObjectUrl, both prefixed with UrlManager.getRootUrl().
                    if (oid.startsWith("bef") || oid.startsWith("bfa")) {
                        it.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(oid));
                    } else {
                        it.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(oid));
                    }
                    startActivity(it);
                } else if (url.contains("/weiquery.action?m=query")) {
                    String objid = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1,
                            Tools.getCharacterPosition(url, "&", 2));
                    Tools.i("followService", objid);
                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("web", objid);
                    // In this branch the detail URL is built on UrlManager.APP_UR and uses
                    // getObjectUrl for every id, with no prefix check.
                    intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(objid));
                    startActivity(intent);
                } else {
                    if (url.contains("/weiquery.action?id=")) {
                        String objid = url.substring(Tools.getCharacterPosition(url, "=", 2) + 1, url.length());
                        Tools.i("followService", objid);
                        // When the text after the second '=' is literally "query", the id is read
                        // again from after the first '='. url.length() - 8 then drops the last
                        // eight characters, as many as "&m=query" has.
                        if (objid.equals("query")) {
                            objid = url.substring(Tools.getCharacterPosition(url, "=", 1) + 1, url.length() - 8);
                            Tools.i("followService", objid);
                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing RelevantActivtiy in the
                            // task forward and finishes the activities above it.
                            Intent intent = new Intent(mContext, RelevantActivtiy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("web", objid);
                            intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(objid));
                            startActivity(intent);
                            return true;
                        }
                    }
                    // Other ids fall through to the generic handling below
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")
                            || url.startsWith("smsto:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        startActivity(intent);
                    } else {
                        // Home URLs close the activity. Any remaining URL that is not http or
                        // https is dropped, because the method still returns true.
                        if (UrlManager.isHome(url)) {
                            finish();
                        } else {
                            if (URLUtil.isNetworkUrl(url)) {
                                view.loadUrl(url);
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Sets the shared error flag and replaces the page with the bundled error.html
                // asset, which then passes through onPageStarted and onPageFinished.
                AppContext.isError = true;
                view.loadUrl("file:///android_asset/html/error.html");
            }
        });
    }

    protected void setLastUpdateTime() {
        mRefresh.setLastUpdatedLabel(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
    }

    //设置拉伸控件的监听事件
    private void addListener() {
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                // The refresh indicator is closed right after the reload is requested, not when
                // the page finishes.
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
                // On the menu page, found by comparing the last started URL with weixinUrl +
                // menuurl, back reloads the page. Elsewhere it calls goBack, which does nothing
                // when there is no history.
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
