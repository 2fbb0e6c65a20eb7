package com.zentario.mobile.entity;

/**
 * 工作类型选项
 */
public class BullGzlxEntity {

    public String codevalue;
}
