package com.zentario.mobile.event.refresh;

import com.zentario.cloudframe.bus.BaseEvent;

/**
 * 刷新首页菜单
 */
public class RefreshMainMenuEvent extends BaseEvent {
}
