package com.zentario.mobile.entity.market;

/**
 * 按手机号查活动成员的结果：name 为空时 url 为注册页面
 */
public class MarketPhoneNumberCheckResult {

	public String name;
	public String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
