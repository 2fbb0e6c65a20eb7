/*
 * Holds two text fields: the id of the comment and the like-or-dislike choice.
 */
package com.zentario.cloudframe.model.param;

/**
 * 赞或取消赞 评论
 */
public class LikeCommentParam {

	public String commentId;
	public String likeOrDislike;
}
