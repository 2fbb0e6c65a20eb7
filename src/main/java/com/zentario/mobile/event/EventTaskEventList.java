package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.BaseEvent;

/**
 * 事件、任务事件
 */
public class EventTaskEventList {

    //新建事件结果
    public static class SendEventEvent extends BaseEvent {
    }
}
