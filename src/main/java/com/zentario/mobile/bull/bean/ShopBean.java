/*
 * Holds one record as thirty-one fields, twenty-seven Strings and four typed as Object, each with
 * a plain getter and setter and no checks or derived values. Unlike MarketBean, it does not
 * implement Serializable. Like the other beans, it inherits equals and hashCode from Object, so
 * two instances compare by identity even when every field matches.
 */
package com.zentario.mobile.bull.bean;

public class ShopBean {

    /**
     * bz is Object rather than String, so callers must check its runtime type before treating it
     * as text. A direct cast to String throws ClassCastException if something else was stored.
     */
    private Object bz;
    private String createdate;
    private String owneridccname;
    private String xq;
    private String mddz;
    private String lastmodifydate;
    private String currency;
    private String id;
    private String lastmodifybyidccname;
    private String name;
    private String zt;
    private String lastmodifybyid;
    private String dzzb;
    private Object recordtype;
    private String createbyid;
    /**
     * dyjxs and dyjxsccname are independent; the class never fills one from the other, so a caller
     * updating one must update the other too.
     */
    private String dyjxs;
    private String dyjxsccname;
    private String spzt;
    private String sf;
    private String ownerid;
    private String CCObjectAPI;
    private String cs;
    private String dyqyryccname;
    private String lxdh;
    private String dyqyry;
    private Object recordtypeccname;
    /**
     * lbsaddress is Object here and in MarketBean but String in CheckinHistoryBean, so code that
     * copies it between these beans must convert it explicitly.
     */
    private Object lbsaddress;
    private String mdbh;
    private String bsc;
    private String createbyidccname;
    /**
     * mdfzr is declared last, but its accessors come first; accessor order has no effect on
     * behaviour or on field binding.
     */
    private String mdfzr;

    public String getMdfzr() {
        return mdfzr;
    }

    public void setMdfzr(String mdfzr) {
        this.mdfzr = mdfzr;
    }

    /**
     * May return null or any non-String value, depending on what was last stored through setBz.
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

    /**
     * Bean introspection names this property CCObjectAPI because the first two characters after
     * "get" are both upper case.
     */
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

    public Object getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(Object recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    /**
     * Accepts any object, including null, with no type check, so a later reader may receive a type
     * it did not expect.
     */
    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getMdbh() {
        return mdbh;
    }

    public void setMdbh(String mdbh) {
        this.mdbh = mdbh;
    }

    public String getBsc() {
        return bsc;
    }

    public void setBsc(String bsc) {
        this.bsc = bsc;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    /**
     * Stores the value as given, like every setter here; nothing ties it to createbyid, so the two
     * can drift apart.
     */
    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }
}
