package com.zentario.mobile.entity.approval;

import java.io.Serializable;

/**
 * 一条待审批任务，随 Intent 传给审批页面
 */
public class TaskManagementModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String objid;
	private String objname;
	private String objtype;
	private String actor;
	private String actdate;
	private String workItemid;

	public String getObjid() {
		return objid;
	}

	public String getObjname() {
		return objname;
	}

	public String getObjtype() {
		return objtype;
	}

	public String getActor() {
		return actor;
	}

	public String getActdate() {
		return actdate;
	}

	public String getWorkItemid() {
		return workItemid;
	}
}
