package com.torrimex.bean;

/**
 * 只关心 result 的返回
 */
public class SuccessBean {

    public boolean result;
}
