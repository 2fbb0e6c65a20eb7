/*
 * Stores one post with several attachments as a row of the xUtils table AddMicroPostDMany, linked
 * through the parentId column to the id of a DraftBox row. The full constructor fills text,
 * target, location, address, file ids, list and parent in one call. The empty constructor leaves
 * every field at its default. Attachment ids and the list are each kept as a single string, so any
 * splitting or joining happens outside this class.
 */
package com.zentario.mobile.entity.addmicropost;

import com.zentario.mobile.entity.EntityBase;
import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

//新增一条带多附件的微博（数据库对象）
@Table(name="AddMicroPostDMany")
public class AddMicroPostDMany extends EntityBase implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The parentId column holds the value of the linked DraftBox's id column.
	 */
	@Foreign(column = "parentId", foreign = "id")
	public DraftBox parent;
	/**
	 * 关联任务或事件主键
	 */
	@Column(column="taskIdOrEventId")
	public String taskIdOrEventId;
	//微博内容
	@Column(column="body")
	public String body;
	//关联类型
	@Column(column="targetType")
	public String targetType;
	//关联对象ID
	@Column(column="targetId")
	public String targetId;
	//关联Name
	@Column(column="targetIdname")
	public String targetIdname;
	//关联记录主键
	@Column(column="recordId")
	public String recordId;
	//经度
	@Column(column="longitude")
	public double longitude;
	//纬度
	@Column(column="latitude")
	public double latitude;
	//地址
	@Column(column="address")
	public String address;
	//文件id列表
	@Column(column="fileIds")
	public String fileIds;
	/**
	 * The list text is stored as one string and is never parsed here.
	 */
	@Column(column="list")
	public String list;
	/**
	 * This flag starts false for new objects, including those built by either constructor, since
	 * neither sets it.
	 */
	@Column(column="isClickable")
	public boolean isClickable ;
	public boolean isClickable() {
		return isClickable;
	}
	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}
	public String getTaskIdOrEventId() {
		return taskIdOrEventId;
	}
	public void setTaskIdOrEventId(String taskIdOrEventId) {
		this.taskIdOrEventId = taskIdOrEventId;
	}
	public AddMicroPostDMany()
	{
		
	}
	/**
	 * taskIdOrEventId is not among the parameters, so it stays null unless setTaskIdOrEventId is
	 * called afterwards. The parameter parentsB becomes the parent link.
	 */
	public AddMicroPostDMany(String body, String targetType, String targetId,
			 String targetIdname, String recordId, double longitude,
			double latitude, String address, String fileIds, String list,
			DraftBox parentsB) {

		this.body = body;
		this.targetType = targetType;
		this.targetId = targetId;
		this.targetIdname=targetIdname;
		this.recordId = recordId;
		// Longitude and latitude are primitive doubles, so a post built without a location holds
		// 0.0 for both rather than null.
		this.longitude = longitude;
		this.latitude = latitude;
		this.address = address;
		this.fileIds = fileIds;
		this.list = list;
		this.parent=parentsB;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getTargetType() {
		return targetType;
	}
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	
	public String getTargetIdname() {
		return targetIdname;
	}
	public void setTargetIdname(String targetIdname) {
		this.targetIdname = targetIdname;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getFileIds() {
		return fileIds;
	}
	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}
	public String getList() {
		return list;
	}
	public void setList(String list) {
		this.list = list;
	}
	public DraftBox getParent() {
		return parent;
	}
	public void setParent(DraftBox parent) {
		this.parent = parent;
	}
	
}
