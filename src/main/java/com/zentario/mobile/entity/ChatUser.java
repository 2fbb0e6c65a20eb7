package com.zentario.mobile.entity;

/**
 * 同事的微博资料（getChatterUserInfo）
 */
public class ChatUser {

    private String _id;
    private String userid;
    private String name;
    private String title;
    private String email;
    private String phone;
    private String mobile;
    private String address;
    private String aboutme;
    private String profilename;
    private String rolename;
    private String commentednum;
    private String feedandcomnum;
    private String praisenum;
    private String createDate;
    private String lastModifyDate;
    private byte[] img;
    private boolean isfollowme;
    private boolean ismefollow;

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getProfilename() {
        return profilename;
    }

    public String getRolename() {
        return rolename;
    }

    public String getCommentednum() {
        return commentednum;
    }

    public void setCommentednum(String commentednum) {
        this.commentednum = commentednum;
    }

    public String getFeedandcomnum() {
        return feedandcomnum;
    }

    public void setFeedandcomnum(String feedandcomnum) {
        this.feedandcomnum = feedandcomnum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public byte[] getImg() {
        return img;
    }

    public void setImg(byte[] img) {
        this.img = img;
    }

    public boolean isIsfollowme() {
        return isfollowme;
    }

    public void setIsfollowme(boolean isfollowme) {
        this.isfollowme = isfollowme;
    }

    public boolean isIsmefollow() {
        return ismefollow;
    }

    public void setIsmefollow(boolean ismefollow) {
        this.ismefollow = ismefollow;
    }
}
