package com.zentario.mobile.entity;

/**
 * 经销商或门店
 */
public class BullJxsNewJob {

    public String id;
    public String name;
    //客户名称
    public String khmc;
}
