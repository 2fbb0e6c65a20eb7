package com.torrimex.model;

/**
 * 联系人角色列表的一行，由相关列表数据逐项填入
 */
public class ContactData {

    public String id;
    public String name;
    //角色及角色 id
    public String juese;
    public String jueseId;
    public String dianhua;
    //职务
    public String zhuwu;
    public String kehu_name;
    public String kehu_id;
    public String lianxiId;
    public String creatName;
    public String creatId;
    public String creatTime;
    public String isdefault;
    public String accountpermiss;
}
