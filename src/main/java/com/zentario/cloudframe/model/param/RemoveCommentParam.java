package com.zentario.cloudframe.model.param;

//删除动态评论
//动态评论id	commentId
public class RemoveCommentParam {
	/**
	 * The comment id is the only value needed to delete a comment.
	 */
	public String commentId;
}
