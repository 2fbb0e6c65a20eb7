/*
 * Holds one record of the list that MarketApi returns: nineteen fields, sixteen of them Strings
 * and three typed as Object, each with a plain getter and setter. Setters store whatever they
 * receive, null included, and getters return it unchanged. It is the only bean in this set that
 * implements Serializable.
 */
package com.zentario.mobile.bull.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and previously serialized instances then fail to
 * deserialize with InvalidClassException.
 */
public class MarketBean implements Serializable{

    private String jxsbm;
    private String createbyid;
    private String createdate;
    private String gljxsccname;
    private String owneridccname;
    private String ownerid;
    private String lastmodifydate;
    /**
     * Bean introspection keeps the property name as CCObjectAPI because its first two characters
     * are upper case.
     */
    private String CCObjectAPI;
    private String currency;
    private String id;
    private String lastmodifybyidccname;
    /**
     * gljxs and gljxsccname are separate fields; setting one never updates the other.
     */
    private String gljxs;
    private String zyscmc;
    private String name;
    /**
     * Typed Object, so any value can be stored. Serializing the bean succeeds only if the value
     * actually held is itself Serializable; otherwise writeObject throws NotSerializableException.
     */
    private Object recordtypeccname;
    private Object lbsaddress;
    private String lastmodifybyid;
    private String createbyidccname;
    private Object recordtype;

    public String getJxsbm() {
        return jxsbm;
    }

    public void setJxsbm(String jxsbm) {
        this.jxsbm = jxsbm;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getGljxsccname() {
        return gljxsccname;
    }

    public void setGljxsccname(String gljxsccname) {
        this.gljxsccname = gljxsccname;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getGljxs() {
        return gljxs;
    }

    public void setGljxs(String gljxs) {
        this.gljxs = gljxs;
    }

    public String getZyscmc() {
        return zyscmc;
    }

    public void setZyscmc(String zyscmc) {
        this.zyscmc = zyscmc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an untyped value. Callers must check its runtime type before casting, because a
     * wrong cast fails with ClassCastException.
     */
    public Object getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(Object recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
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

    /**
     * Same rule as the other Object fields: a non-Serializable value stored through the setter
     * below makes serializing the whole bean fail.
     */
    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }
}
