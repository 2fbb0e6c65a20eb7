package com.zentario.mobile.entity.beau;

/**
 * 记录列表的一行；key/value 为列表上显示的字段名和值
 */
public class BeauListEntity {

    private String id;
    private String name;
    private String key;
    private String value;
    //名称所在列
    private int isname;
    private String createdate;
    private String phone;
    private String dianhua;
    private String shouji;
    private String ownerid;
    private String owneridccname;
    //地域经销商
    private String dyjxs;
    public boolean ismefollow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getIsname() {
        return isname;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getPhone() {
        return phone;
    }

    public String getDianhua() {
        return dianhua;
    }

    public String getShouji() {
        return shouji;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public String getDyjxs() {
        return dyjxs;
    }
}
