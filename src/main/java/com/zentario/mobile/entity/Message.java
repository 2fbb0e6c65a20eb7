package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 一条系统消息（数据库对象），未读时 isNew 为 "1"
 */
@Table(name = "Message")
public class Message {

	private String id;
	private String context;
	private String time;
	private String isNew;

	public String getId() {
		return id;
	}

	public String getContext() {
		return context;
	}

	public String getTime() {
		return time;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
}
