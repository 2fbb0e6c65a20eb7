/*
 * Holds one asset record from the list returned by AduitNearByApi.inquireAssetsData. Every value
 * except distance is kept as a String, and distance is a double. NearByAgentAdapter reads name,
 * distance and tfdz to build a row; the other fields are only stored and returned through their
 * getter and setter pairs. Since every field is a String or a double, default Java serialization
 * covers the whole object with no custom code, and no value is checked or converted on set or get.
 */
package com.zentario.mobile.view.aduit.bean;

import java.io.Serializable;

/**
 * Instances are plain mutable holders. Setters may be called in any order and any number of times,
 * and each call replaces the previous value.
 */
public class assetsBean implements Serializable{

    /**
     * Every String field starts as null until its setter runs, so a value never set reads back as
     * null.
     */
    private String id;
    private String ownerid;
    /**
     * Kept apart from the isDeleted field declared further down. Each has its own getter and
     * setter, so setting one leaves the other unchanged.
     */
    private String is_deleted;
    private String createbyid;
    private String createdate;
    private String lastmodifybyid;
    private String lastmodifydate;
    /**
     * Independent of the later isLocked field. Writing either one does not affect the other.
     */
    private String is_locked;
    /**
     * Shown by NearByAgentAdapter after the row number, so at position 1 the row reads "2."
     * followed by this value.
     */
    private String name;
    private String zccd;
    private String zcgg;
    private String zcmj;
    private String zclx;
    private String zckd;
    private String sclx;
    private String scsl;
    private String dw;
    private String zclh;
    private String gyscgh;
    private String zhpdsj;
    private String zhxjsj;
    private String tfzb;
    /**
     * Passed unchanged, including null, to the address view of each NearByAgentAdapter row.
     */
    private String tfdz;
    private String lbsaddress;
    private String sfknrzyscrz;
    private String zt;
    private String bxbl;
    private String dzbl;
    private String dzlsyy;
    private String cxjzsj;
    private String ggtfxxdz;
    private String tp;
    private String ewmtp;
    private String ggcz;
    private String ssmendian;
    private String sdlx;
    private String zyscrzks;
    private String renwu;
    private String rwssjd;
    private String ggtfsf;
    private String ggtfcs;
    private String ggtfxq;
    private String tfsj;
    private String scqd;
    private String gszczfy;
    private String cwbxfy;
    private String currency;
    /**
     * Typed as String here, while shopBean declares its bz as Object.
     */
    private String bz;
    private String zcmc;
    private String pfsj;
    private String ssbazyscmc;
    private String tflx;
    /**
     * A String in this class but an Object in shopBean, so code shared between the two beans
     * cannot read it the same way.
     */
    private String recordtype;
    private String ssjxs;
    private String zgdqsj;
    private String sjhtfbsjz;
    private String tfsl;
    private String sjhtfbsjq;
    private String ysjxsbm;
    private String zyscjb;

    /**
     * The value -1 is the one case NearByAgentAdapter replaces with the null_now text. Any other
     * value, including the default 0.0, is printed with an "m" suffix.
     */
    private  double distance;

    /**
     * Returns the raw double without rounding, so 12.5 is shown as "12.5m" and 100 as "100.0m".
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored reference itself. Strings are immutable, so a caller cannot change the
     * bean through it.
     */
    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getTfsl() {
        return tfsl;
    }

    public void setTfsl(String tfsl) {
        this.tfsl = tfsl;
    }

    public String getTfsj() {
        return tfsj;
    }

    public void setTfsj(String tfsj) {
        this.tfsj = tfsj;
    }

    /**
     * Reads only is_locked; getIsLocked reads the separate isLocked field.
     */
    public String getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(String is_locked) {
        this.is_locked = is_locked;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getGgtfcs() {
        return ggtfcs;
    }

    public void setGgtfcs(String ggtfcs) {
        this.ggtfcs = ggtfcs;
    }

    public String getScqd() {
        return scqd;
    }

    public void setScqd(String scqd) {
        this.scqd = scqd;
    }

    public String getGgtfsf() {
        return ggtfsf;
    }

    public void setGgtfsf(String ggtfsf) {
        this.ggtfsf = ggtfsf;
    }

    public String getGyscgh() {
        return gyscgh;
    }

    public void setGyscgh(String gyscgh) {
        this.gyscgh = gyscgh;
    }

    public String getDzbl() {
        return dzbl;
    }

    public void setDzbl(String dzbl) {
        this.dzbl = dzbl;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getGszczfy() {
        return gszczfy;
    }

    public void setGszczfy(String gszczfy) {
        this.gszczfy = gszczfy;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getYsjxsbm() {
        return ysjxsbm;
    }

    public void setYsjxsbm(String ysjxsbm) {
        this.ysjxsbm = ysjxsbm;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getSjhtfbsjz() {
        return sjhtfbsjz;
    }

    public void setSjhtfbsjz(String sjhtfbsjz) {
        this.sjhtfbsjz = sjhtfbsjz;
    }

    public String getZcmj() {
        return zcmj;
    }

    public void setZcmj(String zcmj) {
        this.zcmj = zcmj;
    }

    public String getEwmtp() {
        return ewmtp;
    }

    public void setEwmtp(String ewmtp) {
        this.ewmtp = ewmtp;
    }

    public String getGgcz() {
        return ggcz;
    }

    public void setGgcz(String ggcz) {
        this.ggcz = ggcz;
    }

    /**
     * Feeds the address line of NearByAgentAdapter exactly as stored.
     */
    public String getTfdz() {
        return tfdz;
    }

    public void setTfdz(String tfdz) {
        this.tfdz = tfdz;
    }

    public String getPfsj() {
        return pfsj;
    }

    public void setPfsj(String pfsj) {
        this.pfsj = pfsj;
    }

    public String getZyscjb() {
        return zyscjb;
    }

    public void setZyscjb(String zyscjb) {
        this.zyscjb = zyscjb;
    }

    public String getDzlsyy() {
        return dzlsyy;
    }

    public void setDzlsyy(String dzlsyy) {
        this.dzlsyy = dzlsyy;
    }

    public String getSsbazyscmc() {
        return ssbazyscmc;
    }

    public void setSsbazyscmc(String ssbazyscmc) {
        this.ssbazyscmc = ssbazyscmc;
    }

    public String getZhpdsj() {
        return zhpdsj;
    }

    public void setZhpdsj(String zhpdsj) {
        this.zhpdsj = zhpdsj;
    }

    public String getSclx() {
        return sclx;
    }

    public void setSclx(String sclx) {
        this.sclx = sclx;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getZcmc() {
        return zcmc;
    }

    public void setZcmc(String zcmc) {
        this.zcmc = zcmc;
    }

    public String getZccd() {
        return zccd;
    }

    public void setZccd(String zccd) {
        this.zccd = zccd;
    }

    public String getZcgg() {
        return zcgg;
    }

    public void setZcgg(String zcgg) {
        this.zcgg = zcgg;
    }

    public String getZclx() {
        return zclx;
    }

    public void setZclx(String zclx) {
        this.zclx = zclx;
    }

    public String getSfknrzyscrz() {
        return sfknrzyscrz;
    }

    public void setSfknrzyscrz(String sfknrzyscrz) {
        this.sfknrzyscrz = sfknrzyscrz;
    }

    public String getTfzb() {
        return tfzb;
    }

    public void setTfzb(String tfzb) {
        this.tfzb = tfzb;
    }

    public String getCwbxfy() {
        return cwbxfy;
    }

    public void setCwbxfy(String cwbxfy) {
        this.cwbxfy = cwbxfy;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTflx() {
        return tflx;
    }

    public void setTflx(String tflx) {
        this.tflx = tflx;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZyscrzks() {
        return zyscrzks;
    }

    public void setZyscrzks(String zyscrzks) {
        this.zyscrzks = zyscrzks;
    }

    public String getRenwu() {
        return renwu;
    }

    public void setRenwu(String renwu) {
        this.renwu = renwu;
    }

    public String getSjhtfbsjq() {
        return sjhtfbsjq;
    }

    public void setSjhtfbsjq(String sjhtfbsjq) {
        this.sjhtfbsjq = sjhtfbsjq;
    }

    public String getSsmendian() {
        return ssmendian;
    }

    public void setSsmendian(String ssmendian) {
        this.ssmendian = ssmendian;
    }

    public String getZgdqsj() {
        return zgdqsj;
    }

    public void setZgdqsj(String zgdqsj) {
        this.zgdqsj = zgdqsj;
    }

    /**
     * A null value here still produces a row label, with "null" after the number.
     */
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

    public String getSsjxs() {
        return ssjxs;
    }

    public void setSsjxs(String ssjxs) {
        this.ssjxs = ssjxs;
    }


    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getZclh() {
        return zclh;
    }

    public void setZclh(String zclh) {
        this.zclh = zclh;
    }

    public String getZhxjsj() {
        return zhxjsj;
    }

    public void setZhxjsj(String zhxjsj) {
        this.zhxjsj = zhxjsj;
    }

    /**
     * Counts and sizes in this bean are held as text, so any numeric parsing is left to callers.
     */
    public String getScsl() {
        return scsl;
    }

    public void setScsl(String scsl) {
        this.scsl = scsl;
    }
    public String getSdlx() {
        return sdlx;
    }
    public void setSdlx(String sdlx) {
        this.sdlx = sdlx;
    }
    public String getCxjzsj() {
        return cxjzsj;
    }
    public void setCxjzsj(String cxjzsj) {
        this.cxjzsj = cxjzsj;
    }
    public String getBxbl() {
        return bxbl;
    }
    public void setBxbl(String bxbl) {
        this.bxbl = bxbl;
    }
    /**
     * Stored and returned as given, like the other String fields.
     */
    private String CCStringAPI;
    /**
     * A second field separate from is_deleted, with its own accessors.
     */
    private String isDeleted;

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCCStringAPI() {
        return CCStringAPI;
    }

    public void setCCStringAPI(String CCStringAPI) {
        this.CCStringAPI = CCStringAPI;
    }

    /**
     * Separate from is_locked; both can hold different values at once.
     */
    private String isLocked;

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public String getGgtfxxdz() {
        return ggtfxxdz;
    }

    public void setGgtfxxdz(String ggtfxxdz) {
        this.ggtfxxdz = ggtfxxdz;
    }

    /**
     * Reads only is_deleted; getIsDeleted returns the other field.
     */
    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getRwssjd() {
        return rwssjd;
    }

    public void setRwssjd(String rwssjd) {
        this.rwssjd = rwssjd;
    }

    public String getZckd() {
        return zckd;
    }

    public void setZckd(String zckd) {
        this.zckd = zckd;
    }

    public String getLbsaddress() {
        return lbsaddress;
    }

    /**
     * Stored as a String here, whereas shopBean types its lbsaddress as Object.
     */
    public void setLbsaddress(String lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    /**
     * Like every accessor in this class, it returns the field with no default substituted for
     * null.
     */
    public String getGgtfxq() {
        return ggtfxq;
    }

    public void setGgtfxq(String ggtfxq) {
        this.ggtfxq = ggtfxq;
    }

}
