package com.zentario.cloudframe.bus;

/**
 * 网页会话绑定结束：ok 表示可以加载网页
 */
public class StartWebEvent extends BaseEvent {
}
