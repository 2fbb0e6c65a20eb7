package com.zentario.mobile.entity;

/**
 * 保存的推送消息
 */
public class PushSaveMessage {
}
