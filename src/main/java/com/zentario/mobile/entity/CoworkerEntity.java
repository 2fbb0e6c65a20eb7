package com.zentario.mobile.entity;

import com.zentario.mobile.util.UserUtils;
import com.lidroid.xutils.db.annotation.Table;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 同事（ccuser），本地缓存在数据库中，id 为主键
 */
@Table(name = "CoworkerEntity")
@com.litesuits.orm.db.annotation.Table("CoworkerEntity")
public class CoworkerEntity {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String name;
    private String email;
    private String phone;
    private String mobile;
    private String title;
    private String department;
    private String fax;
    private String company;
    private String country;
    private String postalcode;
    private String city;
    private String shengri;
    private String xingbie;
    private String employeenum;
    //环信用户名
    private String hxusername;
    private boolean isfollowme;
    private boolean ismefollow;
    //姓名拼音，首字母用于分组
    private String pinyin;
    //拼音首字母，用于排序
    private String sortLetters;

    /**
     * 头像上显示的名字
     */
    public String getNickRowName() {
        return UserUtils.getNickRowName(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShengri(String shengri) {
        this.shengri = shengri;
    }

    public void setXingbie(String xingbie) {
        this.xingbie = xingbie;
    }

    public void setEmployeenum(String employeenum) {
        this.employeenum = employeenum;
    }

    public String getHxusername() {
        return hxusername;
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

    public String getPinyin() {
        return pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
