/*
 * Pairs a feed id with one chosen option as two String properties, both null until set.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

public class VoteMicroPost implements Serializable{

	private String feedId;
	private String option;
	public String getFeedId() {
		return feedId;
	}
	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
	public String getOption() {
		return option;
	}
	public void setOption(String option) {
		this.option = option;
	}
	
}
