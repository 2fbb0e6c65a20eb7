package com.zentario.mobile.entity;

/**
 * 保存的推送消息（xUtils 表，id 为主键）
 */
public class PushSaveMessage {
    public int id;
}
