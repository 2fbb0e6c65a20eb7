/*
 * Runs the login screen's work: checking input, hashing the password and handing requests to a
 * UserEngine that reports back by posting events on EventEngine. It also stores and reads saved
 * logins through that same engine. getDecryptedLogin turns the first stored record back into a
 * plain-text name and password. refreshBindingImpl uses those credentials to log in again through
 * a blocking HTTP call. refreshBinding runs that call on a worker thread, but only after
 * shouldRefreshBinding reports that 90 minutes have passed since the last login and the main
 * screen is open.
 */
package com.zentario.mobile.presenter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.plugin.MessageManager;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.view.main.MainUIActivity;
import com.litesuits.android.async.TaskExecutor;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.List;

import org.apache.http.Header;

public class LoginPresenter extends BasePresenter {
    /**
     * All stored-login and network calls in this presenter go through this one engine, which is
     * built with the application context.
     */
    private final UserEngine mService = new UserEngineImpl(AppContext.getApp());

    public void getAppUrl(final String name) {
        EventList.ServerUrlEvent serverUrlEvent = new EventList.ServerUrlEvent();
        // The network check comes before the name check here, while both login methods check their
        // input first.
        if (checkNoNet(serverUrlEvent)) return;

        if (TextUtils.isEmpty(name)) {
            serverUrlEvent.setOk(false);
            serverUrlEvent.setMessage(MessageManager.getInstance()
                    .getString(R.string.meg_user_error_null));
            EventEngine.post(serverUrlEvent);
            return;
        }

        // The engine receives the event and is left to post the result.
        mService.getAppUrl_w(name, serverUrlEvent);
    }

    public void login(final String name, final String pwd) {
        final EventList.LoginEvent loginEvent = new EventList.LoginEvent();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            loginEvent.setOk(false);
            loginEvent.setMessage(MessageManager.getInstance()
                    .getString(R.string.meg_user_error_null));
            EventEngine.post(loginEvent);
            return;
        }

        if (checkNoNet(loginEvent)) return;

        // Only the hex string of the MD5 digest is sent, never the typed password.
        String encodePWD = HexUtil.encodeHexStr(MD5Util.md5(pwd));
        // The third argument is true here and false in logintiyan; the two methods are otherwise
        // the same.
        mService.login_w(name, encodePWD, true, loginEvent);
    }

    public void logintiyan(final String name, final String pwd) {
        final EventList.LoginEvent loginEvent = new EventList.LoginEvent();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            loginEvent.setOk(false);
            loginEvent.setMessage(MessageManager.getInstance()
                    .getString(R.string.meg_user_error_null));
            EventEngine.post(loginEvent);
            return;
        }

        if (checkNoNet(loginEvent)) return;

        String encodePWD = HexUtil.encodeHexStr(MD5Util.md5(pwd));
        mService.login_w(name, encodePWD, false, loginEvent);
    }

    public void saveLoginToHistory(String userId, String userPwd, boolean isMD5,
                                   boolean isAutoLogin, boolean isRememberUser) {
        LoginDBModel model = new LoginDBModel();
        model.userName = userId;
        model.password = userPwd;
        model.isMD5 = isMD5;
        // Wall-clock time in milliseconds, unlike the elapsedRealtime values used for the refresh
        // timing below.
        model.lastLogin = System.currentTimeMillis();
        model.isAutoLogin = isAutoLogin;
        model.isRememberUser = isRememberUser;
        mService.insertOrUpdate(model);
    }

    public List<LoginDBModel> getAllLogins() {
        return mService.getAll();
    }

    public LoginDBModel getLastLogin() {
        // Returns the first record in the order getAll gives them; this method does not sort them
        // itself.
        List<LoginDBModel> models = mService.getAll();
        if (models == null || models.size() == 0) {
            // An empty model with blank name and password stands in for no saved login, so callers
            // need no null check.
            LoginDBModel loginDBModel = new LoginDBModel();
            loginDBModel.userName = "";
            loginDBModel.password = "";
            return loginDBModel;
        }
        return models.get(0);
    }

    /**
     * @return string[]{"false","yonghuming","miyao"}
     */
    public String[] getDecryptedLogin() {
        String isLogin = "false";
        String username = "";
        String password = "";
        // The array always has three slots: a "true" or "false" flag, the user name and the
        // decrypted password.
        String[] info = {isLogin, username, password};

        LoginDBModel model = getLastLogin();
        if (StringUtils.isBlank(model.userName) || StringUtils.isBlank(model.password)) {
            return info;
        }
        String decryptPass = AESUtils.getDePassword(model.password);
        // If decryption returns an empty string, the result still reads "false", just as it does
        // when nothing is stored.
        if (TextUtils.isEmpty(decryptPass)) {
            return info;
        }
        info[0] = String.valueOf(true);
        info[1] = String.valueOf(model.userName);
        info[2] = String.valueOf(decryptPass);
        return info;
    }

    public boolean delLogin(String id) {
        return mService.delete(id);
    }

    public boolean shouldRefreshBinding() {
        //登录超过90分钟且主界面存在则刷新
        long now = SystemClock.elapsedRealtime();
        // Both values come from elapsedRealtime (set in refreshBindingImpl), so time spent in deep
        // sleep counts and wall-clock changes do not.
        long lastTime = RunTimeManager.getInstance().getLastLoginTime();
        // 1000 × 60 × 90 = 5,400,000 ms, or 90 minutes.
        long ac3Hour = 1000 * 60 * 90;
        boolean noLogin = true;

        // The main screen counts as open if any MainUIActivity is in the activity stack.
        for (Activity a : AppManager.getInstance().getActivityStack()) {
            if (a != null && a instanceof MainUIActivity) {
                noLogin = false;
            }
        }
        // Example: login at 1,000,000 ms and now 6,500,000 ms gives a gap of 5,500,000, which is
        // over 5,400,000, so this returns true if the main screen is open.
        return (now - lastTime) > ac3Hour && !noLogin;
    }

    private boolean refreshBindingImpl() {
        // Reads the stored credentials through a fresh LoginPresenter; if there are none, returns
        // false without any network call.
        String[] loginArrary = new LoginPresenter().getDecryptedLogin();
        boolean isLogin = Boolean.parseBoolean(loginArrary[0]);
        if (!isLogin) {
            return false;
        }

        RequestParams params = new RequestParams();

        params.put("serviceName", "clogin");
        params.put("userName", loginArrary[1]);
        // The stored password is decrypted and then MD5-hashed again, so the server gets the same
        // form that login sends.
        String encryptedPass = HexUtil.encodeHexStr(MD5Util.md5(loginArrary[2]));
        params.put("password", encryptedPass);
        params.put("isMD5", Boolean.valueOf(true));

        // This URL is only written to the debug log; the request itself uses params.
        String url = "";
        url += UrlManager.getInterfaceUrl();
        url += "?serviceName=clogin&isMD5=true&userName=" + loginArrary[1];
        Log.d("---url", url);

        // SyncHttpClient blocks until the response has been handled, so the callbacks have run by
        // the time post returns.
        SyncHttpClient client = new SyncHttpClient(80, 443);

        // A one-element array lets the anonymous handler write a result that this method can read
        // afterwards.
        final String[] syncLogin = {String.valueOf(true)};

        client.post(UrlManager.getInterfaceUrl(),
                params, new GsonHttpResponseHandler<LoginRequestModel>(LoginRequestModel.class, null) {
                    @Override
                    public void onSuccess(LoginRequestModel loginRequestModel) {
                        RunTimeManager.setAppBinding(loginRequestModel.binding);
                        // Resetting the login time restarts the 90-minute window checked by
                        // shouldRefreshBinding.
                        RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                        syncLogin[0] = "true";
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        syncLogin[0] = String.valueOf(false);
                    }

                    @Override
                    public void onLoginInvalid() {
                        syncLogin[0] = String.valueOf(false);
                    }
                });

        // Returns whatever the handler left in the array.
        boolean loginSucceeded = Boolean.parseBoolean(syncLogin[0]);
        return loginSucceeded;
    }

    public void refreshBinding() {
        if (!shouldRefreshBinding()) {
            return;
        }

        TaskExecutor.start(new Runnable() {
            // The counter belongs to this Runnable, so each refresh starts again from zero.
            private int retryNum = 0;

            @Override
            public void run() {

                // At most two attempts are made; a success sets the counter to 3 to leave the loop
                // at once.
                while (retryNum < 2) {
                    if (refreshBindingImpl()) {
                        retryNum = 3;
                        LogUtils.d("loginimpl", "刷新成功");
                    } else {
                        retryNum++;
                        LogUtils.d("loginimpl", "刷新重试" + retryNum);
                    }
                }
                LogUtils.d("loginimpl", "刷新结束");
            }
        });
    }

}
