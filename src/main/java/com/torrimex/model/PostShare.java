package com.torrimex.model;

/**
 * 分享权限事件
 */
public class PostShare {

    public boolean isshare;
}
