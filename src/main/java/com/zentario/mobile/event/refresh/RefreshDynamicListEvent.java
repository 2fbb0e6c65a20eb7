package com.zentario.mobile.event.refresh;

import com.zentario.cloudframe.bus.BaseEvent;

/**
 * 刷新动态列表
 */
public class RefreshDynamicListEvent extends BaseEvent {
}
