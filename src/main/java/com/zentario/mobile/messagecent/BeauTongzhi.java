package com.zentario.mobile.messagecent;

/**
 * 通知中心的一条通知。status "0" 为未读；function 为通知类型（approval、eventAlert、taskAlert、
 * showmsg），relatedid 为相关记录。
 */
public class BeauTongzhi {
    public String id;
    public String userid;
    public String content;
    public String createdate;
    public String function;
    public String relatedid;
    public String status;
}
