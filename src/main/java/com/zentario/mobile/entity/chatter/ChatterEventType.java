package com.zentario.mobile.entity.chatter;

/**
 * 事件类型选项
 */
public class ChatterEventType {

    public String key;
    public String codevalue;
}
