package com.zentario.mobile.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.ServerUrlModel;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.UrlRequestModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.LoginHistoryAdapter;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.LoginSPModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.torrimex.view.activity.PromptUserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录：先向调度服务器取租户地址（getAppURL），再用 MD5 后的密码登录（clogin），保存 binding、用户和加密的登录记录后进入主界面。
 * 上次选了自动登录且不是注销回来（page.index）时，用保存的账号自动登录。
 */
public class LoginNewActivity extends BaseActivity implements View.OnClickListener,
        LoginHistoryAdapter.OnHistoryItemClickListener {

    /** 注销后回到登录页时带的 page.index */
    public static final int FROM_LOGOUT = 5;

    private EditText mUserEdit;
    private EditText mPasswordEdit;
    private CheckBox mAutoLogin;
    private LoginHistoryAdapter mHistoryAdapter;
    private final LoginPresenter mLoginPresenter = new LoginPresenter();
    private String mUserName;
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mUserEdit = (EditText) findViewById(R.id.login_user);
        mPasswordEdit = (EditText) findViewById(R.id.login_password);
        mAutoLogin = (CheckBox) findViewById(R.id.login_auto);
        ((Button) findViewById(R.id.login_button)).setOnClickListener(this);
        mHistoryAdapter = new LoginHistoryAdapter(this);
        mHistoryAdapter.setOnClickListener(this);
        ((ListView) findViewById(R.id.login_history)).setAdapter(mHistoryAdapter);
        showHistory();

        LoginDBModel last = mLoginPresenter.getLastLogin();
        mUserEdit.setText(last.userName);
        mAutoLogin.setChecked(last.isAutoLogin);
        String[] saved = mLoginPresenter.getDecryptedLogin();
        if (last.isAutoLogin && Boolean.parseBoolean(saved[0]) && !UserManager.getManager().iszhuxiao()
                && getIntent().getIntExtra("page.index", 0) != FROM_LOGOUT) {
            mPasswordEdit.setText(saved[2]);
            login();
        }
    }

    private void showHistory() {
        List<LoginSPModel> users = new ArrayList<LoginSPModel>();
        List<LoginDBModel> logins = mLoginPresenter.getAllLogins();
        if (logins != null) {
            for (LoginDBModel model : logins) {
                LoginSPModel user = new LoginSPModel();
                user.userName = model.userName;
                users.add(user);
            }
        }
        mHistoryAdapter.changeData(users);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_button) {
            login();
        }
    }

    private void login() {
        mUserName = mUserEdit.getText().toString().trim();
        mPassword = mPasswordEdit.getText().toString();
        if (StringUtils.isBlank(mUserName) || StringUtils.isBlank(mPassword)) {
            showToast(getString(R.string.meg_user_error_null));
            return;
        }
        showWainting(getString(R.string.login_ing));
        mLoginPresenter.getAppUrl(mUserName);
    }

    public void onEventMainThread(EventList.ServerUrlEvent event) {
        if (event.isError()) {
            dismissWainting();
            showToast(event.getMessage());
            return;
        }
        ServerUrlModel serverUrlModel = event.getData().data;
        String url = serverUrlModel.url;
        UrlTools.url = url + "/";
        UrlManager.APP_UR = url;
        UrlTools.weixinUrl = url;
        mLoginPresenter.login(mUserName, mPassword);
    }

    public void onEventMainThread(EventList.LoginEvent event) {
        dismissWainting();
        if (event.isError()) {
            showToast(event.getMessage());
            return;
        }
        LoginRequestModel model = event.getData();
        try {
            String encrypted = AESUtils.encrypt(Tools.getpassword(), mPassword);
            mLoginPresenter.saveLoginToHistory(mUserName, encrypted, false, mAutoLogin.isChecked(), true);
        } catch (Exception e) {
            Tools.handle(e);
        }
        UserModel user = model.userInfo;
        RunTimeManager.setAppBinding(model.binding);
        AppContext.binding = model.binding;
        RunTimeManager.setorgId(user.orgId);
        RunTimeManager.setUserId(user.userId);
        RunTimeManager.setUserName(user.userName);
        RunTimeManager.setLoginname(user.loginName);
        RunTimeManager.setProfileId(user.profileId);
        RunTimeManager.setJuese(user.roleName);
        RunTimeManager.setTongshi(user.showColleague);
        RunTimeManager.setVersion(user.version);
        RunTimeManager.setAppLanguage(user.lang);
        RunTimeManager.setIsUsingGotpFlag(user.isUsingGotpFlag);
        RunTimeManager.setIsBoundMfa(user.isBoundMfa);
        RunTimeManager.getInstance().setTestModel(false);
        UserManager.getManager().saveUser(user);
        UserManager.getManager().savezhuxiao(false);

        if (user.isUsingGotpFlag && !user.isBoundMfa) {
            startActivity(new Intent(this, PromptUserActivity.class));
            return;
        }
        UIUtils.enterMainUI(this, 0);
        finish();
    }

    @Override
    public void onSelectedLogin(LoginSPModel loginModel, int position) {
        mUserEdit.setText(loginModel.userName);
        mPasswordEdit.setText("");
    }

    @Override
    public void onClickDeleteLogin(LoginSPModel loginModel, int position) {
        mLoginPresenter.delLogin(loginModel.userName);
        showHistory();
    }
}
