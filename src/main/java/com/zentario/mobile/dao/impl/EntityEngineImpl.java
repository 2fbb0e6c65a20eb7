package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

/**
 * 记录的通用操作：删除、追随
 */
public class EntityEngineImpl extends BaseEngine {

    /**
     * @param recordId      记录id
     * @param objectApiName 记录所属对象
     */
    public void deleteEntity(String recordId, String objectApiName, RequestListener listener) {
        JsonObject record = new JsonObject();
        record.addProperty("id", recordId);
        JsonArray data = new JsonArray();
        data.add(record);
        RequestParams params = new RequestParams();
        params.put("objectApiName", objectApiName);
        params.put("data", data.toString());
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(listener);
        sendPost(params, "delete", request);
    }

    /**
     * @param isFollowed 当前是否已追随：是则取消追随，否则追随
     */
    public void followRecord(String recordId, boolean isFollowed, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("recordId", recordId);
        params.put("followOrUnfollow", isFollowed ? "-1" : "1");
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(listener);
        sendPost(params, "followRecord", request);
    }
}
