package com.zentario.mobile.entity;

/**
 * 同事（ccuser）记录
 */
public class User {

    private String id;
    private String name;
    private String email;
    private String phone;
    private String mobile;
    private String title;
    private String fax;
    private String company;
    private String country;
    private String postalcode;
    private String city;
    private String shengri;
    private String xingbie;
    private String employeenum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public String getFax() {
        return fax;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getCity() {
        return city;
    }

    public String getShengri() {
        return shengri;
    }

    public String getXingbie() {
        return xingbie;
    }

    public String getEmployeenum() {
        return employeenum;
    }
}
