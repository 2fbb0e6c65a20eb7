/*
 * Holds one shop record from the list returned by AduitNearByApi.inquireShopData.
 * NearByShopAdapter reads name, distance and mddz to build a row. Most values are Strings. There
 * is also a group of int counters, four Object-typed fields and a double distance, all stored and
 * returned without conversion. The Object fields can hold any runtime type, so callers must check
 * or cast what they read back.
 */
package com.zentario.mobile.view.aduit.bean;

import java.io.Serializable;

/**
 * Default Java serialization writes every field. It succeeds only while the values held in the
 * four Object fields are themselves serializable; otherwise NotSerializableException is thrown.
 */
public class shopBean implements Serializable {

    private String id;
    private String ownerid;
    private String owneridccname;
    private String dyjxs;
    private String dyjxsccname;
    private String dzzb;
    private String createbyid;
    private String createbyidccname;
    private String createdate;
    private String lastmodifybyid;
    private String lastmodifybyidccname;
    private String lastmodifydate;
    /**
     * Shown after the 1-based row number, so position 0 gives "1." plus this value.
     */
    private String name;
    private String bsc;
    private String mdbh;
    private String khjc;
    private String mdfzr;
    private String cs;
    /**
     * The address line that NearByShopAdapter displays unchanged.
     */
    private String mddz;
    private String xq;
    private String zt;
    private String jxsbm;
    private String yingxiaoxitong;
    private String sf;
    private String khlx;
    private String spzt;
    private String dyqyry;
    private String dyqyryccname;
    /**
     * The int counters start at 0 when never set, unlike the String fields, which start as null.
     */
    private int ljgdmtgs;
    private int ljledzggs;
    private int ljledgdmtgs;
    private int ljledptdzgs;
    private int ljqkzggs;
    private String khmc;
    private String lxdh;
    private int ljzcgs;
    private int ljfgzgs;
    /**
     * Typed as Object, so any runtime type can be held; assetsBean keeps its recordtype as a
     * String.
     */
    private Object recordtype;
    private Object recordtypeccname;
    private Object bz;
    /**
     * Declared as Object here but as String in assetsBean.
     */
    private Object lbsaddress;
    private String currency;

    private String CCObjectAPI;

    /**
     * Exactly -1 makes NearByShopAdapter show the null_now text. The default 0.0 is shown as
     * "0.0m".
     */
    private  double distance;

    /**
     * Returns the raw double, so 8.25 is displayed as "8.25m" with no rounding.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getMdfzr() {
        return mdfzr;
    }

    public void setMdfzr(String mdfzr) {
        this.mdfzr = mdfzr;
    }

    public String getJxsbm() {
        return jxsbm;
    }

    /**
     * The parameter name differs from the field only in case. It writes jxsbm, which getJxsbm
     * returns.
     */
    public void setJxsbm(String JXSBM) {
        this.jxsbm = JXSBM;
    }

    /**
     * A primitive int, so it can never be null; a counter that was never set reads as 0.
     */
    public int getLjzcgs() {
        return ljzcgs;
    }

    public void setLjzcgs(int ljzcgs) {
        this.ljzcgs = ljzcgs;
    }

    public int getLjfgzgs() {
        return ljfgzgs;
    }

    public void setLjfgzgs(int ljfgzgs) {
        this.ljfgzgs = ljfgzgs;
    }

    /**
     * Returns an Object, so callers must cast to the type actually stored before using it as text.
     */
    public Object getBz() {
        return bz;
    }

    public void setBz(Object bz) {
        this.bz = bz;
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

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    /**
     * Passed as-is to the address view, including null.
     */
    public String getMddz() {
        return mddz;
    }

    public void setMddz(String mddz) {
        this.mddz = mddz;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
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

    public int getLjledgdmtgs() {
        return ljledgdmtgs;
    }

    public void setLjledgdmtgs(int ljledgdmtgs) {
        this.ljledgdmtgs = ljledgdmtgs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getKhjc() {
        return khjc;
    }

    public void setKhjc(String khjc) {
        this.khjc = khjc;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getDzzb() {
        return dzzb;
    }

    public void setDzzb(String dzzb) {
        this.dzzb = dzzb;
    }

    /**
     * Returns Object; a caller expecting a String must check the runtime type first.
     */
    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public int getLjgdmtgs() {
        return ljgdmtgs;
    }

    public void setLjgdmtgs(int ljgdmtgs) {
        this.ljgdmtgs = ljgdmtgs;
    }

    public String getDyjxs() {
        return dyjxs;
    }

    public void setDyjxs(String dyjxs) {
        this.dyjxs = dyjxs;
    }

    public String getDyjxsccname() {
        return dyjxsccname;
    }

    public void setDyjxsccname(String dyjxsccname) {
        this.dyjxsccname = dyjxsccname;
    }

    public String getKhlx() {
        return khlx;
    }

    public void setKhlx(String khlx) {
        this.khlx = khlx;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public int getLjledzggs() {
        return ljledzggs;
    }

    public void setLjledzggs(int ljledzggs) {
        this.ljledzggs = ljledzggs;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public String getYingxiaoxitong() {
        return yingxiaoxitong;
    }

    public void setYingxiaoxitong(String yingxiaoxitong) {
        this.yingxiaoxitong = yingxiaoxitong;
    }

    public String getDyqyryccname() {
        return dyqyryccname;
    }

    public void setDyqyryccname(String dyqyryccname) {
        this.dyqyryccname = dyqyryccname;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getDyqyry() {
        return dyqyry;
    }

    public void setDyqyry(String dyqyry) {
        this.dyqyry = dyqyry;
    }

    public int getLjqkzggs() {
        return ljqkzggs;
    }

    public void setLjqkzggs(int ljqkzggs) {
        this.ljqkzggs = ljqkzggs;
    }

    /**
     * Same Object typing as recordtype, so the same cast rule applies.
     */
    public Object getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(Object recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    /**
     * Returns Object, unlike assetsBean.getLbsaddress, which returns String.
     */
    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getMdbh() {
        return mdbh;
    }

    public void setMdbh(String mdbh) {
        this.mdbh = mdbh;
    }

    /**
     * Primitive int counter, defaulting to 0 like the other lj fields.
     */
    public int getLjledptdzgs() {
        return ljledptdzgs;
    }

    public void setLjledptdzgs(int ljledptdzgs) {
        this.ljledptdzgs = ljledptdzgs;
    }

    public String getBsc() {
        return bsc;
    }

    public void setBsc(String bsc) {
        this.bsc = bsc;
    }

    /**
     * Returns the stored String unchanged, null if never set.
     */
    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }
}
