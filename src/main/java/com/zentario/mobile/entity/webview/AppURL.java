package com.zentario.mobile.entity.webview;

/**
 * getAppURL 的请求数据：按用户名取服务器地址
 */
public class AppURL {

	private String username;

	public void setUsername(String username) {
		this.username = username;
	}
}
