package com.zentario.mobile.dao;

/**
 * 位置上报
 */
public interface DingWeiDao {

	public String insert(String data);

	public String huoqu();
}
