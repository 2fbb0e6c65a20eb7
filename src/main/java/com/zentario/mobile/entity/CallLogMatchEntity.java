package com.zentario.mobile.entity;

/**
 * 通话号码匹配到的记录
 */
public class CallLogMatchEntity {

    public String id;
    public String name;
    public String shouji;
    public String phone;
    public String dianhua;
}
