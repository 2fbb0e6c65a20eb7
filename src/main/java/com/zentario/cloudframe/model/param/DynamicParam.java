/*
 * Holds the request fields for querying feed posts, with skip and limit for paging.
 */
package com.zentario.cloudframe.model.param;

/**
 * Dynamic 请求参数
 */
public class DynamicParam {
	public String userId;
	public String queryType;
	public String recordId;
	public String feedSort;
	public String feedId;
	public int skip;
	public int limit;
}
