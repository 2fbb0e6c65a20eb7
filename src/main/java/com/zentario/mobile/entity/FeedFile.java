package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 微贴的附件，parendId 为所属微贴 id
 */
@Table(name = "FeedFile")
public class FeedFile implements Serializable {

	private static final long serialVersionUID = 1L;

	public String contentType;
	public String filename;
	public String fileLength;
	public String fileid;
	public String parendId;

	public void setParendId(String parendId) {
		this.parendId = parendId;
	}
}
