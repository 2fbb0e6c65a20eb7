package com.zentario.mobile.entity;

/**
 * 对象权限
 */
public class JurisdictionEntity {

    public boolean query;
    public boolean add;
}
