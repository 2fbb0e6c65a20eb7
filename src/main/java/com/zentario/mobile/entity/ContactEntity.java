/*
 * Holds one contact record as plain String fields that are stored and returned exactly as given:
 * nothing is parsed, trimmed or checked. A record is filled either in one call through the full
 * constructor or step by step from the no-argument constructor and the setters. No method reads
 * one field to set another. The class does not override equals or hashCode, so two instances
 * holding the same id are still different objects and different keys in a HashMap or HashSet. It
 * implements Serializable without declaring a serialVersionUID, so Java computes that id from the
 * class members, and adding, removing or retyping a field changes it.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 联系人实体类
 */
public class ContactEntity implements Serializable {


    /**
     * Nothing in this class computes it from name or any other field, so it stays null unless the
     * caller passes it to the constructor or to setSortLetters.
     */
    private String sortLetters;
    /**
     * 联系人id
     */
    private String id;
    /**
     * 联系人名称
     */
    private String name;

    /**
     * 联系人创建时间
     */
    private String createdate;

    /**
     * 创建人id
     */
    private String createbyid;


    /**
     * 创建人id名称
     */
    private String createbyidccname;

    /**
     * 最后修改时间
     */
    private String lastmodifydate;

    /**
     * 最后修改人id
     */
    private String lastmodifybyid;

    /**
     * 最后修改人id名称
     */
    private String lastmodifybyidccname;


    /**
     * 负责人姓名
     */
    private String owneridccname;


    /**
     * 负责人id
     */
    private String ownerid;




    /**
     * 上次联系时间
     */
    private String scbclxbcrq;



    /**
     * 传真
     */
    private String fax;

    /**
     * 其他地址
     */
    private String qtdz;

    /**
     * 其他电话
     */
    private String qtdh;


    /**
     * 出生日期
     */
    private String csrq;


    /**
     * 助理
     */
    private String zhuli;


    /**
     * 助理电话
     */
    private String zldh;


    /**
     * 网站
     */
    private String wzd;

    /**
     * 备注
     */
    private String beizhu;

    /**
     * 客户名称
     */
    private String khmc;

    /**
     * 客户名称ccname
     */
    private String khmcccname;


    /**
     * 家庭电话
     */
    private String jtdh;

    /**
     * 手机
     */
    private String shouji;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 电话
     */
    private String dianhua;

    /**
     * 直属上司
     */
    private String zsss;

    /**
     * Paired with zsss the way the other ccname fields sit beside their ids. setZsss leaves this
     * value untouched, so a caller that changes only zsss keeps the old name here.
     */
    private String zsssccname;


    /**
     * 职务
     */
    private String zhiwu;

    /**
     * 邮寄地址
     */
    private String yjdz;

    /**
     * 部门
     */
    private String bumen;

    /**
     * 称谓
     */
    private String chengwei;


    /**
     * 币种
     */
    private String currency;


    /**
     * Kept apart from id: the constructor takes id as its second argument and entryid as its last,
     * and no code here copies one into the other.
     */
    private String entryid;

    /**
     * Assigns each of its 34 arguments to the field of the same name, in field declaration order,
     * and stores null arguments as null. Every parameter is a String, so the compiler cannot catch
     * arguments passed in swapped positions. For example, passing a date where createbyid is
     * expected compiles and simply stores each value in the wrong field.
     */
    public ContactEntity(String sortLetters, String id, String name, String createdate, String createbyid, String createbyidccname, String lastmodifydate, String lastmodifybyid, String lastmodifybyidccname, String owneridccname, String ownerid, String scbclxbcrq, String fax, String qtdz, String qtdh, String csrq, String zhuli, String zldh, String wzd, String beizhu, String khmc, String khmcccname, String jtdh, String shouji, String email, String dianhua, String zsss, String zsssccname, String zhiwu, String yjdz, String bumen, String chengwei, String currency, String entryid) {
        this.sortLetters = sortLetters;
        this.id = id;
        this.name = name;
        this.createdate = createdate;
        this.createbyid = createbyid;
        this.createbyidccname = createbyidccname;
        this.lastmodifydate = lastmodifydate;
        this.lastmodifybyid = lastmodifybyid;
        this.lastmodifybyidccname = lastmodifybyidccname;
        this.owneridccname = owneridccname;
        this.ownerid = ownerid;
        this.scbclxbcrq = scbclxbcrq;
        this.fax = fax;
        this.qtdz = qtdz;
        this.qtdh = qtdh;
        this.csrq = csrq;
        this.zhuli = zhuli;
        this.zldh = zldh;
        this.wzd = wzd;
        this.beizhu = beizhu;
        this.khmc = khmc;
        this.khmcccname = khmcccname;
        this.jtdh = jtdh;
        this.shouji = shouji;
        this.email = email;
        this.dianhua = dianhua;
        this.zsss = zsss;
        this.zsssccname = zsssccname;
        this.zhiwu = zhiwu;
        this.yjdz = yjdz;
        this.bumen = bumen;
        this.chengwei = chengwei;
        this.currency = currency;
        this.entryid = entryid;
    }

    /**
     * Leaves every field null. Callers using this form must set each value they later read,
     * because the getters give back null rather than any default.
     */
    public ContactEntity() {
    }

    /**
     * Like every getter here, returns the stored reference as it is, so a field that was never set
     * yields null.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Like every setter here, accepts any value, including null, and overwrites the field without
     * checking it.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getId() {
        return id;
    }

    /**
     * Changing id does not touch entryid or any ccname field, so callers that reuse an instance
     * for another record must reset those themselves.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Dates are held as the text that was set, not as a date type. Comparing two of them with
     * compareTo orders them character by character. That matches time order only when both strings
     * use the same fixed-width format, so a value with a one-digit month can sort after one with a
     * two-digit month.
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

    /**
     * Does not update createbyidccname, and setCreatebyidccname does not update this id. When
     * editing either, keep both in step so they describe the same user.
     */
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

    public String getScbclxbcrq() {
        return scbclxbcrq;
    }

    public void setScbclxbcrq(String scbclxbcrq) {
        this.scbclxbcrq = scbclxbcrq;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getQtdz() {
        return qtdz;
    }

    public void setQtdz(String qtdz) {
        this.qtdz = qtdz;
    }

    public String getQtdh() {
        return qtdh;
    }

    public void setQtdh(String qtdh) {
        this.qtdh = qtdh;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getZhuli() {
        return zhuli;
    }

    public void setZhuli(String zhuli) {
        this.zhuli = zhuli;
    }

    public String getZldh() {
        return zldh;
    }

    public void setZldh(String zldh) {
        this.zldh = zldh;
    }

    public String getWzd() {
        return wzd;
    }

    public void setWzd(String wzd) {
        this.wzd = wzd;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    /**
     * khmc and khmcccname are separate fields. The full constructor takes them as adjacent
     * arguments, khmc first, so passing them the wrong way round still compiles.
     */
    public String getKhmcccname() {
        return khmcccname;
    }

    public void setKhmcccname(String khmcccname) {
        this.khmcccname = khmcccname;
    }

    public String getJtdh() {
        return jtdh;
    }

    public void setJtdh(String jtdh) {
        this.jtdh = jtdh;
    }

    public String getShouji() {
        return shouji;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stored with no format check, so text without an @ is kept exactly as given.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getZsss() {
        return zsss;
    }

    public void setZsss(String zsss) {
        this.zsss = zsss;
    }

    public String getZsssccname() {
        return zsssccname;
    }

    public void setZsssccname(String zsssccname) {
        this.zsssccname = zsssccname;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public String getYjdz() {
        return yjdz;
    }

    public void setYjdz(String yjdz) {
        this.yjdz = yjdz;
    }

    public String getBumen() {
        return bumen;
    }

    public void setBumen(String bumen) {
        this.bumen = bumen;
    }

    public String getChengwei() {
        return chengwei;
    }

    public void setChengwei(String chengwei) {
        this.chengwei = chengwei;
    }

    /**
     * Kept as free text; nothing here limits it to any fixed set of codes.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEntryid() {
        return entryid;
    }

    public void setEntryid(String entryid) {
        this.entryid = entryid;
    }
}
