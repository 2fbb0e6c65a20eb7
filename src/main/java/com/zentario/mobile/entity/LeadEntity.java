/*
 * Holds one lead record as 29 String properties with a getter and setter for each. They are set
 * either one at a time after the empty constructor or all at once through the positional
 * constructor. No field is checked, converted or defaulted, so whatever text a caller stores,
 * including null or an empty string, comes back unchanged from the matching getter. Instances
 * implement Serializable, so they can be passed whole wherever Java serialization is used.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives the stream id from the class structure. Adding,
 * removing or renaming a field changes that id, and copies serialized earlier will then fail to
 * read back.
 */
public class LeadEntity implements Serializable{


    /**
     * Every field is a plain String that starts as null. None is transient, so all of them take
     * part in serialization.
     */
    private String sortLetters;
    private String name ;
    /**
     * Dates, here and in lastmodifydate, are kept as text exactly as supplied. Nothing here parses
     * or checks their format, so comparing or ordering them by value is left to callers.
     */
    private String createdate;
    /**
     * Each id field is paired with a ccname field that is stored independently, so setting one
     * never updates the other.
     */
    private String createbyid;
    private String createbyidccname;
    private String lastmodifydate;
    private String lastmodifybyid;
    private String lastmodifybyidccname;
    private String ownerid;
    private String owneridccname;
    private String fax ;
    private String company ;
    private String nsr ;
    private String phone ;
    private String dianhua;
    private String email ;
    private String wangzhi;
    private String zhiwu ;
    private String zys ;
    private String address ;
    private String beizhu ;
    private String chengwei ;
    private String hangye ;
    private String fenji ;
    private String qzkhly ;
    private String qzkhzt ;
    private String campaign ;
    private String currency ;
    private String id;

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public LeadEntity()
    {
    }
    /**
     * Takes all 29 values by position, in the same order as the field declarations. Because every
     * parameter is a String, swapping two arguments still compiles and silently stores values in
     * the wrong fields. A new field must be inserted here and at every call site in the same
     * position.
     */
    public LeadEntity(String sortLetters,String name,String createdate,String createbyid,String createbyidccname,String lastmodifydate,
                      String lastmodifybyid,String lastmodifybyidccname,String ownerid,String owneridccname,String fax,String company,
                      String nsr,String phone,String dianhua,String email,String wangzhi,String zhiwu,String zys,String address,
                      String beizhu,String chengwei,String hangye,String fenji,String qzkhly,String qzkhzt,String campaign,String currency,
                      String id)
    {
        super();

        // Copies each argument straight into the same-named field, with no trimming and no null
        // handling.
        this.sortLetters=sortLetters;
        this.name=name;
        this.createdate=createdate;
        this.createbyid=createbyid;
		this.createbyidccname=createbyidccname;
        this.lastmodifydate=lastmodifydate;
        this.lastmodifybyid=lastmodifybyid;
        this.lastmodifybyidccname=lastmodifybyidccname;
        this.ownerid=ownerid;
        this.owneridccname=owneridccname;
        this.fax=fax;
        this.company=company;
        this.nsr=nsr;
        this.phone=phone;
        this.dianhua=dianhua;
        this.email=email;
        this.wangzhi=wangzhi;
        this.zhiwu=zhiwu;
        this.zys=zys;
        this.address=address;
        this.beizhu=beizhu;
        this.chengwei=chengwei;
        this.hangye=hangye;
        this.fenji=fenji;
        this.qzkhly=qzkhly;
        this.qzkhzt=qzkhzt;
        this.campaign=campaign;
        this.currency=currency;
        this.id=id;

    }

    /**
     * Each accessor below returns or replaces its field directly, with no copying or validation. A
     * setter called with null clears the value.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getNsr() {
        return nsr;
    }

    public void setNsr(String nsr) {
        this.nsr = nsr;
    }

    /**
     * phone and dianhua are separate fields with separate accessors, and nothing here links them
     * or copies one into the other.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWangzhi() {
        return wangzhi;
    }

    public void setWangzhi(String wangzhi) {
        this.wangzhi = wangzhi;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public String getZys() {
        return zys;
    }

    public void setZys(String zys) {
        this.zys = zys;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getChengwei() {
        return chengwei;
    }

    public void setChengwei(String chengwei) {
        this.chengwei = chengwei;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getFenji() {
        return fenji;
    }

    public void setFenji(String fenji) {
        this.fenji = fenji;
    }

    public String getQzkhly() {
        return qzkhly;
    }

    public void setQzkhly(String qzkhly) {
        this.qzkhly = qzkhly;
    }

    public String getQzkhzt() {
        return qzkhzt;
    }

    public void setQzkhzt(String qzkhzt) {
        this.qzkhzt = qzkhzt;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * id is the last constructor argument and, like the others, may be null or empty after
     * construction.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
