package com.zentario.mobile.entity;

/**
 * 一条通话记录，type 取 CallLog.Calls 的类型
 */
public class CallLogEntity {

    public String id;
    public String name;
    public String number;
    public String date;
    //时长（分钟）
    public String duration;
    public int type;
}
