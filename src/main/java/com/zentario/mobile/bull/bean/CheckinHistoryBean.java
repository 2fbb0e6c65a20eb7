/*
 * Holds one record of the list that GongniuCheckHistoryNewApi returns, as forty String fields,
 * each with a plain getter and setter. Nothing is computed or checked: a setter stores exactly
 * what it receives, null included, and the matching getter hands back that same reference. Every
 * value stays as raw text, including the ones whose names suggest dates or ids, so callers must
 * parse them themselves.
 */
package com.zentario.mobile.bull.bean;

/**
 * Does not implement Serializable, unlike MarketBean, so Java serialization of an instance throws
 * NotSerializableException. equals and hashCode are not overridden, so two beans with identical
 * field values still compare unequal.
 */
public class CheckinHistoryBean {

    /**
     * Field names are the binding keys. If the reply is bound by field name, as Retrofit's default
     * Gson converter does, renaming a field leaves it null after parsing.
     */
    private String gzsc;
    private String zwqddz;
    private String xbqtzb;
    private String zwbgsj;
    private String xbbgsj;
    /**
     * createdate and lastmodifydate are unparsed strings, so sorting records by them compares text
     * rather than time unless the caller parses them first.
     */
    private String createdate;
    /**
     * owneridccname is stored independently of ownerid; nothing here keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private String owneridccname;
    private String qddz;
    private String qdzb;
    private String lastmodifydate;
    private String xbddyc;
    private String currency;
    private String zwwzyc;
    /**
     * id is a String, so an unset id is null rather than a numeric default such as zero.
     */
    private String id;
    private String lastmodifybyidccname;
    private String xbqtdz;
    private String cdsj;
    private String bgbz;
    private String qy;
    private String name;
    private String ssqy;
    private String sbddyc;
    private String lastmodifybyid;
    private String recordtype;
    private String ztsj;
    private String kqrq;
    private String xbbz;
    private String createbyid;
    private String ownerid;
    private String zwqdzb;
    /**
     * CCStringAPI begins with capitals, unlike the other fields, and its accessors keep that case.
     */
    private String CCStringAPI;
    private String zwzp;
    private String xbzp;
    private String gh;
    private String zwbz;
    private String recordtypeccname;
    /**
     * lbsaddress is a String here, whereas MarketBean and ShopBean declare a field of the same
     * name as Object.
     */
    private String lbsaddress;
    private String bgsj;
    private String createbyidccname;
    private String sbzp;

    /**
     * Each getter returns the stored reference unchanged and returns null for a field that was
     * never set.
     */
    public String getGzsc() {
        return gzsc;
    }

    /**
     * Setters accept any value, including null or an empty string, with no trimming or validation.
     */
    public void setGzsc(String gzsc) {
        this.gzsc = gzsc;
    }

    public String getZwqddz() {
        return zwqddz;
    }

    public void setZwqddz(String zwqddz) {
        this.zwqddz = zwqddz;
    }

    public String getXbqtzb() {
        return xbqtzb;
    }

    public void setXbqtzb(String xbqtzb) {
        this.xbqtzb = xbqtzb;
    }

    public String getZwbgsj() {
        return zwbgsj;
    }

    public void setZwbgsj(String zwbgsj) {
        this.zwbgsj = zwbgsj;
    }

    public String getXbbgsj() {
        return xbbgsj;
    }

    public void setXbbgsj(String xbbgsj) {
        this.xbbgsj = xbbgsj;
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

    public String getQddz() {
        return qddz;
    }

    public void setQddz(String qddz) {
        this.qddz = qddz;
    }

    public String getQdzb() {
        return qdzb;
    }

    public void setQdzb(String qdzb) {
        this.qdzb = qdzb;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getXbddyc() {
        return xbddyc;
    }

    public void setXbddyc(String xbddyc) {
        this.xbddyc = xbddyc;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getZwwzyc() {
        return zwwzyc;
    }

    public void setZwwzyc(String zwwzyc) {
        this.zwwzyc = zwwzyc;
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

    public String getXbqtdz() {
        return xbqtdz;
    }

    public void setXbqtdz(String xbqtdz) {
        this.xbqtdz = xbqtdz;
    }

    public String getCdsj() {
        return cdsj;
    }

    public void setCdsj(String cdsj) {
        this.cdsj = cdsj;
    }

    public String getBgbz() {
        return bgbz;
    }

    public void setBgbz(String bgbz) {
        this.bgbz = bgbz;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSsqy() {
        return ssqy;
    }

    public void setSsqy(String ssqy) {
        this.ssqy = ssqy;
    }

    public String getSbddyc() {
        return sbddyc;
    }

    public void setSbddyc(String sbddyc) {
        this.sbddyc = sbddyc;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getZtsj() {
        return ztsj;
    }

    public void setZtsj(String ztsj) {
        this.ztsj = ztsj;
    }

    public String getKqrq() {
        return kqrq;
    }

    public void setKqrq(String kqrq) {
        this.kqrq = kqrq;
    }

    public String getXbbz() {
        return xbbz;
    }

    public void setXbbz(String xbbz) {
        this.xbbz = xbbz;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getZwqdzb() {
        return zwqdzb;
    }

    public void setZwqdzb(String zwqdzb) {
        this.zwqdzb = zwqdzb;
    }

    /**
     * Bean introspection names this property CCStringAPI, not cCStringAPI, because its first two
     * characters are both upper case.
     */
    public String getCCStringAPI() {
        return CCStringAPI;
    }

    public void setCCStringAPI(String CCStringAPI) {
        this.CCStringAPI = CCStringAPI;
    }

    public String getZwzp() {
        return zwzp;
    }

    public void setZwzp(String zwzp) {
        this.zwzp = zwzp;
    }

    public String getXbzp() {
        return xbzp;
    }

    public void setXbzp(String xbzp) {
        this.xbzp = xbzp;
    }

    public String getGh() {
        return gh;
    }

    public void setGh(String gh) {
        this.gh = gh;
    }

    public String getZwbz() {
        return zwbz;
    }

    public void setZwbz(String zwbz) {
        this.zwbz = zwbz;
    }

    public String getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(String recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public String getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(String lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getBgsj() {
        return bgsj;
    }

    public void setBgsj(String bgsj) {
        this.bgsj = bgsj;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getSbzp() {
        return sbzp;
    }

    /**
     * Like every setter here, it overwrites the field with no side effects, so setting the same
     * value twice is harmless.
     */
    public void setSbzp(String sbzp) {
        this.sbzp = sbzp;
    }
}
