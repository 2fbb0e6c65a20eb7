/*
 * A WebViewClient that cancels any load with an SSL certificate error. When a load fails, it shows
 * a bundled error page chosen by the app language.
 */
package com.zentario.mobile.weight.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.mobile.manager.RunTimeManager;

public class ZentarioWebViewClient extends WebViewClient {

    private String language;

    public ZentarioWebViewClient() {
        // The language is read once here, so a later language change does not affect a client that
        // already exists.
        language= RunTimeManager.getInstance().getlanguage();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书无效，取消加载
         handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only an exact "en" selects the English page, and null or any other value falls back to
        // the default page.
        if("en".equals(language)){
            view.loadUrl("file:///android_asset/html/en_error.html");
        }else {
            view.loadUrl("file:///android_asset/html/error.html");
        }
    }

}
