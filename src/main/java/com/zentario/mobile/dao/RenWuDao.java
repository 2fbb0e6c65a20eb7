package com.zentario.mobile.dao;

/**
 * 新建事件、任务
 */
public interface RenWuDao {

	public String insertEvent(String data);

	public String insertTask(String data);
}
