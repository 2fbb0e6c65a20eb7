package com.zentario.mobile.event.refresh;

import com.zentario.cloudframe.bus.DataEvent;

/**
 * 刷新记录列表，data 为变更的记录信息
 */
public class RefreshEntiityListEvent extends DataEvent<String[]> {
}
