/*
 * Signs the user in again with the last stored credentials, then opens the account binding page in
 * a WebView and reports the outcome through a StartWebEvent. init registers on EventEngine and
 * starts the login. onEventMainThread receives the LoginEvent, saves the binding flag and the
 * user, and calls loginWebView. The binding counts as done once a page load finishes at one of
 * three weixinUrl pages. A load error or the back key posts a failed event instead, and each of
 * these paths finishes the activity. onDestroy undoes the registration.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.StartWebEvent;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.util.ConnectivityUtils;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.litesuits.android.log.Log;

public class BindActivity extends BaseActivity implements IEventLife {

    private LoginPresenter loginPresenter;

    private WebSettings webSettings;

    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * 判断是否绑定微信成功
     */
    private boolean isBindingSuccess = false;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Registering before the login starts lets the LoginEvent reach onEventMainThread.
        register();
        initLogin();
    }

    private void initLogin() {

        // Without a connection, the screen closes before any presenter exists, and no
        // StartWebEvent is posted.
        if (!ConnectivityUtils.hasInternet(mContext)) {
            Tools.showInfo(mContext, getString(R.string.meg_net_no));
            finish();
            return;
        }

        loginPresenter = new LoginPresenter();

        LoginDBModel lastLDBMl = loginPresenter.getLastLogin();

        // Missing stored credentials, or a password that decrypts to empty, close the screen
        // without any message.
        if(StringUtils.isBlank(lastLDBMl.userName) || StringUtils.isBlank(lastLDBMl.password)){
            LogUtils.d(TAG,"用户名密码空"+lastLDBMl.userName);
            finish();
            return;
        }

        String password = AESUtils.getDePassword(lastLDBMl.password);
        if(TextUtils.isEmpty(password)){
            finish();
            return;
        }
        // onEventMainThread handles the LoginEvent that carries the outcome of this call.
        loginPresenter.login(lastLDBMl.userName, password);
    }


    /**
     * Log in
     *
     * @param event
     */
    public void onEventMainThread(EventList.LoginEvent event) {
        LogUtils.d(TAG,"登录:"+event.isOk());
        // A failed login closes the screen without posting a StartWebEvent, unlike a page error or
        // the back key.
        if (event.isError()) {
            finish();
            return;
        }

        AppContext.binding = event.getData().binding;
        UserModel u = event.getData().userInfo;
        UserManager um = UserManager.getManager();
        um.saveUser(u);
        loginWebView();

    }


    private void loginWebView() {

        // The success and error callbacks share one event object, and whichever one fires sets its
        // ok flag before posting it.
        final StartWebEvent startWebEvent = new StartWebEvent();

        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true after loading an http or https url ourselves keeps every link inside
            // this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("shicongnajinqude","这是重新绑定bind以后登录的地方1？");
                // Links with other schemes are not loaded, and since the method still returns
                // true, they are not passed on either.
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
            //加载网页完成回调  多次回调 千万注意
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("shicongnajinqude","这是重新绑定bind以后登录的地方？2");
                String url_;

                // Drops everything from the first ';' so a session suffix does not break the
                // match. For example, "<weixinUrl>/main.action;jsessionid=X" becomes
                // "<weixinUrl>/main.action".
                int index=url.indexOf(";");
                if(index!=-1){
                    url_=url.substring(0, index);
                }else {
                    url_=url;
                }

                if(url_.equals(UrlTools.weixinUrl+UrlTools.loginWeb)
                        || url_.equals(UrlTools.weixinUrl+"/main.action")
                        || url_.equals(UrlTools.weixinUrl+"/WeiXin_index.action")){
                    isBindingSuccess = true;

                    //提示已经完成木偶版本登录 不用自动登录了
                    AppContext.islogining = true;
                    // Posts success to subscribers and closes the screen. A page that finishes at
                    // any other address leaves the WebView open for the next navigation.
                    startWebEvent.setOk(isBindingSuccess);
                    EventEngine.post(startWebEvent);
                    finish();
                }
                super.onPageFinished(view, url);
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.d("shicongnajinqude","这是重新绑定bind以后登录的地方3？");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error reports failure and closes the screen, even when the login itself
                // succeeded.
                startWebEvent.setOk(false);
                EventEngine.post(startWebEvent);
                finish();
            }
        });
        Log.d("shicongnajinqude","这是重新绑定bind以后登录的地方？");
        // The start address is the binding base URL with the server binding value appended
        // directly, with no separator added.
        mWebView.loadUrl(UrlManager.getBindingUrl()+RunTimeManager.getInstance().getServerBinding());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. It reports failure through StartWebEvent and closes the
        // screen instead of going back in the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("BindActivity", "如果是返回的画 就 让他重新加载 那个页面");
            StartWebEvent startWebEvent = new StartWebEvent();
            startWebEvent.setOk(false);
            EventEngine.post(startWebEvent);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * register for events
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class teardown so that events stop reaching this activity.
        unRegister();
        super.onDestroy();
    }


    /**
     * cancel register
     */
    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bind;
    }

}
