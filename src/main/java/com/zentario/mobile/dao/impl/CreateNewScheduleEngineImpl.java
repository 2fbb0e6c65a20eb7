package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 新建日程：作为一条事件（Event）插入
 */
public class CreateNewScheduleEngineImpl extends BaseEngine {

    public void SaveNewScheduleRequest(JSONObject schedule, ResultCallBack<Object> result) {
        BeanRequest<Object> request = new BeanRequest<Object>() {
        };
        request.setResultListener(result);
        RequestParams params = new RequestParams();
        params.put("objectApiName", "Event");
        // insert takes a JSON array of records
        params.put("data", "[" + schedule.toString() + "]");
        sendPost(params, "insert", request);
    }
}
