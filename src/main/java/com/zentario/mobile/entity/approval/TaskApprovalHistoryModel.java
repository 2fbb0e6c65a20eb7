/*
 * Holds one approval-history record: plain string fields that describe the step, its node and its
 * schedule, plus two lists of per-step entries. One list holds typed Instancehis objects and the
 * other holds raw key/value maps. The accessors only store and return references, with no checks
 * or conversion. The whole model, including Instancehis, is Serializable so it can be written out
 * together with its lists.
 */
package com.zentario.mobile.entity.approval;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TaskApprovalHistoryModel implements Serializable{


	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable; changing it makes Java
	 * serialization reject those forms with InvalidClassException.
	 */
	private static final long serialVersionUID = 8646397408977058176L;
	/**
	 * 发起人
	 */
	private String operationman;


	private String nodetype;

	private String approvalurl;
	/**
	 * 流程描述信息
	 */
	private String nodename;
	/**
	 * 流程描述标记
	 */
	private String nodemark;
	/**
	 * 流程内容
	 */
	private String content;
	/**
	 * 日期
	 */
	private String datetime;

	/**
	 * 流程标题
	 */
	private String schedulename;
	/**
	 * 流程标题描述
	 */
	private String schedulemark;

	private String status;

	private String stepName;
	
	/**
	 * Entries are kept as raw JSON maps (serializable, like the rest of the model), so readers
	 * must look up each key themselves. No typed view is built.
	 */
	private List<Map<String, Object>> unpendinginstancehis;
	
	/**
	 * This list is the typed counterpart to the raw map list above. The two are set on their own,
	 * and nothing keeps their contents in step.
	 */
	private List<Instancehis> instancehis;
	
	

	public String getOperationman() {
		return operationman;
	}
	public void setOperationman(String operationman) {
		this.operationman = operationman;
	}
	public String getNodename() {
		return nodename;
	}
	public void setNodename(String nodename) {
		this.nodename = nodename;
	}
	public String getNodemark() {
		return nodemark;
	}
	public void setNodemark(String nodemark) {
		this.nodemark = nodemark;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public String getSchedulename() {
		return schedulename;
	}
	public void setSchedulename(String schedulename) {
		this.schedulename = schedulename;
	}
	public String getSchedulemark() {
		return schedulemark;
	}
	public void setSchedulemark(String schedulemark) {
		this.schedulemark = schedulemark;
	}
	public String getNodetype() {
		return nodetype;
	}
	public void setNodetype(String nodetype) {
		this.nodetype = nodetype;
	}
	public String getApprovalurl() {
		return approvalurl;
	}
	public void setApprovalurl(String approvalurl) {
		this.approvalurl = approvalurl;
	}
	
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStepName() {
		return stepName;
	}
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes show up in the model.
	 * The value is null until it is set.
	 */
	public List<Map<String, Object>> getUnpendinginstancehis() {
		return unpendinginstancehis;
	}
	public void setUnpendinginstancehis(List<Map<String, Object>> unpendinginstancehis) {
		this.unpendinginstancehis = unpendinginstancehis;
	}

	public List<Instancehis> getInstancehis() {
		return instancehis;
	}
	public void setInstancehis(List<Instancehis> instancehis) {
		this.instancehis = instancehis;
	}

	/**
	 * A static nested class with public fields and no accessors. It must be Serializable because
	 * the outer model's list of these entries is serialized along with it.
	 */
	public static class Instancehis implements Serializable {
		public String stepStatus;
		/**
		 * 执行人
		 */
		public String assigntoName;
		/**
		 * 流程发起时间 处理时间
		 */
		public String lastModifyDate;

		public String isDelegated;

		/**
		 * This is a primitive, so it is false rather than null when never assigned.
		 */
		public boolean isRight;
		/**
		 * 流程批注信息
		 */
		public String comments;

		public String actualName;
		
		public String userid;
		
		public String workitemId;
		
		/**
		 * This field is separate from workitemId above, since the names differ only in case, and
		 * each is assigned on its own.
		 */
		public String workItemId;
	}


}
