package com.zentario.mobile.view.mymodel;

import java.io.Serializable;

/**
 * Serializable so a record can be put in a Bundle or Intent extra. Every field is a String,
 * including the operation date.
 */
public class my implements Serializable{
//    objid	string			记录id
//    objname	string			记录名称
//    objtype	string			对象名称
//    prefix	string			prefix
//    currentactor	string			当前审批人
//    approveurl	string			跳转路径
//    hisid	string			hisid
//    workItemid	string			workItemid
//    ownername	string			记录所有者
//    ownerid	string			记录所有者id
//    actorid	string			当事人id
//    status	string			流程状态
//    actor	string			当事人
//    actdate	string			操作日期
//    zhaiyao	string			摘要

    public String objid;
    public String objname;
    public String objtype;
    public String prefix;
    public String currentactor;
    public String approveurl;
    public String hisid;
    public String workItemid;
    public String ownername;
    public String ownerid;
    public String actorid;
    public String status;
    public String actor;
    public String actdate;
    public String zhaiyao;
}
