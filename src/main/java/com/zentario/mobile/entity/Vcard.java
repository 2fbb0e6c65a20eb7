package com.zentario.mobile.entity;

/**
 * 名片（vCard）内容
 */
public class Vcard {

    //姓名
    private String fn;
    private String title;
    private String orgwork;
    private String orgprefwork;
    private String telcell;
    private String tellwork;
    private String tellworkfax;
    private String emailwork;
    private String adrwork;
    private String urlwork;

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgwork() {
        return orgwork;
    }

    public void setOrgwork(String orgwork) {
        this.orgwork = orgwork;
    }

    public String getOrgprefwork() {
        return orgprefwork;
    }

    public void setOrgprefwork(String orgprefwork) {
        this.orgprefwork = orgprefwork;
    }

    public String getTelcell() {
        return telcell;
    }

    public void setTelcell(String telcell) {
        this.telcell = telcell;
    }

    public String getTellwork() {
        return tellwork;
    }

    public void setTellwork(String tellwork) {
        this.tellwork = tellwork;
    }

    public String getTellworkfax() {
        return tellworkfax;
    }

    public void setTellworkfax(String tellworkfax) {
        this.tellworkfax = tellworkfax;
    }

    public String getEmailwork() {
        return emailwork;
    }

    public void setEmailwork(String emailwork) {
        this.emailwork = emailwork;
    }

    public String getAdrwork() {
        return adrwork;
    }

    public void setAdrwork(String adrwork) {
        this.adrwork = adrwork;
    }

    public String getUrlwork() {
        return urlwork;
    }

    public void setUrlwork(String urlwork) {
        this.urlwork = urlwork;
    }
}
