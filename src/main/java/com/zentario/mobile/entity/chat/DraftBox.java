package com.zentario.mobile.entity.chat;

import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 草稿箱中的一条草稿（数据库对象）。leixing 说明草稿内容是哪一种，内容存在各自的表中，
 * 以 parentId 指向本条草稿
 */
@Table(name="DraftBox")
public class DraftBox implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(column="id")
	private int id;
	//1 带图片 2 微帖 3 评论
	@Column(column="type")
	private String type;
	//内容类型，如 addMicroPostF、addMicroComment
	@Column(column="leixing")
	private String leixing;
	@Column(column="time")
	private String time;
	@Column(column="isNew")
	private String isNew;
	@Column(column="isClickable")
	private boolean isClickable;
	/**
	 * The contents are not columns of this table and are not written out with the draft;
	 * DraftBoxDB.findAllDraftBox loads them back from their own tables.
	 */
	private transient AddMicroPostF addMicroPostF;
	private transient AddMicroPostDMany addMicroPostDMany;
	private transient AddMicroPostL addMicroPostL;
	private transient AddMicroPostV addMicroPostV;
	private transient AddMicroComment comment;
	private transient DraftKhbf khbf;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getLeixing() {
		return leixing;
	}
	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	public boolean isClickable() {
		return isClickable;
	}
	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}
	public AddMicroPostF getAddMicroPostF() {
		return addMicroPostF;
	}
	public void setAddMicroPostF(AddMicroPostF addMicroPostF) {
		this.addMicroPostF = addMicroPostF;
	}
	public AddMicroPostDMany getAddMicroPostDMany() {
		return addMicroPostDMany;
	}
	public void setAddMicroPostDMany(AddMicroPostDMany addMicroPostDMany) {
		this.addMicroPostDMany = addMicroPostDMany;
	}
	public AddMicroPostL getAddMicroPostL() {
		return addMicroPostL;
	}
	public void setAddMicroPostL(AddMicroPostL addMicroPostL) {
		this.addMicroPostL = addMicroPostL;
	}
	public AddMicroPostV getAddMicroPostV() {
		return addMicroPostV;
	}
	public void setAddMicroPostV(AddMicroPostV addMicroPostV) {
		this.addMicroPostV = addMicroPostV;
	}
	public AddMicroComment getComment() {
		return comment;
	}
	public void setComment(AddMicroComment comment) {
		this.comment = comment;
	}
	public DraftKhbf getKhbf() {
		return khbf;
	}
	public void setKhbf(DraftKhbf khbf) {
		this.khbf = khbf;
	}
}
