/*
 * Base activity for the WebView screens. init builds the loading dialog, the preferences wrapper
 * and the network helper, then calls initUI, initSetting and initClient in that order. Subclasses
 * must assign mWebView in initUI, because initClient uses it right after. The class supplies a
 * JavaScript bridge named "zentario" and a chrome client that handles alerts, confirms and file
 * choosers. It also provides an error-handling WebViewClient for subclasses to install, a
 * swipe-right gesture that closes the screen, and a progress dialog that is only shown while the
 * activity is visible.
 */
package com.zentario.mobile.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

/**
 * webview基类
 */
public class BaseWebActivity extends BaseActivity {
    public static final String ARG_PLANET_NUMBER = "planet_number";
    protected WebView mWebView;
    protected NetWork mNetWork;
    /**
     * URL loaded by onEventMainThread once a StartWebEvent succeeds.
     */
    protected String mUrl = "";
    protected CallLogLoadingDialog mProgress;
    protected SharePreferece mShare;

    public static final int OPEN_RESULT = 1;
    /**
     * Request code for the file chooser; onActivityResult handles only this code.
     */
    public static final int PINK_RESULT = 2;
    protected PullToRefreshWebView mRefresh;
    protected ImageView back;
    protected ImageView refresh;
    protected RelativeLayout ctrl_container;
    /**
     * True between onResume and onPause; showProgress does nothing while it is false.
     */
    private boolean _isVisible;
    /**
     * Callback of the file chooser that is currently open; while it is non-null, further chooser
     * requests are dropped.
     */
    protected ValueCallback<Uri> mUploadMessage;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mProgress = new CallLogLoadingDialog(BaseWebActivity.this, R.style.DialogLoadingTheme);
        mShare = new SharePreferece(mContext);
        mNetWork = new NetWork();
        // Order matters: initUI creates the views, initSetting configures them and initClient
        // attaches clients to mWebView.
        initUI();
        initSetting();
        initClient();
    }

    /**
     * 初始化Webview客户端
     */
    protected void initClient() {
        // Exposes JsInteration to page scripts as the global object "zentario".
        mWebView.addJavascriptInterface(new JsInteration(), "zentario");
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    @SuppressLint("SdCardPath")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PINK_RESULT) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or a missing Intent yields null, which tells the WebView that no
            // file was chosen.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            // Cleared so that the next openFileChooser call is accepted.
            mUploadMessage = null;
        }
    }

    /**
     * Not installed by this class; subclasses pass it, or a subclass of it, to setWebViewClient.
     */
    protected class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
            // Sets the global AppContext.isError flag, which MenuWebViewActivity reads in
            // onPageFinished to keep the view hidden.
            AppContext.isError = true;
            // Any runtime language other than "en" gets the default bundled error page.
            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                view.loadUrl("file:///android_asset/html/en_error.html");
            } else {
                view.loadUrl("file:///android_asset/html/error.html");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();// 证书错误时不加载页面内容
        }

    }

    /**
     * Webview的js调用
     */
    public class JsInteration {
        /**
         * 返回上一页
         */
        @JavascriptInterface
        public void back() {
            ((Activity) mContext).finish();
        }

        /**
         * 返回首页
         */
        @JavascriptInterface
        public void home() {
            // Methods annotated with @JavascriptInterface are called off the UI thread, so the
            // exit dialog is posted to the WebView's thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.Exit(mContext);
                }
            });
        }

        /**
         * 刷新页面
         */
        @JavascriptInterface
        public void refresh() {
            // Reload is posted for the same reason, because WebView must be touched on its own
            // thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }
    }

    /**
     * js页面的交互事件
     */
    protected class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
								 JsResult result) {
            // Confirms the alert at once without showing it; returning true stops the WebView from
            // showing its own dialog.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {

            // The page's confirm() stays blocked until the dialog's listener calls confirm or
            // cancel on the JsResult.
            final DialogUtils utils = new DialogUtils(mContext);
            utils.showUpdateDialog(mContext, "网页提示", message);
            utils.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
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

        /**
         * The three-argument and one-argument overloads both end here.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // If a chooser is already open, the new callback is dropped without ever being
            // answered.
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is offered whatever acceptType asks for.
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "选择文件"), PINK_RESULT);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }
    }

    protected void initSetting() {

    }

    protected void initUI() {

    }

    /**
     * On success it loads mUrl and unregisters, so only the first successful event loads the page;
     * on error it posts a MenuToggleEvent and closes the screen.
     */
    public void onEventMainThread(StartWebEvent event) {
        if (!event.isError()) {
            mWebView.loadUrl(mUrl);
            EventEngine.uregister(this);
        } else {
            EventEngine.post(new MenuToggleEvent(false, false));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview2;
    }

    private float downX, upX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The press position is stored on the down event and measured against the lift position on
        // the up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            int offset = (int) (upX - downX);

            // The swipe must go rightward further than half the screen width. For example, on a
            // 1080 px screen the threshold is 540, so a move from x=100 to x=700 gives 600 and
            // closes the screen.
            if (offset > DensityUtils.getScreenWidth(mContext) / 2.0F && upX > downX) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

        }
        // The event is always passed on, so the WebView still gets the touches that make up the
        // gesture.
        return super.dispatchTouchEvent(event);
    }

    protected void showProgress() {
        if (_isVisible) {
            // stopProgress sets the field to null, so a dialog is rebuilt here with the loading
            // text.
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(BaseWebActivity.this, R.style.DialogLoadingTheme);
                mProgress.show();
                mProgress.settext(getString(R.string.loading));
            }
            if (mProgress != null) {
                // The dialog can be dismissed with back but not by tapping outside it.
                mProgress.setCancelable(true);
                mProgress.setCanceledOnTouchOutside(false);
                mProgress.show();
            }
        }
    }

    /**
     * Dropping the reference forces the next showProgress to build a new dialog. If dismiss
     * throws, the error is printed and the reference is kept.
     */
    protected void stopProgress() {
            if (mProgress != null) {
                try {
                    mProgress.dismiss();
                    mProgress = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    public boolean isVisible() {
        return _isVisible;
    }

    @Override
    protected void onPause() {
        _isVisible = false;
        hideWaitDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        _isVisible = true;
        super.onResume();
    }
}
