package com.zentario.mobile.entity.chatter;

/**
 * 查询微贴的参数（键同 DynamicParam）
 */
public class ChatterParamData {

	private String userId;
	private String queryType;
	private String recordId;
	private String feedSort;
	private String feedId;
	private int skip;
	private int limit;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setFeedSort(String feedSort) {
		this.feedSort = feedSort;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public void setSkip(int skip) {
		this.skip = skip;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
