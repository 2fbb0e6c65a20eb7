/*
 * Holds one record of this kind as String fields with paired getters and setters and no other
 * logic. Unlike the two entity classes beside it, it does not implement Serializable, so writing
 * an instance directly with ObjectOutputStream throws NotSerializableException. Several values
 * come as a value plus a ccname companion, such as yg and ygccname, recordtype and
 * recordtypeccname, and the owner, creator and last-modifier ids. Each of these is set on its own,
 * so the caller must keep each pair consistent.
 */
package com.zentario.mobile.entity;

/**
 * 定位实体 类
 */

public class DingWei {

    private String yg;
    private String ygccname;
    private String createbyid;
    private String ms;
    private String createdate;
    private String owneridccname;
    private String ownerid;
    private String lastmodifydate;
    /**
     * The only field whose name starts with two capitals. Java bean introspection leaves such a
     * name unchanged, so getCCObjectAPI maps to a property named CCObjectAPI, matching this field.
     * Renaming the field or the accessor alters that property name.
     */
    private String CCObjectAPI;
    private String sj;
    private String currency;
    private String id;
    private String wz;
    private String lastmodifybyidccname;
    private String name;
    private String recordtypeccname;
    private String lastmodifybyid;
    private String createbyidccname;
    private String recordtype;

    public String getYg() {
        return yg;
    }

    public void setYg(String yg) {
        this.yg = yg;
    }

    public String getYgccname() {
        return ygccname;
    }

    public void setYgccname(String ygccname) {
        this.ygccname = ygccname;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    /**
     * Like the other fields, returned as the stored reference with no conversion; an unset value
     * yields null.
     */
    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    /**
     * No check that id is non-null or unique, so several instances may share the same value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getWz() {
        return wz;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(String recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    /**
     * Declared after the accessors, but it takes its 19 arguments in the order the fields are
     * declared, yg first and recordtype last. All of them are Strings, so an argument placed in
     * the wrong position still compiles.
     */
    public DingWei(String yg, String ygccname, String createbyid, String ms, String createdate, String owneridccname, String ownerid, String lastmodifydate, String CCObjectAPI, String sj, String currency, String id, String wz, String lastmodifybyidccname, String name, String recordtypeccname, String lastmodifybyid, String createbyidccname, String recordtype) {
        this.yg = yg;
        this.ygccname = ygccname;
        this.createbyid = createbyid;
        this.ms = ms;
        this.createdate = createdate;
        this.owneridccname = owneridccname;
        this.ownerid = ownerid;
        this.lastmodifydate = lastmodifydate;
        this.CCObjectAPI = CCObjectAPI;
        this.sj = sj;
        this.currency = currency;
        this.id = id;
        this.wz = wz;
        this.lastmodifybyidccname = lastmodifybyidccname;
        this.name = name;
        this.recordtypeccname = recordtypeccname;
        this.lastmodifybyid = lastmodifybyid;
        this.createbyidccname = createbyidccname;
        this.recordtype = recordtype;
    }

    /**
     * Leaves every field null. The setters are then the only way to fill an instance created this
     * way.
     */
    public DingWei() {
    }
}
