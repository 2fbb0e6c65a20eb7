package com.zentario.cloudframe.model.param;

//删除动态
//动态Id	feedId
public class RemoveDynamicParam {
	/**
	 * The feed id is the only value needed to delete a post.
	 */
	public String feedId;
}
