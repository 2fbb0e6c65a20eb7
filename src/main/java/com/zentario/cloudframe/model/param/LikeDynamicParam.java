/*
 * Holds two text fields: the id of the post and the like-or-dislike choice.
 */
package com.zentario.cloudframe.model.param;

/**
 * 赞或取消赞 动态
 */
public class LikeDynamicParam {

	public String feedId;
	public String likeOrDislike;
}
