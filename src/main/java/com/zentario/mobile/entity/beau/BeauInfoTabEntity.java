package com.zentario.mobile.entity.beau;

/**
 * 记录详情默认显示的选项卡
 */
public class BeauInfoTabEntity {

    public String defaultTabId;
}
