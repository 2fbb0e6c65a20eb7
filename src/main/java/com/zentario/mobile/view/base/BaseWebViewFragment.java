/*
 * Hosts a web page in a fragment and connects the page to the app through a JavaScript bridge,
 * file picking, downloads, device URL schemes and login expiry. init looks up the views and runs
 * the onPreInitWebView hook. It then applies the settings, installs the clients and loads mUrl, so
 * a subclass must set mUrl and the contact fields before or inside that hook. Page progress drives
 * a loading dialog, which is shown only while the fragment is resumed and is dismissed at 100.
 * Each file chooser stores the WebView's callback in a field and starts a picker with its own
 * request code, and onActivityResult answers that callback and clears it.
 */
package com.zentario.mobile.view.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.weight.webview.ZentarioWebChromeClient;
import com.zentario.mobile.weight.webview.ZentarioWebViewClient;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.litesuits.android.log.Log;

public class BaseWebViewFragment extends BaseFragment {
    /**
     * contentview
     */
    protected WebView mWebView;
    protected Button daoru_lian;
    protected ZentaRioTitleBar headerbar;
    protected TextView et_mobile;
    protected LinearLayout daoru_lay;
    protected ImageView daoru_lian_im;
    /**
     * 传过来的联系人号码
     */
    protected String cjlxrph;
    /**
     * Contact name that load appends with cjlxrph to an obj=003 address as the name parameter; if
     * either one is non-empty, both are appended.
     */
    protected String cjlxrna;
    /**
     * 是否布局内页面跳转
     */
    protected boolean isRedirected;
    /**
     * 当前登入用户名称
     */
    protected String username;
    /**
     * 正在导入的用户（名称电话号）
     */
    protected String usernumber;
    /**
     * 限制来自哪里的标志位
     */
    protected String form;
    private String mxxUrl, mxUrl;
    /**
     * Replaced by BaseWebViewClient.onPageStarted with the latest started URL that contains
     * selectedRecordType; until then it is the base app address.
     */
    protected String mmUrl = UrlManager.APP_UR;
    protected String daoruurl = UrlManager.APP_UR;
    /**
     * 基本url
     */
    protected String mUrl = UrlManager.APP_UR;
    private WebSettings webSettings;
    protected WebChromeClient mWebChromeClient;
    protected WebViewClient mWebViewClient;
    /**
     * Last value reported by onProgressChanged, from 0 to 100.
     */
    protected int loadProgress = 0;
    private final int OPEN_RESULT = 1;
    private Cursor cursor;
    private Cursor phone;
    protected CallLogLoadingDialog progressDialog;
    private boolean _isVisible;  //创建引用，判断Fragment是否可见
    /**
     * Pending callback from the pre-5.0 openFileChooser; while it is non-null, further legacy
     * requests are ignored until onActivityResult answers and clears it.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, answered and cleared in onActivityResult under
     * request code 3.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;


    @Override
    public void init() {
        super.init();
        mWebView = (WebView) findViewById(R.id.webview);
        daoru_lian = (Button) findViewById(R.id.daoru_lian);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        et_mobile = (TextView) findViewById(R.id.et_mobile);
        daoru_lay = (LinearLayout) findViewById(R.id.daoru_lay);
        daoru_lian_im = (ImageView) findViewById(R.id.daoru_lian_im);
        // The hook runs before the settings and the load, so values a subclass sets here, such as
        // mUrl, cjlxrph or cjlxrna, are the ones load uses.
        onPreInitWebView();
        initSetting();
        initClient();
        initWebView();

    }

    /**
     * 初始化设置
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initSetting() {
        webSettings = mWebView.getSettings();
        // JavaScript must be on for pages to reach the zentario bridge added in initClient.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //阻塞加载网络图片
        webSettings.setBlockNetworkImage(false);

        webSettings.setCacheMode(webSettings.LOAD_DEFAULT);
        // 设置打开js窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);//显示或隐藏缩放按钮
    }

    /**
     * 初始化客户端
     */
    protected void initClient() {
        // Every page this WebView loads can call back(), home() and refresh() through the
        // JavaScript name "zentario".
        mWebView.addJavascriptInterface(new JsInteration(), "zentario");

        // getWebViewClient is a factory so a subclass can supply its own client.
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(new ZentarioWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the dialog again, so a new load after a finished one
                // brings it back; for example 10 shows it, and 100 dismisses it and drops the
                // instance.
                loadProgress = newProgress;
                super.onProgressChanged(view, newProgress);
                if (loadProgress == 100) {
                    stopProgressDialog();
                } else {
                    startProgressDialog();
                }
            }

            //Android5.0+   重写此方法实现选择文件功能
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer filePathCallback,
                // which onActivityResult does under request code 3.
                mUploadCallbackAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                // A chooser is already pending, so the new callback is dropped.
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "选择文件"),
                        PINK_RESULT);
            }

            // The WebView calls this three-argument form, which the public SDK does not declare.
            // The capture hint is ignored.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType,
                                        String capture) {
                openFileChooser(filePathCallback, acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                // Forwards with an empty accept type; the two-argument form does not read
                // acceptType.
                openFileChooser(filePathCallback, "");
            }
        });
        /**不沉浸的下载监听*/
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Log.d("webview", "zoule");
                // Downloads are not handled in the WebView: the URL goes to whatever app handles
                // ACTION_VIEW, and the loading dialog is closed here.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                stopProgressDialog();

            }
        });


    }

    /*
       全部id为我自命名
      */
    private final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 3;
    /**
     * Request code for the legacy chooser; it differs from 3 so onActivityResult can tell which
     * callback to answer.
     */
    private final int PINK_RESULT = 2;

    /*
       对传过来文件进行处理
      */
    @SuppressLint("SdCardPath")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == PINK_RESULT) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or a missing intent gives null, which still answers the callback so
            // the page is not left waiting.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            // Cleared so the next openFileChooser call is accepted.
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadCallbackAboveL) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            // For the 5.0+ callback, a cancel is reported as an empty array rather than null.
            if (result != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            }
            mUploadCallbackAboveL = null;
        }

    }

    /**
     * 之前准备
     */
    protected void onPreInitWebView() {
    }

    public void initWebView() {
        load();
    }

    public void load() {
        // Only obj=003 addresses get the contact appended; for example base?obj=003 with name N
        // and number P becomes base?obj=003&name=N&shouji=P. The result is written back into mUrl,
        // so getUrl and the later load in onEventMainThread use the extended address.
        if (mUrl.contains("obj=003")) {
            if (!TextUtils.isEmpty(cjlxrph) || !TextUtils.isEmpty(cjlxrna)) {
                mUrl += "&name=" + cjlxrna + "&shouji=" + cjlxrph;
            }

        }

        mWebView.loadUrl(mUrl);

        mWebView.reload();
    }


    /**
     * 获取url
     */
    protected String getUrl() {
        return mUrl;
    }

    protected void setUrl(String url) {
        mUrl = url;
    }


    protected void startProgressDialog() {
        // Nothing is shown while paused. The first call builds the dialog, cancelable by back but
        // not by an outside touch, and later calls only show it again if it is hidden.
        if (_isVisible) {
            if (progressDialog == null) {
                progressDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                progressDialog.settext(getString(R.string.loading));
            }
            if (!progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void stopProgressDialog() {
        // Also acts while paused, so a page that finishes while hidden closes the dialog.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Dropping the instance means the next startProgressDialog builds a new one.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @see BaseFragment#onResume() *
     */
    @Override
    public void onResume() {
        // _isVisible follows onResume/onPause and gates showing the dialog.
        this._isVisible = true;
        super.onResume();
    }

    /**
     * @see BaseFragment#onPause()
     */
    @Override
    public void onPause() {
        this._isVisible = false;

        super.onPause();
    }

    /**
     * 失效访问
     *
     * @param view
     * @param url
     */
    public void onLoginInvalid(WebView view, String url) {
        // Subscribes this fragment so onEventMainThread can receive a StartWebEvent while
        // BindActivity is open.
        EventEngine.register(this);
        startActivity(new Intent(mContext, BindActivity.class));

    }
    public void onEventMainThread(StartWebEvent event) {
        // On error the menu is hidden and the hosting activity is closed; otherwise mUrl is loaded
        // again and the fragment leaves the bus.
        if (event.isError()) {
            /**隐藏出去*/
            EventEngine.post(new MenuToggleEvent(false, false));
            getActivity().finish();
            return;
        }
        mWebView.loadUrl(mUrl);
        EventEngine.uregister(this);
    }

    /**
     * Bridge object exposed as "zentario". These methods run on the WebView's JavaScript thread,
     * not the main thread, so dialog and WebView work is posted to the main thread.
     */
    public class JsInteration {

        /**
         * Finishes the activity held in mContext.
         */
        @JavascriptInterface
        public void back() {
            ((Activity) mContext).finish();
        }

        @JavascriptInterface
        public void home() {
            // DialogUtils.Exit runs on the main thread because it is posted through the WebView.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.Exit(mContext);
                }
            });
        }

        @JavascriptInterface
        public void refresh() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }

    }


    /**
     * Routes URLs for each page: login and home addresses are intercepted, device schemes go to
     * other apps, and anything else goes to ZentarioWebViewClient.
     */
    public class BaseWebViewClient extends ZentarioWebViewClient {

        protected BaseWebViewClient() {
        }

        /**
         * 开始跳转
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            LogUtils.d("webview", "开始加载url:" + url);


            // Remembers in mmUrl the last started URL that contains selectedRecordType.
            if (url.contains("selectedRecordType")) {
                mmUrl = url;
            }
            super.onPageStarted(view, url, bitmap);
        }

        /**
         * 加载完成
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("webview", "开始完成url:" + url);

            super.onPageFinished(view, url);
        }

        /**
         * 指定跳转
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("webview", "跳转url:" + url);
            // Returning true stops the WebView from loading the URL itself. A login address starts
            // the rebind flow, and the home address closes the activity.
            if (UrlManager.isWapLogin(url)) {
                onLoginInvalid(view, url);
                return true;
            } else if (UrlManager.isHome(url)) {
                getActivity().finish();
                return true;
            } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")
                    || url.startsWith("smsto:")) {
                // mailto:, geo:, tel: and smsto: cannot load in a WebView, so they are handed to
                // an external app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Called once from initClient; override it to swap the client.
     */
    public WebViewClient getWebViewClient() {
        return new BaseWebViewClient();
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_webview;
    }

}
