package com.zentario.mobile.entity;

/**
 * 登录历史中的一个账号
 */
public class LoginSPModel {

    public String userName;
}
