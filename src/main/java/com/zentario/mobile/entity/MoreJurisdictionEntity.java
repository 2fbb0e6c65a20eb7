package com.zentario.mobile.entity;

/**
 * 多个对象的权限
 */
public class MoreJurisdictionEntity {

    public String prefix;
    public boolean query;
    public boolean add;
}
