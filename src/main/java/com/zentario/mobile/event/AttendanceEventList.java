package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.BaseEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.presenter.AttendancePresenter;

import java.util.List;

/**
 * 考勤事件
 */
public class AttendanceEventList {

    //签到、签退结果
    public static class CheckResultEvent extends BaseEvent {
    }

    public static class AttendanceListEvent extends DataEvent<List<AttendanceEntity>> {
    }

    public static class AttendanceHomeEvent extends DataEvent<AttendancePresenter.AttendanceHomeEntity> {
    }
}
