package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.schedule.ScheduleEntity;

import java.util.List;

/**
 * 日程事件
 */
public class ScheduleEventList {

    public static class ScheduleListEvent extends DataEvent<List<ScheduleEntity>> {
    }
}
