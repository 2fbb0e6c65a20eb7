package com.zentario.mobile.entity;

/**
 * 关注或取消关注同事（operateFollowRelation）的请求数据
 */
public class OperateFollowRelation {

	private String userId;
	//1 关注 -1 取消关注
	private String followOrUnfollow;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFollowOrUnfollow(String followOrUnfollow) {
		this.followOrUnfollow = followOrUnfollow;
	}
}
