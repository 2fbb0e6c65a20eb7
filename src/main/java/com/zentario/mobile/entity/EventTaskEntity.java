package com.zentario.mobile.entity;

/**
 * 新建事件或任务的数据
 */
public class EventTaskEntity {

    private String subject;
    private String name;
    private String type;
    //1 任务 0 事件
    private String istask;
    private String begintime;
    private String endtime;
    private String expiredate;
    private String remark;
    private String status;
    private String iscompleted;
    private String isemailnotification;
    private String isremider;
    private String position;
    private String ownerid;
    private String belongtoid;
    private String belongtoidccname;
    //名称（联系人/线索）
    private String whoid;
    private String whoobj;
    //相关项
    private String relateid;
    private String relateobj;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIstask(String istask) {
        this.istask = istask;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIscompleted(String iscompleted) {
        this.iscompleted = iscompleted;
    }

    public void setIsemailnotification(String isemailnotification) {
        this.isemailnotification = isemailnotification;
    }

    public void setIsremider(String isremider) {
        this.isremider = isremider;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public void setBelongtoid(String belongtoid) {
        this.belongtoid = belongtoid;
    }

    public void setBelongtoidccname(String belongtoidccname) {
        this.belongtoidccname = belongtoidccname;
    }

    public String getWhoid() {
        return whoid;
    }

    public void setWhoid(String whoid) {
        this.whoid = whoid;
    }

    public void setWhoobj(String whoobj) {
        this.whoobj = whoobj;
    }

    public String getRelateid() {
        return relateid;
    }

    public void setRelateid(String relateid) {
        this.relateid = relateid;
    }

    public void setRelateobj(String relateobj) {
        this.relateobj = relateobj;
    }
}
