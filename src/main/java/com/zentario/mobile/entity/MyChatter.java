package com.zentario.mobile.entity;

import com.zentario.mobile.entity.addmicropost.Polls;
import com.zentario.mobile.entity.comment.Comments;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 一条微贴，键与 DynamicModel 相同，两者可互相转换；也缓存在本地数据库中
 */
@Table(name = "MyChatter")
public class MyChatter implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String authorId;
	public String authorIdname;
	public String createDate;
	public String body;
	public String feedType;
	public String targetId;
	public String targetType;
	public String targetIdname;
	public boolean ispraised;
	public boolean isfavorited;
	public String praisenum;
	public String marknum;
	public String address;
	public String latitude;
	public String longitude;
	public String taskOrEventName;
	public String taskIdOrEventId;
	public String linkName;
	public String linkValue;
	public String fileId;
	public boolean photo;
	public String yylength;
	public boolean tpflag;
	public List<Comments> comments;
	public List<Polls> polls;
	public List<FeedFile> feedFile;

	public String getId() {
		return id;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getFeedType() {
		return feedType;
	}

	public boolean isIspraised() {
		return ispraised;
	}

	public void setIspraised(boolean ispraised) {
		this.ispraised = ispraised;
	}

	public boolean isIsfavorited() {
		return isfavorited;
	}

	public void setIsfavorited(boolean isfavorited) {
		this.isfavorited = isfavorited;
	}

	public String getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(String praisenum) {
		this.praisenum = praisenum;
	}

	public void setTpflag(boolean tpflag) {
		this.tpflag = tpflag;
	}

	public List<Comments> getComments() {
		return comments;
	}

	public void setComments(List<Comments> comments) {
		this.comments = comments;
	}

	public List<Polls> getPolls() {
		return polls;
	}

	public void setPolls(List<Polls> polls) {
		this.polls = polls;
	}

	public List<FeedFile> getFeedFile() {
		return feedFile;
	}

	public void setFeedFile(List<FeedFile> feedFile) {
		this.feedFile = feedFile;
	}
}
