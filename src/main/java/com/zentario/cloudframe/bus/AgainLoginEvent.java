package com.zentario.cloudframe.bus;

/**
 * 登录失效（returnCode -2），需要重新登录
 */
public class AgainLoginEvent {
}
