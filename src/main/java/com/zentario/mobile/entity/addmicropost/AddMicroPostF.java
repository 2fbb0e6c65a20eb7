/*
 * Stores one post with an attachment as a row of the xUtils table AddMicroPostF, linked through
 * the parentId column to a DraftBox row's id. Unlike AddMicroPostDMany, it has no file ids or list
 * column. Its full constructor sets only the text, target and record fields plus the parent.
 */
package com.zentario.mobile.entity.addmicropost;

import com.zentario.mobile.entity.EntityBase;
import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 新增带附件的微博实体
 */
@Table(name="AddMicroPostF")
public class AddMicroPostF extends EntityBase implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * parentId holds the id of the linked DraftBox.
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
	@Column(column="isClickable")
	public boolean isClickable ;

	/**
	 * targetIdname comes before targetId here, the reverse of AddMicroPostDMany's constructor, and
	 * both are Strings, so swapped arguments compile without error. Location, address, task or
	 * event id and isClickable are not set, leaving null, 0.0 and false.
	 */
	public AddMicroPostF(String body, String targetType, String targetIdname,String targetId,
			String recordId,DraftBox parent) {

		this.body = body;
		this.targetType = targetType;
		this.targetIdname=targetIdname;
		this.targetId=targetId;
		this.recordId = recordId;
		this.parent=parent;
		
	}
	/**
	 * Leaves all fields at their defaults.
	 */
	public AddMicroPostF()
	{
		
	}
	/**
	 * isClickable is a stored column, and only setClickable changes it after construction.
	 */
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
	
	/**
	 * Coordinates stay 0.0 unless set here, since no constructor fills them.
	 */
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
	public String getTargetIdname() {
		return targetIdname;
	}
	public void setTargetIdname(String targetIdname) {
		this.targetIdname = targetIdname;
	}
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public DraftBox getParent() {
		return parent;
	}
	public void setParent(DraftBox parent) {
		this.parent = parent;
	}

}
