package com.zentario.cloudframe.model;

/**
 * 服务器地址（getAppURL 的 data）
 */
public class ServerUrlModel {
    public String url;
}
