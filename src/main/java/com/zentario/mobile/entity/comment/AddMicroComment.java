package com.zentario.mobile.entity.comment;

import com.zentario.mobile.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 新增一条评论（数据库对象）
 */
@Table(name="AddMicroComment")
public class AddMicroComment extends EntityBase {
	//微贴主键
	@Column(column="feedid")
	public String feedid;
	//评论内容
	@Column(column="body")
	public String body;

	public String getFeedid() {
		return feedid;
	}
	public void setFeedid(String feedid) {
		this.feedid = feedid;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
}
