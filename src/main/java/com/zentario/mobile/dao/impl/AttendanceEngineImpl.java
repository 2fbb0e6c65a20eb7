package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.AttendanceEngine;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 考勤。签到、签退以 url（checkin / checkout）为服务名，其余两个查询各有服务名。
 */
public class AttendanceEngineImpl extends BaseEngine implements AttendanceEngine {

    @Override
    public void attendance(String url, String lon, String lat, String type, String address, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("type", type);
        params.put("address", address);
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(listener);
        sendPost(params, url, request);
    }

    @Override
    public void getAttendanceHistory(int page, AttendanceEventList.AttendanceListEvent event) {
        EventRequest<List<AttendanceEntity>> request = new EventRequest<List<AttendanceEntity>>() {
        };
        request.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("pageNUM", page);
        params.put("pageSize", 15);
        sendPost(params, "getAttendanceHistory", request);
    }

    @Override
    public void getAttendanceHome(AttendanceEventList.AttendanceHomeEvent event) {
        EventRequest<AttendancePresenter.AttendanceHomeEntity> request = new EventRequest<AttendancePresenter.AttendanceHomeEntity>() {
        };
        request.setEvent(event);
        sendPost(null, "getAttendanceHome", request);
    }
}
