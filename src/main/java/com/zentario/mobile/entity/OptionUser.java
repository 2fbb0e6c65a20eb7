package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 投了某个选项的用户，parendId 为所属微贴 id
 */
@Table(name = "OptionUser")
public class OptionUser {

	private int id;
	private String who;
	private String parendId;

	public void setWho(String who) {
		this.who = who;
	}

	public void setParendId(String parendId) {
		this.parendId = parendId;
	}
}
