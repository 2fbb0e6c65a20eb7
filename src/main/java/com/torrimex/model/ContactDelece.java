package com.torrimex.model;

/**
 * 删除、保存联系人角色的返回，result 与 returnCode 按字符串比较
 */
public class ContactDelece {

    public String result;
    public String returnCode;
}
