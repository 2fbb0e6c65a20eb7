package com.zentario.mobile.net;

import com.zentario.mobile.presenter.LoginPresenter;

/**
 * 保持与服务器的会话：登录超过 90 分钟（且主界面在运行）时用保存的帐号重新登录，刷新 binding。
 */
public class KeepSessionClient {

	private static KeepSessionClient instance;

	private LoginPresenter mLoginPresenter;

	public static synchronized KeepSessionClient getInstance() {
		if (instance == null) {
			instance = new KeepSessionClient();
		}
		return instance;
	}

	public synchronized void refreshServerBinding() {
		if (mLoginPresenter == null) {
			mLoginPresenter = new LoginPresenter();
		}
		mLoginPresenter.refreshBinding();
	}
}
