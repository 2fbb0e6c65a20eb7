package com.zentario.mobile.entity.approval;

/**
 * 审批历史的一步
 */
public class ApprovalModel {

	//步骤名称
	private String nodename;
	private String datetime;
	private String status;
	//提交人、审批人
	private String operationman;
	private String assigntoName;
	//审批意见
	private String comments;
	private String nodemark;
	private String approvalurl;

	public ApprovalModel(String nodename, String datetime, String status, String operationman,
			String assigntoName, String comments, String nodemark, String approvalurl) {
		this.nodename = nodename;
		this.datetime = datetime;
		this.status = status;
		this.operationman = operationman;
		this.assigntoName = assigntoName;
		this.comments = comments;
		this.nodemark = nodemark;
		this.approvalurl = approvalurl;
	}

	public String getNodename() {
		return nodename;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getStatus() {
		return status;
	}

	public String getOperationman() {
		return operationman;
	}

	public String getAssigntoName() {
		return assigntoName;
	}

	public String getComments() {
		return comments;
	}

	public String getNodemark() {
		return nodemark;
	}

	public String getApprovalurl() {
		return approvalurl;
	}
}
