package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.ScheduleEngine;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.event.ScheduleEventList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 日程：某人某月的事件和任务，完成任务
 */
public class ScheduleEngineImpl extends BaseEngine implements ScheduleEngine {

    /**
     * @param month 1-12
     */
    @Override
    public void getScheduleList(String userId, String year, String month, ScheduleEventList.ScheduleListEvent event) {
        EventRequest<List<ScheduleEntity>> request = new EventRequest<List<ScheduleEntity>>() {
        };
        request.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("year", year);
        params.put("month", month);
        sendPost(params, "getScheduleList", request);
    }

    /**
     * 把任务标记为已完成（iscompleted = "1"）
     */
    @Override
    public void completeOneTask(String taskId, RequestListener listener) {
        JsonObject task = new JsonObject();
        task.addProperty("id", taskId);
        task.addProperty("iscompleted", "1");
        JsonArray data = new JsonArray();
        data.add(task);
        RequestParams params = new RequestParams();
        params.put("objectApiName", "Task");
        params.put("data", data.toString());
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(listener);
        sendPost(params, "update", request);
    }
}
