package com.zentario.mobile.entity;

/**
 * 模块消息
 */
public class ModuleMessage {
}
