package com.zentario.mobile.entity.group;

/**
 * 查询群组的请求数据
 */
public class GetGroupInfo {

	private String queryType;
	private int sortValue;
	private int pageNUM;
	private int limit;

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public void setSortValue(int sortValue) {
		this.sortValue = sortValue;
	}

	public void setPageNUM(int pageNUM) {
		this.pageNUM = pageNUM;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
