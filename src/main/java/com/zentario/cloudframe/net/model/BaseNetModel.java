package com.zentario.cloudframe.net.model;

/**
 * Mirrors the response envelope. returnCode is a string, so convert it before comparing with the
 * CODE_ constants.
 */
public class BaseNetModel {
	/**
	 * -1 表示请求失败
	 */
	public static final int CODE_ERROR = -1;
	/**
	 * -2 表示未登录
	 */
	public static final int CODE_ERROR_NOLOGIN = -2;
	/**
	 * 1 表示成功
	 */
	public static final int CODE_OK = 1; // 正常

	/**
	 * return result
	 */
	public boolean result;

	/**
	 * 返回码
	 */
	public String returnCode;

	/**
	 * 返回描述
	 */
	public String returnInfo;

}
