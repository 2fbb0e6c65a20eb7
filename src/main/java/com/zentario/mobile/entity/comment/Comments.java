package com.zentario.mobile.entity.comment;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 微贴的一条评论，parendId 为所属微贴 id
 */
@Table(name = "Comments")
public class Comments implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String parendId;
	public String authorId;
	public String authorIdname;
	public String createDate;
	public String body;
	public boolean ispraised;
	public boolean photo;
	public String praisenum;
	public String yylength;
	public CommentsFile commentsFile;

	public String getId() {
		return id;
	}

	public void setParendId(String parendId) {
		this.parendId = parendId;
	}

	public CommentsFile getCommentsFile() {
		return commentsFile;
	}
}
