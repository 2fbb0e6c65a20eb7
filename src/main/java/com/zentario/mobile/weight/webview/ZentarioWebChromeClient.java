/*
 * Replaces WebView's JavaScript alert and confirm boxes with the app's own dialog, titled "网页提示"
 * and showing the page's message. Each call builds a new DialogUtils, shows the dialog and wires
 * its confirm and cancel actions to the pending JsResult. Both methods return true, which tells
 * WebView that the app handles the dialog itself.
 */
package com.zentario.mobile.weight.webview;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zentario.mobile.util.DialogUtils;

public class ZentarioWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            final JsResult result) {
        DialogUtils dialogUtils = new DialogUtils(view.getContext());
        dialogUtils.showUpdateDialog(view.getContext(), "网页提示", message);
        // The JsResult must be confirmed or cancelled for the page's script to continue, so both
        // buttons resolve it.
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

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
            final JsResult result) {
        DialogUtils dialogUtils = new DialogUtils(view.getContext());
        dialogUtils.showUpdateDialog(view.getContext(), "网页提示", message);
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
}
