package com.zentario.mobile.entity.addmicropost;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 投票微贴的一个选项及投了它的用户，parendId 为所属微贴 id
 */
@Table(name = "Polls")
public class Polls implements Serializable {

	private static final long serialVersionUID = 1L;

	public String option;
	public String optionIndex;
	public String[] optionUsers;
	public String parendId;

	public String[] getOptionUsers() {
		return optionUsers;
	}

	public void setParendId(String parendId) {
		this.parendId = parendId;
	}
}
