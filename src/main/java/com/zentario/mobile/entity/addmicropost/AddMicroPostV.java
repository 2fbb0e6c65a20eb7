package com.zentario.mobile.entity.addmicropost;

import com.zentario.mobile.entity.EntityBase;
import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 新增投票微博（数据库对象）
 */
@Table(name="AddMicroPostV")
public class AddMicroPostV extends EntityBase implements Serializable {
	private static final long serialVersionUID = 1L;
	@Foreign(column = "parentId", foreign = "id")
	public DraftBox parent;
	//关联任务或事件主键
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
	//投票选项（JSON）
	@Column(column="pollOptions")
	public String pollOptions;

	public String getTaskIdOrEventId() {
		return taskIdOrEventId;
	}
	public void setTaskIdOrEventId(String taskIdOrEventId) {
		this.taskIdOrEventId = taskIdOrEventId;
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
	public String getPollOptions() {
		return pollOptions;
	}
	public void setPollOptions(String pollOptions) {
		this.pollOptions = pollOptions;
	}
	public DraftBox getParent() {
		return parent;
	}
	public void setParent(DraftBox parent) {
		this.parent = parent;
	}

}
