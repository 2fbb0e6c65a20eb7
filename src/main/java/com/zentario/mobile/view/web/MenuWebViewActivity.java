/*
 * Shows the page named by the "web.url" extra in a pull-to-refresh WebView and keeps it hidden
 * until a page finishes without an error. shouldOverrideUrlLoading decides each navigation. A WAP
 * login URL opens BindActivity after registering for the base class's StartWebEvent. Several fixed
 * return URLs close the screen, and other network URLs load in place. The back, refresh and menu
 * buttons act on the same WebView, and the back button's choice depends on the last started URL.
 */
package com.zentario.mobile.view.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

/**
 * 专门用于 微信 账户绑定用的
 */
public class MenuWebViewActivity extends BaseWebActivity {
    private ImageView menu;
    /**
     * A separate field from the base class's protected mUrl; initUI fills this one and initSetting
     * loads it.
     */
    private String mUrl;
    /**
     * URL of the most recently started page, which the back button checks.
     */
    private String urlString;
    /**
     * False until the first onPageFinished; until then onPageStarted keeps overwriting isFirstUrl.
     */
    private boolean isComeFirst;
    private String isFirstUrl;
    /**
     * Intent extra "obj", passed to UrlTools.getFanhuiUrl to build one of the URLs that closes the
     * screen.
     */
    private String obj;

    @Override
    protected void initUI() {
        super.initUI();
        mUrl = getIntent().getStringExtra("web.url");
        obj = getIntent().getStringExtra("obj");
        mRefresh = (PullToRefreshWebView) findViewById(R.id.weixin);
        // mWebView has to be assigned here, because the base init calls initClient after initUI
        // and initClient uses it.
        mWebView = mRefresh.getRefreshableView();
        back = (ImageView) findViewById(R.id.fanhui);
        refresh = (ImageView) findViewById(R.id.shuaxin);
        menu = (ImageView) findViewById(R.id.webview_menubtn);
        menu.setImageResource(R.drawable.fujin_back);
        ctrl_container = (RelativeLayout) findViewById(R.id.caozuo);
        ctrl_container.setVisibility(View.GONE);
        // The page stays hidden until onPageFinished sees a load without an error.
        mWebView.setVisibility(View.GONE);
        addListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initSetting() {
        super.initSetting();
        mWebView.requestFocus();
        mWebView.loadUrl(mUrl);
        mWebView.reload();
        WebSettings settings = mWebView.getSettings();
        // JavaScript is needed for the "zentario" bridge that the base initClient adds.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新的窗口
    }

    @Override
    protected void initClient() {
        super.initClient();
        // Extends the base MyWebViewClient, so the error-page and SSL handling still apply.
        mWebView.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                if (!isComeFirst) {// 对第一次出入的url进行判断
                    isFirstUrl = url;
                }
                urlString = url;
                showProgress();
                // Broadcasts an Intent whose action is the login URL string itself.
                if (url.equals(UrlTools.loginurl)) {
                    Intent intent = new Intent(UrlTools.loginurl);
                    mContext.sendBroadcast(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {


                stopProgress();
                isComeFirst = true;
                // AppContext.isError is set by the base onReceivedError. Traced: after a success
                // isFirst is true, so the first failing finish keeps isError true and sets isFirst
                // false, and the next failing finish then clears isError.
                if (AppContext.isError) {
                    mWebView.setVisibility(View.GONE);
                    ctrl_container.setVisibility(View.GONE);
                    if (!AppContext.isFirst) {// 第一次进入如果是失败则为true
                        AppContext.isError = false;
                    }
                    AppContext.isFirst = false;
                } else {
                    AppContext.isFirst = true;
                    mWebView.setVisibility(View.VISIBLE);
                    ctrl_container.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "menu webview+"
                        + "跳转：" + url);
                // Registering here lets the base onEventMainThread receive the StartWebEvent after
                // binding; that handler unregisters again on success.
                if (UrlManager.isWapLogin(url)) {
                    EventEngine.register(MenuWebViewActivity.this);
                    Intent intent = new Intent(mContext, BindActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.equals(UrlTools.weixinUrl + UrlTools.getFanhuiUrl(obj))) {
                    finish();
                    return true;
                } else if (url.equals(UrlTools.weixinUrl + UrlTools.FanhuiTask)
                        || url.equals(UrlTools.weixinUrl + UrlTools.FanhuiEvent)) {
                    finish();
                    return true;
                } else if (url.equals(UrlTools.weixinUrl + UrlTools.wxIndexUrl)) {
                    // Sets the global isCloseAdd flag before finishing when the index page is
                    // requested.
                    AppContext.isCloseAdd = true;
                    finish();
                    return true;
                } else {
                    // Non-network URLs are swallowed: true is returned and nothing is loaded.
                    if (URLUtil.isNetworkUrl(url)) {
                        view.loadUrl(url);
                    }
                    return true;
                }


            }

        });
    }

    private void addListener() {
        /**
         * 下拉刷新的监听
         */
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<WebView> refreshView) {
                mWebView.reload();
                // The refresh indicator is cleared right away instead of waiting for the reload to
                // finish.
                mRefresh.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }
        });

        /**
         * 返回按钮的监听
         */
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // On the menu page, going back would leave the flow, so the back button reloads
                // instead.
                if ((UrlTools.weixinUrl + UrlTools.menuurl).equals(urlString)) {
                    mWebView.reload();
                } else {
                    mWebView.goBack();
                }

            }
        });
        /**
         * 刷新按钮的
         */
        refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
        /**
         * menu按钮的
         */
        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // initUI gives this button a back icon, and it closes the activity.
                finish();
            }
        });
    }

}
