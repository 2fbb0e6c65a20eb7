/*
 * Forwards schedule requests to a ScheduleEngine. Bad parameters are caught first and reported
 * through the same path the result would use: a posted ScheduleListEvent for the list query, or
 * the caller's RequestListener for completing a task.
 */
package com.zentario.mobile.presenter;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.ScheduleEngine;
import com.zentario.mobile.dao.impl.ScheduleEngineImpl;
import com.zentario.mobile.event.ScheduleEventList;

import java.util.Calendar;
import java.util.Date;

public class SchedulePresenter extends BasePresenter {
    private ScheduleEngine mEngine;

    public SchedulePresenter() {
        mEngine = new ScheduleEngineImpl();
    }

    public void getScheduleList(String userId, Date time) {
        ScheduleEventList.ScheduleListEvent event = new ScheduleEventList.ScheduleListEvent();
        // A null date posts a failed event right away, and no request is made.
        if (time == null) {
            event.setOk(false);
            event.setMessage("查询参数错误...");
            EventEngine.post(event);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        // Calendar.MONTH counts from 0, so 1 is added; a date in March gives year as a string and
        // month "3".
        mEngine.getScheduleList(userId, String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1), event);
    }

    public void completeTask(String taskId, RequestListener listener) {
        // Null or empty task ids fail at once through the listener with code 2000, before the
        // engine is called.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            listener.onFailure(ErrorInfo.get(2000, "参数不能为空"));
            return;
        }
        mEngine.completeOneTask(taskId, listener);

    }
}
