/*
 * Fragment that shows today's task list in a WebView and keeps links inside it. onCreateView
 * builds the list URL and inflates the layout. onActivityCreated then finds the WebView through
 * getView(), and setListener loads the URL, sets JavaScript, file access, zoom and no-cache
 * loading, and installs a client. Reaching AppContext.indexUrl posts a MenuToggleEvent instead of
 * loading the page, wap-login links open BindActivity, and SSL errors cancel the load.
 */
package com.zentario.mobile.view.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BindActivity;
import com.litesuits.android.log.Log;

public class Webview extends Fragment {
    private WebView webview;
    /**
     * This initial value is replaced in onCreateView before any page is loaded.
     */
    private String uri = UrlManager.APP_UR;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The field is rebuilt from UrlManager.APP_UR here, so the query is appended only once
        // each time onCreateView runs.
        uri = UrlManager.APP_UR + "/wx_taskquery.action?m=list&objid=task&taskcondition=today";
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.detail_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so getView() in setView returns the inflated layout.
        // setView must come before setListener, which uses the webview field.
        setView();
        setListener();
        super.onActivityCreated(savedInstanceState);
    }

    private void setView() {
        webview = (WebView) getView().findViewById(R.id.web_shenpi);
    }

    private void setListener() {
        Log.d("webview", "webview" + uri);
        webview.loadUrl(uri);
        webview.reload();
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE fetches every page from the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.equals(AppContext.indexUrl)) {
                    // The index page is never displayed here: a MenuToggleEvent(false, false) is
                    // posted on EventEngine, the load is stopped, and super is skipped.
                    EventEngine.post(new MenuToggleEvent(false, false));
                    webview.stopLoading();
                    return;
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("webview", "webfragment+跳转：" + url);

                if (UrlManager.isWapLogin(url)) {
                    // Registers this fragment on EventEngine before BindActivity opens; the
                    // wap-login URL itself is not loaded.
                    EventEngine.register(Webview.this);
                    Intent intent = new Intent(getActivity(), BindActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    if (URLUtil.isNetworkUrl(url)) {
                        view.loadUrl(url);
                    }
                }
                // Returning true keeps every navigation inside this WebView. Only http and https URLs
                // are loaded.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() aborts the load on any SSL error, so a page with a certificate problem
                // is not shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the shared error flag is set; no error page is loaded, so the WebView keeps
                // whatever content it has.
                AppContext.isError = true;
            }


        });

    }
}
