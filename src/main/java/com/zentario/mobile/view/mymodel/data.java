package com.zentario.mobile.view.mymodel;

//objid	string			记录id
//objname	string			记录名称
//objtype	string			对象名称
//prefix	string			prefix
//approveurl	string			跳转路径
//hisid	string			hisid
//workItemid	string			workItemid
//aprvpendingsize	string			记录待审批数
//status	string			流程状态
//actor	string			审批人
//actdate	string			操作日期
//isRequired	string			审批节点是否为必须审批节点
public class data {
    /**
     * One record of the pending-approval reply. Every value is a String, including the pending
     * count and the date.
     */
    public  String objid;
    public String objname;
    public String objtype;
    public String prefix;
    public String approveurl;
    public String hisid;
    public String workItemid;
    public String aprvpendingsize;
    public String status;
    public String actor;
    public String actdate;
    public String isRequired;
}
