package com.zentario.mobile.entity.handle;

/**
 * 删除微贴（removeMicroPost）的请求数据
 */
public class RemoveMicroPost {

	private String feedId;

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
}
