package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.event.ScheduleEventList;

/**
 * 日程：按月查询事件和任务，完成任务
 */
public interface ScheduleEngine {

    void getScheduleList(String userId, String year, String month, ScheduleEventList.ScheduleListEvent event);

    void completeOneTask(String taskId, RequestListener listener);
}
