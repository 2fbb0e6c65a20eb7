/*
 * Holds one customer record as String fields that are stored and returned exactly as given, with
 * no parsing or validation. A record is built either in one call through the full constructor or
 * field by field from the no-argument constructor and the setters. No method derives one field
 * from another. Because equals and hashCode are not overridden, two instances holding the same id
 * are different keys in a HashMap or HashSet. The class implements Serializable with no declared
 * serialVersionUID, so Java derives one from the class members, and any field change alters it.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 用于存放客户
 */
public class CustomerEntity implements Serializable {
    /**
     * Nothing here derives it from name. It is null until it is given to the constructor or to
     * setSortLetters.
     */
    private String sortLetters;
    //客户名称
    private String name;
    //创建时间
    private String createdate;
    //创建人id
    private String createbyid;
    //修改时间
    private String lastmodifydate;
    //修改人id
    private String lastmodifybyid;
    //负责人id
    private String ownerid;
    //  传真
    private String fax;
    //    公司股票代码
    private String gsgpdm;

    //    发货地址
    private String fhdz;
    //   快递地址
    private String kddz;
    //    客户地点
    private String khdd;
    //    纳税人
    private String nsr;
    //    标准行业分类代码
    private String bzhyfldm;
    /**
     * 上级公司
     */
    private String parent;
    //   电话
    private String dianhua;
    /**
     * Like zp, qy and khjl, it carries no comment and no logic. It is read and written only
     * through its own constructor argument and accessor pair.
     */
    private String zys;
    //     网址
    private String wangzhi;
    //       备注
    private String beizhu;
    //        类型
    private String leixing;
    //       行业
    private String hangye;
    //       等级
    private String fenji;
    //       邮编
    private String yb;
    private String zp;
    private String qy;
    //       客户编码
    private String khbm;
    private String khjl;

    //客户id
    private String id;

    //负责人姓名
    private String owneridccname;

    /**
     * 修改人ccname
     */

    private String lastmodifybyidccname;

    /**
     * 创建人ccname
     */
    private String createbyidccname;


    /**
     * 上级公司ccname
     */

    private String parentccname;

    /**
     * 邮箱
     */
    private String email;

    /**
     * Takes its 33 arguments in field declaration order, so id is the 28th argument here, not the
     * second as in ContactEntity. Every parameter is a String, so an argument placed in the wrong
     * slot compiles and is stored in the wrong field.
     */
    public CustomerEntity(String sortLetters, String name, String createdate, String createbyid, String lastmodifydate, String lastmodifybyid, String ownerid, String fax, String gsgpdm, String fhdz, String kddz, String khdd, String nsr, String bzhyfldm, String parent, String dianhua, String zys, String wangzhi, String beizhu, String leixing, String hangye, String fenji, String yb, String zp, String qy, String khbm, String khjl, String id, String owneridccname, String lastmodifybyidccname, String createbyidccname, String parentccname, String email) {
        this.sortLetters = sortLetters;
        this.name = name;
        this.createdate = createdate;
        this.createbyid = createbyid;
        this.lastmodifydate = lastmodifydate;
        this.lastmodifybyid = lastmodifybyid;
        this.ownerid = ownerid;
        this.fax = fax;
        this.gsgpdm = gsgpdm;
        this.fhdz = fhdz;
        this.kddz = kddz;
        this.khdd = khdd;
        this.nsr = nsr;
        this.bzhyfldm = bzhyfldm;
        // parent and parentccname come from arguments far apart in the list, and nothing checks
        // that they refer to the same record.
        this.parent = parent;
        this.dianhua = dianhua;
        this.zys = zys;
        this.wangzhi = wangzhi;
        this.beizhu = beizhu;
        this.leixing = leixing;
        this.hangye = hangye;
        this.fenji = fenji;
        this.yb = yb;
        this.zp = zp;
        this.qy = qy;
        this.khbm = khbm;
        this.khjl = khjl;
        this.id = id;
        this.owneridccname = owneridccname;
        this.lastmodifybyidccname = lastmodifybyidccname;
        this.createbyidccname = createbyidccname;
        this.parentccname = parentccname;
        this.email = email;
    }

    /**
     * Leaves every field null. An instance made this way holds only what is later set through the
     * setters.
     */
    public CustomerEntity() {
    }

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

    /**
     * The date is kept as text, so sorting by it with compareTo follows time order only if every
     * value uses the same fixed-width format.
     */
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

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getGsgpdm() {
        return gsgpdm;
    }

    public void setGsgpdm(String gsgpdm) {
        this.gsgpdm = gsgpdm;
    }

    public String getFhdz() {
        return fhdz;
    }

    public void setFhdz(String fhdz) {
        this.fhdz = fhdz;
    }

    public String getKddz() {
        return kddz;
    }

    public void setKddz(String kddz) {
        this.kddz = kddz;
    }

    public String getKhdd() {
        return khdd;
    }

    public void setKhdd(String khdd) {
        this.khdd = khdd;
    }

    public String getNsr() {
        return nsr;
    }

    public void setNsr(String nsr) {
        this.nsr = nsr;
    }

    public String getBzhyfldm() {
        return bzhyfldm;
    }

    public void setBzhyfldm(String bzhyfldm) {
        this.bzhyfldm = bzhyfldm;
    }

    public String getParent() {
        return parent;
    }

    /**
     * Does not update parentccname. A caller changing the parent must also set that name, or the
     * two fields will disagree.
     */
    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getZys() {
        return zys;
    }

    public void setZys(String zys) {
        this.zys = zys;
    }

    public String getWangzhi() {
        return wangzhi;
    }

    public void setWangzhi(String wangzhi) {
        this.wangzhi = wangzhi;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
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

    public String getYb() {
        return yb;
    }

    public void setYb(String yb) {
        this.yb = yb;
    }

    public String getZp() {
        return zp;
    }

    public void setZp(String zp) {
        this.zp = zp;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getKhbm() {
        return khbm;
    }

    public void setKhbm(String khbm) {
        this.khbm = khbm;
    }

    public String getKhjl() {
        return khjl;
    }

    public void setKhjl(String khjl) {
        this.khjl = khjl;
    }

    /**
     * Returns null for an instance built with the no-argument constructor until setId is called,
     * so code that uses id as a lookup key must handle null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getParentccname() {
        return parentccname;
    }

    public void setParentccname(String parentccname) {
        this.parentccname = parentccname;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stored with no format check, including null or text that is not an address.
     */
    public void setEmail(String email) {
        this.email = email;
    }
}
