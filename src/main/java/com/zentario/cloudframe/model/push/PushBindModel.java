package com.zentario.cloudframe.model.push;

/**
 * 推送绑定信息
 */
public class PushBindModel {
    public String userId;
    public String channelId;
    public String appid;
    public String requestId;
}
