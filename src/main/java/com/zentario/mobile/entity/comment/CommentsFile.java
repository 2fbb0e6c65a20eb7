package com.zentario.mobile.entity.comment;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 评论的附件（语音或图片），id 与所属评论相同
 */
@Table(name = "CommentsFile")
public class CommentsFile implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String contentType;
	public String filename;
	public String fileLength;
	public String fileid;

	public void setId(String id) {
		this.id = id;
	}
}
