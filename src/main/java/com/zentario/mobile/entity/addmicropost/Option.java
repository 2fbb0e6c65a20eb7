package com.zentario.mobile.entity.addmicropost;

/**
 * 投票的一个选项
 */
public class Option {

	private String option;

	public void setOption(String option) {
		this.option = option;
	}
}
